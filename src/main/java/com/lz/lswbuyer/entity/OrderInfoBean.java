/*
 * Bundles one order's info, address, goods list, shop and wuliu object into a Parcelable so it can
 * be passed through an Android Parcel. The no-arg constructor fills order, address, shop and goods
 * with fresh objects, leaving only wuliu null. writeToParcel and the Parcel constructor must
 * handle the five fields in the same sequence.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoBean implements Parcelable {
    public OrderInfoBean() {
        this.order = new SubOrderInfoBean();
        this.address = new SubOrderAddressBean();
        this.goods = new ArrayList<>();
        this.shop = new SubOrderShopBean();
    }

    /**
     * Reads the fields in the write order: order, address, goods, shop, wuliu. Reordering either
     * side misreads every later field. No defaults are applied here, so a field written as null
     * comes back null.
     */
    protected OrderInfoBean(Parcel in) {
        order = in.readParcelable(SubOrderInfoBean.class.getClassLoader());
        address = in.readParcelable(SubOrderAddressBean.class.getClassLoader());
        goods = in.createTypedArrayList(SubOrderGoodsBean.CREATOR);
        shop = in.readParcelable(SubOrderShopBean.class.getClassLoader());
        wuliu = in.readParcelable(KuaiDiEntity.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling, so it must keep
     * that name and those modifiers.
     */
    public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
        @Override
        public OrderInfoBean createFromParcel(Parcel in) {
            return new OrderInfoBean(in);
        }

        @Override
        public OrderInfoBean[] newArray(int size) {
            return new OrderInfoBean[size];
        }
    };

    public KuaiDiEntity getWuliu() {
        return wuliu;
    }

    public void setWuliu(KuaiDiEntity wuliu) {
        this.wuliu = wuliu;
    }

    private KuaiDiEntity wuliu;
    private SubOrderInfoBean order;
    private SubOrderAddressBean address;
    private List<SubOrderGoodsBean> goods;

    public SubOrderInfoBean getOrder() {
        return order;
    }

    public void setOrder(SubOrderInfoBean order) {
        this.order = order;
    }

    public SubOrderAddressBean getAddress() {
        return address;
    }

    public void setAddress(SubOrderAddressBean address) {
        this.address = address;
    }

    public List<SubOrderGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<SubOrderGoodsBean> goods) {
        this.goods = goods;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each object's class name, which lets readParcelable find that
        // class's CREATOR through the class loader it is given.
        dest.writeParcelable(order, 0);
        dest.writeParcelable(address, 0);
        dest.writeTypedList(goods);
        dest.writeParcelable(shop, 0);
        dest.writeParcelable(wuliu, 0);
    }

    private SubOrderShopBean shop;

    public SubOrderShopBean getShop() {
        return shop;
    }

    public void setShop(SubOrderShopBean shop) {
        this.shop = shop;
    }
}
