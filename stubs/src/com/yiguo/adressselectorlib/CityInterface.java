// Stand-in for AddressSelector (com.yiguo.adressselectorlib): not the library, a small working replacement
// written from this app's calls.
package com.yiguo.adressselectorlib;

/** One entry (province, city or district) listed by an AddressSelector. */
public interface CityInterface {
    String getCityName();
}
