/*
 * Maps each list position to a header, team row or legend through the sort. Positions below the
 * sections-plus-items count come from the sort, which says which are headers and which header each
 * row follows, and the positions after them index the legend list. Each team row finds its
 * LadderRow by team id, and the tab index picks which of that row's value lists is shown. Header
 * and row cells are rebuilt from the tab's columns on each bind, so titles and values line up by
 * column index. Every bound view gets GridSLM layout params naming its section's header position.
 */
package com.telrozo.core.ui.ladder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LadderColumn;
import com.telrozo.core.data.types.LadderLegend;
import com.telrozo.core.data.types.LadderRow;
import com.telrozo.core.data.types.LadderSort;
import com.telrozo.core.data.types.LadderTab;
import com.telrozo.core.image.TeamImageManager2;
import com.tonicartos.superslim.GridSLM;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * One ladder tab as SuperSLIM sections: each section of the sort is a header (group and section
 * titles, the tab's column titles) followed by its teams in the sort's order, each row showing
 * the team's values of this tab. The legend follows the last section.
 */
public class LadderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type decides which holder is created and which bind method casts it, so the two
     * switches on it must stay in step.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ROW = 1;
    private static final int TYPE_LEGEND = 2;

    private final Context context;
    private final LadderTab ladderTab;
    private final LadderSort ladderSort;
    /**
     * Rows are searched by team id, so their order does not matter. A null list becomes an empty
     * one, so counts and lookups need no null checks.
     */
    private final List<LadderRow> rows;
    private final List<LadderLegend> legends;
    /**
     * Selects which of each row's value lists this tab shows. A row with fewer lists shows no
     * value cells.
     */
    private final int tabIndex;

    /**
     * Taps on clickable rows are handled by the fragment's touch listener (getItemPosition, getItem).
     */
    public LadderRecyclerViewAdapter(Context context, LadderTab ladderTab, LadderSort ladderSort,
                                     ArrayList rows, ArrayList legends, int tabIndex, boolean clickable) {
        this.context = context;
        this.ladderTab = ladderTab;
        this.ladderSort = ladderSort;
        this.rows = rows != null ? rows : new ArrayList<>();
        this.legends = legends != null ? legends : new ArrayList<>();
        this.tabIndex = tabIndex;
    }

    /**
     * A sort with no sections counts zero here, leaving only its items and the legends.
     */
    private int getSectionsCount() {
        return ladderSort.getSortSections() != null ? ladderSort.getSortSections().size() : 0;
    }

    /**
     * One header per section plus the sort's teams; for example, 2 sections of 8 teams give 18
     * positions, so the legends start at position 18.
     */
    private int getTableCount() {
        return getSectionsCount() + ladderSort.getItemsCount();
    }

    @Override
    public int getItemCount() {
        return getTableCount() + legends.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 18 table positions and 3 legends, positions 18 to 20 are legends and never reach
        // the sort's header check.
        if (position >= getTableCount()) {
            return TYPE_LEGEND;
        }
        return ladderSort.isHeader(position) ? TYPE_HEADER : TYPE_ROW;
    }

    /**
     * The team position (headers not counted) of a list position; -1 for a header or a legend row.
     */
    public int getItemPosition(int position) {
        if (getItemViewType(position) != TYPE_ROW) {
            return -1;
        }
        // Subtracts the headers that come before the position; if the sort reports two headers
        // before list position 10, the team position is 8.
        return position - ladderSort.getHeadersCountBefore(position);
    }

    /**
     * The row of the team at a team position of the sort; null when there is none.
     */
    public LadderRow getItem(int itemPosition) {
        if (itemPosition < 0) {
            return null;
        }
        // A linear scan where the first row with the team id wins; null when no row carries that
        // id.
        int teamId = ladderSort.getTeamIdItem(itemPosition);
        for (LadderRow row : rows) {
            if (row.getTeamId() == teamId) {
                return row;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.ladder_header_item, parent, false));
        } else if (viewType == TYPE_LEGEND) {
            return new LegendViewHolder(inflater.inflate(R.layout.ladder_legend_item, parent, false));
        }
        return new RowViewHolder(inflater.inflate(R.layout.ladder_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            onBindHeader((HeaderViewHolder) holder, position);
        } else if (viewType == TYPE_ROW) {
            // Rows are bound by team position, not list position, because every sort lookup for a
            // team skips the headers.
            onBindRow((RowViewHolder) holder, getItemPosition(position));
        } else {
            // Legends are indexed after the table, so position 19 with 18 table positions binds
            // legend 1.
            onBindLegend((LegendViewHolder) holder, legends.get(position - getTableCount()));
        }

        View view = holder.itemView;
        // The existing params are converted to GridSLM's type on every bind because a recycled
        // holder may move to a different section.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(view.getLayoutParams());
        // Each row belongs to the section of the header before it.
        lp.setFirstPosition(ladderSort.getHeaderIndex(position));
        view.setLayoutParams(lp);
    }

    private void onBindHeader(HeaderViewHolder holder, int position) {
        String groupTitle = ladderSort.getSectionGroupTitle(position);
        // An empty or null group title hides its view instead of leaving a blank line above the
        // section title.
        holder.txtGroupTitle.setVisibility(TextUtils.isEmpty(groupTitle) ? View.GONE : View.VISIBLE);
        holder.txtGroupTitle.setText(groupTitle);
        holder.txtTitle.setText(ladderSort.getSectionTitle(position));

        // The header's cells come from the tab's columns; a tab without columns gets an empty cell
        // row.
        List<String> titles = new ArrayList<>();
        if (ladderTab.getLadderColumn() != null) {
            for (LadderColumn column : ladderTab.getLadderColumn()) {
                titles.add(column.getTitle());
            }
        }
        fillCells(holder.columns, titles, true);
    }

    private void onBindRow(RowViewHolder holder, int itemPosition) {
        // The shown number comes from the sort rather than from the team position.
        holder.txtPosition.setText(String.valueOf(ladderSort.getRowNumber(itemPosition)));
        holder.separator.setVisibility(ladderSort.hasSeparatorLine(itemPosition) ? View.VISIBLE : View.GONE);

        int teamId = ladderSort.getTeamIdItem(itemPosition);
        // An unknown team gets a blank name, but its small image is still requested by id.
        Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(teamId));
        holder.txtTeam.setText(team != null ? getTeamName(team) : "");
        TeamImageManager2.getInstance().loadSmall(holder.imgTeam, teamId);

        LadderRow row = getItem(itemPosition);
        // A missing row, or a row with no legend colour, leaves the colour strip transparent.
        holder.legendColor.setBackgroundColor(parseColor(row != null ? row.getLegendColor() : null));
        // A missing row, missing values or a tab index past the end all give null, which fillCells
        // draws as no cells.
        List<String> values = row != null && row.getValues() != null && tabIndex < row.getValues().size()
                ? row.getValues().get(tabIndex) : null;
        fillCells(holder.values, values, false);
    }

    private void onBindLegend(LegendViewHolder holder, LadderLegend legend) {
        holder.legendColor.setBackgroundColor(parseColor(legend.getColor()));
        holder.txtTitle.setText(legend.getTitle());
    }

    /**
     * The team's name in the tab's team style.
     */
    private String getTeamName(Team team) {
        // The style is matched case-insensitively, and a null or unrecognised style falls back to
        // the full name.
        String style = ladderTab.getTeamStyle();
        if ("abbreviation".equalsIgnoreCase(style)) {
            return team.getAbbreviation();
        } else if ("nickName".equalsIgnoreCase(style)) {
            return team.getNickName();
        }
        return team.getName();
    }

    /**
     * One cell per column: label columns take the free width, the others a fixed one.
     */
    private void fillCells(LinearLayout cells, List<String> texts, boolean header) {
        // Old cells are cleared first because holders are recycled; null texts leave the container
        // empty.
        cells.removeAllViews();
        if (texts == null) {
            return;
        }
        List<LadderColumn> columns = ladderTab.getLadderColumn();
        int width = context.getResources().getDimensionPixelSize(R.dimen.ladder_cell_width);
        for (int i = 0; i < texts.size(); i++) {
            // A text past the end of the column list, or in a non-label column, gets the fixed
            // width.
            boolean label = columns != null && i < columns.size() && columns.get(i).isLabel();
            TextView cell = (TextView) LayoutInflater.from(cells.getContext())
                    .inflate(header ? R.layout.ladder_header_cell : R.layout.ladder_row_cell, cells, false);
            // Width 0 with weight 1 makes label columns share whatever width the fixed cells
            // leave.
            cell.setLayoutParams(label
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setText(texts.get(i));
            cells.addView(cell);
        }
    }

    private static int parseColor(String color) {
        // Empty or null colours become transparent. Strings that Color.parseColor cannot read
        // throw IllegalArgumentException, which is logged and also gives transparent.
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            Timber.w("Bad ladder colour %s", color);
            return Color.TRANSPARENT;
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_group_title)
        TextView txtGroupTitle;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.columns)
        LinearLayout columns;

        HeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.legend_color)
        View legendColor;
        @BindView(R.id.txt_position)
        TextView txtPosition;
        @BindView(R.id.img_team)
        ImageView imgTeam;
        @BindView(R.id.txt_team)
        TextView txtTeam;
        @BindView(R.id.values)
        LinearLayout values;
        @BindView(R.id.separator)
        View separator;

        RowViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    static class LegendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.legend_color)
        View legendColor;
        @BindView(R.id.txt_title)
        TextView txtTitle;

        LegendViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
