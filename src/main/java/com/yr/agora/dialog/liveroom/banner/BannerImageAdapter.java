/*
 * Banner image loader: a LiveRoomBannerBean page shows its image URL, and any other page object is
 * turned into text by String.valueOf and loaded as the URL.
 */
package com.yr.agora.dialog.liveroom.banner;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.yr.agora.bean.LiveRoomBannerBean;

/**
 * Loads a live-room banner's image into a banner page.
 */
public class BannerImageAdapter extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url = path instanceof LiveRoomBannerBean ? ((LiveRoomBannerBean) path).getImage() : String.valueOf(path);
        // Fully qualified because the parent class already takes the short name ImageLoader.
        com.yr.tool.ImageLoader.load(context, url, imageView);
    }
}
