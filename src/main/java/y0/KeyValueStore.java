/*
 * Thin singleton over one private SharedPreferences file named app_store. Getters return the given
 * default for a missing key, and each write is applied asynchronously.
 */
package y0;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, over SharedPreferences. init must run first (AppSetup does it).
 */
public class KeyValueStore {
    private static KeyValueStore instance;

    /**
     * Stays null until init runs; any get or put before then throws NullPointerException.
     */
    private SharedPreferences preferences;

    public static synchronized KeyValueStore getInstance() {
        if (instance == null) {
            instance = new KeyValueStore();
        }
        return instance;
    }

    public void init(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences("app_store", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory copy at once, so a following get sees the value, and writes
        // it to disk in the background.
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
