package com.sellaza.app.model;

/**
 * Goddess rank danmu, handed on to the goddess danmu channel.
 */
public class GoddessDanmakuModel {

}
