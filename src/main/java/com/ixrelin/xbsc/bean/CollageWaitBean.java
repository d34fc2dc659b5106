/*
 * Holds read-only data for a collage goods item and its open collages. InfoBean carries a list of
 * CollageBean, the collage_member_num string, a GoodsInfoBean summary and a list of
 * GoodsNatureBean specs, and each spec holds ValueBean options with their own stock. CollageBean
 * and GoodsNatureBean match the classes of the same names in CollageListDetailBean field for
 * field. They are still separate types, so an object of one cannot be passed where the other is
 * expected without copying it.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class CollageWaitBean {

    public static class InfoBean {

        private List<CollageBean> collage;
        /**
         * collage_member_num sits on InfoBean here, whereas CollageListDetailBean keeps it inside
         * its GoodsInfoBean.
         */
        private String collage_member_num;
        private GoodsInfoBean goods_info;
        private List<GoodsNatureBean> goods_nature;

        public List<CollageBean> getCollage() {
            return collage;
        }

        public String getCollage_member_num() {
            return collage_member_num;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public List<GoodsNatureBean> getGoods_nature() {
            return goods_nature;
        }

        public static class CollageBean {

            private String collage_id;
            private String finish_time;
            private String num;
            private String user_headimg;
            private String user_name;

            public String getCollage_id() {
                return collage_id;
            }

            public String getFinish_time() {
                return finish_time;
            }

            public String getNum() {
                return num;
            }

            public String getUser_headimg() {
                return user_headimg;
            }

            public String getUser_name() {
                return user_name;
            }
        }

        public static class GoodsInfoBean {

            private String collage_price;
            private String goods_name;
            private String goods_picture;
            private String group_num;
            private String sales;
            /**
             * This GoodsInfoBean carries shop_id directly, whereas CollageListDetailBean exposes
             * it through ShopInfoBean.
             */
            private String shop_id;
            private String stock;

            public String getCollage_price() {
                return collage_price;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_picture() {
                return goods_picture;
            }

            public String getGroup_num() {
                return group_num;
            }

            public String getSales() {
                return sales;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getStock() {
                return stock;
            }
        }

        public static class GoodsNatureBean {

            /**
             * An int, so an unassigned spec reads as 0, the same as a spec whose id really is 0.
             */
            private int spec_id;
            private String spec_name;
            private List<ValueBean> value;

            public int getSpec_id() {
                return spec_id;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public List<ValueBean> getValue() {
                return value;
            }

            public static class ValueBean {

                private int spec_value_id;
                private String spec_value_name;
                /**
                 * Stock text for each value, separate from GoodsInfoBean.stock. Parsing "0" gives
                 * 0, while null or empty text makes Integer.parseInt throw NumberFormatException.
                 */
                private String stock;

                public int getSpec_value_id() {
                    return spec_value_id;
                }

                public String getSpec_value_name() {
                    return spec_value_name;
                }

                public String getStock() {
                    return stock;
                }
            }
        }
    }
}
