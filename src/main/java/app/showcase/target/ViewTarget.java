/*
 * Adapts a View to Target using window coordinates. getBounds spans the measured width and height
 * from the view's top-left corner, while getCenter adds half of the laid-out width and height.
 */
package app.showcase.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * Showcase target backed by a view.
 *
 */
public class ViewTarget implements Target {
    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    @Override
    public Rect getBounds() {
        // For example, a view at window location (40, 300) measured at 200 by 100 gives the Rect
        // (40, 300, 240, 400), and its center is (140, 350) once it is laid out at that size.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(
                location[0],
                location[1],
                location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight()
        );
    }

    @Override
    public Point getCenter() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }
}
