// Stand-in for the FaceUnity Nama SDK: a camera preview frame (no camera is here, so none is made).
package com.faceunity.core.camera

class FUCameraPreviewData
