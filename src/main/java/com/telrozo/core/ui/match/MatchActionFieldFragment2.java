/*
 * Draws a match's shots on a scaled field and replays the movement of a single shot. Each shot
 * position is a pair of values multiplied by fieldWidth and fieldHeight, with shotAreaPadding
 * added on the vertical axis, and the result is written into the AbsoluteLayout params of views
 * inside shotsLayout. When eventId is -1, every shot becomes a touchable dot. Otherwise, or after
 * a dot is touched on a phone, the event's replays are played one after another: the end callback
 * of each dot animation draws the next replay, tracked through shortReplays and replayIndex. Data
 * comes from the activity's Match once the live match is loaded, either in onActivityCreated or on
 * a MatchLiveLoadedEvent from the bus.
 */
package com.telrozo.core.ui.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.event.MatchShotDoneEvent;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.PathView;
import com.telrozo.core.ui.ShotDotView;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchActionFieldFragment2 extends BaseFragment {

    @BindView(R.id.match_shots_header)
    ViewGroup shotsHeader;
    @BindView(R.id.img_shots_header)
    ImageView imgShotsHeader;
    @BindView(R.id.txt_home_team_name)
    TextView txtHomeTeamName;
    @BindView(R.id.txt_away_team_name)
    TextView txtAwayTeamName;
    @BindView(R.id.txt_title)
    TextView txtShotTitle;
    @BindView(R.id.txt_sub_title)
    TextView txtShotSubTitle;
    @BindView(R.id.match_shots_container)
    LinearLayout container;
    @BindView(R.id.img_home_team)
    ImageView imgHomeTeam;
    @BindView(R.id.img_away_team)
    ImageView imgAwayTeam;
    @BindView(R.id.keys_container)
    LinearLayout keysContainer;
    @BindView(R.id.shots_layout)
    ViewGroup shotsLayout;
    @BindView(R.id.btn_match_shots_done)
    Button btnShotDone;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    private Match match;
    private int eventId;
    /**
     * Field size in pixels used to scale positions. The height excludes the padding above and
     * below the shot area, and that padding is added back as a y offset.
     */
    private int fieldWidth;
    private int fieldHeight;
    /**
     * Registration is tracked because onActivityCreated registers before the first onResume, and
     * EventBus rejects a second registration of the same subscriber.
     */
    private boolean busRegistered;
    private boolean isTablet = false;
    private Context context;
    private int shotAreaPadding;
    /**
     * Replays of the event being animated. replayIndex points at the replay currently drawn and is
     * advanced only by getNextReplay.
     */
    private ArrayList<LiveMatchOld.Event.ShotReplay> shortReplays;
    private int replayIndex;

    public static Fragment newInstance(int eventId) {
        return newInstance(eventId, true);
    }

    /**
     * hasTitle only decides whether the action-field title resource or -1 is handed to the tablet
     * wrapper. The one-argument overload passes true.
     */
    public static Fragment newInstance(int eventId, boolean hasTitle) {
        MatchActionFieldFragment2 fragment = new MatchActionFieldFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("match_event_id", eventId);
        bundle.putBoolean("has_title", hasTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = container.getContext();
        View view = inflater.inflate(R.layout.fragment_shots_field, container, false);
        ButterKnife.bind(this, view);

        shotAreaPadding = view.getContext().getResources().getDimensionPixelSize(R.dimen.match_shots_area_padding);

        // Sizes come from the declared layout params rather than from measurement, so they are
        // usable before layout. For example, a 600x440 area with 20px padding gives fieldHeight
        // 400.
        fieldWidth = shotsLayout.getLayoutParams().width;
        fieldHeight = shotsLayout.getLayoutParams().height - shotAreaPadding * 2;

        super.onCreateView(inflater, container, savedInstanceState);
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, getArguments().getBoolean("has_title", true) ? R.string.match_title_action_field : -1, 2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        busRegistered = true;

        // The host activity must implement MatchContainer. The match is read here and read again
        // on each MatchLiveLoadedEvent.
        match = ((MatchContainer) getActivity()).getMatch();

        // A missing argument falls back to -1, which selects the all-shots field in updateView.
        eventId = getArguments() != null ? getArguments().getInt("match_event_id", -1) : -1;

        isTablet = getActivity().getResources().getBoolean(R.bool.tablet);

        // If live data is not loaded yet, the first draw waits for MatchLiveLoadedEvent.
        if (match.isLiveMatchLoaded()) {
            updateView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            SMApplicationCore.getInstance().trackScreen("Live Match/Field/Shots");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips registering when onActivityCreated already registered for this start.
        if (!busRegistered) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        busRegistered = false;
    }

    protected void updateView() {
        if (match == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (match.getLiveMatch().getActionField() == null) {
            return;
        }

        // card_view is looked up and shown only if the returned layout contains one.
        View cardView = getView().findViewById(R.id.card_view);

        if (cardView != null) {
            cardView.setVisibility(View.VISIBLE);
        }

        setupTeamViews();
        setupKeyViews();
        // -1 draws every shot as a dot. Any other value shows the header for that single event and
        // starts its replay chain straight away.
        if (this.eventId == -1) {
            setupActionField();
        } else {
            setupShotEventHeader(this.eventId);
            startShotsAnimation(this.eventId);
        }
    }

    private void setupShotEventHeader(int eventId) {
        shotsHeader.setVisibility(View.VISIBLE);

        Team teamHome = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getH()));
        Team teamAway = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getA()));

        if (teamHome != null && teamAway != null) {
            GradientDrawable headerDrawable;
            // In night mode both ends of the gradient use the same dark colour instead of the two
            // team base colours.
            if (UIUtils.isNightModeOn(context)) {
                headerDrawable = UIUtils.createHeaderGradientDrawable("#232425", "#232425");
            } else {
                headerDrawable = UIUtils.createHeaderGradientDrawable(teamHome.getTeamBaseColor(), teamAway.getTeamBaseColor());
            }

            // Newer devices get a patterned bitmap 108dp tall in the header image. Other devices
            // get the gradient directly as the header background.
            if (UIUtils.isNewDevice(getActivity())) {
                int bitmapHeight = UIUtils.getPixelsForDip(getActivity(), 108);
                Bitmap b = UIUtils.createHeaderPatternBitmap(getResources(), headerDrawable, bitmapHeight);
                imgShotsHeader.setImageBitmap(b);
            } else {
                shotsHeader.setBackgroundDrawable(headerDrawable);
            }
        }

        btnShotDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // eventId is used directly as the key into the live match's events.
        LiveMatchOld.Event event = match.getLiveMatch().getEvents().get(eventId);

        txtShotTitle.setText(event.getText());
        txtShotSubTitle.setText(event.getTime() + " - " + event.getSubText());
    }

    private void setupActionField() {
        if (match == null || getActivity() == null || getActivity().isFinishing())
            return;

        LiveMatchOld.ActionField actionField = match.getLiveMatch().getActionField();

        if (actionField == null)
            return;

        shotsLayout.removeAllViews();

        ShotDotView shotView;
        for (LiveMatchOld.ActionField.Shot shot : actionField.getShots()) {
            shotView = new ShotDotView(getActivity(), shot.getDotColor(), shot.getStyle());
            // The tag carries the shot's event id, so the shared touch handler knows which event
            // to replay.
            shotView.setTag(shot.getEventId());
            shotsLayout.addView(shotView);
            shotView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // The replay starts on ACTION_DOWN. Returning true for every action keeps the
                    // rest of the gesture on this dot.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startShotReplay((Integer) view.getTag());
                    }
                    return true;
                }
            });
            // Positioning runs after addView because it edits the AbsoluteLayout params the dot
            // received when it was added.
            setupDotPosition(shotView, shot.getPosition());
        }
    }

    /**
     * Centres the view on a position: x = px*fieldWidth - width/2 and y = py*fieldHeight -
     * height/2 + padding. For example, (0.5, 0.25) on a 600x400 field with 20px padding and a
     * 20x20 dot gives (290, 110). Any exception leaves the view where it was.
     */
    private void setupDotPosition(ShotDotView shotView, ArrayList<Double> position) {
        try {
            // Measuring against the screen size as an upper bound makes the measured width and
            // height available before layout.
            shotView.measure(View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenHeight(), View.MeasureSpec.AT_MOST));

            AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) shotView.getLayoutParams();
            layoutParams.x = (int) (position.get(0) * fieldWidth - 0.5 * shotView.getMeasuredWidth());
            layoutParams.y = (int) (position.get(1) * fieldHeight - 0.5 * shotView.getMeasuredHeight()) + shotAreaPadding;
        } catch (Exception ex) {
        }
    }

    private void setupTeamViews() {
        TeamImageManager2.getInstance().loadSmall(imgHomeTeam, match.getH());
        TeamImageManager2.getInstance().loadSmall(imgAwayTeam, match.getA());

        Team teamHome = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getH()));
        if (teamHome != null) {
            txtHomeTeamName.setText(teamHome.getName());
        }

        Team teamAway = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getA()));
        if (teamAway != null) {
            txtAwayTeamName.setText(teamAway.getName());
        }
    }

    private void setupKeyViews() {
        keysContainer.removeAllViews();

        ArrayList<LiveMatchOld.ActionField.Key> keys = match.getLiveMatch().getActionField().getKeys();
        for (int i = 0; i < keys.size(); i++) {
            LiveMatchOld.ActionField.Key key = keys.get(i);

            View shotKeyItem = LayoutInflater.from(getActivity()).inflate(R.layout.shot_key_item, keysContainer, false);
            TextView txtTitle = (TextView) shotKeyItem.findViewById(R.id.txt_key_title);
            txtTitle.setText(key.getTitle());

            ImageView imgKey = (ImageView) shotKeyItem.findViewById(R.id.img_key);

            Picasso.get().load(ImageUtils.createVersionedImageUrl(getActivity(), key.getImage(), "36x36")).into(imgKey);

            keysContainer.addView(shotKeyItem);

            // An 8dp gap goes between legend items but not after the last one.
            if (i < keys.size() - 1) {
                Space space = new Space(getActivity());
                space.setMinimumWidth(UIUtils.getPixelsForDip(getActivity(), 8));
                keysContainer.addView(space);
            }
        }
    }

    private void startShotReplay(int eventId) {
        // Tablets open a separate activity for the replay. Phones replay in place, collapse the
        // app bar and disable nested scrolling until MatchShotDoneEvent restores the field.
        if (isTablet) {
            Intent intent = new Intent(getActivity(), MatchActionFieldActivity.class);
            intent.putExtra("match_event_id", eventId);
            intent.putExtra("match", match);

            getActivity().startActivity(intent);
        } else {
            prepareFiled(eventId);
            startScrollAnimation(eventId);
            scrollView.setNestedScrollingEnabled(false);
        }
    }

    private void startScrollAnimation(final int eventId) {
        if (!isTablet) {
            ((BaseMatchActivity) getActivity()).animateShotHeader((LiveMatchOld.Event) match.getLiveMatch().getEvents().get(eventId));
            collapseAppbarLayout();
            startShotsAnimation(eventId);
        }
    }

    private void collapseAppbarLayout() {
        MatchPhonePresenterImpl presenter = (MatchPhonePresenterImpl) (((BaseMatchActivity) getActivity()).getPresenter());
        // From API 23 the app bar is collapsed with an animated setExpanded. Older versions pass a
        // consumed fling with velocity 10000 to the layout behavior, and do nothing if no behavior
        // is set.
        if (Build.VERSION.SDK_INT >= 23) {
            presenter.getAppbarLayoout().setExpanded(false, true);
        } else {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                    presenter.getAppbarLayoout().getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            if (behavior != null) {
                behavior.onNestedFling(presenter.getCoordinatorLayout(), presenter.getAppbarLayoout(), null, 0, 10000, true);
            }
        }
    }

    private boolean isAwayShot(int eventId) {
        LiveMatchOld.Event event = match.getLiveMatch().getEvents().get(eventId);
        return match.getA() == event.getTeamId();
    }

    /**
     * Clears every view from the field, then draws the first replay's start dot and player name.
     * The event must have at least one replay.
     */
    private void prepareFiled(int eventId) {
        shotsLayout.removeAllViews();

        LiveMatchOld.Event event = match.getLiveMatch().getEvents().get(eventId);
        LiveMatchOld.Event.ShotReplay replay = event.getShortReplays().get(0);

        drawMainDotView(replay);
    }

    /**
     * Adds a large start dot in the replay's colour, with the player's name placed just below it.
     */
    private void drawMainDotView(LiveMatchOld.Event.ShotReplay replay) {
        ShotDotView mainShotView = new ShotDotView(getActivity(), replay.getDotColor(), "largeDot");
        shotsLayout.addView(mainShotView);
        setupDotPosition(mainShotView, replay.getStartPosition());

        drawPlayerName(replay);
    }

    private void drawPlayerName(LiveMatchOld.Event.ShotReplay replay) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        TextView txtPlayerName = (TextView) inflater.inflate(R.layout.match_shot_player_name, shotsLayout, false);

        txtPlayerName.setText(replay.getPlayerName());

        shotsLayout.addView(txtPlayerName);

        // measure(0, 0) uses UNSPECIFIED specs, so the label reports its natural size.
        txtPlayerName.measure(0, 0);
        // Centres the label on the start x and then clamps it inside the field. With fieldWidth
        // 600, label width 100 and startX 0.95, 570-50 = 520 is shifted to 500 so the right edge
        // stays at 600.
        int startX = (int) (replay.getStartX() * fieldWidth - txtPlayerName.getMeasuredWidth() / 2);
        startX = startX >= 0 ? startX : 0;
        startX = startX + txtPlayerName.getMeasuredWidth() > fieldWidth ? startX - (startX + txtPlayerName.getMeasuredWidth() - fieldWidth) : startX;
        int startY = (int) (replay.getStartY() * fieldHeight) + shotAreaPadding;

        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) txtPlayerName.getLayoutParams();
        layoutParams.x = startX;
        // The label sits 10dp below the start point and uses the same padding offset as the dots.
        layoutParams.y = startY + UIUtils.getPixelsForDip(getActivity(), 10);
    }

    private void startShotsAnimation(final int eventId) {
        LiveMatchOld.Event event = match.getLiveMatch().getEvents().get(eventId);
        // Resets the chain to the event's first replay. get(0) requires at least one replay.
        shortReplays = event.getShortReplays();

        replayIndex = 0;
        drawReplay(shortReplays.get(0));
    }

    private LiveMatchOld.Event.ShotReplay getNextReplay() {
        // Advances replayIndex only when another replay exists. Returning null ends the chain in
        // drawReplay.
        if (shortReplays != null && shortReplays.size() > replayIndex + 1) {
            return shortReplays.get(++replayIndex);
        }

        return null;
    }

    private void drawReplay(final LiveMatchOld.Event.ShotReplay replay) {
        // The chain stops on a null replay, and also when the layout or activity is gone, because
        // this method also runs from animation callbacks.
        if (replay == null || shotsLayout == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        shotsLayout.invalidate();
        shotsLayout.refreshDrawableState();

        // These are the full area sizes. The path scales by height minus both paddings, which
        // matches fieldHeight, and receives the padding separately.
        final int height = shotsLayout.getLayoutParams().height;
        final int width = shotsLayout.getLayoutParams().width;

        final PathView pathView = new PathView(getActivity(), shotAreaPadding,
            replay.getStartX() * width,
            replay.getStartY() * (height - shotAreaPadding * 2),
            replay.getEndX() * width,
            replay.getEndY() * (height - shotAreaPadding * 2));

        // The path view covers the whole shot area from its top-left corner, so it shares the
        // dots' coordinate origin.
        pathView.setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, 0, 0));

        shotsLayout.addView(pathView);

        //Drawing start dot and player name
        drawMainDotView(replay);

        // The small dot is placed at the start point. Its params stay fixed, and only its
        // translation moves it.
        final ShotDotView shotView = new ShotDotView(getActivity(), null, "smallDot");
        shotsLayout.addView(shotView);
        setupDotPosition(shotView, replay.getStartPosition());

        // Target top-left for the moving dot, computed like setupDotPosition but for the end
        // point. It uses the measured size that setupDotPosition has just produced.
        int shotX = (int) (replay.getEndX() * fieldWidth - 0.5 * shotView.getMeasuredWidth());
        int shotY = (int) (replay.getEndY() * fieldHeight - 0.5 * shotView.getMeasuredHeight()) + shotAreaPadding;

        final AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) shotView.getLayoutParams();

        //Moving View Animation
        shotView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // After a 400ms delay the dot slides for 700ms by the difference between the target and
        // its start params. The path animation starts together with it. Views from earlier replays
        // stay on the field.
        shotView.animate()
            .translationY(shotY - layoutParams.y)
            .translationX(shotX - layoutParams.x)
            .setStartDelay(400)
            .setDuration(700)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    pathView.startAnimation();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Calling drawReplay from the end callback plays the replays strictly one
                    // after another. The hardware layer is dropped once this dot has stopped.
                    drawReplay(getNextReplay());
                    shotView.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchShotDoneEvent(final MatchShotDoneEvent event) {
        // Rebuilds the full shot field and turns nested scrolling back on, since a phone replay
        // disabled it.
        setupActionField();
        scrollView.setNestedScrollingEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        // Re-reads the match from the activity before redrawing.
        match = ((MatchContainer) getActivity()).getMatch();
        updateView();
    }
}
