package com.jalravio.chatmoss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;
import com.jalravio.chatmoss.shared.ChatMossBizService;

import callback.ProfileCallback;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Starts the backend stand-in once, on the port of server_base_url, and waits on the main looper. */
public final class TestServer {
    private static BackendServer server;

    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = new BackendServer(18080, new File("stubs/server"));
            server.start();
        }
        server.setAsksLeft(1000);
        return server;
    }

    public static synchronized void stop() {
        server.stop();
        server = null;
    }

    /** Stops the stand-in and answers every request with body until the plain server is stopped. */
    public static synchronized HttpServer answerWith(String body) throws Exception {
        if (server != null) {
            stop();
        }
        HttpServer plain = HttpServer.create(new InetSocketAddress(18080), 0);
        plain.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        plain.start();
        return plain;
    }

    /** Fetches the profile through the app, waits for its answer and tells whether it succeeded. */
    public static boolean fetchProfile() throws InterruptedException {
        Boolean[] fetched = {null};
        ChatMossBizService.getInstance().fetchProfile(new ProfileCallback() {
            @Override
            public void onSuccess() {
                fetched[0] = true;
            }

            @Override
            public void onFail(int code, String errorMsg) {
                fetched[0] = false;
            }
        });
        waitFor(() -> fetched[0] != null);
        return fetched[0];
    }

    /** Selects a tab of the main screen and lets its page show. */
    public static void openTab(Activity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; callbacks arrive from network threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }
}
