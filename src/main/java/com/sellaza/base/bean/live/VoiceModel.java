package com.sellaza.base.bean.live;

/**
 * Payload of the hot voice room list.
 */
public class VoiceModel {

}
