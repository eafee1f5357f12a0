/*
 * Sends a POST built by RpcClient.post on a worker thread and parses the answer line by line as
 * Server-Sent Events. Lines build up an event name and its data until a blank line. dispatch then
 * posts one callback call for that event to the main thread. A non-200 status or an I/O failure
 * becomes onError with the same codes RpcClient uses. The client is a lazily created singleton
 * sharing one executor and handler.
 */
package net.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalravio.chatmoss.base.rpcservice.RpcCallBack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import a1.RpcClient;

import callback.StreamChatCallback;

/**
 * Streamed replies: the POST's answer is read as Server-Sent Events (start, chunk, sensitive,
 * notice, error with {"code","msg"}, done), each handed to the callback on the main thread.
 */
public class ApiClient {
    private static ApiClient instance;

    /**
     * Each stream holds a pool thread until its reply ends, so a cached pool lets several streams
     * run at once.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void streamRequest(String path, Map<String, String> params, StreamChatCallback callback) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = RpcClient.getInstance().post(path, params);
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    // A non-200 status gives one onError and no stream events.
                    mainHandler.post(() -> callback.onError(RpcCallBack.ERROR_SERVER, "HTTP " + status));
                    return;
                }
                // Decoding as UTF-8 inside the reader keeps multi-byte characters whole within
                // each line.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                // null means no event: line has been read since the last dispatch.
                String event = null;
                StringBuilder data = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("event:")) {
                        // "event: chunk" yields " chunk" after the six-character prefix, then trim
                        // gives "chunk".
                        event = line.substring(6).trim();
                    } else if (line.startsWith("data:")) {
                        // Several data lines in one event are joined with '\n'; "data: a" then
                        // "data:b" gives "a\nb", since only one space after the colon is dropped.
                        if (data.length() > 0) {
                            data.append('\n');
                        }
                        data.append(line.startsWith("data: ") ? line.substring(6) : line.substring(5));
                    } else if (line.isEmpty() && event != null) {
                        // A blank line ends an event only if it has a name. Other lines, such as
                        // "id:" or ": comment", are ignored. An event not followed by a blank line
                        // before the stream ends is never dispatched.
                        dispatch(event, data.toString(), callback);
                        // Resetting here keeps one event's name and data out of the next one.
                        // data.toString above already made a separate String for the posted task.
                        event = null;
                        data.setLength(0);
                    }
                }
                // Reached only when the stream ends normally.
                reader.close();
            } catch (SocketTimeoutException e) {
                mainHandler.post(() -> callback.onError(RpcCallBack.ERROR_TIMEOUT, e.toString()));
            } catch (IOException e) {
                mainHandler.post(() -> callback.onError(RpcCallBack.ERROR_SERVER, e.toString()));
            }
        });
    }

    /**
     * Every callback runs on the main thread, in the order the events arrived, since each is
     * posted in turn to the same handler.
     */
    private void dispatch(String event, String data, StreamChatCallback callback) {
        mainHandler.post(() -> {
            switch (event) {
                case "start":
                    callback.onStart();
                    break;
                case "chunk":
                    callback.onChunk(data);
                    break;
                case "sensitive":
                    callback.onSensitive(data);
                    break;
                case "notice":
                    callback.onNotice(data);
                    break;
                case "error":
                    // Parses the error payload on the main thread; {"code":5,"msg":"busy"} gives
                    // onError(5, "busy").
                    JsonObject error = JsonParser.parseString(data).getAsJsonObject();
                    callback.onError(error.get("code").getAsInt(), error.get("msg").getAsString());
                    break;
                case "done":
                    callback.onComplete();
                    break;
                // Unknown event names are dropped without a callback.
                default:
                    break;
            }
        });
    }
}
