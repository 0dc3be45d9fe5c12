package com.quararen.base.been;

/**
 * The PK punishment stage.
 */
public class PkPunishmentBean {

}
