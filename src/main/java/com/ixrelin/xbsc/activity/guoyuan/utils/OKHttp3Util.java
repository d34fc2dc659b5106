package com.ixrelin.xbsc.activity.guoyuan.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixrelin.xbsc.utils.KLog;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous client for the orchard API. The login token travels in a request header named
 * "token"; "111" (the value stored when logged out) means no token and sends no header. Every
 * reply body is parsed with Gson into the type argument of the callback (a bean or JsonElement)
 * and handed over on the main thread. A failed connection, a status outside 2xx and a body that
 * does not parse all go to onError.
 */
public class OKHttp3Util {

    private static final String TAG = "OKHttp3Util";
    private static final String NO_TOKEN = "111";

    private static OKHttp3Util instance;

    private final OkHttpClient client;
    private final Gson gson;
    private final Handler handler;

    private OKHttp3Util() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        gson = new Gson();
        handler = new Handler(Looper.getMainLooper());
    }

    private static synchronized OKHttp3Util getInstance() {
        if (instance == null) {
            instance = new OKHttp3Util();
        }
        return instance;
    }

    /**
     * GET url with the token header.
     */
    public static <T> void getAsyn(String url, String token, ResultCallback<T> callback) {
        Request.Builder builder = new Request.Builder().url(url).get();
        addToken(builder, token);
        getInstance().deliver(builder.build(), callback);
    }

    /**
     * POST params form-encoded to url with the token header. Entries with a null key or value are
     * left out; other values are sent as String.valueOf(value).
     */
    public static <T> void postAsyn(String url, String token, Map<?, ?> params, ResultCallback<T> callback) {
        Request.Builder builder = new Request.Builder().url(url).post(formBody(params));
        addToken(builder, token);
        getInstance().deliver(builder.build(), callback);
    }

    /**
     * POST params form-encoded to url without a token.
     */
    public static <T> void postAsyn(String url, Map<?, ?> params, ResultCallback<T> callback) {
        postAsyn(url, null, params, callback);
    }

    private static void addToken(Request.Builder builder, String token) {
        if (token != null && !token.equals(NO_TOKEN)) {
            builder.header("token", token);
        }
    }

    private static FormBody formBody(Map<?, ?> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                builder.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    private <T> void deliver(final Request request, final ResultCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFailure(request, new IOException("HTTP " + response.code() + " " + response.message()), callback);
                        return;
                    }
                    String body = response.body() == null ? null : response.body().string();
                    T result;
                    try {
                        result = gson.fromJson(body, callback.mType);
                    } catch (Exception e) {
                        sendFailure(request, e, callback);
                        return;
                    }
                    if (result == null) {
                        sendFailure(request, new IOException("empty response"), callback);
                        return;
                    }
                    sendSuccess(result, callback);
                } catch (IOException e) {
                    sendFailure(request, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFailure(final Request request, final Exception e, final ResultCallback<?> callback) {
        KLog.e(TAG, request.url() + " failed: " + e);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private <T> void sendSuccess(final T result, final ResultCallback<T> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    /**
     * Both methods run on the main thread. The reply is parsed into the type argument given to
     * the subclass.
     */
    public static abstract class ResultCallback<T> {

        final Type mType;

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                throw new RuntimeException("Missing type parameter.");
            }
            mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
