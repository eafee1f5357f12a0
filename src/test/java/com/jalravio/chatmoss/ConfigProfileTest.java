/*
 * Robolectric tests of config loading, profile caching and request failures, run with TestServer
 * started before each test. The config tests check the cached value before and after a refresh,
 * and the parser's line rules. The profile tests check that a reply with a user is cached, and
 * that replies without one fail while the earlier login stays.
 */
package com.jalravio.chatmoss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalravio.chatmoss.base.rpcservice.RpcCallBack;
import com.jalravio.chatmoss.shared.ChatAppConfigMgr;
import com.jalravio.chatmoss.shared.UserCache;

import a1.RpcClient;
import config.AppConfigEvents;

import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import y0.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class ConfigProfileTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void configIsFetchedParsedCachedAndRead() throws Exception {
        // With nothing cached yet, a missing key must give the caller's default.
        ChatAppConfigMgr.getInstance().loadCachedConfig();
        assertEquals("none", AppConfigEvents.getInstance().getString("kefumail", "none"));
        ChatAppConfigMgr.getInstance().refreshConfig();
        // refreshConfig answers asynchronously, so the test waits until the fetched value can be
        // read.
        TestServer.waitFor(() -> "support@chat.example".equals(AppConfigEvents.getInstance().getString("kefumail", null)));

        // A separate instance, not the singleton, so the value must come from the stored cache
        // rather than from memory.
        ChatAppConfigMgr restarted = new ChatAppConfigMgr();
        restarted.loadCachedConfig();
        assertEquals("http://localhost:18080/privacy.html", restarted.getConfigMap().get("kPrivacyUrl"));
    }

    @Test
    public void configLinesFollowTheParseRules() {
        // Seeds a cached config directly, with a version and a config text whose lines the manager
        // parses on load.
        KeyValueStore.getInstance().putString("kAppCfgKey",
                "{\"version\":2,\"config\":\"#a=0\\n\\nplain\\nurl=x=y\\na=1\\na=2\"}");
        ChatAppConfigMgr manager = new ChatAppConfigMgr();
        manager.loadCachedConfig();
        // Traced: "#a=0", the blank line and "plain" give no entry. "url=x=y" splits at its first
        // '=' into url and "x=y". "a=1" is then overwritten by "a=2".
        Map<String, String> expected = new HashMap<>();
        expected.put("url", "x=y");
        expected.put("a", "2");
        assertEquals(expected, manager.getConfigMap());
    }

    @Test
    public void profileIsFetchedAndCached() throws Exception {
        // Clears the cached user, so the uid checked below can only come from the fetch.
        UserCache.getInstance().saveUser(null);
        assertTrue(TestServer.fetchProfile());
        assertEquals(10001, UserCache.getInstance().getUser().getUid());
        // A separately constructed UserCache must also see the uid, not only the shared instance.
        assertEquals(10001, new UserCache().getUser().getUid());
    }

    @Test
    public void profileRepliesWithoutUserFailAndKeepTheLogin() throws Exception {
        assertTrue(TestServer.fetchProfile());
        // Covers both a JSON object without user and an empty body.
        for (String reply : new String[] {"{}", ""}) {
            HttpServer plain = TestServer.answerWith(reply);
            try {
                assertFalse(TestServer.fetchProfile());
            } finally {
                plain.stop(0);
                // Restarts the regular server so the next round and later tests get normal
                // replies.
                TestServer.start();
            }
            // The earlier login survives each failing reply.
            assertEquals(10001, new UserCache().getUser().getUid());
        }
    }

    @Test
    public void failedRequestsReportServerError() throws Exception {
        // A one-element array, since the anonymous class can only capture effectively final
        // locals. 0 means no answer yet, and onSuccess never sets it.
        int[] code = {0};
        RpcCallBack callBack = new RpcCallBack() {
            @Override
            public void onSuccess(byte[] data) {
            }

            @Override
            public void onFail(int errorCode, String errorDescription) {
                code[0] = errorCode;
            }
        };
        // Requests a path the server does not serve, expecting a non-200 status or an I/O error,
        // both of which RpcClient reports as ERROR_SERVER.
        RpcClient.getInstance().request("r2chatapi/nothing", new HashMap<>(), callBack);
        TestServer.waitFor(() -> code[0] != 0);
        assertEquals(RpcCallBack.ERROR_SERVER, code[0]);
    }
}
