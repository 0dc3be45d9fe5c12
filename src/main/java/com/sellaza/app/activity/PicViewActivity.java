/*
 * Shows a picture full screen. onCreate sets the layout and reads an optional "camera" extra as a
 * String. The image itself arrives later as a handler message: when a message with what equal to
 * MSG_ON_LOAD_BITMAP reaches doHandler, its object is shown as a Bitmap.
 */
package com.sellaza.app.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import com.sellaza.app.R;

/**
 * 查看图片
 */
public class PicViewActivity extends BaseActivity
{
    private ImageView picView;
    private String   Handerurl;

    /**
     * doHandler matches incoming messages against this value.
     */
    private final int MSG_ON_LOAD_BITMAP = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picview);

        if (getIntent().getExtras() != null)
        {
            // Read only when the intent has extras, so the field stays null otherwise.
            Handerurl = (String) getIntent().getSerializableExtra("camera");
        }
        picView = (ImageView) findViewById(R.id.picture_view);
    }

    @Override
    public void doHandler(Message msg)
    {
        switch (msg.what)
        {
            case MSG_ON_LOAD_BITMAP:
                // msg.obj must hold a Bitmap for this cast to succeed.
                picView.setImageBitmap((Bitmap) msg.obj);
                break;
        }
    }
}
