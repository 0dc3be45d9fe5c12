/* Stand-in for the log-upload library (uploads the app's logs to a cloud store, which isn't here): uploads nothing. */
package com.kding.cos;

import android.content.Context;
import android.util.Log;

public class KdingCosManager {

    /** Asked to upload the logs of user uid; there is no cloud store here, so it only says so. */
    public static void uploadLog(Context context, String uid, boolean isMini) {
        Log.i("KdingCosManager", "log upload asked for user " + uid + ": no cloud store here");
    }

    /** Same as uploadLog. */
    public static void a(Context context, String uid, boolean isMini) {
        uploadLog(context, uid, isMini);
    }
}
