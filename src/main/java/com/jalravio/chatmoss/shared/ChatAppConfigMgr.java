/*
 * Keeps app-wide settings as a string-to-string map, built from a JSON payload whose config text
 * holds key=value lines. The singleton is created lazily and at once loads the last payload stored
 * under kAppCfgKey in KeyValueStore. fetchConfig, and refreshConfig through it, ask the server for
 * a fresh payload. When the reply carries non-empty config text, the code reparses it, stores the
 * raw reply, replaces cachedPayload and notifies AppConfigEvents. Readers get the current map
 * through getConfigMap, and that map is replaced whole rather than edited in place.
 */
package com.jalravio.chatmoss.shared;

import a1.RpcClient;

import android.text.TextUtils;

import com.jalravio.chatmoss.base.rpcservice.RpcCallBack;

import e1.AppLogger;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import config.AppConfigEvents;

import y0.KeyValueStore;

public class ChatAppConfigMgr {

    /**
     * Gson target for both the server reply and the stored copy. The JSON keys are version and
     * config.
     */
    static class ConfigPayload {
        int version;
        String config;

        public String getConfig() {
            return config;
        }

        public int getVersion() {
            return version;
        }
    }

    private static ChatAppConfigMgr instance;

    /**
     * parseConfig and loadCachedConfig replace this map whole, so a map already handed out by
     * getConfigMap keeps its old contents after a refresh.
     */
    private Map<String, String> configMap;

    private ConfigPayload cachedPayload;

    public ChatAppConfigMgr() {

    }

    // Parses "key=value" lines, skipping empty lines and lines starting with '#'
    private void parseConfig(String configStr) {
        String[] configArray = configStr.split("\n");
        Map<String, String> mp = new HashMap<>();
        for (String item : configArray) {
            // Every whitespace character is removed, not just trimmed, so " max len = 5 " becomes
            // key "maxlen" with value "5", and a value can never keep inner spaces.
            item = item.replaceAll("\\s+", "");
            if(item.startsWith("#")) {
                continue;
            }
            if(item.length() == 0) {
                continue;
            }
            // The split is at the first '=', so "a=b=c" gives key "a" and value "b=c". When a key
            // repeats, the later line overwrites the earlier one.
            int pos = item.indexOf("=");
            if(pos == -1) {
                continue;
            }
            String key = item.substring(0, pos);
            String value = item.substring(pos+1);
            mp.put(key, value);
        }
        configMap = mp;
    }

    public static ChatAppConfigMgr getInstance() {
        if(instance == null) {
            synchronized (ChatAppConfigMgr.class) {
                if(instance == null) {
                    instance = new ChatAppConfigMgr();
                    // Loading inside the lock means the first caller gets a map filled from
                    // storage before getInstance returns.
                    instance.loadCachedConfig();
                }
            }
        }
        return  instance;
    }

    public void fetchConfig() {
        Map<String, String> params = new HashMap<>();
        int version = 0;
        if(cachedPayload != null) {
            version = cachedPayload.getVersion();
        }
        // the cached version is read, but the request always sends 0
        version = 0;
        params.put("version", version+"");
        RpcClient.getInstance().request("r2chatapi/getsrvcfg", params, new RpcCallBack() {
            // A failed request changes nothing, and the map loaded from storage stays in use.
            @Override
            public void onFail(int errorCode, String msgError) {
            }

            @Override
            public void onSuccess(byte[] buffers) {
                String responseStr = new String(buffers);
                AppLogger.info("downAppConfig onSuccess \uff1a", responseStr);
                if(!TextUtils.isEmpty(responseStr)) {
                    Gson gson = new Gson();
                    ConfigPayload payload = gson.fromJson(responseStr, ConfigPayload.class);
                    if(payload != null) {
                        //更新本地配置文件
                        String configStr = payload.getConfig();
                        if(!TextUtils.isEmpty(configStr)) {
                            parseConfig(configStr);
                            // The whole JSON reply is stored rather than only the config text, so
                            // loadCachedConfig can rebuild both the version and the map at the
                            // next start.
                            KeyValueStore.getInstance().putString("kAppCfgKey", responseStr);
                            cachedPayload = payload;
                            AppConfigEvents.getInstance().notifyConfigUpdated();
                        }
                    }
                }
            }
        });
    }

    public void loadCachedConfig() {
        // Starting from an empty map means getConfigMap returns an empty map, not null, when
        // nothing is stored or the stored config text is empty.
        configMap = new HashMap<>();
        String configStoreStr = KeyValueStore.getInstance().getString("kAppCfgKey", "");
        if(!TextUtils.isEmpty(configStoreStr)) {
            Gson gson = new Gson();
            ConfigPayload payload = gson.fromJson(configStoreStr, ConfigPayload.class);
            cachedPayload = payload;
            String cfg = payload.getConfig();
            if(!TextUtils.isEmpty(cfg)) {
                parseConfig(cfg);
            }
        }
    }

    public Map<String, String> getConfigMap() {
        return configMap;
    }

    public void refreshConfig() {
        fetchConfig();
    }

}
