package com.ixrelin.xbsc.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous client for the shop API (the orchard's client sends through it too). Every reply is
 * parsed with Gson into the Data envelope
 * (or the Data type the callback names) and handed to the callback on the main thread. A failed
 * connection, a status outside 2xx and a body that is not a JSON envelope all go to onError.
 */
public class OKHttp3Util {

    private static final String TAG = "OKHttp3Util";

    private static OKHttp3Util instance;

    private final OkHttpClient client;
    private final Gson gson;
    private final UploadDelegate uploadDelegate = new UploadDelegate();

    private OKHttp3Util() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        gson = new Gson();
    }

    private static synchronized OKHttp3Util getInstance() {
        if (instance == null) {
            instance = new OKHttp3Util();
        }
        return instance;
    }

    /**
     * GET url.
     */
    public static void getAsyn(String url, ResultCallback callback) {
        Request request = new Request.Builder().url(url).get().build();
        getInstance().deliver(request, callback);
    }

    /**
     * POST params form-encoded to url. Entries with a null key or value are left out; other
     * values are sent as String.valueOf(value).
     */
    public static void postAsyn(String url, Map<String, ?> params, ResultCallback callback) {
        Request request = new Request.Builder().url(url).post(formBody(params)).build();
        getInstance().deliver(request, callback);
    }

    /**
     * The form of params: entries with a null key or value are left out, other values are sent
     * as String.valueOf(value).
     */
    public static FormBody formBody(Map<?, ?> params) {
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

    /**
     * Sends request on the shared client and hands its reply, parsed into the callback's type, to
     * the callback on the main thread.
     */
    public static <T> void enqueue(Request request, TypedCallback<T> callback) {
        getInstance().deliver(request, callback);
    }

    public static UploadDelegate getUploadDelegate() {
        return getInstance().uploadDelegate;
    }

    /**
     * Multipart uploads: files[i] is sent under the part name fileKeys[i], next to the params.
     */
    public class UploadDelegate {

        /**
         * Either array may be null (no file picked); then only the params are sent. Null entries
         * are skipped.
         */
        public void postAsyn(String url, String[] fileKeys, File[] files, Map<String, ?> params, ResultCallback callback) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            int parts = 0;
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    builder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    parts++;
                }
            }
            if (fileKeys != null && files != null) {
                int n = Math.min(fileKeys.length, files.length);
                for (int i = 0; i < n; i++) {
                    File file = files[i];
                    if (fileKeys[i] == null || file == null) {
                        continue;
                    }
                    RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file);
                    builder.addFormDataPart(fileKeys[i], file.getName(), fileBody);
                    parts++;
                }
            }
            // A multipart body needs at least one part; with nothing to send post an empty form.
            RequestBody body = parts > 0 ? builder.build() : new FormBody.Builder().build();
            Request request = new Request.Builder().url(url).post(body).build();
            deliver(request, callback);
        }
    }

    private static String guessMimeType(String name) {
        String type = null;
        try {
            type = URLConnection.guessContentTypeFromName(name);
        } catch (Exception ignored) {
        }
        return type == null ? "application/octet-stream" : type;
    }

    private void deliver(final Request request, final TypedCallback callback) {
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
                    Object result = null;
                    try {
                        if (body != null) {
                            result = gson.fromJson(body, callback == null ? Data.class : callback.mType);
                        }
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

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    private void sendFailure(final Request request, final Exception e, final TypedCallback callback) {
        KLog.e(TAG, request.url() + " failed: " + e);
        if (callback == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void sendSuccess(final Object result, final TypedCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    /**
     * Both methods run on the main thread. The reply is parsed into the type argument given to
     * the subclass, or into fallback when none is given; with neither the callback can't be made.
     */
    public static abstract class TypedCallback<T> {

        final Type mType;

        protected TypedCallback(Type fallback) {
            Type superclass = getClass().getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superclass).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    fallback = arg;
                }
            }
            if (fallback == null) {
                throw new RuntimeException("Missing type parameter.");
            }
            mType = fallback;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /**
     * The shop's callback: the reply is a Data envelope (Data when no type argument is given).
     */
    public static abstract class ResultCallback<T extends Data> extends TypedCallback<T> {

        public ResultCallback() {
            super(Data.class);
        }

        // declared again so that a raw ResultCallback answers onResponse(Data)
        @Override
        public abstract void onResponse(T response);
    }
}
