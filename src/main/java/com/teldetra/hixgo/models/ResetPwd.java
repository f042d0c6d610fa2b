package com.teldetra.hixgo.models;

/**
 * Response wrapper for one ResetPwd.ResetPwdData, typed through BaseObjectEntity.
 */
public class ResetPwd extends BaseObjectEntity<ResetPwd.ResetPwdData> {

public static class ResetPwdData {

    /**
     * Null until assigned; the constructor sets only the back-reference.
     */
    public String authCode;

    final ResetPwd resetPwd;

    public ResetPwdData(ResetPwd resetPwd) {
        this.resetPwd = resetPwd;
    }
}
}
