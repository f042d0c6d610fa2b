package com.teldetra.hixgo.models;

public class UserShow$UserShowdata {

    /**
     * birthday is kept as a String and sex as an int, with no parsing here.
     */
    public int userId;
    public String nickname;
    public String mobile;
    public String birthday;
    public String photo;
    public int sex;

    final UserShow userShow;
    public UserShow$UserShowdata(UserShow userShow) {
        this.userShow = userShow;
    }
}
