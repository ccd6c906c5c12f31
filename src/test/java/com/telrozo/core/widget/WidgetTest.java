package com.telrozo.core.widget;

import static com.telrozo.core.ui.tvguide.TVGuideTest.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.ui.match.MatchStartActivity;
import com.telrozo.core.util.SettingsManager;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The home-screen widgets as a launcher drives them: added (the system's update broadcast to the
 * provider), their buttons and bodies tapped, the services they start run as the OS would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.PartialUpdates.class)
public class WidgetTest {
    /**
     * The host's widget manager has no partial updates; a launcher merges them into the shown
     * widget, as this does.
     */
    @Implements(AppWidgetManager.class)
    public static class PartialUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Before
    public void feedHost() throws Exception {
        AppHost.startFeedHost();
        // Picasso's singleton outlives the application of an earlier test in this sandbox, and
        // would hand the widget image to that application's widget manager.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", new Picasso.Builder(app).build());
    }

    /**
     * The widget's texts, without the news age ("1 day ago"), which depends on today.
     */
    private List<String> shown(int widgetId) {
        List<String> texts = texts(widgets.getViewFor(widgetId));
        texts.removeIf(text -> text.toLowerCase().endsWith(" ago"));
        return texts;
    }

    private void tap(int widgetId, int viewId) throws Exception {
        widgets.getViewFor(widgetId).findViewById(viewId).performClick();
    }

    /**
     * A refresh starts the widget's sync and its widget service; the service may finish before the
     * sync has stored anything, so it runs first here: the sync's loaded broadcast must then reach
     * the provider for the data to show.
     */
    private void runSyncLast() throws Exception {
        AppHost.idle();
        Intent sync = shadowOf(app).getNextStartedService();
        AppHost.runService(shadowOf(app).getNextStartedService());
        AppHost.runService(sync);
        AppHost.runStartedServices();
    }

    @Test
    public void newsWidgetShowsTheSyncedHeadlinesAndStepsThroughThem() throws Exception {
        int first = widgets.createWidget(NewsWidgetProvider.class, R.layout.widget_news);
        AppHost.runStartedServices();
        assertEquals(asList("News"), shown(first));

        tap(first, R.id.btn_widget_update);
        runSyncLast();
        assertEquals(asList("News", "Harbour City top the table after derby win"), shown(first));
        assertTrue(((TextView) widgets.getViewFor(first).findViewById(R.id.date_text)).getText().length() > 0);
        AppHost.await(() -> {
            ImageView image = widgets.getViewFor(first).findViewById(R.id.img_widget_news);
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            return (bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF) == 0x546E7A;
        });

        tap(first, R.id.btn_widget_next);
        AppHost.runStartedServices();
        assertEquals("Riverside coach backs young squad", shown(first).get(1));
        tap(first, R.id.btn_widget_prev);
        tap(first, R.id.btn_widget_prev);
        AppHost.runStartedServices();
        assertEquals("Harbour City top the table after derby win", shown(first).get(1));

        // Another widget starts at the first headline; each keeps its own place.
        tap(first, R.id.btn_widget_next);
        AppHost.runStartedServices();
        int second = widgets.createWidget(NewsWidgetProvider.class, R.layout.widget_news);
        AppHost.runStartedServices();
        assertEquals("Harbour City top the table after derby win", shown(second).get(1));
        assertEquals("Riverside coach backs young squad", shown(first).get(1));

        tap(first, R.id.widget_news_main);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A removed widget's place is forgotten.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, NewsWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, first));
        AppHost.idle();
        assertEquals(0, SettingsManager.getWidgetItemIndex(app, first));
    }

    @Test
    public void scoresWidgetShowsTheMatchesWithTeamsScoresAndStatus() throws Exception {
        // A full update replaces the whole widget, as a launcher does, so the buttons must survive
        // the service's content updates.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int id = widgets.createWidget(ScoresWidgetProvider.class, R.layout.widget_scores);
        runSyncLast();
        assertEquals(asList("Full time", "Coastal Athletic", "2", "2", "Harbour City FC"), shown(id).subList(0, 5));
        assertTrue(shown(id).get(5).endsWith(", Coastal Stadium"));

        tap(id, R.id.btn_widget_next);
        AppHost.runStartedServices();
        assertEquals(asList("2nd half", "Harbour City FC", "1", "0", "Northern Rovers"), shown(id).subList(0, 5));
        TextView homeScore = widgets.getViewFor(id).findViewById(R.id.homeScore);
        assertEquals(app.getColor(R.color.match_list_score_win_text), homeScore.getCurrentTextColor());

        tap(id, R.id.btn_widget_next);
        AppHost.runStartedServices();
        assertEquals(asList("Preview", "Riverside United", "Coastal Athletic"), shown(id).subList(0, 3));

        tap(id, R.id.fixture_item_top);
        Intent match = shadowOf(app).getNextStartedActivity();
        assertEquals(MatchStartActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("http://match/1006", match.getDataString());
    }
}
