package com.telrozo.core.ui.onboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrozo.core.R;

/**
 * Shows a web link (a tweet, a web news item) in a bottom sheet.
 */
public class WebLinkBottomSheet extends BottomSheetDialogFragment {
    private static final String ARG_URL = "url";

    public static WebLinkBottomSheet newInstance(String url) {
        WebLinkBottomSheet sheet = new WebLinkBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = (WebView) inflater.inflate(R.layout.bottom_sheet_web_link, container, false);
        // Links open in the sheet rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(ARG_URL));
        return webView;
    }
}
