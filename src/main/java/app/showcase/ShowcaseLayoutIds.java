/*
 * Holds one fixed integer layout id, named showcase_content.
 */
package app.showcase;

/**
 * Resource IDs.
 */
public final class ShowcaseLayoutIds {
    public static final int showcase_content = 0x7f0d005b;
}
