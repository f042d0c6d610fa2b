/*
 * Stores and reads simple values and serialized objects in one shared preferences file. put and
 * get choose the typed accessor by the class's simple name, covering String, Integer, Boolean,
 * Float and Long. putObject stores an object as Base64 of its Java serialization, and getObject
 * reverses that. Every write is committed synchronously.
 */
package com.teldetra.hixgo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.teldetra.hixgo.HixgoApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferenceUtil {

    /**
     * Every value lives in the "config" file, opened in private mode. It is read when the
     * class loads, so the application context must already exist.
     */
    private static SharedPreferences prefs = HixgoApplication.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);

    public static void put(String key, Object object) {
        // A null object throws NullPointerException here. Matching is by simple name, so any other
        // type writes nothing, though commit still runs.
        String type = object.getClass().getSimpleName();
        SharedPreferences.Editor editor = prefs.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.commit();
    }

    /**
     * 保存 Object.
     */
    @SuppressWarnings("rawtypes")
    public static void putObject(String key, Object object) {
        SharedPreferences.Editor editor = prefs.edit();
        ObjectOutputStream oOut = null;
        ByteArrayOutputStream bos = null;
        String value = "";
        try {
            bos = new ByteArrayOutputStream();
            oOut = new ObjectOutputStream(bos);
            oOut.writeObject(object);
            // Base64.DEFAULT inserts line breaks, which the Base64.decode call in getObject
            // accepts.
            value = Base64.encodeToString(
                    bos.toByteArray(), Base64.DEFAULT);
            oOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (oOut != null) {
                    oOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If serialization failed, value is still empty and the key is overwritten with an empty
        // string.
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Unmatched types return null. For the numeric and Boolean types defValue is unboxed, so a
     * null default throws NullPointerException. A key stored under a different type throws
     * ClassCastException from SharedPreferences.
     */
    public static <T> T get(String key, T defValue, Class<T> t) {
        String type = t.getSimpleName();
        if ("String".equals(type)) {
            return (T) prefs.getString(key, (String) defValue);
        } else if ("Integer".equals(type)) {
            return (T) Integer.valueOf(prefs.getInt(key, (Integer) defValue));
        } else if ("Boolean".equals(type)) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) defValue));
        } else if ("Float".equals(type)) {
            return (T) Float.valueOf(prefs.getFloat(key, (Float) defValue));
        } else if ("Long".equals(type)) {
            return (T) Long.valueOf(prefs.getLong(key, (Long) defValue));
        }

        return null;
    }

    /**
     * 返回 Object 数据。
     */
    @SuppressWarnings("rawtypes")
    public static Object getObject(String key) {
        Object object = null;
        ObjectInputStream oIn = null;
        ByteArrayInputStream bis = null;
        try {
            String value = prefs.getString(key, "");
            // Throwing here routes an absent or empty value through the catch, which removes the
            // key and returns null.
            if (TextUtils.isEmpty(value)) {
                throw new NullPointerException("get an empty string accroding key" + key);
            }
            byte[] datas = Base64.decode(value.getBytes(),
                    Base64.DEFAULT);
            bis = new ByteArrayInputStream(datas);
            oIn = new ObjectInputStream(bis);
            object = oIn.readObject();
        } catch (Exception e) {
            // Any failure, such as bad Base64 or a stored class that no longer deserializes,
            // deletes the stored value, so later reads return null at once.
            remove(key);
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (oIn != null) {
                    oIn.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public static void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public static boolean contains(String key) {
        return prefs.contains(key);
    }

}
