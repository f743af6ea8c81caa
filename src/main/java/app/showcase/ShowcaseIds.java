/*
 * Fixed integer view ids, named for the showcase's content box and its title, content, dismiss and
 * skip text views.
 */
package app.showcase;

public final class ShowcaseIds {
    public static final int content_box = 0x7f0a0072;
    public static final int tv_content = 0x7f0a0153;
    public static final int tv_dismiss = 0x7f0a0154;
    public static final int tv_skip = 0x7f0a0155;
    public static final int tv_title = 0x7f0a0156;
}
