package com.sellaza.base.bean;

/**
 * Result of opening a red envelope in a live room.
 */
public class OpenRedEnvelopeModel {

}
