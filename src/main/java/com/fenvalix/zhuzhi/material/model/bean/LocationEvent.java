/*
 * Mutable carrier for a located province, city and city code, filled field by field through
 * setters.
 */
package com.fenvalix.zhuzhi.material.model.bean;

public class LocationEvent {
    private String province;
    private String city;
    private String citycode;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
}
