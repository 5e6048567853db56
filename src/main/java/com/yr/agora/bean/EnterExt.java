package com.yr.agora.bean;

/**
 * The entrance effect of a joining user: animation url, effect name and background image.
 */
public class EnterExt {

    private String animation;
    private String name;
    private String images_bg;

    public String getAnimation() {
        return animation;
    }

    public String getName() {
        return name;
    }

    public String getImages_bg() {
        return images_bg;
    }
}
