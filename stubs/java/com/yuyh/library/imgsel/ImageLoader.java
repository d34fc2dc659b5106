// Stand-in for the ImageSelector library (com.yuyh.library.imgsel), which no registry serves: a small
// working replacement written from this app's calls. Loads a picked image into a thumbnail view.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
