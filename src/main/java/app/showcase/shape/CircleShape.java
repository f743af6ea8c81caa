/*
 * Circular cut-out for a showcase target, sized from the target's bounds. The constructor and
 * updateTarget set the radius to half of the target's longer side, and updateTarget does so only
 * while dynamicRadius is true. draw erases a circle of radius plus padding at the given center,
 * while getDiameter reports twice the radius without padding.
 */
package app.showcase.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.showcase.target.Target;

/**
 * Circle shape whose radius follows the target's bounds.
 */
public class CircleShape implements Shape {
    /**
     * Radius of showcase
     */
    public int radius = 200;
    /**
     * While true, each updateTarget recomputes the radius; setting it false keeps the last radius.
     */
    public boolean dynamicRadius = true;

    /**
     * Padding between target and shape
     */
    public int padding;

    public CircleShape(Target target) {
        final Rect bounds = target.getBounds();
        final int maxEdge = Math.max(bounds.width(), bounds.height());
        // Always replaces the field default of 200; for example, bounds of 120 by 80 give maxEdge
        // 120 and radius 60.
        radius = maxEdge / 2;
        dynamicRadius = true;
    }

    @Override
    public void updateTarget(Target target) {
        if (dynamicRadius) {
            final Rect bounds = target.getBounds();
            final int maxEdge = Math.max(bounds.width(), bounds.height());
            radius = maxEdge / 2;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint eraserPaint, int x, int y) {
        // A target with zero size gives radius 0, and then nothing is erased; with radius 60 and
        // padding 10 the erased circle has radius 70.
        if (radius > 0) {
            canvas.drawCircle(x, y, radius + padding, eraserPaint);
        }
    }

    @Override
    public int getDiameter() {
        // Padding is left out, so radius 60 reports 120 whatever the padding.
        return radius * 2;
    }

    @Override
    public void setPadding(int padding) {
        this.padding = padding;
    }
}
