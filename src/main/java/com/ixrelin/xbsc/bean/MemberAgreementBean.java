/*
 * Wraps a single content string, which reads null until assigned.
 */
package com.ixrelin.xbsc.bean;

public class MemberAgreementBean {

    public static class InfoBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
