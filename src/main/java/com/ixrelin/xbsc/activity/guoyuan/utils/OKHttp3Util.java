package com.ixrelin.xbsc.activity.guoyuan.utils;

import java.util.Map;

import okhttp3.Request;

/**
 * Asynchronous client for the orchard API, on the shop's client (com.ixrelin.xbsc.utils.OKHttp3Util).
 * The login token travels in a request header named "token"; "111" (the value stored when logged
 * out) means no token and sends no header. Every reply body is parsed with Gson into the type
 * argument of the callback (a bean or JsonElement) and handed over on the main thread. A failed
 * connection, a status outside 2xx and a body that does not parse all go to onError.
 */
public class OKHttp3Util {

    private static final String NO_TOKEN = "111";

    /**
     * GET url with the token header.
     */
    public static <T> void getAsyn(String url, String token, ResultCallback<T> callback) {
        Request.Builder builder = new Request.Builder().url(url).get();
        addToken(builder, token);
        com.ixrelin.xbsc.utils.OKHttp3Util.enqueue(builder.build(), callback);
    }

    /**
     * POST params form-encoded to url with the token header. Entries with a null key or value are
     * left out; other values are sent as String.valueOf(value).
     */
    public static <T> void postAsyn(String url, String token, Map<?, ?> params, ResultCallback<T> callback) {
        Request.Builder builder = new Request.Builder().url(url)
                .post(com.ixrelin.xbsc.utils.OKHttp3Util.formBody(params));
        addToken(builder, token);
        com.ixrelin.xbsc.utils.OKHttp3Util.enqueue(builder.build(), callback);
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

    /**
     * Both methods run on the main thread. The reply is parsed into the type argument given to
     * the subclass.
     */
    public static abstract class ResultCallback<T> extends com.ixrelin.xbsc.utils.OKHttp3Util.TypedCallback<T> {

        public ResultCallback() {
            super(null);
        }
    }
}
