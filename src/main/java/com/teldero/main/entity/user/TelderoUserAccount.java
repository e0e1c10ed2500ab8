/*
 * Plain mutable holder pairing a mobile number with a password, both strings set and read through
 * accessors. Unlike the response models here, it does not extend BaseEntity.
 */
package com.teldero.main.entity.user;

public class TelderoUserAccount {
    private String mobile;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
