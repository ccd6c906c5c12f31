package com.telrozo.core.util;

import android.graphics.Rect;
import android.view.View;

/**
 * Visibility checks of views inside a scrolling container, used to count odds impressions.
 */
public class ViewUtils {

    /**
     * True when the whole view lies inside the visible part of the scrolling container.
     */
    public static boolean isCompletelyVisible(View view, View scrollView) {
        if (view == null || scrollView == null || !view.isShown() || view.getHeight() == 0) {
            return false;
        }
        Rect visible = new Rect();
        scrollView.getGlobalVisibleRect(visible);
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        return bounds.height() == view.getHeight() && visible.contains(bounds);
    }

    /**
     * The check for the first odds container (id 100).
     */
    public static boolean isView100Visible(View view, View scrollView) {
        return isCompletelyVisible(view, scrollView);
    }

    /**
     * The check for the second odds container (id 101).
     */
    public static boolean isView101Visible(View view, View scrollView) {
        return isCompletelyVisible(view, scrollView);
    }
}
