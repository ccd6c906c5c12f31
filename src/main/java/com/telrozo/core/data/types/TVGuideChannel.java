package com.telrozo.core.data.types;

import android.content.Context;

import com.telrozo.core.util.ImageUtils;

/**
 * A TV channel; its type tells free-to-air ("freetoair") from pay TV ("paytv").
 */
public class TVGuideChannel {
    private String name;
    private String channelId;
    private String channelType;
    private String image;

    public TVGuideChannel(String name, String channelId, String channelType, String image) {
        this.name = name;
        this.channelId = channelId;
        this.channelType = channelType;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    /**
     * The URL of the channel's logo, from its versioned image "type:id:version:format".
     */
    public String getImageUrl(Context context) {
        return ImageUtils.createVersionedImageUrl(context, image, "120x60");
    }
}
