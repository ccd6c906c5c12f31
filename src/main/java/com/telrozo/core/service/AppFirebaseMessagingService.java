/*
 * Receives push messages and turns them into notifications. Each data message is first offered to
 * the Facebook notifications library as a card. If it cannot show one, a standard notification is
 * built whose tap target depends on the message's action field. A token refresh registers the new
 * token with the app events logger and resubscribes every saved topic. On Android O and later,
 * each notification goes to a high-importance channel with a custom sound; before each post an
 * older channel is removed and this one is created.
 */
package com.telrozo.core.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.notifications.NotificationsManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.ui.news.NewsStartActivity;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Holds the latest token fetched in onNewToken; it is written only there.
     */
    String token = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData() != null) {

            // A message the card presenter accepts is shown only as a card, never also as a plain
            // notification.
            if (sendFacebookNotification(remoteMessage)) return;
            sendNotification(remoteMessage);
        }
    }

    @Override
    public void onNewToken(String s) {
        //Getting registration token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                // Get new Instance ID token
                token = task.getResult();
                Timber.d("@22@ Instance ID token =" + token);
                sendRegistrationToServer(token);
                reSubscribeAllChannels();
            }
        });
    }

    /**
     * Registers the token for Facebook push notifications.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        AppEventsLogger.setPushNotificationsRegistrationId(token);
        Timber.d("@22@ token =" + token);
    }

    private void reSubscribeAllChannels() {
        // Topic subscriptions are kept in app settings and replayed after each new token; with
        // none saved, nothing is subscribed.
        ArrayList<String> channelsList = SettingsManager.getChannelSubscriptions(getApplicationContext());

        if (Utils.isEmpty(channelsList)) {
            return;
        }

        for (String channel : channelsList) {
            FirebaseMessaging.getInstance().subscribeToTopic(channel);
        }
    }

    private boolean sendFacebookNotification(RemoteMessage remoteMessage) {
        Bundle bundle = new Bundle();
        // Every data entry is copied as a string so the library can inspect the whole payload.
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());

        }
        if (NotificationsManager.canPresentCard(bundle)) {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            NotificationsManager.presentNotification(this, bundle, intent);
            return true;
        }
        return false;
    }

    private void sendNotification(RemoteMessage remoteMessage) {

        try {
            // FLAG_ONE_SHOT lets the tap fire the intent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, createIntent(remoteMessage),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, createChannel())
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(remoteMessage.getData().get("title"))
                    .setContentText(remoteMessage.getData().get("text"))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true) //dismisses the notification on click
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The notification ID is fixed at 0, so each new message replaces the notification
            // already shown.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        } catch (Exception e) {
            // Any failure while building or posting is only logged, so the message then shows
            // nothing.
            Timber.e(e);
        }
    }

    /**
     * Returns the channel ID to post to; before Android O channels do not exist, and the ID is
     * only passed to the builder.
     */
    private String createChannel() {
        // Create channel to show notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "smSoundChannel";
            String channelName = "smSoundChannel";
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The custom sound is addressed as a resource of this package by its numeric ID.
            String path = "android.resource://" + getPackageName() + "/2131820548";

            Uri sound = Uri.parse(path);

            // Audio attributes for the channel's custom sound
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // remove the old channel
            List<NotificationChannel> list = notificationManager.getNotificationChannels();

            // Any existing channel named smChannel is deleted, so only the sound channel remains;
            // the check runs on every call.
            if (!Utils.isEmpty(list)) {
                for (int i = 0; (null != list) && (i < list.size()); i++) {
                    Timber.d("@77@ Notification Channel Name " + list.get(i).getName());
                    if(list.get(i).getName().equals("smChannel"))
                        notificationManager.deleteNotificationChannel(list.get(i).getId());

                }
            }

            // Once a channel with this ID exists, creating it again does not change its sound or
            // importance, so later edits to these settings do not reach devices where it was
            // already created.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(sound, attributes);

            notificationManager.createNotificationChannel(notificationChannel);
            return channelId;

        }
        return "smSoundChannel";
    }

    /**
     * Maps the payload's action to a screen and a path URI; for example, action news with
     * articleID 42 opens NewsStartActivity with data /news/42. An empty or unknown action falls
     * back to the splash screen.
     */
    private Intent createIntent(RemoteMessage remoteMessage) {
        Intent intent;
        Class activityClass = null;
        String gotoPath = null;
        String action = remoteMessage.getData().get("action");
        String tracking = remoteMessage.getData().get("tracking");
        String title = remoteMessage.getData().get("title");
        String image = remoteMessage.getData().get("image");


        if (TextUtils.isEmpty(action)) {
            return new Intent(this, SplashActivity.class);
        }

        switch (action) {
            case "news":
                activityClass = NewsStartActivity.class;
                // With no articleID the string becomes /news/null; gotoPath is still not null, so
                // the intent is built anyway.
                gotoPath = "/news/" + remoteMessage.getData().get("articleID");
                break;
            case "livematch":
            case "prematch":
                // The app module decides which activity shows matches.
                activityClass = SMApplicationCore.getInstance().getAppModule().getMatchStartActivityClass();
                gotoPath = "/match/" + remoteMessage.getData().get("matchID");
                break;
            case "video":
                activityClass = NewsStartActivity.class;
                gotoPath = "/video/" + remoteMessage.getData().get("videoID");
                break;
        }

        if ((null == activityClass) || (null == gotoPath)) {
            return new Intent(this, SplashActivity.class);
        }

        intent = new Intent(this, activityClass);
        intent.setData(new Uri.Builder().path(gotoPath).build());
        // Tracking and action are always attached, even when null; title and image are attached
        // only when not empty.
        intent.putExtra("tracking", tracking);
        intent.putExtra("action", action);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }

        if (!TextUtils.isEmpty(image)) {
            intent.putExtra("image", image);
        }
        // CLEAR_TOP brings an existing instance of the target activity forward and closes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
