/*
 * Dialog choice callbacks: camera or album, plus two further options.
 */
package com.sellaza.app.funaction;

public interface DialogCallback {
    void onCamera();
    void onAlbum();
    void onFamale();

    void onMalF();
}
