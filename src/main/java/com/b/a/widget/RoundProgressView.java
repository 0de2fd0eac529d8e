/*
 * Draws a filled rounded bar over a MorphingButton to show progress from 1 to 100. configure sets
 * the bar's colour and corner radius, then morphs the button to the given size and background.
 * Every morph resets progress to 0 and drops the cached paint and rectangle, so the next draw
 * rebuilds them with the current colour. setProgress stores the value and requests a redraw, and
 * onDraw paints the bar only while no morph animation is running.
 */
package com.b.a.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dd.morphingbutton.MorphingButton;
import com.ui.progress.ProgressRing;

/**
 * 圆角进度条
 */
public class RoundProgressView extends MorphingButton implements ProgressRing {
    private int color;
    private int radius;
    private int progress;
    private Paint paint;
    private RectF rect;


    public RoundProgressView(Context context) {
        super(context);
    }

    /**
     * 配置进度环
     */
    public void configure(int backgroundColor, int color, int radius, int width, int height, int duration) {
        this.radius = radius;
        this.color = color;

        morph(
                MorphingButton.Params.create().
                        duration(duration).
                        cornerRadius(this.radius).
                        width(width).
                        height(height).
                        color(backgroundColor).
                        colorPressed(backgroundColor)
        );
    }

    @Override
    public void morph(Params params) {
        super.morph(params);
        progress = 0;
        paint = null;
        rect = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            return;
        }
        // Zero, negative values and anything above 100 leave only the button itself drawn.
        if (progress <= 0 || progress > 100) {
            return;
        }
        // The paint is built lazily and keeps the colour present when it is created. morph nulls
        // it so that a new colour from configure takes effect.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }

        if (rect == null) {
            rect = new RectF();
        }

        // The bar grows from the left edge; left and top stay 0. For a 300 px wide view at
        // progress 40, right is 300 × 40 / 100 = 120.
        rect.right = getWidth() * progress / 100f;
        rect.bottom = getHeight();

        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
