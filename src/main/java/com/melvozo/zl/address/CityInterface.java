/*
 * Adds a no-argument getCityId method to the address-selector library's city interface.
 */
package com.melvozo.zl.address;

public interface CityInterface extends com.yiguo.adressselectorlib.CityInterface {

    void getCityId();
}
