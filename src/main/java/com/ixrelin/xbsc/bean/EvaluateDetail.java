/*
 * Read-only evaluation record holding content, a goods image, a list of image strings and scores.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class EvaluateDetail {

    public static class InfoBean {

        private String content;
        private String goods_image;
        private List<String> image;
        /**
         * scores is text, so using it as a number needs parsing, which throws on null or
         * non-numeric values.
         */
        private String scores;

        public String getContent() {
            return content;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public List<String> getImage() {
            return image;
        }

        public String getScores() {
            return scores;
        }
    }
}
