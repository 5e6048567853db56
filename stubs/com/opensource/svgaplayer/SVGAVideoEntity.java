// Stand-in for the SVGA animation player: a parsed animation (nothing is rendered).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity(int sourceSize) {
    }
}
