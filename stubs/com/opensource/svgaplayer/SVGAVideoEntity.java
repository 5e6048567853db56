// Stand-in for the SVGA animation player: a parsed animation (holds only the source size; nothing is rendered).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int sourceSize;

    SVGAVideoEntity(int sourceSize) {
        this.sourceSize = sourceSize;
    }

    int getSourceSize() {
        return sourceSize;
    }
}
