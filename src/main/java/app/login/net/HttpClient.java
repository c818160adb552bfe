/*
 * Runs each SDK request off the caller's thread. post starts a new thread per call, and execute
 * sends the JSON body as a POST with the ChannelConfig headers and reads the whole reply. The
 * reply text or the IOException then reaches the callback on that same thread. Nothing limits or
 * orders these threads, so the callbacks of parallel calls may arrive in any order.
 */
package app.login.net;

import app.login.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body on a background thread and reports the reply's text, or the failure, to the
 * callback on that thread, then calls onFinish.
 */
public class HttpClient {

    private static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    public interface HttpCallback {
        void onSuccess(String response);

        void onFailure(Exception e);

        void onFinish();
    }

    public void post(final String body, final String url, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // onSuccess is called only after execute has returned, so a non-2xx status or
                    // a network error goes to onFailure instead.
                    callback.onSuccess(execute(body, url));
                } catch (IOException e) {
                    callback.onFailure(e);
                }
                callback.onFinish();
            }
        }).start();
    }

    private static String execute(String body, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // setHeader leaves out a header whose config value is still null rather than sending
            // it empty.
            setHeader(connection, "User-Agent", AppConfig.ChannelConfig.userAgent);
            setHeader(connection, "deviceId", AppConfig.ChannelConfig.deviceId);
            setHeader(connection, "appVersion", AppConfig.ChannelConfig.appVersion);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode sends the request and waits for the status. A status outside
            // 200–299, such as 500, becomes an IOException naming the status and URL, which post
            // hands to onFailure.
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Collects 4096-byte chunks until read returns -1 and decodes all the bytes once
                // at the end, so a UTF-8 character is never split between two chunks.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
                return reply.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void setHeader(HttpURLConnection connection, String name, String value) {
        if (value != null) {
            connection.setRequestProperty(name, value);
        }
    }
}
