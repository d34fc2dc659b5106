/*
 * Holds one cart quantity as text, read through getNum.
 */
package com.ixrelin.xbsc.bean;

public class PostCartAddAndSub {

    public static class InfoBean {

        private String num;

        public String getNum() {
            return num;
        }
    }
}
