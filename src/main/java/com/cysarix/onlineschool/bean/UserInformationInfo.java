/*
 * Holds the phone number, code and new password of the reset-password form; the binding fills its
 * fields from these values and writes the typed entries back on submit.
 */
package com.cysarix.onlineschool.bean;

/**
 * The entries of the reset-password form (data-binding variable userinfo).
 */
public class UserInformationInfo {
    private String phone;
    private String code;
    private String passWord;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
