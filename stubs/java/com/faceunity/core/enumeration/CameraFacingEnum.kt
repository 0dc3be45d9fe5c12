// Stand-in for the FaceUnity Nama SDK: the camera side.
package com.faceunity.core.enumeration

enum class CameraFacingEnum {
    CAMERA_FRONT,
    CAMERA_BACK
}
