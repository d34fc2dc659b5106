/*
 * Builds, shows and returns dialogs in the MyDialog style around a view the caller supplies, so
 * the caller keeps the handle and can dismiss it later. The first variant keeps the default size
 * and stays cancelable. The second sizes its window as fractions of the screen and does not close
 * on a touch outside.
 */
package com.ixrelin.xbsc.activity.guoyuan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixrelin.xbsc.R;

/**
 * 自定义对话框
 */
public class MyDialogUtils {
    /**
     * 默认对话框
     *
     */
    public static Dialog showDialog(Activity context, View view) {
        Dialog alertDialog = new AlertDialog.Builder(context,R.style.MyDialog)
                .setView(view)
                .create();
        alertDialog.setCancelable(true);

        alertDialog.show();



        return alertDialog;
    }
    public static Dialog showChosedDialog(Activity context, View view, float height, float width) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        // The dialog is shown before its content and window attributes are set, so the size chosen
        // below is applied to a window that is already showing.
        dialog.show();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = context.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The height and width arguments are fractions of the screen size. For example, 0.5 on a
        // 1920-pixel-high display gives 960 pixels, and the int cast drops any fraction.
        lp.height = (int) (d.getHeight() * height); // 高度按屏幕高度比例设置
        lp.width = (int) (d.getWidth() * width); // 宽度按屏幕宽度比例设置
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
