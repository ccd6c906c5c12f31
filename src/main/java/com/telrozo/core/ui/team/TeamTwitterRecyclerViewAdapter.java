/*
 * Shows a list of tweet NewsItems in team_twitter_item rows, each with the source image, the
 * abstract text and the tweet's age. getItem implements BaseRecyclerAdapter and returns the item
 * at a position. The list is held by reference, so the caller must notify the adapter after
 * changing it.
 */
package com.telrozo.core.ui.team;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.UIUtils;

import java.util.Date;
import java.util.List;

/**
 * The team profile's tweets, side by side: the source's image, the tweet's text and its age.
 */
public class TeamTwitterRecyclerViewAdapter extends RecyclerView.Adapter<TeamTwitterRecyclerViewAdapter.TweetViewHolder> implements BaseRecyclerAdapter {

    private final List<NewsItem> tweets;

    public TeamTwitterRecyclerViewAdapter(List<NewsItem> tweets) {
        this.tweets = tweets;
    }

    @Override
    public NewsItem getItem(int position) {
        return tweets.get(position);
    }

    @Override
    public TweetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TweetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.team_twitter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TweetViewHolder holder, int position) {
        NewsItem item = tweets.get(position);
        holder.txtTweet.setText(item.getAbstractText());
        // The Date constructor takes getDateTime as epoch milliseconds, and DateUtils turns that
        // instant into an age relative to now.
        holder.txtTime.setText(DateUtils.getTimeSince(new Date(item.getDateTime())));
        // The source image is loaded through UIUtils, with the player placeholder drawable passed
        // along as the fallback resource.
        UIUtils.loadImage(holder.imgSource.getContext(), item.getNewsSourceImage(), holder.imgSource, R.drawable.placeholder_player_120);
    }

    @Override
    public int getItemCount() {
        return tweets.size();
    }

    static class TweetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_tweet_source) ImageView imgSource;
        @BindView(R.id.txt_tweet) TextView txtTweet;
        @BindView(R.id.txt_tweet_time) TextView txtTime;

        TweetViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
