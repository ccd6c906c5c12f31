/*
 * Draws the current match into a scores widget. After going foreground where required,
 * onHandleIntent maps the forwarded action and the stored per-widget index to a position. loadData
 * queries the match rows, clamps the position and seeks to it. setupViews then builds a partial
 * update with names, scores, flags, time and venue, status, and a click into the match screen. The
 * index is stored back only after a row was drawn, so an empty table or a failure leaves the old
 * index in place.
 */
package com.telrozo.core.widget;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.getbase.android.db.cursors.FluentCursor;
import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.R;
import com.telrozo.core.data.WidgetMatch;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.match.MatchStartActivity;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.text.DateFormat;
import java.util.Date;

import timber.log.Timber;

public class ScoresWidgetService extends IntentService {
    private static final String ACTION_SCORES_UPDATE = "a.league.live.WIDGET_SCORES_UPDATE";
    private static final String ACTION_SCORES_NEXT = "a.league.live.WIDGET_SCORES_NEXT";
    private static final String ACTION_SCORES_PREV = "a.league.live.WIDGET_SCORES_PREV";
    private static final String ACTION_SCORES_LOADED = "a.league.live.WIDGET_SCORES_LOADED";

    public ScoresWidgetService() {
        super(ScoresWidgetService.class.getName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Notification notification = Utils.createFakeNotification(this);
            // Id 1 keeps this foreground notification apart from the news service's id 2.
            startForeground(1, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        String action = intent.getStringExtra("widget_action");
        // NEXT adds one to this saved index and PREV subtracts one before loadData clamps the
        // result.
        int index = SettingsManager.getWidgetItemIndex(this, widgetId);

        Timber.d("@24 ACTION " + action);

        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action) || ACTION_SCORES_LOADED.equals(action)
                || Intent.ACTION_USER_PRESENT.equals(action)) {
            // Id -1 (no extra) or 0 (system update) stands for every scores instance, each drawn
            // at its own stored index.
            if (widgetId <= 0) {
                loadDataForAll();
            } else {
                loadData(index, widgetId);
            }
        } else if (ACTION_SCORES_UPDATE.equals(action)) {
            loadData(index, widgetId);
        } else if (ACTION_SCORES_NEXT.equals(action)) {
            loadData(++index, widgetId);
        } else if (ACTION_SCORES_PREV.equals(action)) {
            loadData(--index, widgetId);
        }
    }

    private void loadDataForAll() {
        AppWidgetManager mgr = AppWidgetManager.getInstance(this);
        int[] widgetIds = mgr.getAppWidgetIds(new ComponentName(this, ScoresWidgetProvider.class));
        for (int widgetId : widgetIds) {
            int index = SettingsManager.getWidgetItemIndex(this, widgetId);
            loadData(index, widgetId);
        }
    }

    private void loadData(int index, final int widgetId) {
        // Only matches whose home and away team ids are both set (not -1), ordered by timeString.
        FluentCursor cursor = (FluentCursor) ProviderAction.query(WidgetMatch.Db.CONTENT_URI)
                .orderBy("timeString")
                .where("awayTeamID!=-1 AND homeTeamId!=-1")
                .perform(getContentResolver());
        try {
            // With 3 rows maxIndex is 2: an index of 3 from NEXT becomes 2, and -1 from PREV
            // becomes 0; with no rows the index ends at 0.
            int maxIndex = cursor.getCount() - 1;
            int newIndex = index;
            if (newIndex > maxIndex) {
                newIndex = maxIndex;
            }
            if (newIndex < 0) {
                newIndex = 0;
            }

            // move the cursor to the clamped index
            int counter = 0;
            // Stops on row newIndex with counter equal to it; for newIndex 0 the first moveToNext
            // already lands on the wanted row.
            while (cursor.moveToNext()) {
                if (newIndex == counter) {
                    break;
                }
                counter++;
            }

            Timber.d("@24 LOADED CURSOR " + cursor.getCount());

            // An exception from setupViews, such as a score that is not a number, lands in the
            // catch below and skips saving the index.
            if (cursor.getCount() > 0) {
                setupViews(widgetId, WidgetMatch.parseCursor(cursor));
                SettingsManager.setWidgetItemIndex(this, widgetId, counter);
            }
        } catch (Exception e) {
            Timber.e(e, "Can't load scores widget data");
        } finally {
            cursor.close();
        }
    }

