// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.entity.County).
package cn.qqtheme.framework.entity;

public class County extends Area {
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
