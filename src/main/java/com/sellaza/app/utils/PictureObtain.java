package com.sellaza.app.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Picture sources for a fragment: camera shot, album pick and the system crop, each answered in
 * the fragment's onActivityResult under the request code given here.
 */
public class PictureObtain {

    /** Where the last camera shot was written (a MediaStore image). */
    private Uri photoUri;

    /** Opens the camera; the shot goes to a new MediaStore image, see getImageContentUri. */
    public void dispatchTakePictureIntent(Fragment fragment, Activity activity, int requestCode) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Opens the album to pick one image. */
    public void getLocalPicture(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    /** A new file Uri in the public pictures folder for a crop result. */
    public Uri obtainUrl() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
    }

    /** The Uri of the last camera shot. */
    public Uri getImageContentUri(Context context) {
        return photoUri;
    }

    /** Tells the media store and its observers that the image at uri changed. */
    public void notifyChange(Activity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        activity.getContentResolver().notifyChange(uri, null);
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /** Crops the image in place: the result overwrites uri. */
    public void cropBig(Fragment fragment, Uri uri, int requestCode, int outputX, int outputY) {
        cropBig(fragment, uri, uri, requestCode, outputX, outputY);
    }

    /** Square crop of source, scaled to outputX x outputY, written as JPEG to output. */
    public void cropBig(Fragment fragment, Uri source, Uri output, int requestCode, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The file path behind a file or MediaStore Uri; "" when it has none. */
    public String getRealPathFromURI(Activity activity, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null ? "" : path;
            }
        }
        return "";
    }
}
