package com.quararen.base.been;

/**
 * Whether room diversion is on.
 */
public class DiversionSwitchModel {

}
