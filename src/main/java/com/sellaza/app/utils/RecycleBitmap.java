/*
 * Frees the bitmap behind an ImageView's background or foreground drawable by calling recycle(),
 * skipping null views, drawables and bitmaps and bitmaps that are already recycled.
 */
package com.sellaza.app.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class RecycleBitmap { 
	private static void rceycleBitmap(BitmapDrawable drawable) {
	    if (drawable != null) {
	    	Bitmap bmp = drawable.getBitmap();
	    	if (bmp != null) {
	    		if (!bmp.isRecycled())
	    			bmp.recycle();
	    	}
	    }
	} 
	
	private static void rceycleBitmap(Bitmap bmp) { 
		if (bmp != null) { 
			if (!bmp.isRecycled()) 
				bmp.recycle(); 
		} 
	} 
	
	/**
	 * The background is cast to BitmapDrawable, so any other drawable type throws
	 * ClassCastException.
	 */
	public static void recycleBackgroundBitMap(ImageView img) {
		if(img!=null)
			rceycleBitmap((BitmapDrawable)img.getBackground());
	} 
	
	public static void recycleImageViewBitMap(ImageView img) {
		if(img!=null)
			rceycleBitmap((BitmapDrawable)img.getDrawable());
	} 
}
