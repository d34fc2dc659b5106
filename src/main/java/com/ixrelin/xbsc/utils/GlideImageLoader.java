/*
 * Adapts Glide to the banner library's ImageLoader so slides load with full disk caching; the type
 * string given at construction decides whether a placeholder is shown and is also the log tag when
 * no context is available.
 */
package com.ixrelin.xbsc.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.ixrelin.xbsc.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    String type;
    public GlideImageLoader(String t){
        this.type=t;
    }
    @Override public void displayImage(Context context, Object path, ImageView imageView) {
       if(context!=null){
           // Calls off the main thread are skipped silently, with nothing logged.
           if(Util.isOnMainThread()){
               if(!"SplashActivity".equals(type)){
                   Glide.with(context).load(path).placeholder(R.mipmap.lbtzw).diskCacheStrategy(DiskCacheStrategy.ALL)
                           .into(imageView);
               }else{
                   Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
               }
           }
       }else{
           KLog.e(type,"Picture loading failed,context is null");
       }
    }
}
