package com.sellaza.app.model;

/**
 * Red envelope danmu, handed on to the red envelope danmu channel.
 */
public class RedEnvelopeModel {

}
