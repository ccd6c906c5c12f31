package com.telrozo.core.ui.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.service.NewsSyncService;
import com.telrozo.core.service.VideoSyncService;
import com.telrozo.core.ui.SplashActivity;

import java.util.List;

/**
 * Opens the news item or video of a link "/news/<id>" or "/video/<id>" (a push notification's).
 * An item that is not stored yet starts its sync and opens the splash screen instead.
 */
public class NewsStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        List<String> path = data != null ? data.getPathSegments() : null;
        if (path == null || path.size() < 2) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }
        final boolean video = "video".equals(path.get(0));
        NewsFragment.isFromNotication(true);
        SMApplicationCore.getInstance().getDatabase().getNewsDao().loadById(path.get(1)).observe(this, item -> {
            if (isFinishing()) {
                return;
            }
            if (item != null) {
                NewsFragment.startNewsActivity(this, item, null);
            } else {
                startService(new Intent(getApplicationContext(), video ? VideoSyncService.class : NewsSyncService.class));
                startActivity(new Intent(this, SplashActivity.class));
            }
            finish();
        });
    }
}
