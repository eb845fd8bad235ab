package com.bradatra.entites;

import java.util.List;

/**
 * A group of weather areas on the subscribe page.
 */
public class WeatherAreaInfo {

    public WeatherAreaInfo() {
    }

    public WeatherAreaInfo(String typeName) {
        this.typeName = typeName;
    }

    private String typeName;
    private List<WeatherTypeInfo> infos;
    /** 0 fishing grounds, 1 offshore, 2 coast. */
    private int type;
    /** 0 for the followed areas, else the group shown. */
    private int form;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<WeatherTypeInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<WeatherTypeInfo> infos) {
        this.infos = infos;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }
}
