package app;

import android.app.Application;

/**
 * Application base that keeps the running instance, so that code without a Context (titles, the
 * server address) can reach the app's resources.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
