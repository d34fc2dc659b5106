/*
 * Wraps a response as a success flag plus a nested result that carries a numeric code, a message
 * and a result string, and both types print their fields through toString.
 */
package com.ixrelin.xbsc.bean;

import java.io.Serializable;

public class CheckNumData implements Serializable {
    public boolean success;
    public IdentifyData result;

    /**
     * IdentifyData is an inner, non-static class, so creating one directly needs an enclosing
     * CheckNumData instance.
     */
    public class IdentifyData implements Serializable {
        public int code;
        public String msg;
        public String result;

        @Override
        public String toString() {
            return "IdentifyData{" +
                    "msg='" + msg + '\'' +
                    ", result='" + result + '\'' +
                    ", code=" + code +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CheckNumData{" +
                "success=" + success +
                ", result=" + result +
                '}';
    }
}
