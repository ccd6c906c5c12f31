package com.telrozo.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout used as a tappable panel; its android:foreground (e.g. a ripple) is drawn over
 * its children.
 */
public class ForegroundRelativeLayout extends RelativeLayout {

    public ForegroundRelativeLayout(Context context) {
        super(context);
    }

    public ForegroundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
