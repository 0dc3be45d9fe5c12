/*
 * Every pick ends in start, which reuses or adds a headless PickFragment under a fixed tag and has
 * it launch the intent. The fragment keeps the output uri, crop size, count limit and callback
 * until its result arrives. It then collects the returned uris, copies each into the cache dir on
 * a background thread, and reports the paths, or onCancel, on the main thread. The camera path
 * first asks for CAMERA through PermissionHelper and creates a MediaStore entry for the photo.
 */
package com.quararen.matisse

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenrinor.mediapicker.PickCallback
import com.fenrinor.mediapicker.Size
import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionHelper
import com.quararen.ut.MainThreadHelper
import java.io.File
import java.io.FileOutputStream

/**
 * Picks images through Android's own pickers (the document picker for the album, the camera app
 * for a photo) and hands back local file paths, cropped to the asked aspect ratio when one is given.
 */
class KdMatisse(private val activity: FragmentActivity) {

    fun openAlbum(size: Size, callback: PickCallback) {
        // Album: every MimeType, single selection, at most one path, cropped to size.
        start(albumIntent(MimeType.values().map { it.mime }, false), null, size, 1, callback)
    }

    fun openCamera(size: Size, callback: PickCallback) {
        // A refusal goes to onPermissonNotGet. A grant first inserts the empty image entry that
        // the camera will write into.
        PermissionHelper(activity).requestPermissions(listOf(Manifest.permission.CAMERA).iterator(), object : PermissionCallback {
            override fun onGranted() {
                val values = ContentValues().apply { put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") }
                val output = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                // With EXTRA_OUTPUT the camera writes to output, and its result intent may carry
                // no uri, so onActivityResult adds output itself.
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                start(intent, output, size, 1, callback)
            }

            override fun onDenied(permission: String?, tips: String?) {
                callback.onPermissonNotGet(permission ?: Manifest.permission.CAMERA)
            }
        })
    }

    /** Album pick of the given types; set the count with maxSelectable, then forResult. */
    fun choose(types: Set<MimeType>, mediaTypeExclusive: Boolean) = SelectionCreator(types)

    inner class SelectionCreator(private val types: Set<MimeType>) {
        private var max = 1

        /** The system picker keeps its own look: theme, countable and thumbnailScale don't apply. */
        fun theme(themeId: Int) = this

        // A max above 1 turns on multiple selection in forResult, and the same max later trims the
        // returned uris.
        fun maxSelectable(max: Int) = apply { this.max = max }

        fun countable(countable: Boolean) = this

        fun thumbnailScale(scale: Float) = this

        fun forResult(callback: PickCallback) {
            // Size(0, 0) means no crop: each file is copied byte for byte.
            start(albumIntent(types.map { it.mime }, max > 1), null, Size(0, 0), max, callback)
        }
    }

    private fun albumIntent(mimes: List<String>, multiple: Boolean) = Intent(Intent.ACTION_GET_CONTENT)
        .addCategory(Intent.CATEGORY_OPENABLE)
        .setType("image/*")
        .putExtra(Intent.EXTRA_MIME_TYPES, mimes.toTypedArray())
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)

    /**
     * Only one pick can be pending per activity: a second pick before the first returns replaces
     * the stored output, size, count and callback.
     */
    private fun start(intent: Intent, output: Uri?, size: Size, max: Int, callback: PickCallback) {
        val fm = activity.supportFragmentManager
        val fragment = fm.findFragmentByTag(TAG) as? PickFragment
            ?: PickFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
        fragment.pick(intent, output, size, max, callback)
    }

    class PickFragment : Fragment() {
        private var output: Uri? = null
        private var size = Size(0, 0)
        private var max = 1
        private var callback: PickCallback? = null

        fun pick(intent: Intent, output: Uri?, size: Size, max: Int, callback: PickCallback) {
            this.output = output
            this.size = size
            this.max = max
            this.callback = callback
            startActivityForResult(intent, REQUEST_CODE)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode != REQUEST_CODE) return
            // The callback is cleared first, so a repeated result for the same request is ignored.
            val cb = callback ?: return
            callback = null
            val uris = ArrayList<Uri>()
            if (resultCode == Activity.RESULT_OK) {
                // A camera result comes from output. Several picks arrive in clipData, and a
                // single pick in data.data, which is read only without clipData so that no uri is
                // counted twice.
                output?.let { uris.add(it) }
                data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
                if (data?.clipData == null) data?.data?.let { uris.add(it) }
            }
            if (uris.isEmpty()) {
                // On cancel, or with nothing returned, the MediaStore entry made for the camera is
                // deleted so no empty image remains.
                output?.let { requireContext().contentResolver.delete(it, null, null) }
                cb.onCancel()
                return
            }
            // The thread uses the application context and a local copy of size, not fields that a
            // later pick could overwrite.
            val context = requireContext().applicationContext
            val size = size
            // With max 3, five returned uris give three paths.
            val picked = uris.take(max)
            Thread {
                // Names carry the time and index so files of one pick don't collide. A uri that
                // cannot be opened or decoded is dropped.
                val paths = picked.mapIndexedNotNull { i, uri -> copy(context.contentResolver.openInputStream(uri)?.use { it.readBytes() }, File(context.cacheDir, "pick_${System.currentTimeMillis()}_$i.jpg"), size) }
                // When every uri was dropped, the pick counts as cancelled.
                MainThreadHelper.runOnMainThread { if (paths.isEmpty()) cb.onCancel() else cb.onSuccess(paths) }
            }.start()
        }

        /** Writes the picked bytes to file, cropped to size's ratio when it has one; the path, or null. */
        private fun copy(bytes: ByteArray?, file: File, size: Size): String? {
            bytes ?: return null
            // Without a positive width and height there is no ratio, so the bytes are written
            // unchanged.
            if (size.width <= 0 || size.height <= 0) {
                file.writeBytes(bytes)
                return file.absolutePath
            }
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
            var w = bitmap.width
            // Takes the full width first, then falls back to the full height. For a 1000x800
            // bitmap and size 1x1: h=1000 > 800, so h=800 and w=800. For size 16x9: h=562, which
            // fits.
            var h = w * size.height / size.width
            if (h > bitmap.height) {
                h = bitmap.height
                w = h * size.width / size.height
            }
            // Centred crop: 1000x800 cut to 800x800 starts at x=100, y=0.
            val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
            // The crop is re-encoded as JPEG at quality 90, whatever the source format.
            FileOutputStream(file).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return file.absolutePath
        }
    }

    private companion object {
        const val TAG = "com.quararen.matisse"
        const val REQUEST_CODE = 0x6d
    }
}
