/*
 * Holds one row for the address selector: a long id, an int code and a name, which the selector
 * library reads through getCityName, the one method marked as an interface override.
 */
package com.melvozo.zl.address;

import com.yiguo.adressselectorlib.CityInterface;

/**
 * One province, city or district row shown by the address selector.
 */
public class City implements CityInterface {
    private long id;
    private String name;
    private int code;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCityName() {
        return name;
    }
}
