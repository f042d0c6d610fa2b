package com.teldetra.hixgo.models;

public class Register$RegisterData {

    /**
     * Same single-field shape as ResetPwd$ResetPwdData; null until assigned.
     */
    public String authCode;

    final Register register;

    public Register$RegisterData(Register register) {
        this.register = register;
    }
}
