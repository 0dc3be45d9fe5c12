package com.sellaza.app.utils;

import android.content.Context;

/**
 * App-wide holder of the room sound state, set up once with the application.
 */
public class roomSoundState {

    private static final roomSoundState INSTANCE = new roomSoundState();

    private Context context;

    public static roomSoundState getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
