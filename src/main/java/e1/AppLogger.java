package e1;

import android.content.Context;
import android.util.Log;

/**
 * Log lines under the app's package name; info lines only when debug is on.
 */
public class AppLogger {
    private static String tag = "AppLogger";
    private static boolean debug;

    public static void init(Context context, boolean debug) {
        AppLogger.tag = context.getPackageName();
        AppLogger.debug = debug;
    }

    public static void info(String label, String message) {
        if (debug) {
            Log.i(tag, label + message);
        }
    }

    public static void warn(String label, String message) {
        Log.w(tag, label + message);
    }
}
