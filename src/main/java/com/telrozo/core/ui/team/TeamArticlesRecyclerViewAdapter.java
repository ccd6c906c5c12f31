/*
 * Binds a list of NewsItem objects to RecyclerView rows, each showing a headline, a shortened
 * relative time, a play badge for YouTube items and an image loaded through Picasso. The caller's
 * list is held by reference, so getItem, getItemCount and binding always read its current
 * contents. For the image, an item with no image URL gets a versioned placeholder URL and any
 * other item gets a templated URL. Either path falls back to a bundled drawable when it throws.
 */
package com.telrozo.core.ui.team;

import android.content.Context;
import android.text.TextUtils;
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
import com.telrozo.core.util.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

public class TeamArticlesRecyclerViewAdapter extends RecyclerView.Adapter implements BaseRecyclerAdapter {

    private List<NewsItem> articles;

    public static class ArticlesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_article_image)
        ImageView imageView;

        @BindView(R.id.youtube_play_button)
        ImageView imgYoutubePlay;

        @BindView(R.id.txt_article_title)
        TextView txtArticleTitle;

        @BindView(R.id.txt_article_time)
        TextView txtArticleTime;

        public ArticlesViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public TeamArticlesRecyclerViewAdapter(List<NewsItem> articles) {
        // Rejecting null here lets getItem, getItemCount and onBindViewHolder use the list without
        // null checks.
        if (articles == null)
            throw new RuntimeException("Articles list can't be null");

        this.articles = articles;
    }

    @Override
    public NewsItem getItem(int position) {
        return articles.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_article_item, parent, false);
        ArticlesViewHolder viewHolder = new ArticlesViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsItem item = articles.get(position);
        ArticlesViewHolder articleHolder = (ArticlesViewHolder) holder;

        articleHolder.txtArticleTitle.setText(item.getHeadline());
        // Strips the word "ago" from the relative time. For example, a text of "5 minutes ago"
        // would become "5 minutes ", keeping the trailing space.
        articleHolder.txtArticleTime.setText(
                DateUtils.getTimeSince(new Date(item.getDateTime())).replace("ago", ""));
        // Set on every bind, so a row recycled from a YouTube item loses the badge. GONE also
        // frees the badge's space.
        articleHolder.imgYoutubePlay.setVisibility(item.isYouTube() ? View.VISIBLE : View.GONE);

        try {
            // An item without an image URL loads a placeholder URL that ImageUtils builds for a
            // fixed size string, and the bundled drawable shows while it loads.
            if (TextUtils.isEmpty(item.getImageUrl())) {
                Context context = ((ArticlesViewHolder) holder).imageView.getContext();
                //load version processed placeholder instead of null url image
                Picasso.get().load(ImageUtils.createVersionedImageUrl(
                        context, item.getImagePlaceholder(), "704x656")).placeholder(
                        R.drawable.news_article_placeholder_bak).into(
                        ((ArticlesViewHolder) holder).imageView);
            } else {
                loadImage(((ArticlesViewHolder) holder).imageView, item.getImageUrl(),
                        R.drawable.news_article_placeholder_bak);
            }
        }
        catch (Exception e) { //unknown error
            // Any exception from building the URL or starting the Picasso request leaves the
            // bundled placeholder drawable in the image view.
            articleHolder.imageView.setImageResource(R.drawable.news_article_placeholder_bak);
        }

    }

    /**
     * Requests the URL that ImageUtils.createUrlByTemplate rewrites for a fixed size string, with
     * the placeholder shown until Picasso finishes. An empty URL sets the placeholder directly and
     * makes no request.
     */
    private void loadImage(ImageView imgView, String imgUrl, int placeholder) throws Exception {
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.get().load(ImageUtils.createUrlByTemplate(
                    imgUrl, "800x360")).placeholder(placeholder).into(imgView);
        }
        else {
            imgView.setImageResource(placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }
}
