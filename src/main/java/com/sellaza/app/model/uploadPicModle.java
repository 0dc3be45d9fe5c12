package com.sellaza.app.model;

/**
 * Payload of the profile renew (avatar upload) answer.
 */
public class uploadPicModle {

}
