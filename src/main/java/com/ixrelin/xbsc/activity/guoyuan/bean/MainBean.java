package com.ixrelin.xbsc.activity.guoyuan.bean;

import java.util.List;

/**
 * Garden home data: the player, the placed equipment (1 fairy, 2 dog, 3 eagle), the opened plots and the warehouse.
 */
public class MainBean {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String imageUrl;
        private String roleName;
        private String nickName;
        private double totalManureCount;
        private String userNo;
        private int gardenId;
        private List<EquipmentsBean> equipments;
        private List<LandsBean> lands;
        private StoreBean store;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getNickName() {
            return nickName;
        }

        public double getTotalManureCount() {
            return totalManureCount;
        }

        public String getUserNo() {
            return userNo;
        }

        public int getGardenId() {
            return gardenId;
        }

        public List<EquipmentsBean> getEquipments() {
            return equipments;
        }

        public List<LandsBean> getLands() {
            return lands;
        }

        public StoreBean getStore() {
            return store;
        }

        public static class EquipmentsBean {

            private int equipment;
            private int position;

            public int getEquipment() {
                return equipment;
            }

            public int getPosition() {
                return position;
            }
        }

        public static class LandsBean {

            private int id;
            private int landNo;
            private double currentCount;

            public int getId() {
                return id;
            }

            public int getLandNo() {
                return landNo;
            }

            public double getCurrentCount() {
                return currentCount;
            }
        }

        public static class StoreBean {

            private int id;
            private double manure;
            private double peachCount;
            private double seed;
            private List<EquipmentsBean> equipments;

            public int getId() {
                return id;
            }

            public double getManure() {
                return manure;
            }

            public double getPeachCount() {
                return peachCount;
            }

            public double getSeed() {
                return seed;
            }

            public List<EquipmentsBean> getEquipments() {
                return equipments;
            }

            public static class EquipmentsBean {

                private int equipment;
                private int count;

                public int getEquipment() {
                    return equipment;
                }

                public int getCount() {
                    return count;
                }
            }
        }
    }
}
