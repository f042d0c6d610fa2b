/*
 * Status fields shared by every envelope: code 99 is failure, 1 is success, and any other code is
 * neither.
 */
package com.teldetra.hixgo.models;

public class BaseEntity {
    public int code;
    public String field;
    public String msg;

    public boolean isFailCode() {
        return code == 99;
    }

    public boolean isOKCode() {
        return code == 1;
    }
}
