package com.teldetra.hixgo.models;

public class ResetPwd$ResetPwdData {

    /**
     * Null until assigned; the constructor sets only the back-reference.
     */
    public String authCode;

    final ResetPwd resetPwd;

    public ResetPwd$ResetPwdData(ResetPwd resetPwd) {
        this.resetPwd = resetPwd;
    }
}
