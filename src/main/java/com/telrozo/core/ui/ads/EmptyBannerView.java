/*
 * Acts as a banner with no ad: its view is a plain empty View, loadAd and lifecycle calls do
 * nothing, and it reports size "0x0" with an empty style.
 */
package com.telrozo.core.ui.ads;

import android.content.Context;
import android.view.View;

class EmptyBannerView implements BaseBannerView {

    private View emptyView;

    public EmptyBannerView(Context context) {
        emptyView = new View(context);
    }

    @Override
    public View getView() {
        return emptyView;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadAd() {

    }

    @Override
    public int getPlaceholderResource() {
        // 0 is never a valid Android resource id, so no drawable is given.
        return 0;
    }

    @Override
    public String getSize() {
        return "0x0";
    }

    @Override
    public String getStyle() {
        return "";
    }
}
