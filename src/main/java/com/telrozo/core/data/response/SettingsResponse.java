/*
 * Maps the settings feed's JSON onto plain objects through LoganSquare annotations; each field
 * takes the key named in its @JsonField and stays null, false or 0 when that key is missing.
 * Advertising groups the banner list, the visual-stats placement and a Wrapper of further ad
 * lists, all built from the shared Banner type, and each Banner carries its own Restrictions and
 * AdsParams. Banner, AdsParams and Restrictions are Serializable, so a placement or a restriction
 * can travel through Java serialization, as LadderColumn does when it parcels its restrictions.
 * There is no logic here beyond field access.
 */
package com.telrozo.core.data.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The content of the settings feed: advertising, prompts, favouriting, the maker's other apps and
 * the app's links.
 */
@JsonObject
public class SettingsResponse {
    @JsonField(name = "advertising")
    Advertising advertising;
    /**
     * A free-form string map: the set of keys depends entirely on what the feed sends.
     */
    @JsonField(name = "prompts")
    Map<String, String> prompts;
    /**
     * A list of groups, each with its own list of team ids.
     */
    @JsonField(name = "favouriting")
    List<Favouriting> favouriting;
    /**
     * The "apps" key holds an object, not the list itself; the list sits one level down under
     * "list" in AppDataWrapper.
     */
    @JsonField(name = "apps")
    AppDataWrapper appDataWrapper;
    @JsonField(name = "faqUrl")
    String faqUrl;
    @JsonField(name = "aboutUrl")
    String aboutUrl;
    @JsonField(name = "privacyUrl")
    String privacyUrl;
    @JsonField(name = "termsUrl")
    String termsUrl;
    /**
     * Null when the feed sends no "pushTopics" key, rather than an empty list.
     */
    @JsonField(name = "pushTopics")
    List<PushTopic> pushTopics;

    public Advertising getAdvertising() {
        return advertising;
    }

    public Map<String, String> getPrompts() {
        return prompts;
    }

    public List<Favouriting> getFavouriting() {
        return favouriting;
    }

