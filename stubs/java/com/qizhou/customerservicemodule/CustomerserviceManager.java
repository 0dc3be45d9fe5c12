/* Stand-in for the customer-service chat SDK (a cloud service, which isn't here): keeps the keys it is set up with. */
package com.qizhou.customerservicemodule;

import android.content.Context;

public class CustomerserviceManager {

    private static final CustomerserviceManager INSTANCE = new CustomerserviceManager();
    private String appKey;
    private String groupId;

    public static CustomerserviceManager getInstance() {
        return INSTANCE;
    }

    /** Sets the service up with the app's key and its service group; nothing is reached from here. */
    public void init(Context context, String appKey, String groupId) {
        this.appKey = appKey;
        this.groupId = groupId;
    }
}
