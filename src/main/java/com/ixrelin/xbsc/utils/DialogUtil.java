/*
 * Builds AlertDialogs from a Context. One dialog collects text into a TextView; the other shows a
 * message with cancel and confirm buttons. The input dialog puts its own listener on the positive
 * button, which keeps the dialog open while the text is empty. Typed text is stored in the static
 * personDesc field, which every call shares.
 */
package com.ixrelin.xbsc.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrelin.xbsc.R;

public class DialogUtil {
    /**
     * Static, so two input dialogs open at once overwrite each other's text here.
     */
    public static String personDesc = "";
    public static boolean isSure = false;

    public static String showInputDialog(final Context context, final TextView tv_input, String title, int id) {
        // Cleared on every call, so a value left from an earlier dialog never carries over.
        personDesc = "";
        //1.自定义dialog界面
        View view = View.inflate(context, R.layout.item_input, null);
        //2.找到自定义dialog中的输入框
        final EditText et_input_name = (EditText) view.findViewById(R.id.et_nicheng);
        //3.创建dialog对象
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //4.给dialog添加自定义的view对象
        builder.setTitle(title).
                setIcon(id).
                setView(view).
                setNegativeButton("取消", null)
                .setPositiveButton("确定", null);
        final AlertDialog alertDialog = builder.create();
        // getButton only returns the button once the dialog is shown, so the listener below must
        // be attached after this call.
        alertDialog.show();
        // 输入为空时不关闭对话框
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written on each click, even when empty, so personDesc can hold an empty string
                // after a rejected attempt.
                personDesc = et_input_name.getText().toString();
                if (TextUtils.isEmpty(personDesc)) {
                    Toast.makeText(context,"输入内容不能为空",Toast.LENGTH_LONG).show();
                }else {
                    tv_input.setText(personDesc);
                    alertDialog.dismiss();
                }
            }
        });
        // This returns before the user clicks, so it yields the value cleared at the top. The
        // typed text reaches callers only through tv_input or personDesc later.
        return personDesc;
    }

    /**
     * 显示提示对话框
     *
     * @param context 上下文
     * @param message 提示内容
     * @param id      图标资源
     * @return 已显示的对话框
     */
    public static AlertDialog showConfirmDialog(final Context context, String message, int id) {
        // Both buttons get null listeners, so either click just dismisses the dialog. Any other
        // button behaviour has to be set on the returned dialog, which is already shown.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setIcon(id)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .setMessage(message)
                .create();
        alertDialog.show();
        return alertDialog;
    }

}
