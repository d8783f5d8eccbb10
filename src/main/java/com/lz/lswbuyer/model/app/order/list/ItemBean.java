/*
 * Holds an ordered item's id, image and type code. The constants name the type codes listed in the
 * comment above them.
 */
package com.lz.lswbuyer.model.app.order.list;

/**
 * 面辅料实体类
 */
public class ItemBean
{
    //1=面料样卡，2=面料样品，3=面料订货，5=辅料样品，6=辅料订货
    public static final int ML_YK = 1;
    public static final int ML_YP = 2;
    public static final int ML_DH = 3;
    public static final int FL_YP = 5;
    public static final int FL_DH = 6;

    public long   itemId;
    public String itemImg;
    //类型
    public int    type;

}
