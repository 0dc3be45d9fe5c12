// Stand-in for the FaceUnity Nama SDK: receives camera preview frames.
package com.faceunity.core.listener

import com.faceunity.core.camera.FUCameraPreviewData

interface OnFUCameraListener {
    fun onPreviewData(previewData: FUCameraPreviewData?)
}
