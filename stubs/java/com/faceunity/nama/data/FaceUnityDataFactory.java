// Stand-in for the FaceUnity Nama SDK integration: the beauty settings the panel edits, applied to the renderer.
package com.faceunity.nama.data;

public class FaceUnityDataFactory {
    private final int currentFunctionIndex;
    private boolean bound;

    public FaceUnityDataFactory(int index) {
        currentFunctionIndex = index;
    }

    /** Applies the settings to the current renderer (which loads no effects). */
    public void bindCurrentRenderer() {
        bound = true;
    }
}
