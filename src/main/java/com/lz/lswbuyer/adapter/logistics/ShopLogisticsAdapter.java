package com.lz.lswbuyer.adapter.logistics;

/**
 * 物流模块
 */
public class ShopLogisticsAdapter {
}
