/*
 * Subclasses FileProvider without adding behavior, giving it a distinct class.
 */
package com.ixrelin.xbsc.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
    public MyFileProvider() {
    }
}
