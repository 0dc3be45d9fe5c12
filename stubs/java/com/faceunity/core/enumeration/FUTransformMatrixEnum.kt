// Stand-in for the FaceUnity Nama SDK: how an input or output picture is turned.
package com.faceunity.core.enumeration

enum class FUTransformMatrixEnum {
    CCROT0,
    CCROT0_FLIPVERTICAL
}
