/*
 * Reads the map from an Alipay auth call into fields, then splits the result string into
 * name=value parts and keeps only auth_code and result_code. All parsing happens in the
 * constructor, and the getters only return what it stored. A null map or a missing result leaves
 * the corresponding fields null.
 */
package com.ixrelin.xbsc.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map of an Alipay auth call: resultStatus, memo and result, where result is
 * "key=value&amp;..." and carries result_code ("200" is success), auth_code and alipay_open_id.
 * With removeBrackets the double quotes around those values are stripped.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        // Unknown keys are ignored, and TextUtils.equals also copes with a null key.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(key, "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(key, "memo")) {
                memo = entry.getValue();
            }
        }
        if (result == null) {
            return;
        }
        // Each part splits at its first '=', so a value may itself contain '='. Parts with no '='
        // are skipped, and a repeated name keeps its last value. Example: a=1&result_code="200"
        // with removeBrackets gives resultCode 200.
        for (String part : result.split("&")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String name = part.substring(0, eq);
            String value = part.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("auth_code".equals(name)) {
                authCode = value;
            } else if ("result_code".equals(name)) {
                resultCode = value;
            }
        }
    }

    /**
     * Strips at most one quote from each end: "abc" becomes abc, and a lone quote becomes an empty
     * string. Null or empty input is returned unchanged.
     */
    private static String removeBrackets(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.startsWith("\"")) {
                str = str.substring(1);
            }
            if (str.endsWith("\"")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo
                + "}; result={" + result + "}";
    }
}
