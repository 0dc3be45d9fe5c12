package com.quararen.base.been;

/**
 * PK settings of a voice room.
 */
public class PkConfigInfo {

}
