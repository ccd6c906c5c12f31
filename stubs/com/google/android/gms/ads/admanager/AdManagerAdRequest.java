// Stand-in for Google Mobile Ads' AdManagerAdRequest: the custom targeting and publisher-provided
// id of one Ad Manager ad request.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

public final class AdManagerAdRequest {

    private final Bundle customTargeting;
    private final String publisherProvidedId;

    private AdManagerAdRequest(Builder builder) {
        this.customTargeting = new Bundle(builder.customTargeting);
        this.publisherProvidedId = builder.publisherProvidedId;
    }

    public Bundle getCustomTargeting() {
        return new Bundle(customTargeting);
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public static final class Builder {

        private final Bundle customTargeting = new Bundle();
        private String publisherProvidedId;

        public Builder() {
        }

        /** Adding a key again replaces its value. */
        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            this.publisherProvidedId = publisherProvidedId;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
