/*
 * Holds payment choices for a collage order: InfoBeanX pairs an InfoBean that carries the
 * sum_money total with a list of PayTypeBean options, each having desc, img, name and unique
 * strings.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class CollageOrderPayData {

    /**
     * Named InfoBeanX because it encloses a separate class called InfoBean, so code refers to them
     * as CollageOrderPayData.InfoBeanX and CollageOrderPayData.InfoBeanX.InfoBean.
     */
    public static class InfoBeanX {

        private InfoBean info;
        private List<PayTypeBean> pay_type;

        public InfoBean getInfo() {
            return info;
        }

        public List<PayTypeBean> getPay_type() {
            return pay_type;
        }

        public static class PayTypeBean {

            private String desc;
            private String img;
            private String name;
            private String unique;

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getUnique() {
                return unique;
            }
        }

        public static class InfoBean {

            private String sum_money;

            public String getSum_money() {
                return sum_money;
            }
        }
    }
}
