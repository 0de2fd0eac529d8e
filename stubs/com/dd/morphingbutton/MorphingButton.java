/*
 * Stand-in for the morphing-button library, which no registry here serves: a button whose rounded
 * background moves to the colour, corner radius and size of the Params it is given, over their
 * duration; animating is set meanwhile. Only the members this app calls.
 */
package com.dd.morphingbutton;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;

public class MorphingButton extends Button implements ValueAnimator.AnimatorUpdateListener {
    protected boolean animating;
    private final GradientDrawable shape = new GradientDrawable();
    private Params from = new Params();
    private Params to;
    private final ArgbEvaluator colors = new ArgbEvaluator();

    public MorphingButton(Context context) {
        super(context);
    }

    /** Clears the text and the icon, so the next morph starts from a blank button. */
    public void reset() {
        setText("");
        setForeground(null);
    }

    public void morph(Params params) {
        if (to != null) {
            from = to;
        }
        from.width = getWidth();
        from.height = getHeight();
        to = params;
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(params.colorPressed);
        pressed.setCornerRadius(params.cornerRadius);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, pressed);
        background.addState(new int[0], shape);
        setBackground(background);
        if (params.icon != 0) {
            setForeground(getContext().getDrawable(params.icon));
            setForegroundGravity(Gravity.CENTER);
        }
        animating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(params.duration);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        shape.setColor((Integer) colors.evaluate(fraction, from.color, to.color));
        shape.setCornerRadius(from.cornerRadius + (to.cornerRadius - from.cornerRadius) * fraction);
        ViewGroup.LayoutParams layout = getLayoutParams();
        layout.width = (int) (from.width + (to.width - from.width) * fraction);
        layout.height = (int) (from.height + (to.height - from.height) * fraction);
        setLayoutParams(layout);
        animating = fraction < 1f;
    }

    /** The look a MorphingButton moves to: sizes in pixels, duration in milliseconds, icon 0 for none. */
    public static class Params {
        int color;
        int colorPressed;
        int cornerRadius;
        int width;
        int height;
        int duration;
        int icon;

        public static Params create() {
            return new Params();
        }

        public Params color(int color) {
            this.color = color;
            return this;
        }

        public Params colorPressed(int colorPressed) {
            this.colorPressed = colorPressed;
            return this;
        }

        public Params cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Params width(int width) {
            this.width = width;
            return this;
        }

        public Params height(int height) {
            this.height = height;
            return this;
        }

        public Params duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Params icon(int icon) {
            this.icon = icon;
            return this;
        }
    }
}
