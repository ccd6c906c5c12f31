package com.telrozo.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.event.AudioProgressEvent;
import com.telrozo.core.media.PodcastAudioService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws the feed items (VisualStatStyles) of team, player, match, article and head-to-head
 * screens.
 */
public class FeedItemDisplayFragment {

    /**
     * The kinds of feed items.
     */
    public enum FeedItemType {
        SECTION_HEADER, TEXT_BLOCK, STANDARD_PLAYER_ITEM, ODDS_PLAYER, ODDS_MATCH_SLIP, AUDIO
    }

    /**
     * An ad view drawn among a screen's feed items: the screen's resume, pause and destroy reach
     * it through resumeAdView, pauseAdView and destroyAdView with the screen's ads key.
     */
    public interface KeptAdView {
        void resume();

        void pause();

        void destroy();
    }

    private static FeedItemDisplayFragment instance;

    /**
     * The ad views kept by the ads key of their screen. None of the item types drawn here is an
     * ad, and no screen hands over a key yet, so it stays empty until ad views are kept with
     * keepAdView.
     */
    private final Map<String, List<KeptAdView>> adViews = new HashMap<>();

    public static FeedItemDisplayFragment getInstance() {
        if (instance == null) {
            instance = new FeedItemDisplayFragment();
        }
        return instance;
    }

