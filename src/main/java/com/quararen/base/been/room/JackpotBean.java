package com.quararen.base.been.room;

/**
 * A prize of the egg game jackpot.
 */
public class JackpotBean {

}
