/*
 * Each screen owns a CommonHandler built with itself as target; subclasses override doHandler to
 * act on its messages, since this default does nothing.
 */
package com.sellaza.app.activity;

import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.sellaza.app.utils.Handler.CommonDoHandler;
import com.sellaza.app.utils.Handler.CommonHandler;

/**
 * Screen with a main-thread handler whose messages reach doHandler.
 */
public abstract class BaseActivity extends AppCompatActivity implements CommonDoHandler {

    protected final CommonHandler<BaseActivity> mHandler = new CommonHandler<>(this);

    @Override
    public void doHandler(Message msg) {
    }
}
