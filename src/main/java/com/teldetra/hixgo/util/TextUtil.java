/*
 * Text helpers: a short Chinese duration label, reading an asset into one string, a lowercase hex
 * MD5, and Base64 decoding to text.
 */
package com.teldetra.hixgo.util;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.security.MessageDigest;

public class TextUtil {

    public static String formatDuration(int totalSeconds) {

        // For 3725 seconds: hours is 1, minutes is 62 - 60 = 2 and seconds is 5, giving 1时2分.
        // Seconds appear only under a minute, as in 45秒. Extra format arguments are ignored, and
        // the comma flag groups large values such as 1,234.
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 - hours * 60;
        int seconds = totalSeconds - minutes * 60 - hours * 60 * 60;

        if (hours > 0)
            return String.format("%1$,d时%2$,d分", hours, minutes, seconds);
        else if (minutes > 0)
            return String.format("%1$,d分", minutes, seconds);
        else
            return String.format("%1$,d秒", seconds);
    }

    /**
     * 读取Assets中的文本文件
     *
     * @param context  上下文
     * @param fileName 文件名
     * @return 文件文本
     */
    public static String readAssetText(Context context, String fileName) {
        String result = null;
        try {
            InputStream in = context.getResources().getAssets().open(fileName);
            InputStreamReader reader = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(reader);
            LineNumberReader lnr = new LineNumberReader(br);

            String line_text = null;
            result = "";

            // Lines are joined with no separator, so the asset's line breaks are dropped. Any
            // failure returns null.
            line_text = lnr.readLine();
            while (null != line_text) {
                result += line_text;
                line_text = lnr.readLine();
            }

            lnr.close();
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static String md5(String data) {
        final char hex[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII input the hash depends
            // on that charset. A null data throws inside the try and yields null.
            md5.update(data.getBytes());
            byte[] origData = md5.digest();

            int len = origData.length;
            char[] out = new char[len * 2];
            for (int i = 0, j = 0; i < len; i++) {
                // Each byte gives two hex digits, high nibble first: 0xA7 yields a then 7, making
                // 32 characters for the 16-byte digest.
                out[j++] = hex[(0xf0 & origData[i]) >>> 4];
                out[j++] = hex[0x0f & origData[i]];
            }
            return new String(out);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

    }

    public static String decodeBase64(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT));
    }

}
