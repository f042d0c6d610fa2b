/*
 * Response envelope whose data carries a single authCode string.
 */
package com.teldetra.hixgo.models;

public class Login extends BaseObjectEntity<Login.LoginData> {
    public class LoginData {
        public String authCode;

        public LoginData() {
        }
    }
}
