/*
 * One industry entry as an id and a name, both strings that read null when unassigned.
 */
package com.ixrelin.xbsc.bean;

public class IndustryListBean {

    public static class InfoBean {

        private String industry_id;
        private String industry_name;

        public String getIndustry_id() {
            return industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }
    }
}
