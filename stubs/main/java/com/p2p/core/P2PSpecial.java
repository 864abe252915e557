// Stand-in for the camera P2P SDK's P2PSpecial.HttpSend: the camera account service client. It posts
// JSON to the account service at the base URL in the system property "app.backend.url" (default
// http://localhost:8080/):
//   POST p2p/login     {"user", "password"}  ->  {"error_code", "userID", "sessionID", "sessionID2",
//                                                 "p2PVerifyCode1", "p2PVerifyCode2"}
//   POST p2p/register  {"registerType", "email", "countryCode", "phoneNumber", "password",
//                       "repeatPassword", "smsCode", "termsAccepted", "inviteCode", "extra"}
//                                            ->  {"error_code"}
// error_code "0" is success. Listener calls come on the main thread: onStart, then onNext with the
// reply, or onError with the HTTP status ("-1" when the service cannot be reached or replies badly).
package com.p2p.core;

import android.os.Handler;
import android.os.Looper;

import com.libhttp.entity.HttpResult;
import com.libhttp.entity.LoginResult;
import com.libhttp.subscribers.SubscriberListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests run one at a time on a single daemon thread, so each call waits for any earlier one to
 * finish. onStart is posted before the request is queued, and each result or failure is posted
 * back through a Handler on the main looper. A null listener skips every callback, but the request
 * is still sent. Null arguments are sent as empty strings, and a status outside 200 to 299 fails
 * with that status code.
 */
public final class P2PSpecial {

    private P2PSpecial() {
    }

    public static final class HttpSend {

        private static final HttpSend INSTANCE = new HttpSend();

        private final ExecutorService io = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "p2p-account-http");
            thread.setDaemon(true);
            return thread;
        });
        private final Handler main = new Handler(Looper.getMainLooper());

        private HttpSend() {
        }

        public static HttpSend getInstance() {
            return INSTANCE;
        }

        public void login(String user, String password, SubscriberListener<LoginResult> listener) {
            JSONObject body = new JSONObject();
            put(body, "user", user);
            put(body, "password", password);
            request("p2p/login", body, listener, reply -> new LoginResult(
                reply.optString("error_code", ""),
                reply.optString("userID", ""),
                reply.optString("sessionID", ""),
                reply.optString("sessionID2", ""),
                reply.optString("p2PVerifyCode1", "0"),
                reply.optString("p2PVerifyCode2", "0")));
        }

        public void register(String registerType, String email, String countryCode, String phoneNumber,
                String password, String repeatPassword, String smsCode, String termsAccepted, String inviteCode,
                String extra, SubscriberListener<HttpResult> listener) {
            JSONObject body = new JSONObject();
            put(body, "registerType", registerType);
            put(body, "email", email);
            put(body, "countryCode", countryCode);
            put(body, "phoneNumber", phoneNumber);
            put(body, "password", password);
            put(body, "repeatPassword", repeatPassword);
            put(body, "smsCode", smsCode);
            put(body, "termsAccepted", termsAccepted);
            put(body, "inviteCode", inviteCode);
            put(body, "extra", extra);
            request("p2p/register", body, listener, reply -> new HttpResult(reply.optString("error_code", "")));
        }

        private interface Parser<T> {
            T parse(JSONObject reply);
        }

        private <T> void request(final String path, final JSONObject body, final SubscriberListener<T> listener,
                final Parser<T> parser) {
            if (listener != null) {
                main.post(listener::onStart);
            }
            io.execute(() -> {
                try {
                    final T result = parser.parse(post(path, body));
                    if (listener != null) {
                        main.post(() -> listener.onNext(result));
                    }
                } catch (HttpStatusException e) {
                    fail(listener, String.valueOf(e.status), e);
                } catch (IOException | JSONException e) {
                    fail(listener, "-1", e);
                }
            });
        }

        private <T> void fail(final SubscriberListener<T> listener, final String code, final Throwable error) {
            if (listener != null) {
                main.post(() -> listener.onError(code, error));
            }
        }

        private static JSONObject post(String path, JSONObject body) throws IOException, JSONException {
            String base = System.getProperty("app.backend.url", "http://localhost:8080/");
            if (!base.endsWith("/")) {
                base = base + "/";
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(15_000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setRequestProperty("Accept", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                if (status < 200 || status >= 300) {
                    throw new HttpStatusException(status);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                    return new JSONObject(new String(text.toByteArray(), StandardCharsets.UTF_8));
                }
            } finally {
                connection.disconnect();
            }
        }

        private static void put(JSONObject object, String key, String value) {
            try {
                object.put(key, value == null ? "" : value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        private static final class HttpStatusException extends IOException {
            final int status;

            HttpStatusException(int status) {
                super("HTTP " + status);
                this.status = status;
            }
        }
    }
}
