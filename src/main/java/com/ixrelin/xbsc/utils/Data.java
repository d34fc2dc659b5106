package com.ixrelin.xbsc.utils;

import com.google.gson.JsonElement;

/**
 * The shop API's reply envelope: {ret, code, data, info, key, msg}. code 1 means success and msg
 * is the text shown to the user. info is kept as a JsonElement so that getInfoData() hands back
 * its JSON text unchanged, for the caller to parse into its own bean. The type parameter only
 * lets callers name the envelope as Data&lt;X&gt;; it does not change what is parsed.
 */
public class Data<T> {

    private int ret;
    private int code;
    private String data;
    private JsonElement info;
    private String key;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public JsonElement getInfo() {
        return info;
    }

    public void setInfo(JsonElement info) {
        this.info = info;
    }

    /**
     * The raw JSON text of info: an object or array as JSON, a string with its quotes. Null when
     * info is absent or JSON null.
     */
    public String getInfoData() {
        if (info == null || info.isJsonNull()) {
            return null;
        }
        return info.toString();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Data{" +
                "ret=" + ret +
                ", code=" + code +
                ", data='" + data + '\'' +
                ", info=" + info +
                ", key='" + key + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
