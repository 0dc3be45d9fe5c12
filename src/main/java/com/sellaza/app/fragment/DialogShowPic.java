/*
 * Shows an image from a URL in a full-screen, untitled AlertDialog; tapping the image or the close
 * icon dismisses it. The dialog is built only on the first call per instance, and the field is
 * never reset, so later calls on the same object do nothing even after dismissal.
 */
package com.sellaza.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sellaza.app.R;
import com.sellaza.app.utils.ScreenUtils;

public class DialogShowPic {
    /**
     * Assigned on the first call to DialogShowPic and kept afterwards.
     */
    private AlertDialog dialog = null;

    /**
     * Any exception thrown by dismiss is caught and printed instead of propagating.
     */
    private void cancelDialog(){
        try {
            if(null != dialog){
                dialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private Uri drawableToUri(Context mContext,int resId){
        Resources resources = mContext.getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://" + resources.getResourcePackageName(resId)
                + "/" + resources.getResourceTypeName(resId)
                + "/" + resources.getResourceEntryName(resId));
        return uri;
    }

    /**
     * Despite sharing the class name this is an ordinary void method, not a constructor, so it
     * must be called explicitly.
     */
    public void DialogShowPic(Activity activity, String picUrl){
        if(dialog == null){
            dialog = new AlertDialog.Builder(activity, R.style.TranslucentNoTitle).create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // show is skipped for a finishing activity, but the window setup below still runs.
            if (!activity.isFinishing()) {
                dialog.show();
            }
            WindowManager m = activity.getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // The dialog window is made as wide as the default display.
            p.width = d.getWidth();
            Window window = dialog.getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(p);
            window.setContentView(R.layout.activity_picview);
            ImageView bascImg = (ImageView) window.findViewById(R.id.picture_view);
            ViewGroup.LayoutParams layoutParams = bascImg.getLayoutParams();
            // The image view becomes a square of screen width per side, e.g. a 1080 px wide screen
            // gives 1080 by 1080.
            layoutParams.height = ScreenUtils.getScreenWidth(activity);
            layoutParams.width = ScreenUtils.getScreenWidth(activity);
            bascImg.setLayoutParams(layoutParams);
            // Glide loads the URL asynchronously and binds the request to the image view's
            // context.
            Glide.with(bascImg.getContext())
                    .load(picUrl)
                    .into(bascImg);
            bascImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog();
                }
            });
            ImageView shutDown = (ImageView) window.findViewById(R.id.img);
            shutDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog();
                }
            });


        }
    }
}
