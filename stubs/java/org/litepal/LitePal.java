// Stand-in for LitePal 2.x/3.x (org.litepal.LitePal).
package org.litepal;

import android.content.Context;

public class LitePal {

    private static Context sContext;

    /** Hands LitePal the application context its database work runs on. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
