// Stand-in for superslim's GridSLM (PLAIN): only its LayoutParams, which RecyclerView accepts as
// ordinary item layout params. The section's first position is kept but not used for layout.
package com.tonicartos.superslim;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSLM {

    private GridSLM() {
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        private int firstPosition;

        private LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        private LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /** A copy of the given params (size, and margins if it has them) as GridSLM params. */
        public static LayoutParams from(ViewGroup.LayoutParams source) {
            return source instanceof ViewGroup.MarginLayoutParams
                    ? new LayoutParams((ViewGroup.MarginLayoutParams) source)
                    : new LayoutParams(source);
        }

        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }
    }
}
