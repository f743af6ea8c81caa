/*
 * Calls System.exit(0), ending the whole process with status 0, not just one activity.
 */
package com.welvolix.smartdialer.Activties;

/**
 * Ends the app's process once a screen has finished on back, as the dial screen's own exit does.
 */
public class ExitHandler {

    public static void onExit() {
        System.exit(0);
    }
}
