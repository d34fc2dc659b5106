/*
 * A TextView that sets the shared typeface in MyApplication.fzzqjt from each of its constructors.
 * Views inflated from layouts and views created in code therefore draw with the same font.
 */
package com.ixrelin.xbsc.activity.guoyuan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixrelin.xbsc.MyApplication;

/**
 * 通用字体
 */
@SuppressLint("AppCompatCustomView")
public class ListFontTextView extends TextView {

    public ListFontTextView(Context context) {
        super(context);
        init(context);
    }

    public ListFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private Context     mContext     = null;

    Typeface texttypeface = null;

    /**
     * Each constructor calls this only after super has returned, and the field initializers have
     * reset both fields to null by then. Both null checks therefore pass on every construction.
     */
    private void init(Context context){
        if(mContext == null){
            mContext = context;
        }
        if (texttypeface == null) {
            texttypeface = MyApplication.fzzqjt;
        }
        setTypeface(texttypeface);

    }

}
