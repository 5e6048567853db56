package com.yr.usermanager.model;

/**
 * A user's chat bubble frame: shown when status is 1, the image stretched with these insets.
 */
public class ChatFrame {

    private int status;
    private String image;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public int getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
