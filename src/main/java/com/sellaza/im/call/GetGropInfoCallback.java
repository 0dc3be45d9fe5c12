/*
 * Single callback that delivers group information as a string.
 */
package com.sellaza.im.call;

public interface GetGropInfoCallback {

    void getGrioInfo(String groupInfo);

}
