package com.telrozo.core.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telrozo.core.R;

/**
 * The base of the app's activities: the toolbar as action bar, its progress bar, the status bar
 * colour and the up button.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBarColor();
    }

    /**
     * Colours the status bar; runs before the subclass sets up its views. The theme's colour is
     * kept unless a subclass sets another.
     */
    protected void setupStatusBarColor() {
    }

    /**
     * Makes the layout's R.id.toolbar the action bar.
     */
    protected void setupActionBarToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    /**
     * Shows or hides the progress bar in the toolbar, where the layout has one.
     */
    public void setToolbarProgressBarVisibility(boolean visible) {
        View progressBar = findViewById(R.id.toolbar_progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A team colour ("#RRGGBB") as a colour int; throws on a colour that can't be read, so callers
     * can fall back.
     */
    protected int getTeamBaseColor(String hex) {
        return Color.parseColor(hex);
    }
}
