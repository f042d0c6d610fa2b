/*
 * Empties the app's internal and external cache directories by recursing through each one and
 * deleting entries from the bottom up.
 */
package com.teldetra.hixgo.util;

import android.content.Context;

import com.teldetra.hixgo.HixgoApplication;

import java.io.File;

public class CacheUtils {

    /**
     * Deletes everything in the app's internal and external cache folders; the folders stay.
     */
    public static void clearCache() {
        Context context = HixgoApplication.getAppContext();
        deleteContents(context.getCacheDir());
        // getExternalCacheDir can be null when external storage is unavailable; deleteContents
        // returns at once for null.
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file, which ends the recursion at each leaf.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first, because File.delete does not remove a directory that still has
            // entries.
            deleteContents(file);
            file.delete();
        }
    }
}
