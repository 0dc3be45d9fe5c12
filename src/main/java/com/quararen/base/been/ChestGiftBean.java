package com.quararen.base.been;

/**
 * A chest gift and its contents.
 */
public class ChestGiftBean {

}
