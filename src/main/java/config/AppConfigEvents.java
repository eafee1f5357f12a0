package config;

import android.text.TextUtils;

import com.jalravio.chatmoss.shared.ChatAppConfigMgr;

import e1.AppLogger;

/**
 * Reads the server config that ChatAppConfigMgr parsed; a missing or empty value gives the
 * default.
 */
public class AppConfigEvents {
    private static AppConfigEvents instance;

    public static synchronized AppConfigEvents getInstance() {
        if (instance == null) {
            instance = new AppConfigEvents();
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        String value = ChatAppConfigMgr.getInstance().getConfigMap().get(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public void notifyConfigUpdated() {
        AppLogger.info("AppConfigEvents ", "config updated");
    }
}
