// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.picker.AddressPicker).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/** Linked wheels of province, city and county: each lists the children of the one before. */
public class AddressPicker extends WheelPicker {

    private final List<Province> provinces;
    private boolean hideCounty;
    private int provinceIndex, cityIndex, countyIndex;
    private NumberPicker cityWheel, countyWheel;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    private static <T> T at(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private List<City> cities() {
        Province province = at(provinces, provinceIndex);
        return province == null || province.getCities() == null ? Collections.<City>emptyList() : province.getCities();
    }

    private List<County> counties() {
        City city = at(cities(), cityIndex);
        return city == null || city.getCounties() == null ? Collections.<County>emptyList() : city.getCounties();
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) names.add(area.getName());
        return names;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newWheelRow();
        NumberPicker provinceWheel = addWheel(row, null, (picker, oldVal, newVal) -> {
            provinceIndex = newVal;
            cityIndex = 0;
            countyIndex = 0;
            setItems(cityWheel, names(cities()), 0);
            if (countyWheel != null) setItems(countyWheel, names(counties()), 0);
        });
        cityWheel = addWheel(row, null, (picker, oldVal, newVal) -> {
            cityIndex = newVal;
            countyIndex = 0;
            if (countyWheel != null) setItems(countyWheel, names(counties()), 0);
        });
        countyWheel = hideCounty ? null : addWheel(row, null, (picker, oldVal, newVal) -> countyIndex = newVal);
        setItems(provinceWheel, names(provinces), provinceIndex);
        setItems(cityWheel, names(cities()), cityIndex);
        if (countyWheel != null) setItems(countyWheel, names(counties()), countyIndex);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null) return;
        County county = hideCounty ? null : at(counties(), countyIndex);
        onAddressPickListener.onAddressPicked(at(provinces, provinceIndex), at(cities(), cityIndex), county);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
