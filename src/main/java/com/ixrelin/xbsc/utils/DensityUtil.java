package com.ixrelin.xbsc.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Makes an HTML fragment fit a WebView's width: every img gets width 100% and height auto
     * (its own width/height attributes are dropped), and a viewport is set.
     */
    public static String getNewContent(String htmltext) {
        if (htmltext == null) {
            return "";
        }
        String body = htmltext
                .replaceAll("(?i)(<img\\b[^>]*?)\\s(width|height)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)", "$1")
                .replaceAll("(?i)(<img\\b[^>]*?)\\s(width|height)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)", "$1")
                .replaceAll("(?i)<img\\b", "<img style=\"width:100%;height:auto\"");
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + body + "</body></html>";
    }
}
