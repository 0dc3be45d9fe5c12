package com.quararen.base.been.ggc;

/**
 * A "great god" (skill provider) category in detail.
 */
public class GreatGodDetailBean {

}
