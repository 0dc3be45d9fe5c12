package com.quararen.base.been;

/**
 * PK time as synced with the server.
 */
public class PkSyncTimeBean {

}
