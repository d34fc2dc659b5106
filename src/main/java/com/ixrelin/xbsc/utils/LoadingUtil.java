/*
 * Builds and shows a modal loading dialog that pairs a message with an AVLoadingIndicatorView
 * animation. The string constants are indicator class names the view accepts. showDialog returns
 * the already-shown Dialog, and the caller keeps it in order to dismiss it when the work finishes.
 */
package com.ixrelin.xbsc.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;
import com.ixrelin.xbsc.R;

public class LoadingUtil {

    /**
     * Each constant holds the simple class name of an indicator, and is passed unchanged to
     * setIndicator when given as loadingType.
     */
    public static final String BALLPULSEINDICATOR = "BallPulseIndicator";
    public static final String BALLGRIDPULSEINDICATOR = "BallGridPulseIndicator";
    public static final String BALLCLIPROTATEINDICATOR = "BallClipRotateIndicator";
    public static final String BALLCLIPROTATEPULSEINDICATOR = "BallClipRotatePulseIndicator";
    public static final String SQUARESPININDICATOR = "SquareSpinIndicator";
    public static final String BALLCLIPROTATEMULTIPLEINDICATOR = "BallClipRotateMultipleIndicator";
    public static final String BALLPULSERISEINDICATOR = "BallPulseRiseIndicator";
    public static final String BALLROTATEINDICATOR = "BallRotateIndicator";
    public static final String CUBETRANSITIONINDICATOR = "CubeTransitionIndicator";
    public static final String BALLZIGZAGINDICATOR = "BallZigZagIndicator";
    public static final String BALLZIGZAGDEFLECTINDICATOR = "BallZigZagDeflectIndicator";
    public static final String BALLTRIANGLEPATHINDICATOR = "BallTrianglePathIndicator";
    public static final String BALLSCALEINDICATOR = "BallScaleIndicator";
    public static final String LINESCALEINDICATOR = "LineScaleIndicator";
    public static final String LINESCALEPARTYINDICATOR = "LineScalePartyIndicator";
    public static final String BALLSCALEMULTIPLEINDICATOR = "BallScaleMultipleIndicator";
    public static final String BALLPULSESYNCINDICATOR = "BallPulseSyncIndicator";
    public static final String BALLBEATINDICATOR = "BallBeatIndicator";
    public static final String LINESCALEPULSEOUTINDICATOR = "LineScalePulseOutIndicator";
    public static final String LINESCALEPULSEOUTRAPIDINDICATOR = "LineScalePulseOutRapidIndicator";
    public static final String BALLSCALERIPPLEINDICATOR = "BallScaleRippleIndicator";
    public static final String BALLSCALERIPPLEMULTIPLEINDICATOR = "BallScaleRippleMultipleIndicator";
    public static final String BALLSPINFADELOADERINDICATOR = "BallSpinFadeLoaderIndicator";
    public static final String LINESPINFADELOADERINDICATOR = "LineSpinFadeLoaderIndicator";
    public static final String TRIANGLESKEWSPININDICATOR = "TriangleSkewSpinIndicator";
    public static final String PACMANINDICATOR = "PacmanIndicator";
    public static final String BALLGRIDBEATINDICATOR = "BallGridBeatIndicator";
    public static final String SEMICIRCLESPININDICATOR = "SemiCircleSpinIndicator";


    /**
     * Inflates the custom layout and fills in its text and indicator. It then creates and shows
     * the dialog and installs that layout as the window content. Outside touches do not close it,
     * so the caller must dismiss the returned Dialog.
     */
    public static Dialog showDialog(Context context, String text_loading, String loadingType) {
        // The builder only supplies the themed dialog; its content is replaced by the inflated
        // view after show().
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogStyle);
        View v = LayoutInflater.from(context).inflate(R.layout.my_dialog_layout, null);
        TextView tv_loading_text = (TextView) v.findViewById(R.id.tv_loading_dialog);
        tv_loading_text.setText(text_loading);
        AVLoadingIndicatorView avi = (AVLoadingIndicatorView) v.findViewById(R.id.avi);
        // A null or empty loadingType falls back to BALLBEATINDICATOR.
        avi.setIndicator(TextUtils.isEmpty(loadingType) ? BALLBEATINDICATOR : loadingType);

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // AlertDialog installs its own layout while it is first shown, so the custom view is set
        // after show() to take its place.
        dialog.getWindow().setContentView(v);
        // Starts the indicator animation once its view belongs to the visible window.
        avi.show();
        return dialog;
    }

}
