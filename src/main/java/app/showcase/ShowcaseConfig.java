package app.showcase;

import android.graphics.Color;

import app.showcase.shape.Shape;

/**
 * Showcase configs.
 *
 */
public class ShowcaseConfig {
    /**
     * -1 is the default when a caller sets nothing; MainActivity sets delayMillis to 700.
     */
    public long delayMillis = -1; // Delay before showing the showcase
    public long durationMillis = -1; // Animation duration

    public Shape shape = null; // Showcase shape
    public int radius = -1; // radius of the circular showcase

    /**
     * Eight hex digits read as #AARRGGBB, so dd gives alpha 221 of 255, about 87% opaque.
     */
    public int backgroundColor = Color.parseColor("#dd335075"); // Background fill color
    public int textColor = Color.parseColor("#ffffff"); // Text color
    public int titleColor = Color.parseColor("#ffffff"); // Title color
}
