package com.telrozo.core.versioned.imagemanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;

/**
 * An image view that shows the image of an id: the image's URL, whose "!#SIZE#!" part, when it has
 * one, is filled with the view's size.
 */
public class SMImageView extends AppCompatImageView {
    private String imageId;

    public SMImageView(Context context) {
        super(context);
    }

    public SMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
        if (imageId != null) {
            Picasso.get().load(imageId.replace("!#SIZE#!", "800x450")).into(this);
        }
    }
}
