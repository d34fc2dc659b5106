/*
 * Home-page data held as one InfoBean. It contains lists of banners, industries, prize entries,
 * recommended goods and spread entries, nested groups for the collage, goods-recommend, poor-adv
 * and seckill sections, and the plain strings city and if_seen_peach. Every nested type is a
 * static holder of private fields with getters and no setters, so the tree is read-only through
 * this API. Anything unset reads as null, or 0.0 for the double fields. Getters return the stored
 * objects and lists themselves. Most numbers are strings; only some peach_num and rating fields
 * are double.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class Home {

    public static class InfoBean {

        /**
         * banner and banner_adv_img hold different element types, even though both element classes
         * declare the same six fields. A list of one therefore cannot be assigned to the other
         * without copying.
         */
        private List<BannerBean> banner;
        private List<BannerAdvImgBean> banner_adv_img;
        private String city;
        /**
         * Nested section objects default to null just like the lists. Reaching a list inside one
         * means checking both levels, for example getCollage_info() and then
         * getThree_hot_collage_goods().
         */
        private CollageInfoBean collage_info;
        private GoodsRecommendInfoBean goods_recommend_info;
        /**
         * This flag is kept as a string rather than a boolean and the bean does no conversion.
         * Callers compare the text themselves and must handle null before calling equals on it.
         */
        private String if_seen_peach;
        private List<IndustryBean> industry;
        private PoorInfoBean poor_info;
        private List<PrizeListBean> prize_list;
        private List<RecommendGoodsBean> recommend_goods;
        private SeckillInfoBean seckill_info;
        private List<SpreadInfoBean> spread_info;

        /**
         * Returns the held list, not a copy, so removing items from it also removes them from this
         * bean.
         */
        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<BannerAdvImgBean> getBanner_adv_img() {
            return banner_adv_img;
        }

        public String getCity() {
            return city;
        }

        public CollageInfoBean getCollage_info() {
            return collage_info;
        }

        public GoodsRecommendInfoBean getGoods_recommend_info() {
            return goods_recommend_info;
        }

        public String getIf_seen_peach() {
            return if_seen_peach;
        }

        public List<IndustryBean> getIndustry() {
            return industry;
        }

        public PoorInfoBean getPoor_info() {
            return poor_info;
        }

        public List<PrizeListBean> getPrize_list() {
            return prize_list;
        }

        public List<RecommendGoodsBean> getRecommend_goods() {
            return recommend_goods;
        }

        public SeckillInfoBean getSeckill_info() {
            return seckill_info;
        }

        public List<SpreadInfoBean> getSpread_info() {
            return spread_info;
        }

        /**
         * Declares the same six fields as BannerBean but is a separate type, so a change to one
         * class does not carry over to the other.
         */
        public static class BannerAdvImgBean {

            private String adv_image;
            private String adv_title;
            private String adv_url;
            private String industry_index;
            private String industry_type;
            /**
             * type, industry_index and industry_type are all plain text. The bean keeps no rule
             * tying them together, so any link between them is left to the caller.
             */
            private String type;

            public String getAdv_image() {
                return adv_image;
            }

            public String getAdv_title() {
                return adv_title;
            }

            public String getAdv_url() {
                return adv_url;
            }

            public String getIndustry_index() {
                return industry_index;
            }

            public String getIndustry_type() {
                return industry_type;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Element type for the banner list; its fields mirror BannerAdvImgBean one for one.
         */
        public static class BannerBean {

            private String adv_image;
            private String adv_title;
            private String adv_url;
            private String industry_index;
            private String industry_type;
            private String type;

            public String getAdv_image() {
                return adv_image;
            }

            public String getAdv_title() {
                return adv_title;
            }

            public String getAdv_url() {
                return adv_url;
            }

            public String getIndustry_index() {
                return industry_index;
            }

            public String getIndustry_type() {
                return industry_type;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Groups two goods lists whose element types differ. The first type has five fields; the
         * second keeps those and adds six more: collage_tab, good_evaluate_rate, goods_character,
         * group_num, peach_num and sales.
         */
        public static class CollageInfoBean {

            private List<ThreeHotCollageGoodsBean> three_hot_collage_goods;
            private List<TwoRecommendCollageGoodsBean> two_recommend_collage_goods;

            public List<ThreeHotCollageGoodsBean> getThree_hot_collage_goods() {
                return three_hot_collage_goods;
            }

            public List<TwoRecommendCollageGoodsBean> getTwo_recommend_collage_goods() {
                return two_recommend_collage_goods;
            }

            public static class ThreeHotCollageGoodsBean {

                private String collage_price;
                private String goods_id;
                private String goods_logo;
                private String goods_name;
                /**
                 * id and goods_id are separate strings and the bean does not tie one to the other,
                 * so use whichever one the consuming code expects.
                 */
                private String id;

                public String getCollage_price() {
                    return collage_price;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_logo() {
                    return goods_logo;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getId() {
                    return id;
                }
            }

            public static class TwoRecommendCollageGoodsBean {

                private String collage_price;
                private String collage_tab;
                /**
                 * Here the rating is a String, whereas RecommendGoodsBean declares
                 * good_evaluate_rate as a double. Code that handles both types must convert one
                 * side, for example with Double.parseDouble on this value.
                 */
                private String good_evaluate_rate;
                private String goods_character;
                private String goods_id;
                private String goods_logo;
                private String goods_name;
                private String group_num;
                private String id;
                /**
                 * This is a primitive double, so when never assigned it reads 0.0, and an absent
                 * value cannot be told apart from a real zero.
                 */
                private double peach_num;
                private String sales;

                public String getCollage_price() {
                    return collage_price;
                }

                public String getCollage_tab() {
                    return collage_tab;
                }

                public String getGood_evaluate_rate() {
                    return good_evaluate_rate;
                }

                public String getGoods_character() {
                    return goods_character;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_logo() {
                    return goods_logo;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGroup_num() {
                    return group_num;
                }

                public String getId() {
                    return id;
                }

                public double getPeach_num() {
                    return peach_num;
                }

                public String getSales() {
                    return sales;
                }
            }
        }

        /**
         * Pairs one background image string with a list of goods entries.
         */
        public static class GoodsRecommendInfoBean {

            private String background_img;
            private List<GoodsRecommendAdvBean> goods_recommend_adv;

            public String getBackground_img() {
                return background_img;
            }

            public List<GoodsRecommendAdvBean> getGoods_recommend_adv() {
                return goods_recommend_adv;
            }

            public static class GoodsRecommendAdvBean {

                private String adv_goods_image;
                private String goods_id;
                private String goods_name;
                private String goods_price;
                /**
                 * peach_num is a double while goods_price beside it is a String, so arithmetic
                 * that mixes them needs the price parsed first.
                 */
                private double peach_num;

                public String getAdv_goods_image() {
                    return adv_goods_image;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public double getPeach_num() {
                    return peach_num;
                }
            }
        }

        /**
         * One industry entry with id, logo and name, all strings.
         */
        public static class IndustryBean {

            private String industry_id;
            private String industry_logo;
            private String industry_name;

            public String getIndustry_id() {
                return industry_id;
            }

            public String getIndustry_logo() {
                return industry_logo;
            }

            public String getIndustry_name() {
                return industry_name;
            }
        }

        /**
         * Holds two lists of different element types. PoorAdvTypeTwoBean repeats the two fields of
         * PoorAdvTypeOneBean and adds shop_logo and shop_name.
         */
        public static class PoorInfoBean {

            private List<PoorAdvTypeOneBean> poor_adv_type_one;
            private List<PoorAdvTypeTwoBean> poor_adv_type_two;

            public List<PoorAdvTypeOneBean> getPoor_adv_type_one() {
                return poor_adv_type_one;
            }

            public List<PoorAdvTypeTwoBean> getPoor_adv_type_two() {
                return poor_adv_type_two;
            }

            public static class PoorAdvTypeOneBean {

                private String adv_img_url;
                private String shop_id;

                public String getAdv_img_url() {
                    return adv_img_url;
                }

                public String getShop_id() {
                    return shop_id;
                }
            }

            public static class PoorAdvTypeTwoBean {

                private String adv_img_url;
                private String shop_id;
                private String shop_logo;
                private String shop_name;

                public String getAdv_img_url() {
                    return adv_img_url;
                }

                public String getShop_id() {
                    return shop_id;
                }

                public String getShop_logo() {
                    return shop_logo;
                }

                public String getShop_name() {
                    return shop_name;
                }
            }
        }

        /**
         * Prize entry holding member_name, pr_id and prize_name. LuckBean.InfoBean shares pr_id
         * and prize_name but is a separate type.
         */
        public static class PrizeListBean {

            private String member_name;
            private String pr_id;
            private String prize_name;

            public String getMember_name() {
                return member_name;
            }

            public String getPr_id() {
                return pr_id;
            }

            public String getPrize_name() {
                return prize_name;
            }
        }

        /**
         * Unlike the collage goods types, this class has no id field besides goods_id. Its rating
         * and peach_num are doubles that read 0.0 when unset.
         */
        public static class RecommendGoodsBean {

            private double good_evaluate_rate;
            private String goods_character;
            private String goods_id;
            private String goods_logo;
            private String goods_name;
            private double peach_num;
            /**
             * price and total_sales are strings, so sorting them as text puts "100" before "20";
             * parse them before any numeric comparison.
             */
            private String price;
            private String total_sales;

            public double getGood_evaluate_rate() {
                return good_evaluate_rate;
            }

            public String getGoods_character() {
                return goods_character;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_logo() {
                return goods_logo;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public double getPeach_num() {
                return peach_num;
            }

            public String getPrice() {
                return price;
            }

            public String getTotal_sales() {
                return total_sales;
            }
        }

        /**
         * One clock string shared by a list of seckill goods; the bean neither parses nor checks
         * the clock value.
         */
        public static class SeckillInfoBean {

            private String clock;
            private List<SeckillGoodsBean> seckill_goods;

            public String getClock() {
                return clock;
            }

            public List<SeckillGoodsBean> getSeckill_goods() {
                return seckill_goods;
            }

            /**
             * Carries two prices side by side, goods_price and seckill_price, both as strings. Any
             * difference between them is computed by the caller after parsing, for example 99.00
             * and 59.00 give 40.00.
             */
            public static class SeckillGoodsBean {

                private String goods_id;
                private String goods_price;
                private String id;
                private String seckill_img_url;
                private String seckill_price;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getId() {
                    return id;
                }

                public String getSeckill_img_url() {
                    return seckill_img_url;
                }

                public String getSeckill_price() {
                    return seckill_price;
                }
            }
        }

        /**
         * parent_rebate is text while peach_num is a double that defaults to 0.0, so only
         * peach_num can be used in arithmetic without conversion.
         */
        public static class SpreadInfoBean {

            private String goods_id;
            private String goods_logo;
            private String goods_price;
            private String parent_rebate;
            private double peach_num;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_logo() {
                return goods_logo;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getParent_rebate() {
                return parent_rebate;
            }

            public double getPeach_num() {
                return peach_num;
            }
        }
    }
}
