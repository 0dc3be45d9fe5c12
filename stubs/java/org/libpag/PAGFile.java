// Stand-in for libpag: a loaded PAG file. The stand-in checks the file's PAG header but decodes no layers, so the file has no
// text or image layers to replace.
package org.libpag;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {
    private PAGFile() {
    }

    /** null when the file is missing, unreadable or not a PAG file. */
    public static PAGFile Load(String path) {
        if (path == null) {
            return null;
        }
        byte[] head = new byte[3];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(head) != 3 || head[0] != 'P' || head[1] != 'A' || head[2] != 'G') {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return new PAGFile();
    }

    public int numTexts() {
        return 0;
    }

    public int numImages() {
        return 0;
    }

    /** null: there is no text layer at index. */
    public PAGText getTextData(int index) {
        return null;
    }

    /** There is no layer at index to replace. */
    public void replaceText(int index, PAGText text) {
    }

    public void replaceImage(int index, PAGImage image) {
    }
}
