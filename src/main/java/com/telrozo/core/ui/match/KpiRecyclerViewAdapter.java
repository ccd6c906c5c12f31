/*
 * Shows KPI rows grouped by team in a RecyclerView, built from a Bundle whose "keys" list names
 * team ids, with each id mapped to a serialized list of rows. The constructor flattens these into
 * one list of team-id strings, each followed by its rows. getItemViewType tells headers from rows
 * by type, and onCreateViewHolder and onBindViewHolder use that type to pick the layout, holder
 * and binder. Headers look up the team through the application core and load its medium image.
 */
package com.telrozo.core.ui.match;

import android.os.Bundle;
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
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.KpiRow;
import com.telrozo.core.data.Team;
import com.telrozo.core.image.TeamImageManager2;

import java.util.ArrayList;
import java.util.List;

class KpiRecyclerViewAdapter extends RecyclerView.Adapter {
    static final int HEADER = 0;

    /**
     * Mixed list in which String entries are team-id headers and every other entry is bound as a
     * KpiRow. For keys ["12","34"] with two rows and one row, it holds "12", row, row, "34", row,
     * so the count is 5 and positions 0 and 3 are headers.
     */
    private List<Object> items = new ArrayList<> ();

    /**
     * The bundle must hold "keys" and a list under every key, since a missing entry leaves a null
     * that the loop or addAll throws on.
     */
    public KpiRecyclerViewAdapter (Bundle arguments) {
        // each team id is followed by its rows
        ArrayList<String> teams = arguments.getStringArrayList("keys");
        for (String team : teams) {
            items.add(team);
            items.addAll((List<?>) arguments.getSerializable(team));
        }
    }

    @Override
    public int getItemCount () {
        return items.size ();
    }

    public Object getItem (int position) {
        return items.get (position);
    }

    @Override
    public int getItemViewType (int position) {
        Object item = getItem (position);
        // Any item that is not a String gets type 1, and onBindViewHolder then casts it to KpiRow.
        return (item instanceof String) ? HEADER : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from (parent.getContext ())
                .inflate (viewType == HEADER ? R.layout.match_kpi_header : R.layout.match_kpi_item,
                          parent,
                          false);
        return viewType == HEADER ? new HeaderViewHolder (view) : new ItemViewHolder (view);
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
        Object item = getItem (position);
        if (getItemViewType (position) == HEADER) {
            onBindHeaderView ((HeaderViewHolder) holder, (String) item);
        } else {
            onBindItemView ((ItemViewHolder) holder, (KpiRow) item);
        }
    }

    private void onBindItemView (ItemViewHolder holder, KpiRow item) {
        // Visibility is set on every bind because a recycled holder may have been hidden for an
        // earlier row with no number.
        holder.txtNumber.setVisibility (TextUtils.isEmpty (item.getNumber ()) ? View.GONE : View.VISIBLE);
        holder.txtNumber.setText (item.getNumber ());
        holder.txtText.setText (item.getText ());
    }

    /**
     * Unknown teams clear the header and return. The id must be a numeric string, or parseInt
     * throws NumberFormatException.
     */
    private void onBindHeaderView (HeaderViewHolder holder, String teamId) {
        Team team = SMApplicationCore.getInstance ().getTeamById (teamId);
        if (team == null) {
            holder.txtTeamName.setText (null);
            holder.imgTeam.setImageDrawable (null);
            return;
        }
        holder.txtTeamName.setText (team.getName ());
        TeamImageManager2.getInstance ()
                .loadMedium (holder.imgTeam, Integer.parseInt (teamId));
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView (R.id.txt_team)
        TextView txtTeamName;

        @BindView (R.id.img_team)
        ImageView imgTeam;

        public HeaderViewHolder (View v) {
            super (v);
            ButterKnife.bind (this, v);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView (R.id.txt_number)
        TextView txtNumber;

        @BindView (R.id.txt_text)
        TextView txtText;

        public ItemViewHolder (View v) {
            super (v);
            ButterKnife.bind (this, v);
        }
    }
}
