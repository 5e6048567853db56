// Stand-in for the SVGA animation player: playback events.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void IlII1Il1111l();

    void lllI1llIl1lIl();

    void onStep(int frame, double percentage);
}
