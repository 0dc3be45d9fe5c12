// Stand-in for the FaceUnity Nama SDK integration: the renderer's input and output settings.
package com.faceunity.nama;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

/**
 * These settings are only stored; the stub renderer hands each texture back unchanged, while the
 * SDK's renderer uses them to turn and flip its input and output.
 */
public abstract class IFURenderer {
    protected FUInputTextureEnum inputTextureType;
    protected int inputOrientation;
    protected int deviceOrientation = 90;
    protected CameraFacingEnum cameraFacing = CameraFacingEnum.CAMERA_FRONT;
    protected FUTransformMatrixEnum inputTextureMatrix = FUTransformMatrixEnum.CCROT0_FLIPVERTICAL;
    protected FUTransformMatrixEnum inputBufferMatrix = FUTransformMatrixEnum.CCROT0_FLIPVERTICAL;
    protected FUTransformMatrixEnum outputMatrix = FUTransformMatrixEnum.CCROT0;

    public void setInputTextureType(FUInputTextureEnum inputTextureType) {
        this.inputTextureType = inputTextureType;
    }

    public void setInputOrientation(int inputOrientation) {
        this.inputOrientation = inputOrientation;
    }

    public void setDeviceOrientation(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public void setCameraFacing(CameraFacingEnum cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public void setInputTextureMatrix(FUTransformMatrixEnum inputTextureMatrix) {
        this.inputTextureMatrix = inputTextureMatrix;
    }

    public void setInputBufferMatrix(FUTransformMatrixEnum inputBufferMatrix) {
        this.inputBufferMatrix = inputBufferMatrix;
    }

    public void setOutputMatrix(FUTransformMatrixEnum outputMatrix) {
        this.outputMatrix = outputMatrix;
    }
}
