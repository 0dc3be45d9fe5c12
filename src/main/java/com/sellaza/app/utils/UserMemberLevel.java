/*
 * Supplies level badge bitmaps, top-rank medal bitmaps and avatar frames for user levels. Level
 * badges load from assets level/<n>.png and are kept in App.bitmapHashMap, which is shared across
 * instances, so later calls for a number already stored skip the asset read. Medals load from
 * medal/medal_<n>.png on every call. setMember maps a level string to an avatar frame background
 * on the given ImageView.
 */
package com.sellaza.app.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.sellaza.app.R;
import com.sellaza.app.application.App;

import java.io.InputStream;
import java.util.Map;

public class UserMemberLevel {
    private Context context;
    private String lv;
    private ImageView img;
    private AssetManager assetManager = null;

    public UserMemberLevel(Context context) {
        this.context = context;
    }

    public Bitmap getAssetsBitmap(int number) {
        Bitmap bitmap = null;
        assetManager = context.getAssets();
        try {
            // Scans the shared map linearly, unboxing each Integer key for the comparison. A
            // stored null value is returned here too, so a failed decode is not retried.
            for (Map.Entry<Integer, Bitmap> entry : App.bitmapHashMap.entrySet()) {
                if (entry.getKey() == number) {
                    return entry.getValue();
                }
            }


            // If the asset cannot be opened, the exception is caught before put, so nothing is
            // cached and null is returned; the next call tries again.
            try (InputStream inputStream = assetManager.open("level/" + number + ".png")) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            }

            App.bitmapHashMap.put(number, bitmap);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    public Bitmap getAssetsBitmap(String ss) {
        // Parsing happens outside the try, so a null or non-numeric string throws
        // NumberFormatException to the caller instead of returning null. After parsing, this
        // follows the same cache-then-asset path as the int overload.
        int number = Integer.valueOf(ss);
        Bitmap bitmap = null;
        assetManager = context.getAssets();
        try {
            for (Map.Entry<Integer, Bitmap> entry : App.bitmapHashMap.entrySet()) {
                if (entry.getKey() == number) {
                    return entry.getValue();
                }
            }

            try (InputStream inputStream = assetManager.open("level/" + number + ".png")) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            }

            App.bitmapHashMap.put(number, bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    public Bitmap getTopRankBitmap(int number) {
        // Only numbers up to 3 are tried. Zero and negatives still reach the asset lookup, where a
        // missing file is caught and yields null.
        if (number > 3)
            return null;
        Bitmap bitmap = null;
        assetManager = context.getAssets();
        try {
            try (InputStream inputStream = assetManager.open("medal/medal_" + number + ".png")) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public boolean isVVIP(String vvip) {
        // True only for a numeric string from 1 to 8 inclusive: 8 gives true, while 9 and 0 give
        // false. Null and empty give false, but other non-numeric text throws
        // NumberFormatException.
        if (vvip != null && !vvip.isEmpty() && (Integer.valueOf(vvip) > 0 && Integer.valueOf(vvip) < 9)) {
            return true;
        } else {
            return false;
        }

    }

    public void setMember(ImageView iv, String lv) {
        // Overwrites the lv and img fields on every call.
        this.lv = lv;
        this.img = iv;
        // The view is hidden first, so 5 and any value without a case, such as 6, end up hidden.
        // Levels 0 to 4 each set frame avatar_box_img_N+1 and show it; for example, 0 uses
        // avatar_box_img_1. A null lv throws NullPointerException at the switch.
        img.setVisibility(View.GONE);

        switch (this.lv) {
            case "1":
                this.img.setBackground(ContextCompat.getDrawable(context, R.drawable.avatar_box_img_2));
                img.setVisibility(View.VISIBLE);
                break;
            case "2":
                this.img.setBackground(ContextCompat.getDrawable(context, R.drawable.avatar_box_img_3));
                img.setVisibility(View.VISIBLE);
                break;
            case "3":
                this.img.setBackground(ContextCompat.getDrawable(context, R.drawable.avatar_box_img_4));
                img.setVisibility(View.VISIBLE);
                break;
            case "4":
                this.img.setBackground(ContextCompat.getDrawable(context, R.drawable.avatar_box_img_5));
                img.setVisibility(View.VISIBLE);
                break;
            case "5":
                this.img.setVisibility(View.GONE);
                break;
            case "0":
                this.img.setBackground(ContextCompat.getDrawable(context, R.drawable.avatar_box_img_1));
                img.setVisibility(View.VISIBLE);
                break;
        }
    }

}
