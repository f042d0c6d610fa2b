package com.teldetra.hixgo.models;

public class BindePhone extends BaseObjectEntity<BindePhone.ResetPwdData> {
    public class ResetPwdData {
        public String authCode;

        public ResetPwdData() {
        }
    }
}
