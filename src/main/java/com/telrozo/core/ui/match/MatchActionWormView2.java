/*
 * Draws a horizontal line across the view's padded width, a dot for each event that has a scrubber
 * image, and a vertical indicator line at one event. init copies the event positions and the
 * per-event home flags from MatchActionWormListAdapter. updateIndicatorPosition moves the
 * indicator by row number. Both methods call invalidate, so onDraw repaints from the stored lists,
 * reading positions and homeMarks by the same index.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrozo.core.R;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;

import java.util.ArrayList;
import java.util.List;

/**
 * The football commentary's mini worm: the match as a line from kick-off to the end, the events
 * with a scrubber marked above it (home team) or below it (away team), and an indicator at the
 * event of the first commentary row shown.
 */
public class MatchActionWormView2 extends View {
    /**
     * Passed to updateIndicatorPosition when the list's last row is shown.
     */
    private static final int LAST_ROW = -111;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint homePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint awayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fractions of the inner width, one per event; init replaces the whole list rather than
     * filling it.
     */
    private List<Float> positions = new ArrayList<>();
    /**
     * One flag per event: true draws the dot above the line, false below it, and null draws no
     * dot.
     */
    private final List<Boolean> homeMarks = new ArrayList<>();
    /**
     * A 0-based index into positions; -1 or any other out-of-range value hides the indicator.
     */
    private int indicator = 0;

    public MatchActionWormView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths are in pixels, so they are scaled by density: 1dp for the line and 2dp for
        // the indicator.
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(ContextCompat.getColor(context, R.color.worm_line));
        linePaint.setStrokeWidth(density);
        homePaint.setColor(ContextCompat.getColor(context, R.color.worm_home));
        awayPaint.setColor(ContextCompat.getColor(context, R.color.worm_away));
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.worm_indicator));
        indicatorPaint.setStrokeWidth(2 * density);
    }

    public void init(Match match) {
        positions = MatchActionWormListAdapter.getEventPositions(match);
        homeMarks.clear();
        for (LiveMatchOld.LiveMatchActionTimeLinePeriodEvent event : MatchActionWormListAdapter.getEvents(match)) {
            LiveMatchOld.LiveMatchActionTimeLinePeriodEventCommentary commentary = event.getCommentary();
            homeMarks.add(TextUtils.isEmpty(commentary.getScrubberImage()) ? null : commentary.getScrubberIsHome());
        }
        invalidate();
    }

    /**
     * @param position the 1-based row of the first commentary shown, or LAST_ROW
     */
    public void updateIndicatorPosition(int position) {
        // For example, row 1 gives index 0 and row 0 gives -1, which is hidden; LAST_ROW gives the
        // last event, or -1 when there are no events.
        indicator = position == LAST_ROW ? positions.size() - 1 : position - 1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float middle = getHeight() / 2f;
        // For example, a height of 80 gives a middle of 40 and a radius of 10, with home dots
        // centred at y 20 and away dots at y 60.
        float radius = getHeight() / 8f;
        canvas.drawLine(getPaddingLeft(), middle, getPaddingLeft() + width, middle, linePaint);
        for (int i = 0; i < positions.size(); i++) {
            if (homeMarks.get(i) != null) {
                // For example, a left padding of 10, a width of 300 and a position of 0.5 give x
                // 160.
                float x = getPaddingLeft() + positions.get(i) * width;
                canvas.drawCircle(x, homeMarks.get(i) ? middle / 2 : middle * 1.5f, radius,
                        homeMarks.get(i) ? homePaint : awayPaint);
            }
        }
        // The bounds check covers -1 and any row past the event list, so no line is drawn for
        // them.
        if (indicator >= 0 && indicator < positions.size()) {
            float x = getPaddingLeft() + positions.get(indicator) * width;
            canvas.drawLine(x, 0, x, getHeight(), indicatorPaint);
        }
    }
}
