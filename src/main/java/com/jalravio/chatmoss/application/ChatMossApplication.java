/*
 * Application subclass that, after the base class setup, initialises app setup, logging, Realm and
 * reporting in that order, then creates the IWXAPI instance that getWxApi hands out statically.
 */
package com.jalravio.chatmoss.application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import e1.AppLogger;

import io.realm.Realm;

import app.BaseApplication;

import report.ReportManager;

import startup.AppSetup;

public class ChatMossApplication extends BaseApplication {
    /**
     * Null until onCreate runs, so getWxApi returns null if it is called earlier.
     */
    private static IWXAPI wxApi;

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppSetup.init(this);

        AppLogger.init(this, false);

        // Realm
        Realm.init(this);

        ReportManager.getInstance().init("chat_ai_jalravio_chatr2");

        wxApi = WXAPIFactory.createWXAPI(this, null);
    }
}
