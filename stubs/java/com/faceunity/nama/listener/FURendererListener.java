// Stand-in for the FaceUnity Nama SDK integration: the renderer's events.
package com.faceunity.nama.listener;

import com.faceunity.core.enumeration.FUAIProcessorEnum;

public interface FURendererListener {
    void onPrepare();

    void onTrackStatusChanged(FUAIProcessorEnum type, int status);

    void onFpsChanged(double fps, double callTime);

    void onRelease();
}