    public AppDataWrapper getAppDataWrapper() {
        return appDataWrapper;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public String getAboutUrl() {
        return aboutUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public List<PushTopic> getPushTopics() {
        return pushTopics;
    }

    /**
     * All three members are separate JSON keys, and any of them may be absent, which leaves that
     * member null.
     */
    @JsonObject
    public static class Advertising {
        @JsonField(name = "banners")
        List<Banner> bannerList;
        /**
         * A single placement rather than a list, kept apart from the banners.
         */
        @JsonField(name = "visualStats")
        Banner visualStats;
        @JsonField(name = "wrapper")
        Wrapper wrapper;

        public List<Banner> getBannerList() {
            return bannerList;
        }

        public Banner getVisualStats() {
            return visualStats;
        }

        public Wrapper getWrapper() {
            return wrapper;
        }
    }

    /**
     * The interstitial, mixed and video ads.
     */
    @JsonObject
    public static class Wrapper {
        /**
         * Each of the three lists reuses Banner, so every ad format has the same shape of service,
         * restrictions and parameters.
         */
        @JsonField(name = "interstitial")
        List<Banner> interstitialList;
        @JsonField(name = "mixed")
        List<Banner> mixedList;
        @JsonField(name = "video")
        List<Banner> videoAdsList;

        public List<Banner> getInterstitialList() {
            return interstitialList;
        }

        public List<Banner> getMixedList() {
            return mixedList;
        }

        public List<Banner> getVideoAdsList() {
            return videoAdsList;
        }
    }

    /**
     * One ad placement: the screen it belongs to (viewIdentifier), the ad service that fills it
     * ("dfp", "facebook", "appstrip", "spotx", "ima", ...) and that service's parameters.
     */
    @JsonObject
    public static class Banner implements Serializable {
        @JsonField(name = "viewIdentifier")
        String viewIdentifier;
        @JsonField(name = "service")
        String service;
        /**
         * type, size and style are kept as the feed's raw strings; nothing here checks them
         * against the service.
         */
        @JsonField(name = "type")
        String type;
        @JsonField(name = "size")
        String size;
        @JsonField(name = "style")
        String style;
        /**
         * A missing key parses as 0, which under the getter's rule means an interstitial every
         * time.
         */
        @JsonField(name = "promptCounter")
        int promptCounter;
        @JsonField(name = "restrictions")
        Restrictions restrictions;
        @JsonField(name = "adsParams")
        AdsParams adsParams;

        /**
         * Used by the LoganSquare mapper, which creates the object empty and then sets the
         * annotated fields.
         */
        public Banner() {
        }

        /**
         * Copies references only: the new Banner shares the same Restrictions and AdsParams
         * objects as the source, so a change made to either of those through one banner shows in
         * the other. Being protected, it lets subclasses start from an existing placement.
         */
        protected Banner(Banner other) {
            viewIdentifier = other.viewIdentifier;
            service = other.service;
            type = other.type;
            size = other.size;
            style = other.style;
            promptCounter = other.promptCounter;
            restrictions = other.restrictions;
            adsParams = other.adsParams;
        }

        public String getViewIdentifier() {
            return viewIdentifier;
        }

        public String getService() {
            return service;
        }

        public String getType() {
            return type;
        }

        public String getSize() {
            return size;
        }

        public String getStyle() {
            return style;
        }

        /**
         * How many videos are watched between two interstitials; 0 shows one every time.
         */
        public int getPromptCounter() {
            return promptCounter;
        }

        public Restrictions getRestrictions() {
            return restrictions;
        }

        public AdsParams getAdsParams() {
            return adsParams;
        }
    }

    @JsonObject
    public static class AdsParams implements Serializable {
        @JsonField(name = "adUnitID")
        String adUnitId;
        @JsonField(name = "placementID")
        String placementId;
        @JsonField(name = "channelID")
        String channelId;
        @JsonField(name = "url")
        String url;
        @JsonField(name = "target")
        String target;
        @JsonField(name = "placement")
        String placement;
        @JsonField(name = "color")
        String color;
        @JsonField(name = "logoURL")
        String logoURL;
        @JsonField(name = "clickURL")
        String clickURL;
        @JsonField(name = "analyticsIdentifier")
        String analyticsIdentifier;

        public String getAdUnitId() {
            return adUnitId;
        }

        public String getPlacementId() {
            return placementId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getUrl() {
            return url;
        }

        public String getTarget() {
            return target;
        }

        public String getPlacement() {
            return placement;
        }

        public String getColor() {
            return color;
        }

        public String getLogoURL() {
            return logoURL;
        }

        public String getClickURL() {
            return clickURL;
        }

        public String getAnalyticsIdentifier() {
            return analyticsIdentifier;
        }
    }

    /**
     * Where an item may be shown: "allow" or "deny" for the listed regions.
     */
    @JsonObject
    public static class Restrictions implements Serializable {
        @JsonField(name = "type")
        String type;
        /**
         * Region codes are kept as the feed's strings; how they are compared is not decided here.
         */
        @JsonField(name = "regions")
        List<String> regions;
        /**
         * Parses as false when the key is absent.
         */
        @JsonField(name = "displayIfRegionUnknown")
        boolean displayIfRegionUnknown;

        public String getType() {
            return type;
        }

        public List<String> getRegions() {
            return regions;
        }

        public boolean isDisplayIfRegionUnknown() {
            return displayIfRegionUnknown;
        }
    }

    @JsonObject
    public static class Favouriting {
        @JsonField(name = "teams")
        List<String> teams;

        public List<String> getTeams() {
            return teams;
        }
    }

    @JsonObject
    public static class AppDataWrapper {
        /**
         * Null when the "apps" object has no "list" key, so callers have to guard both this list
         * and the wrapper.
         */
        @JsonField(name = "list")
        List<AppData> appDataList;

        public List<AppData> getAppDataList() {
            return appDataList;
        }
    }

    /**
     * Another app of the maker, listed in settings.
     */
    @JsonObject
    public static class AppData {
        /**
         * Kept as the feed sends it; nothing here ties it to an installed app.
         */
        @JsonField(name = "identifier")
        String identifier;
        @JsonField(name = "url")
        String url;
        @JsonField(name = "name")
        String name;
        @JsonField(name = "image")
        String image;

        public String getIdentifier() {
            return identifier;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        /**
         * The app's icon as a versioned image, "type:id:version:format".
         */
        public String getImage() {
            return image;
        }
    }

    /**
     * A push-notification topic the user can subscribe to.
     */
    @JsonObject
    public static class PushTopic {
        @JsonField(name = "title")
        String title;
        /**
         * Kept as the raw string from the feed, next to the human-readable title.
         */
        @JsonField(name = "topic")
        String topic;

        public String getTitle() {
            return title;
        }

        public String getTopic() {
            return topic;
        }
    }
}