    private void setupViews(int appWidgetId, WidgetMatch match) {
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_scores);

        views.setTextViewText(R.id.homeName, match.getHomeTeamName());
        views.setTextViewText(R.id.awayName, match.getAwayTeamName());

        // Colors change only when both scores are present, and the strictly higher side gets the
        // win color: home 3 and away 1 colors only the home score, while a 2–2 tie leaves both in
        // the normal color.
        if (!TextUtils.isEmpty(match.getHomeScore()) && !TextUtils.isEmpty(match.getAwayScore())) {
            int scoreHome = Integer.parseInt(match.getHomeScore());
            int scoreAway = Integer.parseInt(match.getAwayScore());

            boolean win = scoreHome > scoreAway;
            views.setTextColor(R.id.homeScore, getResources().getColor(win ? R.color.match_list_score_win_text : R.color.match_list_score_text));

            win = scoreAway > scoreHome;
            views.setTextColor(R.id.awayScore, getResources().getColor(win ? R.color.match_list_score_win_text : R.color.match_list_score_text));
        }

        // Text is set even when a score is empty, replacing the scores of a previously shown
        // match.
        views.setTextViewText(R.id.homeScore, match.getHomeScore());
        views.setTextViewText(R.id.awayScore, match.getAwayScore());

        // A failure loading a flag is caught here so the rest still updates, but a failing home
        // flag also skips the away flag.
        try {
            views.setImageViewBitmap(R.id.homeFlag, TeamImageManager2.getInstance().loadBitmapWidgetSize(getApplicationContext(), match.getHomeTeamId()));
            views.setImageViewBitmap(R.id.awayFlag, TeamImageManager2.getInstance().loadBitmapWidgetSize(getApplicationContext(), match.getAwayTeamId()));
        } catch (Exception e) {
            Timber.e(e, "Can't get image from ImageManager");
        }

        // Start time in the device's short time format, followed by the venue name.
        if (!TextUtils.isEmpty(match.getStartTime())) {
            final Date matchTime = DateUtils.parseStringToDate(match.getStartTime());
            final DateFormat timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
            views.setTextViewText(R.id.timeVenue, timeFormat.format(matchTime) + ", " + match.getVenueName());
        } else {
            views.setTextViewText(R.id.timeVenue, "");
        }

        // A quarter string longer than three characters is shown in white on the widget_status_on
        // background; otherwise the text is left as it was and the off style applies.
        if (!TextUtils.isEmpty(match.getQuarterString()) && match.getQuarterString().length() > 3) {
            views.setTextViewText(R.id.matchStatus, match.getQuarterString());
            views.setInt(R.id.matchStatus, "setBackgroundResource", R.drawable.widget_status_on);
            views.setTextColor(R.id.matchStatus, getResources().getColor(android.R.color.white));
        } else {
            views.setInt(R.id.matchStatus, "setBackgroundResource", R.drawable.widget_status_off);
            views.setTextColor(R.id.matchStatus, getResources().getColor(R.color.fixture_time_indicator_text));
        }

        // Checked after the quarter text, so states "s" and "c" replace it with the preview or
        // full-time label.
        if (match.getState().equals("s")) {
            views.setTextViewText(R.id.matchStatus, getString(R.string.match_preview));
        } else if (match.getState().equals("c")) {
            views.setTextViewText(R.id.matchStatus, getString(R.string.match_fulltime));
        }

        setupMatchClickListener(views, match);

        AppWidgetManager mgr = AppWidgetManager.getInstance(this);
        // Partial update merges into the provider's layout, keeping its button intents.
        mgr.partiallyUpdateAppWidget(appWidgetId, views);
    }

    private void setupMatchClickListener(RemoteViews views, WidgetMatch match) {
        Context appContext = getApplicationContext();

        Intent intent = new Intent(appContext, MatchStartActivity.class);
        // The match id in the data URI makes each match's Intent distinct, so request code 0 still
        // yields a separate PendingIntent per match.
        intent.setData(Uri.parse("http://match/" + match.getId()));

        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // Only the fixture area opens the match; the buttons keep the intents from the provider's
        // full update.
        views.setOnClickPendingIntent(R.id.fixture_item_top, pendingIntent);
    }
}
