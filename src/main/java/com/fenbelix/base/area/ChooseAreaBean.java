/*
 * Serializable ids and names for each picked level, so the whole choice fits in one intent extra.
 */
package com.fenbelix.base.area;

import java.io.Serializable;

/**
 * The area chosen in AreaListActivity, returned under the extra "ChooseAreaBean".
 */
public class ChooseAreaBean implements Serializable {
    public long countryId;
    public long provinceId;
    public long cityId;
    public long areaId;
    public String provinceName;
    public String cityName;
    public String areaName;
}
