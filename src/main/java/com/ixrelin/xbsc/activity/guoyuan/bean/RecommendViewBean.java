/*
 * Holds a response whose result is a single object rather than a list. That object carries a cost
 * and an id as ints, a string, a boolean, and a nested object holding two strings. Gson's
 * SerializedName maps the JSON keys "10" and "20" onto value10 and value20, because those keys
 * cannot be Java field names.
 */
package com.ixrelin.xbsc.activity.guoyuan.bean;

import com.google.gson.annotations.SerializedName;

public class RecommendViewBean {

    private int code;
    private String message;
    /**
     * Null until setResult is called, so callers must check it before reading nested values.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private SexTypesBean sexTypes;
        private int operateRecommendCost;
        private int operateId;
        private String recommendNo;
        /**
         * The field is named isModifyRecommend, so its accessors are isIsModifyRecommend and
         * setIsModifyRecommend. Renaming the field or the accessors changes the names callers must
         * use.
         */
        private boolean isModifyRecommend;

        public SexTypesBean getSexTypes() {
            return sexTypes;
        }

        public void setSexTypes(SexTypesBean sexTypes) {
            this.sexTypes = sexTypes;
        }

        public int getOperateRecommendCost() {
            return operateRecommendCost;
        }

        public void setOperateRecommendCost(int operateRecommendCost) {
            this.operateRecommendCost = operateRecommendCost;
        }

        public int getOperateId() {
            return operateId;
        }

        public void setOperateId(int operateId) {
            this.operateId = operateId;
        }

        public String getRecommendNo() {
            return recommendNo;
        }

        public void setRecommendNo(String recommendNo) {
            this.recommendNo = recommendNo;
        }

        public boolean isIsModifyRecommend() {
            return isModifyRecommend;
        }

        public void setIsModifyRecommend(boolean isModifyRecommend) {
            this.isModifyRecommend = isModifyRecommend;
        }

        /**
         * Only the two annotated keys have fields here. Gson skips any other key in that JSON
         * object.
         */
        public static class SexTypesBean {

            /**
             * The annotation value must match the JSON key exactly. Changing it or removing it
             * leaves this field null after parsing.
             */
            @SerializedName("10")
            private String value10;
            @SerializedName("20")
            private String value20;

            public String getValue10() {
                return value10;
            }

            public void setValue10(String value10) {
                this.value10 = value10;
            }

            public String getValue20() {
                return value20;
            }

            public void setValue20(String value20) {
                this.value20 = value20;
            }
        }
    }
}
