/*
 * Holds one mutable result string, stored exactly as passed to the constructor, null included.
 */
package com.teldetra.hixgo.app;

/**
 * The Alipay result text, handed to PayActivity.onPayEvent, which asks the server for the status
 * instead of reading it.
 */
public class PayResultEvent {

    public String result;

    public PayResultEvent(String result) {
        this.result = result;
    }
}
