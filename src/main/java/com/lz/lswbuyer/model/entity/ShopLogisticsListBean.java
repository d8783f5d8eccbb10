package com.lz.lswbuyer.model.entity;

import java.util.List;

/**
 * 店铺物流列表实体类
 */
public class ShopLogisticsListBean
{
    //物流名列表
    public List<String> logisticsNames;
}
