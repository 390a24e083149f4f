/*
 * Read-only user profile: an int id plus name, telphone, passWord, email and headPicture strings.
 * There are no setters, so values are filled through reflection.
 */
package com.fenvalix.zhuzhi.material.model.bean;

public class UserBean {
    private int id;
    private String name;
    private String telphone;
    private String passWord;
    private String email;
    private String headPicture;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadPicture() {
        return headPicture;
    }
}
