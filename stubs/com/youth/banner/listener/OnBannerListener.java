// Stand-in for the youth Banner library: click on a carousel page (0-based data index).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
