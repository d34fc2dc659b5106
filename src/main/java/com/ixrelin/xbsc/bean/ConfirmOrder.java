/*
 * Holds an InfoBean with no fields or methods, so its instances carry no data.
 */
package com.ixrelin.xbsc.bean;

public class ConfirmOrder {

    public static class InfoBean {
    }
}
