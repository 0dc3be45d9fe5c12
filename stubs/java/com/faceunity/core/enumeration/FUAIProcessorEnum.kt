// Stand-in for the FaceUnity Nama SDK: what the tracker follows.
package com.faceunity.core.enumeration

enum class FUAIProcessorEnum {
    FACE_PROCESSOR
}
