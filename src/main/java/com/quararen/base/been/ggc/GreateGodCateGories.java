package com.quararen.base.been.ggc;

/**
 * A "great god" (skill provider) category.
 */
public class GreateGodCateGories {

}
