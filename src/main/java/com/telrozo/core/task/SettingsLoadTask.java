/*
 * Reads stored settings JSON in the background and pushes prompts, favouriting lists and ad banner
 * maps into the SMApplicationCore singleton. Only the first cursor row is used. Banners are
 * grouped four ways: main ones keyed by view identifier, video ads listed under "video", and mixed
 * and interstitial ones keyed by view identifier. The video, mixed and interstitial groups first
 * pass region and service filters. Any exception is logged, and the cursor is always closed.
 */
package com.telrozo.core.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.SettingsJson;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class SettingsLoadTask extends AsyncTask<Object, Void, Void> {

    private Context context;

    @Override
    protected Void doInBackground(Object... args) {
        Cursor obj = null;
        try {
            // args[0] must be a Context; any other type throws ClassCastException, which the catch
            // below logs.
            context = (Context) args[0];

            obj = context.getContentResolver().query(
                        SettingsJson.Db.CONTENT_URI, null, null, null, null);
            // An empty table leaves every setting in the singleton unchanged.
            if (obj.moveToFirst()) {
                SettingsJson settings = SettingsJson.parseCursor(obj);
                SettingsResponse.Advertising advertising = settings.getSettings().getAdvertising();

                SMApplicationCore.getInstance().setPrompts(settings.getSettings().getPrompts());

                List<SettingsResponse.Favouriting> favouritingList = settings.getSettings().getFavouriting();
                if (!Utils.isEmpty(favouritingList)) {
                    SMApplicationCore.getInstance().setFavouriting(settings.getSettings().getFavouriting());
                    // The first favouriting entry's teams are used as the national teams.
                    SMApplicationCore.getInstance().setFavouritingNationalTeams(favouritingList.get(0).getTeams());
                }

                if (advertising == null) {
                    // Prompts and favouriting are already set at this point; only the banner maps
                    // stay as they were, and the finally block still closes the cursor.
                    return null;
                }

                // - Main Page Banners.
                HashMap<String, SettingsResponse.Banner> bannerHash = new HashMap<>();
                loadBannerList(advertising, bannerHash);

                // - Video Ads.
                HashMap<String, List<SettingsResponse.Banner>> bannerHashList = new HashMap<>();
                loadVideoAds(advertising, bannerHashList);

                // - Mixed Ads.
                HashMap<String, SettingsResponse.Banner> mixedBannerHash = new HashMap<>();
                loadMixedAds(advertising, mixedBannerHash);

                // - Interstitial ads.
                HashMap<String, SettingsResponse.Banner> interstitialTag = new HashMap<>();
                loadInterstitialAds(advertising, interstitialTag);

                // The four maps are set only after all of them are built, so an exception thrown
                // from loadBannerList sets none of them.
                SMApplicationCore.getInstance().setBanners(bannerHash);
                SMApplicationCore.getInstance().setVideoBanners(bannerHashList);
                SMApplicationCore.getInstance().setMixedBanners(mixedBannerHash);
                SMApplicationCore.getInstance().setInterstitialBanners(interstitialTag);

                // - Visual stats video banner.
                SettingsResponse.Banner visualStatsBanner = advertising.getVisualStats();
                SMApplicationCore.getInstance().setVisualStatsBanner(visualStatsBanner);
            }
        } catch(Exception e){
            Timber.e(e, "Error loading settings");
        } finally {
            if (obj != null) {
                obj.close();
            }
        }

        return null;
    }

    private void loadInterstitialAds(SettingsResponse.Advertising adv, HashMap<String, SettingsResponse.Banner> bannerHash) {
        List<SettingsResponse.Banner> list = adv.getWrapper().getInterstitialList();
        // With applyBreak false, each allowed banner is keyed by its view identifier, and a later
        // one with the same identifier replaces the earlier one.
        loadIfAllowed(list, "interstitial", bannerHash, false);
    }

    private void loadMixedAds(SettingsResponse.Advertising adv, HashMap<String, SettingsResponse.Banner> bannerHash) {
        List<SettingsResponse.Banner> list = adv.getWrapper().getMixedList();
        loadIfAllowed(list, "mixed", bannerHash, false);
    }

    private void loadVideoAds(SettingsResponse.Advertising adv, HashMap<String, List<SettingsResponse.Banner>> bannerHashList) {
        try {
            List<SettingsResponse.Banner> list = adv.getWrapper().getVideoAdsList();

            List<SettingsResponse.Banner> displayable = new ArrayList<>();
            // Keeps every banner that passes the region check and is not spotx, in list order; a
            // failure anywhere adds no "video" entry and is only logged.
            for (SettingsResponse.Banner banner : list) {
                SettingsResponse.Restrictions res = banner.getRestrictions();
                if (Utils.checkIsRegionAllowed(res.getType(), res.getRegions(), res.isDisplayIfRegionUnknown())) {
                    if (!isRestrictedSpotx(banner)) {
                        displayable.add(banner);
                    }
                }
            }

            if (Utils.isEmpty(displayable)) return;

            bannerHashList.put("video", displayable);
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    /**
     * With applyBreak true, the first allowed banner is stored under hashName and the loop stops.
     * With false, each allowed banner goes under its own view identifier. An exception mid-loop is
     * logged and keeps the entries already added.
     */
    private void loadIfAllowed(List<SettingsResponse.Banner> list, String hashName,
                               HashMap<String, SettingsResponse.Banner> bannerHash, boolean applyBreak) {
        if (Utils.isEmpty(list)) return;

        try {
            for (SettingsResponse.Banner b : list) {
                SettingsResponse.Restrictions res = b.getRestrictions();
                if (Utils.checkIsRegionAllowed(res.getType(), res.getRegions(), res.isDisplayIfRegionUnknown())) {
                    if (!isRestrictedSpotx(b)) {
                        if (applyBreak) {
                            bannerHash.put(hashName, b);
                            break;
                        } else {
                            bannerHash.put(b.getViewIdentifier(), b);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * The first banner for each view identifier is kept and later duplicates are ignored. No
     * region or service check is applied here. A null list throws up to doInBackground.
     */
    private void loadBannerList(SettingsResponse.Advertising adv, HashMap<String, SettingsResponse.Banner> bannerHash) throws Exception {
        List<SettingsResponse.Banner> list = adv.getBannerList();
        for (SettingsResponse.Banner b : list) {
            if (!bannerHash.containsKey(b.getViewIdentifier())) {
                bannerHash.put(b.getViewIdentifier(), b);
            }
        }
    }

    private boolean isRestrictedSpotx(SettingsResponse.Banner b) throws Exception {
        // Exact, case-sensitive match on "spotx"; a banner with no service throws
        // NullPointerException, which the callers' catch blocks log.
        return b.getService().equals("spotx");
    }

}
