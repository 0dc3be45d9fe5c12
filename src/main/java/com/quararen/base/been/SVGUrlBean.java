package com.quararen.base.been;

/**
 * Animation (svga) urls of a lucky draw.
 */
public class SVGUrlBean {

    public static class AwardListBean {
    }
}
