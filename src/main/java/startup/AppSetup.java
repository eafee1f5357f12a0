package startup;

import android.app.Application;

import y0.KeyValueStore;

/**
 * One-time setup at process start: gives the key-value store its context.
 */
public class AppSetup {
    public static void init(Application app) {
        KeyValueStore.getInstance().init(app);
    }
}
