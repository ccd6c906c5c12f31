/*
 * Lists a live match's drives in a RecyclerView, showing each drive as a header followed by its
 * play-by-play events. The constructor flattens the drives into one list, where header entries are
 * event-less copies of each drive and the remaining entries are that drive's event objects.
 * getItemViewType tells the two apart by class, and the create and bind methods use that type to
 * choose the layout, holder and binder. Headers colour their top panel and show the team name and
 * image from the team found by id, while event rows show commentary texts and an optional image
 * fetched with Picasso.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.graphics.Color;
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
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MatchActionDrivesListAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * For two drives with three events and one event, this holds header, e, e, e, header, e: six
     * entries, with headers at positions 0 and 4.
     */
    private List<Object> items;

    public MatchActionDrivesListAdapter (List<LiveMatchOld.LiveMatchActionTimeLineDrive> drives) {
        items = new ArrayList<> ();
        // When Utils.isEmpty reports no drives, items stays an empty list and getItemCount returns
        // 0.
        if (Utils.isEmpty (drives)) {
            return;
        }

        // a drive without events serves as the header, followed by the drive's events
        for (LiveMatchOld.LiveMatchActionTimeLineDrive drive : drives) {
            items.add (new LiveMatchOld.LiveMatchActionTimeLineDrive (null,
                                                                   drive.getTeamId (),
                                                                   drive.getTitle (),
                                                                   drive.getDetails (),
                                                                   drive.getSubDetails ()));
            items.addAll (drive.getEvents ());
        }
    }

    public Object getItem (int position) {
        return items.get (position);
    }

    @Override
    public int getItemCount () {
        return items.size ();
    }

    @Override
    public int getItemViewType (int position) {
        // Only the header copies are drives, and every other entry is later cast to
        // LiveMatchActionTimeLineDriveEvent.
        return getItem (position) instanceof LiveMatchOld.LiveMatchActionTimeLineDrive ? TYPE_HEADER : TYPE_ITEM;
    }

    private void bindHeaderViewHolder (HeaderViewHolder holder, int position) {
        // A null team or a colour string that Color.parseColor rejects is logged. The team name is
        // then cleared and the other team parts are left unbound instead of the exception propagating.
        try {
            LiveMatchOld.LiveMatchActionTimeLineDrive drive = (LiveMatchOld.LiveMatchActionTimeLineDrive) getItem (position);
            // Title and details are set before the team lookup, so they stay shown even when the
            // lookup or the colour parsing throws.
            holder.txtTitle.setText (drive.getTitle ());
            holder.txtDetails.setText (drive.getDetails ());
            holder.txtSubDetails.setText (drive.getSubDetails ());
            Team team = SMApplicationCore.getInstance ().getTeamById (String.valueOf (drive.getTeamId ()));
            holder.topPanel.setBackgroundColor (Color.parseColor (team.getTeamBaseColor ()));
            holder.txtTeamName.setText (team.getNickName ());
            TeamImageManager2.getInstance ().load (holder.imgTeam, drive.getTeamId ());
        } catch (Exception e) {
            holder.txtTeamName.setText (null);
            Timber.e (e, "Error in drives ui");
        }
    }

    private void bindItemViewHolder (EventViewHolder holder, int position) {
        Context context = holder.txtText.getContext ();
        // The event at this position must carry a commentary, and its header, main and secondary
        // texts are set exactly as given.
        LiveMatchOld.LiveMatchActionTimeLineDriveEventCommentary temp =
            ((LiveMatchOld.LiveMatchActionTimeLineDriveEvent) getItem (position)).getCommentary ();

        holder.txtHeaderText.setText (temp.getHeaderText ());
        holder.txtText.setText (temp.getText ());
        holder.txtSecondaryText.setText (temp.getSecondaryText ());

        // A non-empty image name is turned into a versioned 72x72 URL through ImageUtils and
        // loaded into the comment image.
        if (!TextUtils.isEmpty (temp.getImage ())) {
            Picasso.get ()
                    .load (ImageUtils.createVersionedImageUrl (context, temp.getImage (), "72x72"))
                    .into (holder.imgComment);
        } else {
            // Without an image name, any load still pending for this recycled view is cancelled
            // and the image is cleared, so an earlier event's picture cannot appear here.
            Picasso.get ().cancelRequest (holder.imgComment);
            holder.imgComment.setImageDrawable (null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        // Every view type other than TYPE_HEADER gets the event layout and holder.
        if (viewType != TYPE_HEADER) {
            return new EventViewHolder (LayoutInflater.from (parent.getContext ())
                    .inflate(R.layout.match_action_drives_item, parent, false));
        }
        return new HeaderViewHolder (LayoutInflater.from (parent.getContext ())
                .inflate(R.layout.match_action_drives_header, parent, false));
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType (position) != TYPE_HEADER) {
            bindItemViewHolder ((EventViewHolder) holder, position);
        } else {
            bindHeaderViewHolder ((HeaderViewHolder) holder, position);
        }
    }

    @Override
    public long getItemId (int position) {
        // Ids follow positions rather than item identity, so an item's id changes if entries
        // before it shift.
        return position;
    }

    @SuppressWarnings ("WeakerAccess")
    public class EventViewHolder extends RecyclerView.ViewHolder {
        @BindView (R.id.txt_header_text)
        TextView txtHeaderText;

        @BindView (R.id.txt_text)
        TextView txtText;

        @BindView (R.id.txt_secondary_text)
        TextView txtSecondaryText;

        @BindView (R.id.img_comment)
        ImageView imgComment;

        public EventViewHolder (View convertView) {
            super (convertView);
            ButterKnife.bind (this, convertView);
        }
    }

    @SuppressWarnings ("WeakerAccess")
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView (R.id.top_panel)
        View topPanel;

        @BindView (R.id.img_team)
        ImageView imgTeam;

        @BindView (R.id.txt_team_name)
        TextView txtTeamName;

        @BindView (R.id.txt_title)
        TextView txtTitle;

        @BindView (R.id.txt_details)
        TextView txtDetails;

        @BindView (R.id.txt_sub_details)
        TextView txtSubDetails;

        public HeaderViewHolder (View convertView) {
            super (convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
