package com.teldetra.hixgo.models;

/**
 * Response wrapper for one Register.RegisterData, typed through BaseObjectEntity.
 */
public class Register extends BaseObjectEntity<Register.RegisterData> {

public static class RegisterData {

    /**
     * Same single-field shape as ResetPwd.ResetPwdData; null until assigned.
     */
    public String authCode;

    final Register register;

    public RegisterData(Register register) {
        this.register = register;
    }
}
}
