/*
 * Shows one channel-filtered slice of a TV guide in a sticky-header list, grouped under a header
 * per match day. newInstance stores the filter under "tv_channel". The guide is read from the
 * parent fragment, which must be a TVGuideContainer, once in onActivityCreated and again on each
 * TVGuideLoadedEvent delivered on the main thread. setupAdapter builds a new TVGuideAdapter each
 * time, keeps the guide's channel map for logos and toggles the empty view. Each row shows home
 * and away teams from the guide's match lookup, plus one inflated channel row per broadcast time.
 */
package com.telrozo.core.ui.tvguide;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.TVGuideChannel;
import com.telrozo.core.data.types.TVGuideMatch;
import com.telrozo.core.data.types.TVGuideMatchTime;
import com.telrozo.core.data.types.TVGuideOld;
import com.telrozo.core.event.TVGuideLoadedEvent;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.util.DateUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TVGuideFragment extends BaseFragmentV4 {
    @BindView(R.id.list) StickyListHeadersListView stickyList;

    /**
     * Null until setupAdapter runs; getView skips channel logos while it is null.
     */
    private HashMap<String, TVGuideChannel> channels;

    private String channelType;

    /**
     * Guards against a second register call, since EventBus throws when the same subscriber is
     * registered twice, and onActivityCreated registers before the first onResume.
     */
    private boolean busRegistered = false;

    /**
     * Expected values of the "tv_channel" argument, passed as the filter when the adapter selects
     * matches.
     */
    public static final String ALL_CHANNELS = "all";
    public static final String FREE_TO_AIR = "freetoair";
    public static final String PAY_TV = "paytv";

    public static TVGuideFragment newInstance(String channels){
        TVGuideFragment fragment = new TVGuideFragment();
        Bundle args = new Bundle();
        args.putString("tv_channel", channels);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.sm_tv_guide_layout, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on the fragment having been created through newInstance so that arguments exist.
        channelType = getArguments().getString("tv_channel");
        logFlurry(channelType);

        // Registering before the guide is read means a guide that is still null now is filled in
        // later by onTVGuideLoadedEvent.
        EventBus.getDefault().register(this);
        busRegistered = true;
        // The parent cast throws ClassCastException unless the fragment is hosted in a
        // TVGuideContainer.
        TVGuideOld tvGuide = ((TVGuideContainer)getParentFragment()).getTvGuide();
        if(tvGuide != null) setupAdapter(tvGuide);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onPause the flag is false, so returning to the foreground registers again; on the
        // first resume the flag is already true.
        if(!busRegistered) EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        busRegistered = false;
    }

    private void logFlurry(String channelType) {
        switch (channelType) {
            case ALL_CHANNELS:

                break;
            case PAY_TV:

                break;
            case FREE_TO_AIR:

                break;
        }
    }

    private void setupAdapter(TVGuideOld tvGuide){
        channels = tvGuide.getChannels();
        // A fresh adapter is built from the whole guide each time, so a reload replaces every row.
        TVGuideAdapter adapter = new TVGuideAdapter(tvGuide, channelType);
        stickyList.setAdapter(adapter);
        View emptyView = getView().findViewById(android.R.id.empty);
        // With no matches the list takes over the empty view; otherwise the empty view is hidden
        // directly.
        if(adapter.getCount() == 0){
            stickyList.setEmptyView(emptyView);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTVGuideLoadedEvent(TVGuideLoadedEvent event) {
        setupAdapter(((TVGuideContainer)getParentFragment()).getTvGuide());
    }

    public class TVGuideAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        private ArrayList<TVGuideMatch> matches;
        private HashMap<String, Match> matchDict;

        /**
         * Matches are picked by the app-wide TV region and the channel filter; the match lookup
         * may be null, which getView handles.
         */
        public TVGuideAdapter(TVGuideOld guide, String filter){
            super();
            matches = guide.getMatchesByRegion(SMApplicationCore.getTVRegion(), filter);
            matchDict = guide.getMatchDict();
        }

        @Override
        public int getCount() {
            return matches.size();
        }

        @Override
        public Object getItem(int position) {
            return matches.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            // Header views are recycled like rows, so the text is always reset below.
            if(convertView == null){
                LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.section_header, null);
            }
            TextView text = (TextView)convertView.findViewById(R.id.text);
            TVGuideMatch match = matches.get(position);
            // The header date is the start of the match's first broadcast time, so each match
            // needs at least one time.
            Date date = match.getTimes().get(0).getStartTime();
            text.setText(DateUtils.createStringFromDate(date, "EEE, d MMM yyyy"));
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            TVGuideMatch match = matches.get(position);
            Date date = match.getTimes().get(0).getStartTime();
            return Long.parseLong(date.getYear() + "" + date.getMonth() + "" + date.getDate());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TVGuideItemViewHolder holder;
            if(convertView == null){
                LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.tvguide_list_item, parent, false);
                holder = new TVGuideItemViewHolder(convertView);
                convertView.setTag(holder);
            }
            TVGuideMatch match = (TVGuideMatch)getItem(position);
            // The holder always comes from the tag, so new and recycled views take the same path
            // below.
            holder = (TVGuideItemViewHolder)convertView.getTag();
            // If there is no match lookup, or no entry for this id, the team images and names are
            // left empty.
            holder.imgHome.setImageDrawable(null);
            // Clearing matters because a recycled view can still show the previous row's teams.
            holder.imgAway.setImageDrawable(null);
            holder.txtHome.setText("");
            holder.txtAway.setText("");
            if(matchDict != null){
                // The match lookup is keyed by the match id as a string.
                Match m = matchDict.get(String.valueOf(match.getId()));
                if(m != null){

                    TeamImageManager2.getInstance().loadMedium(holder.imgHome, m.getH());
                    TeamImageManager2.getInstance().loadMedium(holder.imgAway, m.getA());
                    holder.txtHome.setText(SMApplicationCore.getInstance().getTeamById(String.valueOf(m.getH())).getAbbreviation());
                    holder.txtAway.setText(SMApplicationCore.getInstance().getTeamById(String.valueOf(m.getA())).getAbbreviation());
                }
            }

            // Channel rows from the previous binding of this view are dropped before new ones are
            // added.
            holder.tblChannels.removeAllViews();
            for(int i = 0; i < match.getTimes().size(); i++) {
                TVGuideMatchTime tvt = match.getTimes().get(i);
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View channelView = inflater.inflate(R.layout.tvguide_channel_item, holder.tblChannels, false);
                TextView time = (TextView)channelView.findViewById(R.id.time);
                time.setText(DateUtils.createStringFromDate(tvt.getStartTime(), "HH:mm"));
                TextView delay = (TextView)channelView.findViewById(R.id.delay);
                setupDelayTextView(delay, tvt.getDelay());
                // Only the first channel row keeps its top divider.
                if(i > 0){
                    channelView.findViewById(R.id.divider_top).setVisibility(View.GONE);
                }
                if(channels != null) {
                    ImageView logo = (ImageView) channelView.findViewById(R.id.img_channel);
                    TVGuideChannel c = channels.get(tvt.getChannelId());
                    // Picasso loads the logo asynchronously into the freshly inflated row.
                    Picasso.get().load(c.getImageUrl(getActivity())).into(logo);
                }
                holder.tblChannels.addView(channelView);
            }
            return convertView;
        }
    }

    /**
     * A delay of "live", in any letter case, shows white on the live colour; any other value shows
     * light text on a transparent background. The delay text is shown as given in both cases.
     */
    private void setupDelayTextView(TextView view, String delay){
        Resources res = getActivity().getResources();
        boolean isLive = delay.equalsIgnoreCase("live");
        view.setTextColor(res.getColor(isLive ? android.R.color.white : R.color.light_text));
        view.setBackgroundColor(res.getColor(isLive ? R.color.live_green : android.R.color.transparent));
        view.setText(delay);
    }

    public class TVGuideItemViewHolder {
        @BindView(R.id.img_home_team) ImageView imgHome;
        @BindView(R.id.txt_home_team) TextView txtHome;
        @BindView(R.id.img_away_team) ImageView imgAway;
        @BindView(R.id.txt_away_team) TextView txtAway;
        @BindView(R.id.tbl_channels) TableLayout tblChannels;

        /**
         * Binds the team and channel views found inside one list row.
         */
        public TVGuideItemViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
