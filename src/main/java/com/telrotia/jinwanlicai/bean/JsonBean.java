/*
 * Supplies entries to the pickerview library through IPickerViewData. Each JsonBean has a name and
 * a list of CityBean, and each CityBean has a name and a list of area Strings, forming three
 * nested levels. The picker text for a top-level entry is its name field.
 */
package com.telrotia.jinwanlicai.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

public class JsonBean implements IPickerViewData {
    private String name;
    /**
     * The field is named city, but its accessors are getCityList and setCityList. Anything that
     * maps by field name sees "city", while anything that maps by property name sees "cityList".
     */
    private List<CityBean> city;

    /**
     * Returns the name field directly. name has no setter here, so it is null unless assigned by
     * other means, such as direct field access.
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
