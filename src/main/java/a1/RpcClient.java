/*
 * Runs form-encoded HTTP POSTs on worker threads and hands each outcome back on the main thread.
 * request submits a task to the shared executor. The task calls post, checks the status code,
 * reads the whole body with readAll, and posts onSuccess or onFail through mainHandler. post is
 * public and returns the open connection, so ApiClient reads its streamed answers through the same
 * request setup. The client is a lazily created singleton, so every call shares one executor and
 * one handler.
 */
package a1;

import android.os.Handler;
import android.os.Looper;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.base.rpcservice.RpcCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.BaseApplication;

/**
 * Form POSTs to the backend at the base URL of the string resource server_base_url; each answer
 * reaches its callback on the main thread.
 */
public class RpcClient {
    private static RpcClient instance;

    /**
     * A cached pool starts a new thread when none is idle, so concurrent requests never queue
     * behind a slow one.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever worker finished the
     * request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized RpcClient getInstance() {
        if (instance == null) {
            instance = new RpcClient();
        }
        return instance;
    }

    public void request(String path, Map<String, String> params, RpcCallBack callBack) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = post(path, params);
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    // Any status but 200 ends the call here without reading the body; a 404, for
                    // example, gives onFail(ERROR_SERVER, "HTTP 404").
                    mainHandler.post(() -> callBack.onFail(RpcCallBack.ERROR_SERVER, "HTTP " + status));
                    return;
                }
                byte[] body = readAll(connection.getInputStream());
                mainHandler.post(() -> callBack.onSuccess(body));
            } catch (SocketTimeoutException e) {
                // This catch must come before the IOException one because SocketTimeoutException
                // is its subclass; Java rejects a subclass catch placed after its parent.
                mainHandler.post(() -> callBack.onFail(RpcCallBack.ERROR_TIMEOUT, e.toString()));
            } catch (IOException e) {
                mainHandler.post(() -> callBack.onFail(RpcCallBack.ERROR_SERVER, e.toString()));
            }
        });
    }

    /**
     * Sends params as a UTF-8 form body to path under the base URL; ApiClient streams through it
     * too.
     */
    public HttpURLConnection post(String path, Map<String, String> params) throws IOException {
        // Pairs are joined with '&' in the map's iteration order; {q="a b", n="1"} becomes
        // "q=a+b&n=1", since URLEncoder turns a space into '+'.
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        // The base URL is read from resources on every call, so BaseApplication must already have
        // run onCreate.
        String baseUrl = BaseApplication.getInstance().getString(R.string.server_base_url);
        // Base and path are joined by plain concatenation, so any slash between them must come
        // from one of the two strings.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        // A connect over 10 s or a single read over 30 s throws SocketTimeoutException, which
        // request reports as ERROR_TIMEOUT.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod("POST");
        // Must be set before getOutputStream, or the connection refuses to give an output stream.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        // Writing and closing the body sends the request; the caller then gets the reply from
        // getResponseCode and getInputStream.
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        return connection;
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, then closes it; an empty body
     * gives an empty array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toByteArray();
    }
}
