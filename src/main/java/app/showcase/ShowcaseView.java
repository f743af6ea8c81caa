/*
 * Each sequence item gets one overlay. show takes the shape and colors from the sequence's config,
 * then after the configured delay attaches the overlay full-screen to the window's decor view and
 * fades it in. onDraw fills an offscreen layer with the background color and clears the shape's
 * area with a CLEAR paint, leaving a hole around the target. Tapping the dismiss text detaches the
 * overlay and tells the sequence, which shows the next one.
 */
package app.showcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.showcase.shape.CircleShape;
import app.showcase.shape.Shape;
import app.showcase.target.Target;
import app.showcase.target.ViewTarget;

/**
 * An overlay on the activity's window that dims everything but a shape cut out around its target,
 * with a text and a dismiss text that hands on to the sequence.
 */
public class ShowcaseView extends FrameLayout implements View.OnClickListener {
    public static final long DEFAULT_DURATION_MILLIS = 300;

    public ShowcaseSequence sequence;
    public Target target;
    public Shape shape;
    public Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public View contentBox;
    public TextView contentText;
    public TextView dismissText;

    public ShowcaseView(ShowcaseSequence sequence, View targetView, String content, String dismissText) {
        super(targetView.getContext());
        this.sequence = sequence;
        this.target = new ViewTarget(targetView);
        // FrameLayout skips onDraw by default; without this the dim layer and its hole would never
        // be painted.
        setWillNotDraw(false);
        // A clickable view consumes the touches it receives, so taps on the overlay do not reach
        // the views beneath.
        setClickable(true);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        LayoutInflater.from(getContext()).inflate(ShowcaseLayoutIds.showcase_content, this, true);
        contentBox = findViewById(ShowcaseIds.content_box);
        contentText = findViewById(ShowcaseIds.tv_content);
        contentText.setText(content);
        this.dismissText = findViewById(ShowcaseIds.tv_dismiss);
        this.dismissText.setText(dismissText);
        this.dismissText.setOnClickListener(this);
    }

    public void show(final Activity activity) {
        final ShowcaseConfig config = sequence.config;
        shape = config.shape != null ? config.shape : new CircleShape(target);
        // A radius of -1 leaves the circle's sizing to the shape; any other value fixes the radius
        // and turns dynamicRadius off.
        if (config.radius != -1 && shape instanceof CircleShape) {
            ((CircleShape) shape).radius = config.radius;
            ((CircleShape) shape).dynamicRadius = false;
        }
        contentText.setTextColor(config.textColor);
        dismissText.setTextColor(config.textColor);
        ((TextView) findViewById(ShowcaseIds.tv_title)).setTextColor(config.titleColor);
        // The overlay starts fully transparent so the animation below fades it from 0 to 1.
        setAlpha(0f);
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The delay passed below is clamped to at least 0, so a negative delayMillis shows the
        // overlay on the next pass of the main loop.
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The text goes to the half of the screen away from the target.
                boolean targetInTopHalf = target.getCenter().y < decor.getHeight() / 2;
                ((LayoutParams) contentBox.getLayoutParams()).gravity = targetInTopHalf ? Gravity.BOTTOM : Gravity.TOP;
                decor.addView(ShowcaseView.this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                // A duration of -1 selects DEFAULT_DURATION_MILLIS, 300 ms.
                animate().alpha(1f).setDuration(config.durationMillis != -1 ? config.durationMillis : DEFAULT_DURATION_MILLIS);
            }
        }, Math.max(config.delayMillis, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing inside a saved layer makes CLEAR erase only this layer's color to transparent,
        // instead of wiping what is already on the canvas.
        int layer = canvas.saveLayer(null, null);
        canvas.drawColor(sequence.config.backgroundColor);
        // The shape is refreshed from the target before each draw and is then drawn at the
        // target's current center.
        shape.updateTarget(target);
        Point center = target.getCenter();
        shape.draw(canvas, eraserPaint, center.x, center.y);
        canvas.restoreToCount(layer);
    }

    @Override
    public void onClick(View v) {
        ((ViewGroup) getParent()).removeView(this);
        sequence.onDismissed();
    }
}
