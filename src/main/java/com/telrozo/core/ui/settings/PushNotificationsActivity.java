/*
 * Builds one switch for each push topic in the settings passed in the intent, checked when the
 * topic is among the stored channel subscriptions. Each toggle reads the stored list again,
 * updates it, subscribes to or unsubscribes from the topic through Firebase Messaging, and writes
 * the list back. No subscription state is held in the activity, so the stored list follows the
 * switches.
 */
package com.telrozo.core.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.util.SettingsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The push topics of the settings feed (extra "settings"), each with a switch. A switched topic is
 * subscribed to or unsubscribed from, and the topics switched on are stored as the channel
 * subscriptions, which the push token refresh subscribes again.
 */
public class PushNotificationsActivity extends BaseActivity {

    @BindView(R.id.push_topics)
    LinearLayout topicsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notifications);
        ButterKnife.bind(this);
        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_push_notifications);
        if (savedInstanceState == null) {
            // Tracks the screen only on first creation, not after recreation.
            SMApplicationCore.getInstance().trackScreen("Settings/Push Notifications");
        }

        // Requires the "settings" extra to be a SettingsJson.
        SettingsJson settings = (SettingsJson) getIntent().getSerializableExtra("settings");
        List<SettingsResponse.PushTopic> topics = settings.getSettings().getPushTopics();
        // Without topics the list stays empty.
        if (topics == null) {
            return;
        }
        ArrayList<String> subscriptions = SettingsManager.getChannelSubscriptions(this);
        LayoutInflater inflater = getLayoutInflater();
        for (final SettingsResponse.PushTopic topic : topics) {
            SwitchCompat row = (SwitchCompat) inflater.inflate(R.layout.push_topic_item, topicsList, false);
            row.setText(topic.getTitle());
            // The checked state is set before the listener is attached, so drawing a row never
            // subscribes or unsubscribes.
            row.setChecked(subscriptions.contains(topic.getTopic()));
            row.setOnCheckedChangeListener((view, isChecked) -> setSubscribed(topic.getTopic(), isChecked));
            topicsList.addView(row);
        }
    }

    private void setSubscribed(String topic, boolean subscribed) {
        ArrayList<String> subscriptions = SettingsManager.getChannelSubscriptions(this);
        // Removing before adding means that switching a topic on twice stores it only once.
        // Switching it off removes one occurrence.
        subscriptions.remove(topic);
        if (subscribed) {
            subscriptions.add(topic);
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
        SettingsManager.setChannelSubscriptions(this, subscriptions);
    }
}
