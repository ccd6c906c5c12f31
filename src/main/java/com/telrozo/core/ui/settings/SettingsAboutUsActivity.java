/*
 * Chooses one of three pages from the "page" extra, using about when the extra is absent, and sets
 * the matching title. It then reads the stored settings feed through a cursor loader. When the
 * feed arrives, the page's URL is taken from it and loaded into the web view, unless the URL is
 * empty or already shown. startPolicy and startTerms open the other two pages.
 */
package com.telrozo.core.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.ui.BaseActivity;

/**
 * The about page, or (by extra "page") the privacy policy or the terms, from the links of the
 * stored settings feed.
 */
public class SettingsAboutUsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<SettingsJson> {
    private static final String EXTRA_PAGE = "page";
    private static final String PAGE_ABOUT = "about";
    private static final String PAGE_POLICY = "policy";
    private static final String PAGE_TERMS = "terms";

    @BindView(R.id.web_view)
    WebView webView;

    private String page;

    public static void startPolicy(Activity activity) {
        start(activity, PAGE_POLICY);
    }

    public static void startTerms(Activity activity) {
        start(activity, PAGE_TERMS);
    }

    private static void start(Activity activity, String page) {
        Intent intent = new Intent(activity, SettingsAboutUsActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_about_us);
        ButterKnife.bind(this);
        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        page = getIntent().hasExtra(EXTRA_PAGE) ? getIntent().getStringExtra(EXTRA_PAGE) : PAGE_ABOUT;
        // Any unknown page value falls back to the about title, and onLoadFinished falls back to
        // the about URL in the same way, so the title and the URL always match.
        int title = PAGE_POLICY.equals(page) ? R.string.privacy_policy : PAGE_TERMS.equals(page) ? R.string.terms : R.string.settings_about;
        getSupportActionBar().setTitle(title);
        if (savedInstanceState == null) {
            // Tracks the screen under the localized title, and only on first creation.
            SMApplicationCore.getInstance().trackScreen("Settings/" + getString(title));
        }
        LoaderManager.getInstance(this).initLoader(15, null, this);
    }

    @Override
    public Loader<SettingsJson> onCreateLoader(int id, Bundle args) {
        // Reads the id and json columns of the stored settings rows, and WRAP_CURSOR turns the
        // cursor into a SettingsJson.
        return CursorLoaderBuilder
                .forUri(SettingsJson.Db.CONTENT_URI)
                .projection("id", "json")
                .transform(SettingsJson.WRAP_CURSOR)
                .build(this);
    }

    @Override
    public void onLoadFinished(Loader<SettingsJson> loader, SettingsJson data) {
        SettingsResponse settings = data.getSettings();
        String url = PAGE_POLICY.equals(page) ? settings.getPrivacyUrl() : PAGE_TERMS.equals(page) ? settings.getTermsUrl() : settings.getAboutUrl();
        // The loader can deliver again when the stored settings change. Comparing with the web
        // view's current URL keeps the same page from being reloaded.
        if (!TextUtils.isEmpty(url) && !url.equals(webView.getUrl())) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onLoaderReset(Loader<SettingsJson> loader) {
    }
}
