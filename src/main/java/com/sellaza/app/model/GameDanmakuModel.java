package com.sellaza.app.model;

/**
 * Game reward danmu, handed on to the game danmu channel.
 */
public class GameDanmakuModel {

}
