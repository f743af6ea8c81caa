/*
 * Keeps a first-in, first-out queue of ShowcaseViews and shows the head. Each view's dismiss calls
 * onDismissed, which counts it, saves the count when more remain and shows the next, so only one
 * overlay is up at a time. Views read the shared config when they are shown, so it must be set
 * before showNext. With rememberProgress off, nothing is saved.
 */
package app.showcase;

import android.app.Activity;
import android.view.View;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Shows showcase views one at a time, in the order they were added, and remembers under its id how
 * many were dismissed; -1 once the last one was.
 */
public class ShowcaseSequence {
    public Activity activity;
    public ShowcaseConfig config = new ShowcaseConfig();
    public boolean rememberProgress;
    public ShowcasePreferences prefs;
    public int position = 0;
    public Queue<ShowcaseView> queue = new LinkedList<>();

    public ShowcaseSequence(Activity activity, String showcaseId) {
        this.activity = activity;
        this.prefs = new ShowcasePreferences(activity, showcaseId);
        this.rememberProgress = true;
    }

    public void addSequenceItem(View target, String content, String dismissText) {
        queue.add(new ShowcaseView(this, target, content, dismissText));
    }

    public void showNext() {
        queue.poll().show(activity);
    }

    /**
     * Called by the shown view once it is dismissed.
     */
    public void onDismissed() {
        // position counts dismissed views, so after the first dismiss the saved status is 1.
        position++;
        if (queue.size() > 0) {
            if (rememberProgress) {
                prefs.setStatus(position);
            }
            showNext();
        } else if (rememberProgress) {
            prefs.setStatus(-1);
        }
    }
}
