package com.quararen.base.been;

/**
 * The newest version of the voice room app.
 */
public class VersionBean {

}
