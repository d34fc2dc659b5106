package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

/**
 * One page of equipment reward records: which equipment, how much, when.
 */
public class EquipmentRewardRecordBean {

    private int code;
    private String message;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String equipmentName;
        private double rewardCount;
        private String creationTime;

        public String getEquipmentName() {
            return equipmentName;
        }

        public double getRewardCount() {
            return rewardCount;
        }

        public String getCreationTime() {
            return creationTime;
        }
    }
}
