package com.quararen.ut;

import java.io.File;

public class FileUtil {

    /** Total size in bytes of the file or folder at path (0 if it doesn't exist). */
    public static long getSize(String path) {
        return path == null ? 0 : size(new File(path));
    }

    /** Deletes everything inside the folder, keeping the folder itself; deletes a plain file. */
    public static void deleteContents(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteContents(child);
                    child.delete();
                }
            }
        } else {
            file.delete();
        }
    }

    private static long size(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }
}
