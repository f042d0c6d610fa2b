/*
 * Holds a user's profile: id, nickname, mobile, birthday, photo and a sex code, with a final link
 * back to the owning UserShow that is set by its one constructor.
 */
package com.teldetra.hixgo.models;

/**
 * Response wrapper for one UserShow.UserShowdata, typed through BaseObjectEntity.
 */
public class UserShow extends BaseObjectEntity<UserShow.UserShowdata> {

public static class UserShowdata {

    public int userId;
    public String nickname;
    public String mobile;
    public String birthday;
    public String photo;
    public int sex;

    final UserShow userShow;
    public UserShowdata(UserShow userShow) {
        this.userShow = userShow;
    }
}
}
