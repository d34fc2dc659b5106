/*
 * One SKU entry of a goods item, holding ids, name, picture, price and stock, all as strings.
 * Price and stock must be parsed before any arithmetic, and parsing a null or non-numeric value
 * throws NumberFormatException.
 */
package com.ixrelin.xbsc.bean;

public class GoodsAttrInfo {

    public static class InfoBean {

        private String goods_id;
        private String picture;
        private String price;
        private String sku_id;
        private String sku_name;
        private String stock;

        public String getGoods_id() {
            return goods_id;
        }

        public String getPicture() {
            return picture;
        }

        public String getPrice() {
            return price;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getStock() {
            return stock;
        }
    }
}
