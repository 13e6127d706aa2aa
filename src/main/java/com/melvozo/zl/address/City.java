package com.melvozo.zl.address;

import com.yiguo.adressselectorlib.CityInterface;

/**
 * One province, city or district row shown by the address selector.
 */
public class City implements CityInterface {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCityName() {
        return name;
    }
}
