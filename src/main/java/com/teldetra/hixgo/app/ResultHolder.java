/*
 * Mutable public-field carrier for a result's payload, code, count and message; code is 0 unless
 * passed in.
 */
package com.teldetra.hixgo.app;

public class ResultHolder {

    public Object data;

    public int code;

    public int count;

    public String message;

    public ResultHolder() {
    }

    public ResultHolder(int code) {
        this.code = code;
    }
}
