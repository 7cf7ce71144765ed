// Stand-in for OnBannerListener of Banner (com.youth.banner), which no registry serves: a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position: the index of the tapped page in the image list. */
    void OnBannerClick(int position);
}
