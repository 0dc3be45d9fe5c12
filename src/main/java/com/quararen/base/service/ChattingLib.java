package com.quararen.base.service;

import android.app.Application;

import com.quararen.renovace2.Renovace;
import com.sellaza.base.env.EnvironmentConfig;

/** Start-up of the chat modules: their services need the HTTP library set up. */
public class ChattingLib {
    public static void init(Application application) {
        if (!Renovace.isInitialized()) {
            EnvironmentConfig.init(application);
        }
    }
}
