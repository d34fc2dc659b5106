/*
 * Wraps Android Base64 with DEFAULT flags. The encoders take a String or bytes and return Base64
 * text, and the decoder returns bytes. The instance fields run NO_WRAP sample round trips whenever
 * a Bian is constructed.
 */
package com.ixrelin.xbsc.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Bian {


    public static String base64Encode(String bstr) {
        // DEFAULT output includes line breaks and a trailing newline, and String.getBytes uses the
        // platform default charset.
        final byte[] output = Base64.encodeToString(bstr.getBytes(), Base64.DEFAULT).getBytes();
        return new String(output);
    }

    public static String base64Encode(byte[] b) {
        final byte[] output = Base64.encodeToString(b, Base64.DEFAULT).getBytes();
        return new String(output);
    }

    public static byte[] base64Decode(String str) throws UnsupportedEncodingException {
        final byte[] output = Base64.decode(str.getBytes(), Base64.DEFAULT);
        return output;
    }

    String encodeToString = Base64.encodeToString("你好".getBytes(), Base64.NO_WRAP);//得到编码后的字符串
    //也可以用Base64.DEFAULT
    String fakeString = Base64.encodeToString("Tester 是一个好人".getBytes(), Base64.NO_WRAP);
    byte[] decodeStringbytes = Base64.decode(fakeString.getBytes(), Base64.NO_WRAP);

    String decodeString = new String(decodeStringbytes);//得到解码后的字符串
}
