// Stand-in for the FaceUnity Nama SDK: the kind of input texture.
package com.faceunity.core.enumeration

enum class FUInputTextureEnum {
    FU_ADM_FLAG_COMMON_TEXTURE
}