    /**
     * The view of one feed item, not yet added to parent; null for an item of no known type.
     *
     * @param adsKey      the key under which ad views drawn among the screen's items are kept (no item
     *                    type here is an ad, so none is kept yet)
     * @param isTablet    centres the item in its parent at the given width
     * @param width       the item's width in pixels; 0 or less fills the parent
     * @param inCard      draws the item on a card (a plain background with padding)
     * @param first       the item starts the list, so a section header draws no divider above it
     * @param titleColour tints the titles and the divider, e.g. "#1e88e5"; null keeps the default
     * @param valueColour tints the players' values; null keeps the default
     * @param onOddsClick also told when an odds box is tapped, after its link is opened; may be null
     */
    public View getViewForFeedItem(Activity activity, ViewGroup parent, VisualStatStyles.BaseFeedItem item, String adsKey,
                                   boolean isTablet, int width, boolean inCard, boolean first, String titleColour,
                                   String valueColour, View.OnClickListener onOddsClick) {
        View view;
        switch (item.getType()) {
            case SECTION_HEADER:
                view = createSectionHeaderView(activity, parent, (VisualStatStyles.SectionHeader) item, first, titleColour);
                break;
            case TEXT_BLOCK:
                view = LayoutInflater.from(activity).inflate(R.layout.feed_item_text_block, parent, false);
                ((TextView) view.findViewById(R.id.feed_item_text)).setText(((VisualStatStyles.TextBlock) item).getText());
                break;
            case STANDARD_PLAYER_ITEM:
                view = createPlayersView(activity, parent, (VisualStatStyles.StandardPlayerItem) item, titleColour, valueColour);
                break;
            case ODDS_PLAYER:
                view = createOddsView(activity, parent, (VisualStatStyles.Odds) item, onOddsClick);
                break;
            case ODDS_MATCH_SLIP:
                view = createOddsMatchSlipView(activity, parent, (VisualStatStyles.OddsMatchSlip) item, false, onOddsClick);
                break;
            case AUDIO:
                view = createAudioView(activity, parent, (VisualStatStyles.Audio) item);
                break;
            default:
                return null;
        }
        if (inCard) {
            putOnCard(view);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width > 0) {
            params.width = width;
        }
        if (isTablet) {
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
            } else if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
            }
        }
        return view;
    }

    private static View createSectionHeaderView(Activity activity, ViewGroup parent, VisualStatStyles.SectionHeader header,
                                                boolean first, String titleColour) {
        View view = LayoutInflater.from(activity).inflate(R.layout.feed_item_section_header, parent, false);
        TextView title = view.findViewById(R.id.feed_item_title);
        View divider = view.findViewById(R.id.feed_item_divider);
        title.setText(header.getTitle());
        divider.setVisibility(header.hasDivider() && !first ? View.VISIBLE : View.GONE);
        Integer colour = parseColour(titleColour);
        if (colour != null) {
            title.setTextColor(colour);
            divider.setBackgroundColor(colour);
        }
        return view;
    }

    /**
     * The title and one row per player: the player's name from the dictionary (empty for a
     * player not in it), the value and the line under it.
     */
    private static View createPlayersView(Activity activity, ViewGroup parent, VisualStatStyles.StandardPlayerItem item,
                                          String titleColour, String valueColour) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.feed_item_player_list, parent, false);
        TextView title = view.findViewById(R.id.feed_item_title);
        title.setText(item.getTitle());
        Integer titleTint = parseColour(titleColour);
        if (titleTint != null) {
            title.setTextColor(titleTint);
        }
        Integer valueTint = parseColour(valueColour);
        ViewGroup rows = view.findViewById(R.id.feed_item_players);
        for (VisualStatStyles.PlayerValue playerValue : item.getPlayers()) {
            View row = inflater.inflate(R.layout.feed_item_player_row, rows, false);
            Player player = SMApplicationCore.getInstance().getPlayerById(playerValue.getPlayerId());
            ((TextView) row.findViewById(R.id.player_name)).setText(player != null ? player.getFullName() : null);
            ((TextView) row.findViewById(R.id.player_sub_text)).setText(playerValue.getSubText());
            TextView value = row.findViewById(R.id.player_value);
            value.setText(playerValue.getValue());
            if (valueTint != null) {
                value.setTextColor(valueTint);
            }
            rows.addView(row);
        }
        return view;
    }

    /**
     * The podcast episode: title, artist and the play button (R.id.btn_audio_play). The view's
     * tag is the episode's URL, so a screen can find the view of the episode playing with
     * findViewWithTag(url). The button plays and pauses the episode and the seek bar seeks it,
     * through PodcastAudioService; while attached the view shows the service's progress.
     */
    private static View createAudioView(Activity activity, ViewGroup parent, VisualStatStyles.Audio audio) {
        View view = LayoutInflater.from(activity).inflate(R.layout.feed_item_audio, parent, false);
        ((TextView) view.findViewById(R.id.audio_title)).setText(audio.getTitle());
        ((TextView) view.findViewById(R.id.audio_artist)).setText(audio.getArtist());
        view.setTag(audio.getUrl());
        view.addOnAttachStateChangeListener(new AudioControls(view, audio));
        return view;
    }

    /**
     * An Audio item's controls. They listen to the podcast service's AudioProgressEvents while
     * the view is attached: the button offers the event's next action for this episode (Play while
     * another episode plays), the seek bar and timeline follow this episode's progress.
     */
    public static class AudioControls implements View.OnAttachStateChangeListener {
        private final VisualStatStyles.Audio audio;
        private final Button playButton;
        private final SeekBar seekBar;
        private final TextView timeline;
        private boolean playing;

        AudioControls(View view, final VisualStatStyles.Audio audio) {
            this.audio = audio;
            playButton = view.findViewById(R.id.btn_audio_play);
            seekBar = view.findViewById(R.id.audio_seek_bar);
            timeline = view.findViewById(R.id.audio_timeline);
            playButton.setOnClickListener(v -> PodcastAudioService.sendAudioActionServiceIntent(v.getContext(),
                    playing ? PodcastAudioService.AUDIO_PAUSE : PodcastAudioService.AUDIO_PLAY, null, audio));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    Bundle data = new Bundle();
                    data.putInt(PodcastAudioService.AUDIO_PROGRESS_VALUE, bar.getProgress());
                    PodcastAudioService.sendAudioActionServiceIntent(bar.getContext(),
                            PodcastAudioService.AUDIO_UPDATE_PROGRESS, data, audio);
                }
            });
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            EventBus.getDefault().register(this);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            EventBus.getDefault().unregister(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAudioProgressEvent(AudioProgressEvent event) {
            boolean thisEpisode = TextUtils.equals(audio.getUrl(), event.getUrl());
            playing = thisEpisode && event.getNextAction() == PodcastAudioService.AUDIO_PAUSE;
            playButton.setText(playing ? R.string.feed_item_audio_pause : R.string.feed_item_audio_play);
            if (thisEpisode) {
                seekBar.setProgress(event.getProgress());
                timeline.setText(event.getTimeline());
            }
        }
    }

    /**
     * A player's or team's odds; the odds are drawn in the view with id
     * R.id.player_profile_odds_container.
     */
    public static View createOddsView(Activity activity, ViewGroup parent, VisualStatStyles.Odds odds,
                                      View.OnClickListener onOddsClick) {
        View view = LayoutInflater.from(activity).inflate(R.layout.feed_item_odds_player, parent, false);
        setupOdds(activity, view.findViewById(R.id.player_profile_odds_container), odds, onOddsClick);
        return view;
    }

    /**
     * A match's odds; the odds are drawn in the view with id R.id.odds_match_slip_container.
     */
    public static View createOddsMatchSlipView(Activity activity, ViewGroup parent, VisualStatStyles.OddsMatchSlip odds,
                                               boolean inCard, View.OnClickListener onOddsClick) {
        View view = LayoutInflater.from(activity).inflate(R.layout.feed_item_odds_match_slip, parent, false);
        setupOdds(activity, view.findViewById(R.id.odds_match_slip_container), odds, onOddsClick);
        if (inCard) {
            putOnCard(view);
        }
        return view;
    }

    private static void setupOdds(Activity activity, View container, VisualStatStyles.Odds odds,
                                  View.OnClickListener onOddsClick) {
        ((TextView) container.findViewById(R.id.odds_title)).setText(odds.getTitle());
        Integer colour = parseColour(odds.getColor());
        setupOddsBox(activity, container.findViewById(R.id.odds_left), odds.getLeftTitle(), odds.getLeftOdds(),
                odds.getLeftUrl(), colour, onOddsClick);
        setupOddsBox(activity, container.findViewById(R.id.odds_draw), odds.getDrawTitle(), odds.getDrawOdds(),
                odds.getDrawUrl(), colour, onOddsClick);
        setupOddsBox(activity, container.findViewById(R.id.odds_right), odds.getRightTitle(), odds.getRightOdds(),
                odds.getRightUrl(), colour, onOddsClick);
    }

    /**
     * A box without odds is hidden (e.g. the draw of odds with two sides); a box with a link opens
     * it when tapped.
     */
    private static void setupOddsBox(final Activity activity, View box, String title, String odds, final String url,
                                     Integer colour, final View.OnClickListener onOddsClick) {
        if (TextUtils.isEmpty(odds)) {
            box.setVisibility(View.GONE);
            return;
        }
        ((TextView) box.findViewById(R.id.odds_box_title)).setText(title);
        ((TextView) box.findViewById(R.id.odds_box_odds)).setText(odds);
        if (colour != null) {
            box.setBackgroundColor(colour);
        }
        if (!TextUtils.isEmpty(url)) {
            box.setOnClickListener(v -> {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                if (onOddsClick != null) {
                    onOddsClick.onClick(v);
                }
            });
        }
    }

    private static void putOnCard(View view) {
        int padding = view.getResources().getDimensionPixelSize(R.dimen.feed_item_padding);
        view.setBackgroundResource(R.color.feed_item_card_background);
        view.setPadding(padding, padding, padding, padding);
    }

    /**
     * A colour such as "#1e88e5"; null for none or one that doesn't parse.
     */
    private static Integer parseColour(String colour) {
        if (TextUtils.isEmpty(colour)) {
            return null;
        }
        try {
            return Color.parseColor(colour);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The image of one result in a form line: W a win, L a loss, D a draw (either case); null for
     * any other character.
     */
    public static Drawable streakImageForCharacter(Context context, char streakChar) {
        switch (Character.toUpperCase(streakChar)) {
            case 'W':
                return ContextCompat.getDrawable(context, R.drawable.streak_win);
            case 'L':
                return ContextCompat.getDrawable(context, R.drawable.streak_loss);
            case 'D':
                return ContextCompat.getDrawable(context, R.drawable.streak_draw);
            default:
                return null;
        }
    }

    /**
     * Keeps an ad view drawn among a screen's feed items under the screen's ads key.
     */
    public void keepAdView(String adsKey, KeptAdView adView) {
        List<KeptAdView> views = adViews.get(adsKey);
        if (views == null) {
            views = new ArrayList<>();
            adViews.put(adsKey, views);
        }
        views.add(adView);
    }

    public void resumeAdView(String adsKey) {
        List<KeptAdView> views = adViews.get(adsKey);
        if (views != null) {
            for (KeptAdView view : views) {
                view.resume();
            }
        }
    }

    public void pauseAdView(String adsKey) {
        List<KeptAdView> views = adViews.get(adsKey);
        if (views != null) {
            for (KeptAdView view : views) {
                view.pause();
            }
        }
    }

    /**
     * Destroys the screen's ad views and forgets them.
     */
    public void destroyAdView(String adsKey) {
        List<KeptAdView> views = adViews.remove(adsKey);
        if (views != null) {
            for (KeptAdView view : views) {
                view.destroy();
            }
        }
    }

    /**
     * Destroys and forgets the ad views of every screen.
     */
    public void clearAdViews() {
        for (List<KeptAdView> views : adViews.values()) {
            for (KeptAdView view : views) {
                view.destroy();
            }
        }
        adViews.clear();
    }
}
