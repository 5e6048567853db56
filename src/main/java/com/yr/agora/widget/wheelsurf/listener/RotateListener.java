package com.yr.agora.widget.wheelsurf.listener;

import android.widget.ImageView;

/**
 * Listener of the lucky wheel: the GO button was tapped, the wheel stopped on a sector.
 */
public interface RotateListener {

    void onGoClick(ImageView goImg);

    /** The wheel came to rest on sector position (as given to startRotate); des is its text or null. */
    void rotateEnd(int position, String des);
}
