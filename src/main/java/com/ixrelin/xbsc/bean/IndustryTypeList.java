/*
 * Pairs an industry name with shop_industry_id. That id field is named differently from
 * IndustryListBean's industry_id, so the two types cannot be mapped onto each other by name.
 */
package com.ixrelin.xbsc.bean;

public class IndustryTypeList {

    public static class InfoBean {

        private String industry_name;
        private String shop_industry_id;

        public String getIndustry_name() {
            return industry_name;
        }

        public String getShop_industry_id() {
            return shop_industry_id;
        }
    }
}
