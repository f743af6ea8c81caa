/*
 * Contract for a showcase cut-out: it is resized from a Target, drawn with an eraser paint at a
 * center point, and reports its diameter and padding.
 */
package app.showcase.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.showcase.target.Target;

/**
 * Shape of showcase
 */
public interface Shape {

    void updateTarget(Target target);

    void draw(Canvas canvas, Paint eraserPaint, int x, int y);

    int getDiameter();

    void setPadding(int padding);
}
