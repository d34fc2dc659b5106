// Stand-in for the Banner library (com.youth.banner), which no registry serves: a small working
// replacement written from this app's calls.
package com.youth.banner.listener;

public interface OnBannerClickListener {

    /**
     * position is 1-based: the first image is 1.
     */
    void OnBannerClick(int position);
}
