package com.teldetra.hixgo.util;

/**
 * Every message passed in is discarded, including exception text from callers.
 */
public class LogUtil {

    // Logging is disabled.
    public static void log(String msg) {
    }

}
