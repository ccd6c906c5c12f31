/*
 * Fills an absolute layout with a row of bubble views spread evenly across the screen width, each
 * moving up and down on its own animator that runs indefinitely. setupAnimation clears the layout
 * first, so calling it again replaces the bubbles instead of adding more. Each animator is tied to
 * its bubble's window attachment: it is cancelled when the bubble is detached and started again
 * when the bubble is reattached.
 */
package com.telrozo.core.ui.onestream;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.util.UIUtils;

/**
 * The one-stream placeholder's animation: news sources (bubbles) floating across the layout.
 */
public class OneStreamAnimation {
    private static final int BUBBLES = 3;

    public static void setupAnimation(Activity activity, AbsoluteLayout layout) {
        layout.removeAllViews();
        int size = UIUtils.getPixelsForDip(activity, 40);
        int width = SMApplicationCore.getScreenWidth();
        for (int i = 0; i < BUBBLES; i++) {
            View bubble = new View(activity);
            bubble.setBackgroundResource(R.drawable.one_stream_bubble);
            // The x position width * (i + 1) / (BUBBLES + 1) - size / 2 centres bubble i on the
            // quarter points; for example, with width 1080 and size 120 the x values are 150, 420
            // and 690. The y position alternates between 0 and size, so neighbouring bubbles are
            // staggered.
            layout.addView(bubble, new AbsoluteLayout.LayoutParams(size, size, width * (i + 1) / (BUBBLES + 1) - size / 2, size * (i % 2)));

            final ObjectAnimator animator = ObjectAnimator.ofFloat(bubble, View.TRANSLATION_Y, 0, size);
            // The durations are 1500, 1800 and 2100 ms, so the bubbles drift out of step with each
            // other.
            animator.setDuration(1500 + 300 * i);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            bubble.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The isStarted check keeps an animator that is already running from being
                    // restarted from its first frame.
                    if (!animator.isStarted()) {
                        animator.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    animator.cancel();
                }
            });
            animator.start();
        }
    }
}
