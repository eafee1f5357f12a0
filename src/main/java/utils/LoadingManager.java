/*
 * Singleton that keeps at most one progress dialog open. show builds a dialog on the activity's UI
 * thread, and dismiss closes it and clears the reference.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * One loading dialog at a time; show may be called from any thread.
 */
public class LoadingManager {
    private static LoadingManager instance;

    private Dialog dialog;

    public static synchronized LoadingManager getInstance() {
        if (instance == null) {
            instance = new LoadingManager();
        }
        return instance;
    }

    public void show(Activity activity) {
        activity.runOnUiThread(() -> {
            // Closing any current dialog first keeps a second show from leaving the earlier one
            // open.
            dismiss();
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            // Not cancelable, so the back key cannot close it; only dismiss does.
            dialog.setCancelable(false);
            dialog.show();
        });
    }

    /**
     * With no dialog open this does nothing; clearing the field makes a repeated call harmless.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
