/*
 * Static helpers that wrap common Glide requests. Each takes a context, a source and a placeholder
 * resource id zw, and loads into the given ImageView. The variants differ by source type (URL,
 * file, bitmap, GIF) and by post-processing: width-adaptive height, a circular transform, or
 * center crop followed by a rounded-corner transform.
 */
package com.ixrelin.xbsc.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

public class GlideUtils {

    //利用Glide加载普通图片
    public static void GlideForUrl(Context context, String url, int zw, ImageView image) {
        Glide.with(context).load(url).placeholder(zw).into(image);
    }

    //利用Glide加载本地图片
    public static void GlideForLocal(Context context, File file, int zw, ImageView image) {
        Glide.with(context).load(file).placeholder(zw).into(image);
    }

    //利用Glide加载Bitmap图片
    public static void GlideForBitmap(Context context, Bitmap bitmap, int zw, ImageView image) {
        Glide.with(context).load(bitmap).asBitmap().placeholder(zw).into(image);
    }

    //利用Glide加载图片，并实现宽度适应屏幕宽度，高度随比例拉伸
    public static void GlideForWidthAdaptive(final Activity activity, String url, int zw, final ImageView image) {
        // Loading into a SimpleTarget rather than the view hands the decoded bitmap back here. The
        // view's height can then be set from the image's aspect ratio before the bitmap is shown.
        Glide.with(activity).load(url).asBitmap().placeholder(zw).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Multiplies before dividing to keep integer precision: a 500x250 bitmap on a
                // 1080-pixel-wide screen gives 1080*250/500 = 540 pixels of height.
                int Height=dm.widthPixels*height/width;
                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.height = Height;
                image.setLayoutParams(params);
                image.setImageBitmap(bitmap);
            }
        });
    }

    //利用Glide加载Gif图片
    public static void GlideForGIF(Context context, String url, int zw, ImageView image) {
        Glide.with(context).load(url).asGif().placeholder(zw).into(image);
    }

    //利用Glide加载图片，并实现圆形头像
    public static void GlideToCircle(Context context, String url, int zw, ImageView image) {
        // DiskCacheStrategy.ALL keeps both the source and the transformed result on disk, so a
        // later load of the same URL can reuse the already-transformed image.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(zw).transform(new GlideCircleTransform(context)).into(image);
    }

    //利用Glide加载图片，并实现圆角矩形
    public static void GlideToAngle(Context context, String url, int zw, ImageView image, int roundp) {
        // CenterCrop runs first, so the rounded-corner transform works on the cropped image;
        // roundp is passed straight to GlideRoundTransform.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(zw).transform(new CenterCrop(context), new GlideRoundTransform(context, roundp)).into(image);
    }


}
