/*
 * Mutable pair of a phone number and a name, with a getter and setter for each; both stay null
 * until set.
 */
package com.teldero.main.entity.mine;

import java.io.Serializable;

public class PhoneDto implements Serializable {
    private String telPhone;
    private String name;

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
