package com.ui.progress;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * A button whose rounded background moves to the colour, corner radius and size of the
 * ShapeParams it is given, over their duration; animating is set meanwhile.
 */
public class ShapeView extends Button implements ValueAnimator.AnimatorUpdateListener {
    protected boolean animating;
    private final GradientDrawable shape = new GradientDrawable();
    private ShapeParams from = new ShapeParams();
    private ShapeParams to;
    private final ArgbEvaluator colors = new ArgbEvaluator();

    public ShapeView(Context context) {
        super(context);
    }

    /** Clears the text and the icon, so the next style starts from a blank button. */
    public void reset() {
        setText("");
        setForeground(null);
    }

    public void setData(ShapeParams data) {
        if (to != null) {
            from = to;
        }
        from.max = getWidth();
        from.min = getHeight();
        to = data;
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(data.height);
        pressed.setCornerRadius(data.cornerRadius);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, pressed);
        background.addState(new int[0], shape);
        setBackground(background);
        if (data.icon != 0) {
            setForeground(getContext().getDrawable(data.icon));
            setForegroundGravity(Gravity.CENTER);
        }
        animating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(data.mode);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        shape.setColor((Integer) colors.evaluate(fraction, from.width, to.width));
        shape.setCornerRadius(from.cornerRadius + (to.cornerRadius - from.cornerRadius) * fraction);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) (from.max + (to.max - from.max) * fraction);
        params.height = (int) (from.min + (to.min - from.min) * fraction);
        setLayoutParams(params);
        animating = fraction < 1f;
    }
}
