// Stand-in for the FaceUnity Nama SDK integration: the beauty renderer. No Nama engine (nor its licence) is here, so no effect is
// loaded and each frame's texture comes back unchanged, as from an engine without a valid licence.
package com.faceunity.nama;

import android.content.Context;

import com.faceunity.nama.listener.FURendererListener;

public class FURenderer extends IFURenderer {
    private static final FURenderer INSTANCE = new FURenderer();
    private FURendererListener listener;
    private boolean markFps;

    public static FURenderer getInstance() {
        return INSTANCE;
    }

    public void setup(Context context) {
    }

    public void setMarkFPSEnable(boolean enable) {
        markFps = enable;
    }

    /** Called on the rendering thread before the first frame. */
    public void prepareRenderer(FURendererListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onPrepare();
        }
    }

    /** Renders a frame given as a buffer and a texture; answers the texture to use. */
    public int onDrawFrameDualInput(byte[] img, int texId, int width, int height) {
        return texId;
    }

    public void release() {
        FURendererListener l = listener;
        listener = null;
        if (l != null) {
            l.onRelease();
        }
    }
}
