// Stand-in for DevRing's FileUtil (com.ljy.devring), which no registry here serves:
// only the members the app calls.
package com.ljy.devring.util;

import android.content.Context;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * The app's external cache folder (context.getExternalCacheDir()), created if missing.
     * Falls back to the internal cache folder when no external storage is available.
     */
    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        ensureDir(dir);
        return dir;
    }

    /** A File called {@code name} inside {@code dir}; the folder is created if missing. */
    public static File getFile(File dir, String name) {
        ensureDir(dir);
        return new File(dir, name);
    }

    private static void ensureDir(File dir) {
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
    }
}
