/*
 * Runs the app's start-up work once, in onCreate. Each time the activity becomes visible, it
 * either opens the home screen at once, when the dictionary is already loaded, or subscribes to
 * the event bus and waits for the TeamsLoadedEvent of the load it starts. openHome finishes this
 * activity, so Back from the home screen does not return here.
 */
package com.telrozo.core.ui;

import android.content.Intent;
import android.os.Bundle;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.event.TeamsLoadedEvent;
import com.telrozo.core.location.SMLocationActivity;
import com.telrozo.core.task.SettingsLoadTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: loads the settings and the teams and players dictionary, starts the feed syncs,
 * asks for the location (the user's state), then opens the home screen.
 */
public class SplashActivity extends SMLocationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SMApplicationCore app = SMApplicationCore.getInstance();
        new SettingsLoadTask().execute(getApplicationContext());
        app.startSyncServices();
        app.startQuickScoresSyncService(getApplicationContext());
        startLocationServices();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SMApplicationCore app = SMApplicationCore.getInstance();
        if (app.hasLoadedDictionary()) {
            openHome();
        } else {
            // Registering before the load starts means a TeamsLoadedEvent posted as soon as the
            // load ends cannot be missed.
            EventBus.getDefault().register(this);
            app.startDictionaryLoadTask(getApplicationContext());
        }
    }

    @Override
    protected void onStop() {
        // onStart registers only on the path that waits for the dictionary, so the activity may
        // not be registered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Delivered on the main thread because it starts an activity. The subscription is dropped in
     * onStop, so an event posted while the activity is stopped is missed; the next onStart checks
     * hasLoadedDictionary again instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamsLoadedEvent(TeamsLoadedEvent event) {
        openHome();
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
