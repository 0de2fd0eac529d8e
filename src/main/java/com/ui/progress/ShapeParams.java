package com.ui.progress;

/**
 * The look a ShapeView moves to. The builder names are the ones its callers use: width and height
 * are the colours (normal and pressed), max and min the size in pixels (width and height), mode the
 * duration in milliseconds, icon a drawable shown in the middle (0 for none).
 */
public class ShapeParams {
    int width;
    int height;
    int cornerRadius;
    int max;
    int min;
    int mode;
    int icon;

    public static ShapeParams create() {
        return new ShapeParams();
    }

    public ShapeParams width(int color) {
        this.width = color;
        return this;
    }

    public ShapeParams height(int pressedColor) {
        this.height = pressedColor;
        return this;
    }

    public ShapeParams cornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public ShapeParams max(int viewWidth) {
        this.max = viewWidth;
        return this;
    }

    public ShapeParams min(int viewHeight) {
        this.min = viewHeight;
        return this;
    }

    public ShapeParams mode(int duration) {
        this.mode = duration;
        return this;
    }

    public ShapeParams icon(int icon) {
        this.icon = icon;
        return this;
    }
}
