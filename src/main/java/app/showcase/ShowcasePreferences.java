/*
 * Reads and writes one integer progress status per showcase id in the private shared-preferences
 * file "material_showcaseview_prefs", under the key "status_" plus the id.
 */
package app.showcase;

import android.content.Context;

/**
 * Store showcase view shown status to your preferences.
 *
 */
public class ShowcasePreferences {

    public Context context;
    public String showcaseId = null;

    public ShowcasePreferences(Context context, String showcaseId) {
        this.context = context;
        this.showcaseId = showcaseId;
    }

    /**
     * Returns 0 when nothing has been stored for this id, so a new id starts at the first item;
     * MainActivity treats -1 as finished.
     */
    public int getStatus() {
        return context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE)
                .getInt("status_" + showcaseId, 0);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * later getStatus already sees the new value.
     */
    public void setStatus(int status) {
        context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE)
                .edit()
                .putInt("status_" + showcaseId, status)
                .apply();
    }
}
