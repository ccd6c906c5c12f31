/*
 * The constructor flattens the match's periods into one event list, inserting each event at the
 * front so the newest comes first, and keeps a parallel list of match minutes. The static helpers
 * give the same reversed events, and each event's horizontal position, to the worm view, so index
 * i refers to the same event in all of these lists. Each row shows the minute, and picks the home
 * or away abbreviation by comparing the commentary's team id with the match's team ids.
 */
package com.telrozo.core.ui.match;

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
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.util.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The commentary of a live match: the events of the action timeline's periods, latest first, each
 * with its match minute, its team's abbreviation, text, sub text and image.
 */
public class MatchActionWormListAdapter extends RecyclerView.Adapter<MatchActionWormListAdapter.ViewHolder> {
    private final Context context;
    private final Match match;
    private final String homeAbbr;
    private final String awayAbbr;
    /**
     * Parallel to minutes: index i of each list describes the same event.
     */
    private final List<LiveMatchOld.LiveMatchActionTimeLinePeriodEvent> events = new ArrayList<>();
    private final List<Integer> minutes = new ArrayList<>();

    public MatchActionWormListAdapter(Context context, Match match, String homeAbbr, String awayAbbr) {
        this.context = context;
        this.match = match;
        this.homeAbbr = homeAbbr;
        this.awayAbbr = awayAbbr;
        // Running sum, in seconds, of the lengths of the periods before the current one.
        int offset = 0;
        for (LiveMatchOld.LiveMatchActionTimeLinePeriod period : getPeriods(match)) {
            for (LiveMatchOld.LiveMatchActionTimeLinePeriodEvent event : period.getEvents()) {
                events.add(0, event);
                // Integer division truncates; with a first period of length 2400, an event at 90 s
                // in the second period gives (2400 + 90) / 60 = 41.
                minutes.add(0, (offset + event.getSeconds()) / 60);
            }
            // Added after the period's events, so they are timed from the start of their own
            // period.
            offset += period.getLength();
        }
    }

    /**
     * The events of all periods in the list's order, latest first.
     */
    static List<LiveMatchOld.LiveMatchActionTimeLinePeriodEvent> getEvents(Match match) {
        List<LiveMatchOld.LiveMatchActionTimeLinePeriodEvent> events = new ArrayList<>();
        for (LiveMatchOld.LiveMatchActionTimeLinePeriod period : getPeriods(match)) {
            for (LiveMatchOld.LiveMatchActionTimeLinePeriodEvent event : period.getEvents()) {
                events.add(0, event);
            }
        }
        return events;
    }

    private static List<LiveMatchOld.LiveMatchActionTimeLinePeriod> getPeriods(Match match) {
        // Without loaded live data or with null periods this is an empty list, which leaves the
        // adapter and the worm empty.
        List<LiveMatchOld.LiveMatchActionTimeLinePeriod> periods = match.isLiveMatchLoaded() ? match.getLiveMatch().getPeriods() : null;
        return periods != null ? periods : new ArrayList<LiveMatchOld.LiveMatchActionTimeLinePeriod>();
    }

    /**
     * Where each row's event happened, as a fraction (0..1) of the match's periods by their
     * proportional lengths, in the list's order (latest first).
     */
    static List<Float> getEventPositions(Match match) {
        List<LiveMatchOld.LiveMatchActionTimeLinePeriod> periods = getPeriods(match);
        // The sum of proportional lengths is the denominator that scales every position into 0..1.
        double total = 0;
        for (LiveMatchOld.LiveMatchActionTimeLinePeriod period : periods) {
            total += period.getProportionalLength();
        }
        List<Float> positions = new ArrayList<>();
        double start = 0;
        for (LiveMatchOld.LiveMatchActionTimeLinePeriod period : periods) {
            for (LiveMatchOld.LiveMatchActionTimeLinePeriodEvent event : period.getEvents()) {
                // A zero-length period places its events at its start, and Math.min clamps events
                // past the period's length to its end.
                double inPeriod = period.getLength() > 0 ? (double) event.getSeconds() / period.getLength() : 0;
                // Two periods of proportional length 1 give a total of 2; an event at 600 s of a
                // 1200 s second period sits at (1 + 0.5 × 1) / 2 = 0.75.
                positions.add(0, (float) ((start + Math.min(inPeriod, 1) * period.getProportionalLength()) / total));
            }
            start += period.getProportionalLength();
        }
        return positions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.match_action_worm_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveMatchOld.LiveMatchActionTimeLinePeriodEventCommentary commentary = events.get(position).getCommentary();
        holder.txtTime.setText(context.getString(R.string.match_minute, minutes.get(position)));
        Integer teamId = commentary.getTeamId();
        // No team id, or an id matching neither team, shows a blank team cell.
        holder.txtTeam.setText(teamId == null ? "" : teamId == match.getH() ? homeAbbr : teamId == match.getA() ? awayAbbr : "");
        holder.txtText.setText(commentary.getText());
        holder.txtSubText.setText(commentary.getSubText());
        holder.txtSubText.setVisibility(TextUtils.isEmpty(commentary.getSubText()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(commentary.getImage())) {
            // The image is requested at size 72x72; otherwise it is cleared so a recycled row does
            // not keep the previous event's image.
            Picasso.get().load(ImageUtils.createVersionedImageUrl(context, commentary.getImage(), "72x72")).into(holder.imgComment);
        } else {
            holder.imgComment.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_team)
        TextView txtTeam;
        @BindView(R.id.txt_text)
        TextView txtText;
        @BindView(R.id.txt_sub_text)
        TextView txtSubText;
        @BindView(R.id.img_comment)
        ImageView imgComment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
