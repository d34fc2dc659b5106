/*
 * Holds a response made of ret, code, msg, key, a raw data string and an InfoBean that carries two
 * lists of group-buy goods. Each nested type is a plain field-plus-accessor holder with no logic,
 * and the nested classes are static, so they can be built without an outer instance. Gson, used
 * elsewhere in the app to fill beans, maps JSON keys to field names by default, so the snake_case
 * names and their accessor spellings must be kept as they stand.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class CollageListBean {

    /**
     * ret and code are primitives, so they read 0 when never set, not null; a caller cannot tell
     * an unset value from a real 0.
     */
    private int ret;
    private int code;
    /**
     * data is a plain string, kept beside the structured info object rather than replacing it.
     */
    private String data;
    private InfoBean info;
    private String key;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * InfoBean keeps the two goods lists apart: collage_goods uses the fuller CollageGoodsBean,
     * while hot_collage_goods uses the slimmer HotCollageGoodsBean.
     */
    public static class InfoBean {

        /**
         * Both lists stay null until their setters run, so callers must check for null before
         * iterating or taking a size.
         */
        private List<CollageGoodsBean> collage_goods;
        private List<HotCollageGoodsBean> hot_collage_goods;

        public List<HotCollageGoodsBean> getHot_collage_goods() {
            return hot_collage_goods;
        }

        public void setHot_collage_goods(List<HotCollageGoodsBean> hot_collage_goods) {
            this.hot_collage_goods = hot_collage_goods;
        }

        public List<CollageGoodsBean> getCollage_goods() {
            return collage_goods;
        }

        public void setCollage_goods(List<CollageGoodsBean> collage_goods) {
            this.collage_goods = collage_goods;
        }

        /**
         * One group-buy product entry, joined to a product by goods_id and to its group offer by
         * collage_goods_id.
         */
        public static class CollageGoodsBean {

            private String collage_goods_id;
            private String goods_id;
            private String goods_name;
            private String goods_character;
            /**
             * Price, group size and sales are held as strings, so any arithmetic or sorting on
             * them needs parsing first, and a blank or non-numeric value must be handled at that
             * step.
             */
            private String collage_price;
            private String group_num;
            private String collage_tab;
            private String sales;
            private String goods_img_url;
            /**
             * peach_num and good_evaluate_rate are the only numeric fields here; as doubles they
             * default to 0.0 when unset.
             */
            private double peach_num;

            private double good_evaluate_rate;  // 好评率

            public String getCollage_goods_id() {
                return collage_goods_id;
            }

            public void setCollage_goods_id(String collage_goods_id) {
                this.collage_goods_id = collage_goods_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_character() {
                return goods_character;
            }

            public void setGoods_character(String goods_character) {
                this.goods_character = goods_character;
            }

            public String getCollage_price() {
                return collage_price;
            }

            public void setCollage_price(String collage_price) {
                this.collage_price = collage_price;
            }

            public String getGroup_num() {
                return group_num;
            }

            public void setGroup_num(String group_num) {
                this.group_num = group_num;
            }

            public String getCollage_tab() {
                return collage_tab;
            }

            public void setCollage_tab(String collage_tab) {
                this.collage_tab = collage_tab;
            }

            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }

            public String getGoods_img_url() {
                return goods_img_url;
            }

            public void setGoods_img_url(String goods_img_url) {
                this.goods_img_url = goods_img_url;
            }

            public double getPeach_num() {
                return peach_num;
            }

            public void setPeach_num(double peach_num) {
                this.peach_num = peach_num;
            }

            public double getGood_evaluate_rate() {
                return good_evaluate_rate;
            }

            public void setGood_evaluate_rate(double good_evaluate_rate) {
                this.good_evaluate_rate = good_evaluate_rate;
            }
        }

        /**
         * Carries a subset of CollageGoodsBean's fields, with no goods_character, collage_tab,
         * sales or good_evaluate_rate, so code that shows both kinds cannot read those values for
         * hot items.
         */
        public static class HotCollageGoodsBean {

            private String collage_goods_id;
            private String goods_id;
            private String goods_name;
            private String collage_price;
            private String group_num;
            private String goods_img_url;
            /**
             * Like its counterpart in CollageGoodsBean, peach_num defaults to 0.0 when unset, and
             * the price and group size here are strings too.
             */
            private double peach_num;

            public String getCollage_goods_id() {
                return collage_goods_id;
            }

            public void setCollage_goods_id(String collage_goods_id) {
                this.collage_goods_id = collage_goods_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getCollage_price() {
                return collage_price;
            }

            public void setCollage_price(String collage_price) {
                this.collage_price = collage_price;
            }

            public String getGroup_num() {
                return group_num;
            }

            public void setGroup_num(String group_num) {
                this.group_num = group_num;
            }

            public String getGoods_img_url() {
                return goods_img_url;
            }

            public void setGoods_img_url(String goods_img_url) {
                this.goods_img_url = goods_img_url;
            }

            public double getPeach_num() {
                return peach_num;
            }

            public void setPeach_num(double peach_num) {
                this.peach_num = peach_num;
            }
        }
    }
}
