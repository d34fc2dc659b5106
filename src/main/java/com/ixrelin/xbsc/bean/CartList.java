/*
 * Models a cart grouped by shop: each InfoBean is one shop with its name, free-delivery text and a
 * list of CartListBean items. Both levels carry a local selection flag, and items also let their
 * quantity be replaced in place through setNum; every other field is read-only. Nothing here links
 * the shop flag to its items' flags, so callers must keep them consistent.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class CartList {

    public static class InfoBean {

        private List<CartListBean> cart_list;
        private String free_delivery;
        private String shop_name;
        /**
         * Defaults to false, so a newly created shop starts unselected.
         */
        private boolean shopSelect;  // 购物车勾选状态（本地，不来自接口）

        public List<CartListBean> getCart_list() {
            return cart_list;
        }

        public String getFree_delivery() {
            return free_delivery;
        }

        public String getShop_name() {
            return shop_name;
        }

        public boolean isShopSelect() {
            return shopSelect;
        }

        /**
         * Changing this flag does not touch goodsSelect on any item in cart_list.
         */
        public void setShopSelect(boolean shopSelect) {
            this.shopSelect = shopSelect;
        }

        public static class CartListBean {

            private String cart_id;
            private String goods_delivery_money;
            private String goods_id;
            private String goods_name;
            private String goods_picture;
            /**
             * The quantity is kept as text, so arithmetic on it needs parsing, and
             * Integer.parseInt throws NumberFormatException on null or non-numeric text.
             */
            private String num;
            private String price;
            private String sku_name;
            private boolean goodsSelect;  // 购物车勾选状态（本地，不来自接口）

            public String getCart_id() {
                return cart_id;
            }

            public String getGoods_delivery_money() {
                return goods_delivery_money;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_picture() {
                return goods_picture;
            }

            public String getNum() {
                return num;
            }

            /**
             * This is the only setter here for a field other than the selection flags. It stores
             * the string exactly as given, with no check that it is numeric or positive.
             */
            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public String getSku_name() {
                return sku_name;
            }

            public boolean isGoodsSelect() {
                return goodsSelect;
            }

            public void setGoodsSelect(boolean goodsSelect) {
                this.goodsSelect = goodsSelect;
            }
        }
    }
}
