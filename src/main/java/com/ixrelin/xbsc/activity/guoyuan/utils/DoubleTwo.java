package com.ixrelin.xbsc.activity.guoyuan.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds amounts for display.
 */
public class DoubleTwo {

    /**
     * d rounded half-up to two decimal places.
     */
    public static double formatDouble2(double d) {
        return new BigDecimal(String.valueOf(d)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
