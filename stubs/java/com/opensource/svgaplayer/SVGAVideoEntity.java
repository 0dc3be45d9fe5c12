// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer.SVGAVideoEntity): the movie's timing only.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final int FPS;
    private final int frames;

    SVGAVideoEntity(int fps, int frames) {
        this.FPS = fps > 0 ? fps : 20;
        this.frames = Math.max(0, frames);
    }

    public int getFPS() {
        return FPS;
    }

    public int getFrames() {
        return frames;
    }
}
