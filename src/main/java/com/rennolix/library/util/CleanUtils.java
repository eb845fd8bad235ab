/*
 * Deletes the contents of a directory but not the directory itself: deleteFilesInDir checks the
 * target and hands each child to deleteFile, which removes subtrees depth-first.
 */
package com.rennolix.library.util;

import java.io.File;

/**
 * Deletes the app's cached data.
 */
public class CleanUtils {

    /**
     * Empties the app's internal cache directory (/data/data/&lt;package&gt;/cache).
     */
    public static boolean cleanInternal() {
        return deleteFilesInDir(Utils.getContext().getCacheDir());
    }

    /**
     * Empties the given directory, keeping the directory itself.
     */
    public static boolean cleanCustomCache(File dir) {
        return deleteFilesInDir(dir);
    }

    private static boolean deleteFilesInDir(File dir) {
        if (dir == null) return false;
        // A missing directory has nothing to clear and counts as success; a plain file counts as
        // failure.
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                // &= does not short-circuit, so every file is tried even after one fails.
                ok &= deleteFile(file);
            }
        }
        return ok;
    }

    private static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFile(child);
                }
            }
        }
        // Children go first because File.delete fails on a non-empty directory.
        return file.delete();
    }
}
