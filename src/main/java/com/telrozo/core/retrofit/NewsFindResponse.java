/*
 * LoganSquare model of the news search response; it reads only the articles array into NewsItem
 * objects, and getArticles returns null when that key is missing.
 */
package com.telrozo.core.retrofit;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.telrozo.core.data.NewsItem;

import java.util.List;

/**
 * The news search's answer: the matching articles.
 */
@JsonObject
public class NewsFindResponse {
    @JsonField(name = "articles")
    List<NewsItem> articles;

    public List<NewsItem> getArticles() {
        return articles;
    }
}
