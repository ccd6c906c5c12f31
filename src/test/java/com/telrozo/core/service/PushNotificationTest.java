/*
 * Builds RemoteMessages from key/value pairs and passes them to AppFirebaseMessagingService
 * instances as Firebase would. It checks the posted notification, its channel, and the immutable
 * PendingIntent a tap would fire, including the target activity, the data path and the extras.
 * Other cases check that a message carrying a Facebook card posts nothing and that a new token
 * resubscribes the stored topics. FcmServer shadows FirebaseMessaging, returning a preset token
 * and recording each topic subscription.
 */
package com.telrozo.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.ui.match.MatchStartActivity;
import com.telrozo.core.ui.news.NewsStartActivity;
import com.telrozo.core.util.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Push messages and token refreshes handed to AppFirebaseMessagingService, as Firebase hands them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushNotificationTest.FcmServer.class)
public class PushNotificationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    /**
     * FCM's side of the client (reached through Play services): the token it issued, and the topics
     * the device subscribed to.
     */
    @Implements(value = FirebaseMessaging.class, isInAndroidSdk = false)
    public static class FcmServer {
        /**
         * The fields are static, so every FirebaseMessaging instance writes to them and they
         * persist between tests. A test sets the token and clears the topics before it relies on
         * them.
         */
        static String token;
        static final List<String> topics = new ArrayList<>();

        @Implementation
        protected Task<String> getToken() {
            return Tasks.forResult(token);
        }

        @Implementation
        protected Task<Void> subscribeToTopic(String topic) {
            topics.add(topic);
            return Tasks.forResult(null);
        }
    }

    /**
     * Each call builds and creates a new service, so one message cannot leave per-instance state
     * behind for the next.
     */
    private static AppFirebaseMessagingService service() {
        return Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
    }

    private Intent tapIntent(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("123@fcm.googleapis.com");
        // The arguments are read as key, value pairs; for example ("action", "news", "articleID",
        // "n2") adds two entries. An odd count throws at data[i + 1].
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        service().onMessageReceived(message.build());
        // The notification is read back by id 0, so every message here must post under that id.
        Notification notification = shadowOf(notifications).getNotification(0);
        // Android 12+ refuses a PendingIntent without a mutability flag from a target-34 app.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void eachMessagePostsANotificationOpeningItsScreen() {
        // The "old" channel is created beforehand so that the test can later check that handling a
        // message removes it.
        notifications.createNotificationChannel(new NotificationChannel("old", "smChannel", NotificationManager.IMPORTANCE_LOW));

        Intent news = tapIntent("action", "news", "articleID", "n2", "title", "Derby tonight", "text", "Team news", "tracking", "t-news");
        assertEquals(NewsStartActivity.class.getName(), news.getComponent().getClassName());
        // The path is built from the action and its id: "news" with articleID "n2" gives
        // "/news/n2".
        assertEquals("/news/n2", news.getData().getPath());
        assertEquals("news", news.getStringExtra("action"));
        assertEquals("t-news", news.getStringExtra("tracking"));
        assertEquals("Derby tonight", news.getStringExtra("title"));
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals("Team news", shadowOf(shown).getContentText());
        assertEquals("smSoundChannel", shown.getChannelId());

        // Video messages also open NewsStartActivity, under a "/video/" path.
        Intent video = tapIntent("action", "video", "videoID", "v3", "title", "Highlights");
        assertEquals(NewsStartActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("/video/v3", video.getData().getPath());

        Intent match = tapIntent("action", "livematch", "matchID", "1005", "title", "Kick-off");
        assertEquals(MatchStartActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("/match/1005", match.getData().getPath());

        Intent plain = tapIntent("title", "Welcome", "text", "Season starts");
        assertEquals(SplashActivity.class.getName(), plain.getComponent().getClassName());
        // A message without an action opens SplashActivity and carries no data URI.
        assertNull(plain.getData());
        // Each message replaces the last; the old channel is gone and the new one sounds the app's tone.
        assertEquals(1, shadowOf(notifications).size());
        assertNull(notifications.getNotificationChannel("old"));
        NotificationChannel channel = notifications.getNotificationChannel("smSoundChannel");
        // The channel's sound URI ends with the raw resource id of the app's tone, so its last
        // segment parses to R.raw.notification_sound.
        assertEquals(R.raw.notification_sound, Integer.parseInt(channel.getSound().getLastPathSegment()));
    }

    @Test
    public void facebookCardIsNotAlsoPostedAsANotification() {
        service().onMessageReceived(new RemoteMessage.Builder("123@fcm.googleapis.com")
                .addData("fb_push_card", "{\"version\":1}").addData("title", "Card").build());
        // The message also has a title, so it is the fb_push_card key alone that stops a
        // notification from being posted.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void newTokenResubscribesTheStoredTopics() throws Exception {
        SettingsManager.setChannelSubscriptions(context, new ArrayList<>(Arrays.asList("news", "live")));
        FcmServer.topics.clear();
        FcmServer.token = "token-2";
        service().onNewToken("token-2");
        // Subscribing completes asynchronously after the new token, so the test waits for both
        // topics. Their order must match the stored list.
        AppHost.await(() -> FcmServer.topics.size() == 2);
        assertEquals(Arrays.asList("news", "live"), FcmServer.topics);
    }
}
