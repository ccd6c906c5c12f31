package com.telrozo.core.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The path of a replayed shot, drawn as a line from its start to its end. startAnimation draws it
 * from the start outwards. The y coordinates are offset by the field's top padding.
 */
public class PathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float startX;
    private final float startY;
    private final float endX;
    private final float endY;
    private float progress = 1f;

    public PathView(Context context, int padding, double startX, double startY, double endX, double endY) {
        super(context);
        this.startX = (float) startX;
        this.startY = (float) startY + padding;
        this.endX = (float) endX;
        this.endY = (float) endY + padding;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(startX, startY, startX + (endX - startX) * progress, startY + (endY - startY) * progress, paint);
    }
}
