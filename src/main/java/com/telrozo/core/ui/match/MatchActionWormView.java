package com.telrozo.core.ui.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.R;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;

import java.util.ArrayList;
import java.util.List;

/**
 * The commentary's mini worm: the margin between the teams over the match, from the events' score
 * changes (above the middle the home team leads), with an indicator at the event of the first
 * commentary row shown.
 */
public class MatchActionWormView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Float> positions = new ArrayList<>();
    private final List<Integer> margins = new ArrayList<>();
    private int maxMargin = 1;
    private int indicator = 0;

    public MatchActionWormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(ContextCompat.getColor(context, R.color.worm_line));
        linePaint.setStrokeWidth(density);
        wormPaint.setColor(ContextCompat.getColor(context, R.color.worm_home));
        wormPaint.setStyle(Paint.Style.STROKE);
        wormPaint.setStrokeWidth(2 * density);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.worm_indicator));
        indicatorPaint.setStrokeWidth(2 * density);
    }

    /**
     * The worm's width: the screen's.
     */
    public static int getWormWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setupWormView(Match match, int height, int width, RecyclerView list) {
        getLayoutParams().height = height;
        getLayoutParams().width = width;
        positions = MatchActionWormListAdapter.getEventPositions(match);
        List<LiveMatchOld.LiveMatchActionTimeLinePeriodEvent> events = MatchActionWormListAdapter.getEvents(match);
        // The margin after each event, summed from the first event (the list's last row).
        margins.clear();
        maxMargin = 1;
        int margin = 0;
        for (int i = events.size() - 1; i >= 0; i--) {
            Integer change = events.get(i).getScoreChange();
            margin += change != null ? change : 0;
            margins.add(0, margin);
            maxMargin = Math.max(maxMargin, Math.abs(margin));
        }
        requestLayout();
        invalidate();
    }

    /**
     * @param firstVisible the row of the first commentary shown (0-based, after deltaBack rows)
     */
    public void setListProperties(int firstVisible, int deltaBack) {
        indicator = firstVisible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float middle = getHeight() / 2f;
        canvas.drawLine(0, middle, width, middle, linePaint);
        Path worm = new Path();
        worm.moveTo(0, middle);
        for (int i = positions.size() - 1; i >= 0; i--) {
            worm.lineTo(positions.get(i) * width, middle - margins.get(i) * middle / maxMargin);
        }
        canvas.drawPath(worm, wormPaint);
        if (indicator >= 0 && indicator < positions.size()) {
            float x = positions.get(indicator) * width;
            canvas.drawLine(x, 0, x, getHeight(), indicatorPaint);
        }
    }
}
