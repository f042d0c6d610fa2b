/*
 * Finds the app's distribution channel by checking, in turn, a static cache, a preferences value
 * saved for the current version code, and an entry name inside the installed APK. A value found in
 * the APK is saved with the version code for later launches. If all three are empty, the caller's
 * channelId is returned and nothing is cached, so the next call searches again.
 */
package com.teldetra.hixgo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {

    private static String cachedChannel;

    private static String loadSavedChannel(Context context) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        String channel = "";

        int versionCode = getVersionCode(context);
        if (versionCode == -1)
            return channel;

        int savedVersion = p.getInt("cztchannel_version", -1);
        if (savedVersion == -1)
            return channel;

        // The saved channel is used only when it was stored under the same version code, so an
        // upgrade forces a fresh read from the APK.
        if (versionCode == savedVersion)
            channel = p.getString("cztchannel", "");

        return channel;
    }

    public static String getChannel(Context context, String channelId) {

        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }

        cachedChannel = loadSavedChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }

        cachedChannel = readChannelFromApk(context, "cztchannel");
        if (!TextUtils.isEmpty(cachedChannel)) {
            saveChannel(context, cachedChannel);
            return cachedChannel;
        }

        // cachedChannel is empty at this point, so this fallback is not remembered.
        return channelId;
    }

    private static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // -1 marks an unknown version. loadSavedChannel then returns empty, and saveChannel would
        // store -1, which loadSavedChannel also treats as nothing saved.
        return -1;
    }

    private static String readChannelFromApk(Context context, String key) {

        String sourceDir = context.getApplicationInfo().sourceDir;
        String entryName = "META-INF/" + key;
        String channel = "";

        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String name = entry.getName();
                // The first entry whose name starts with META-INF/ plus key wins, including longer
                // names that merely share that prefix.
                if (name.startsWith(entryName)) {
                    channel = name;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Keeps everything after the first underscore: META-INF/cztchannel_abc_x splits into
        // META-INF/cztchannel, abc and x, and the substring from index 19 + 1 = 20 gives abc_x.
        // With no match or no underscore, the split has fewer than two parts and the channel is
        // empty.
        String[] splits = channel.split("_");
        if (splits == null || splits.length < 2) {
            channel = "";
        } else {
            channel = channel.substring(splits[0].length() + 1);
        }

        return channel;
    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = p.edit();
        editor.putString("cztchannel", channel);
        editor.putInt("cztchannel_version", getVersionCode(context));
        // commit writes synchronously before returning.
        editor.commit();
    }

}
