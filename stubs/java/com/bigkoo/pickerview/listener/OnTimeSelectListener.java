// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry serves: a
// small working replacement written from this app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * date is the chosen time; v is the view given to show(View), null here.
     */
    void onTimeSelect(Date date, View v);
}
