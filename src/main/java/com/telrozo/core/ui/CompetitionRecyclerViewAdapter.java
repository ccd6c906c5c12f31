/*
 * Turns a list of competitions into list rows that each show one competition's name. RecyclerView
 * asks onCreateViewHolder for a row view, onBindViewHolder fills that row by position, and
 * getItemCount limits the positions to the list's size.
 */
package com.telrozo.core.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.R;
import com.telrozo.core.data.Competition;

import java.util.List;

/**
 * The rows of the competition backdrop: one name per competition, in the list's order.
 */
public class CompetitionRecyclerViewAdapter extends RecyclerView.Adapter<CompetitionRecyclerViewAdapter.ViewHolder> {
    /**
     * The given list itself is kept, not a copy, so row position i is index i of the caller's
     * list; HomeActivity's tap listener relies on this to map a position back to a competition.
     */
    private final List<Competition> competitions;

    public CompetitionRecyclerViewAdapter(List<Competition> competitions) {
        this.competitions = competitions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.competition_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(competitions.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return competitions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_competition_name);
        }
    }
}
