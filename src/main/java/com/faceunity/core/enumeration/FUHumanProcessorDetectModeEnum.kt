/*
 * Maps the detection mode, image or video, to its integer type code.
 */
package com.faceunity.core.enumeration

enum class FUHumanProcessorDetectModeEnum (val type: Int) {

    /**
     * 图像模式
     */
    IMAGE(0),

    /**
     * 视频模式
     */
    VIDEO(1);
}
