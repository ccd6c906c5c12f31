/*
 * Each row is an empty, full-width FrameLayout that only gets content when it is bound. Binding
 * clears any earlier view and asks FeedItemDisplayFragment for a fresh view of the item at that
 * position, passing both side colours along. The adapter keeps a reference to the caller's list
 * and never copies it.
 */
package com.telrozo.core.ui.headtohead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.util.ArrayList;

/**
 * The comparison's stat tables, one feed item a row, drawn by FeedItemDisplayFragment: titles in
 * the left side's colour, values in the right side's.
 */
public class HeadToHeadRecyclerAdapter extends RecyclerView.Adapter<HeadToHeadRecyclerAdapter.ViewHolder> {
    private final ArrayList<VisualStatStyles.BaseFeedItem> statTables;
    private final String leftColor;
    private final String rightColor;

    public HeadToHeadRecyclerAdapter(ArrayList<VisualStatStyles.BaseFeedItem> statTables, String leftColor, String rightColor) {
        this.statTables = statTables;
        this.leftColor = leftColor;
        this.rightColor = rightColor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A plain container is used because the view for an item is only built at bind time and
        // can differ in kind from one position to the next.
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(container);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A recycled holder still holds the view of its previous item. Clearing it first keeps
        // exactly one table per row.
        holder.container.removeAllViews();
        // The container's context is cast to Activity, so the RecyclerView must sit in an
        // activity's view tree. The position == 0 argument is true only for the first table.
        View view = FeedItemDisplayFragment.getInstance().getViewForFeedItem((Activity) holder.container.getContext(), holder.container,
                statTables.get(position), null, false, 0, false, position == 0, leftColor, rightColor, null);
        // When no view comes back, the row stays empty and, since it wraps its content, takes no
        // height.
        if (view != null) {
            holder.container.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return statTables.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;

        ViewHolder(FrameLayout container) {
            super(container);
            this.container = container;
        }
    }
}
