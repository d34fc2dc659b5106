/*
 * Evaluation summary for goods: three count fields plus evaluate_num, and a list of individual
 * entries. Each entry has author, content, scores, SKU name and a nested image list. The counts
 * are strings, so nothing in these classes keeps evaluate_num equal to the sum of the other
 * counts.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class GoodsEvaluate {

    public static class InfoBean {

        private String cha_num;
        private String evaluate_num;
        private String hao_num;
        /**
         * This list is null rather than empty when absent, and getList hands back this same list
         * object.
         */
        private List<ListBean> list;
        private String zhong_num;

        public String getCha_num() {
            return cha_num;
        }

        public String getEvaluate_num() {
            return evaluate_num;
        }

        public String getHao_num() {
            return hao_num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getZhong_num() {
            return zhong_num;
        }

        public static class ListBean {

            private String addtime;
            private String content;
            private String explain_first;
            private List<ImageBean> image;
            private String member_name;
            /**
             * The score arrives as text, so convert it before comparing, since string order puts
             * "10" before "9".
             */
            private String scores;
            private String sku_name;
            private String user_headimg;

            public String getAddtime() {
                return addtime;
            }

            public String getContent() {
                return content;
            }

            public String getExplain_first() {
                return explain_first;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            public String getMember_name() {
                return member_name;
            }

            public String getScores() {
                return scores;
            }

            public String getSku_name() {
                return sku_name;
            }

            public String getUser_headimg() {
                return user_headimg;
            }

            /**
             * A single-field wrapper: each image in the list is an object holding one img string,
             * not a bare string.
             */
            public static class ImageBean {

                private String img;

                public String getImg() {
                    return img;
                }
            }
        }
    }
}
