// Stand-in for libpag: an image to put in a PAG file's image layer.
package org.libpag;

import java.io.File;

public class PAGImage {
    final String path;

    private PAGImage(String path) {
        this.path = path;
    }

    /** null when the file can't be read. */
    public static PAGImage FromPath(String path) {
        return path != null && new File(path).canRead() ? new PAGImage(path) : null;
    }
}
