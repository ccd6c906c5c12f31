package com.telrozo.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

/**
 * A shot on the action field: a dot in the shot's colour. "largeDot" is the replayed shot,
 * "smallDot" the ball moving along its path; other styles draw the standard dot.
 */
public class ShotDotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public ShotDotView(Context context, String dotColor, String style) {
        super(context);
        paint.setColor(TextUtils.isEmpty(dotColor) ? Color.WHITE : Color.parseColor(dotColor));
        float density = context.getResources().getDisplayMetrics().density;
        int dp = "largeDot".equals(style) ? 20 : "smallDot".equals(style) ? 8 : 12;
        size = (int) (dp * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
    }
}
