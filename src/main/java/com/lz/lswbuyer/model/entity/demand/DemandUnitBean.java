package com.lz.lswbuyer.model.entity.demand;

import java.util.List;

/**
 * 发布求购列表
 */

public class DemandUnitBean {
    //密度单位列表
    public List<String> gramWeight;
    //密度单位注释列表
    public List<String> gramWeightUnit;
    //面料辅料单位数量
    public List<String> number;
    //订货辅料面料数量单位
    public List<String> qtyUnit;
    //辅料的规格单位
    public List<String> gateUnit;
    //采集分钟数列表
    public List<String> timePeriod;
}
