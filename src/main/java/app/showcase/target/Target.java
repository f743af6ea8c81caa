package app.showcase.target;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Target of showcase view.
 */
public interface Target {
    /**
     * Shapes size themselves from these bounds, as CircleShape does.
     */
    Rect getBounds();

    Point getCenter();
}
