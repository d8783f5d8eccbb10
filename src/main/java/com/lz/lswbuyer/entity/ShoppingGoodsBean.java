/*
 * Models one line of goods in a shopping cart that can be ticked for purchase, and links that tick
 * to its store through java.util's Observable/Observer pair. changeChecked flips isWillBuy and
 * notifies observers with no argument, while update accepts a Boolean pushed by an observed object
 * and copies it without notifying anyone, so the two directions cannot echo back and forth. The
 * bean also travels between Android components as a Parcelable, writing and reading its fields in
 * one fixed order.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ShoppingGoodsBean extends Observable implements Parcelable, Observer {

    /**
     * Parcelable types must expose a public static CREATOR; createFromParcel hands the parcel to
     * the private constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ShoppingGoodsBean> CREATOR = new Creator<ShoppingGoodsBean>() {
        @Override
        public ShoppingGoodsBean createFromParcel(Parcel source) {
            return new ShoppingGoodsBean(source);
        }

        @Override
        public ShoppingGoodsBean[] newArray(int size) {
            return new ShoppingGoodsBean[size];
        }
    };

    private String id;
    private String shop_id;
    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String shop_name;
    private String shop_city;
    private int buy_type;
    private String goods_num;
    private String num_unit;
    private String goods_price;
    private String price_unit;
    private int freight_type;
    private String agent_cargo_num;
    private String cargo_num;
    private String charactor;
    private String charactor_name;
    /**
     * goodsNum is a separate field from goods_num; both are parceled, and nothing here copies one
     * into the other.
     */
    private String goodsNum;
    /**
     * color, colors and options start as empty objects so a freshly built bean never returns null
     * from their getters, unless a setter or a parcel that carried null replaces them.
     */
    private GoodsColorBean color = new GoodsColorBean();
    private ArrayList<GoodsColorBean> colors = new ArrayList<GoodsColorBean>();
    private OptionsBean options = new OptionsBean();
    /**
     * isWillBuy is the purchase tick; isClickEdit is an independent flag that only its setter and
     * the parcel constructor change.
     */
    private boolean isWillBuy = false;
    private boolean isClickEdit = false;

    public boolean isWillBuy() {
        return isWillBuy;
    }

    /**
     * Sets the tick directly without notifying observers, unlike changeChecked.
     */
    public void setIsWillBuy(boolean willBuy) {
        isWillBuy = willBuy;
    }

    public boolean isClickEdit() {
        return isClickEdit;
    }

    public void setIsClickEdit(boolean clickEdit) {
        isClickEdit = clickEdit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_city() {
        return shop_city;
    }

    public void setShop_city(String shop_city) {
        this.shop_city = shop_city;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getNum_unit() {
        return num_unit;
    }

    public void setNum_unit(String num_unit) {
        this.num_unit = num_unit;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public int getFreight_type() {
        return freight_type;
    }

    public void setFreight_type(int freight_type) {
        this.freight_type = freight_type;
    }

    public String getAgent_cargo_num() {
        return agent_cargo_num;
    }

    public void setAgent_cargo_num(String agent_cargo_num) {
        this.agent_cargo_num = agent_cargo_num;
    }

    public String getCargo_num() {
        return cargo_num;
    }

    public void setCargo_num(String cargo_num) {
        this.cargo_num = cargo_num;
    }

    public String getCharactor() {
        return charactor;
    }

    public void setCharactor(String charactor) {
        this.charactor = charactor;
    }

    public String getCharactor_name() {
        return charactor_name;
    }

    public void setCharactor_name(String charactor_name) {
        this.charactor_name = charactor_name;
    }

    public GoodsColorBean getColor() {
        return color;
    }

    public void setColor(GoodsColorBean color) {
        this.color = color;
    }

    public ArrayList<GoodsColorBean> getColors() {
        return colors;
    }

    public void setColors(ArrayList<GoodsColorBean> colors) {
        this.colors = colors;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void changeChecked() {
        // Flip first, then mark changed: Observable.notifyObservers does nothing unless hasChanged
        // is true, and it clears that flag once it has called each observer. Observers receive a
        // null argument, so an observer must read the new state from this bean rather than from
        // arg.
        isWillBuy = !isWillBuy;
        this.setChanged();
        this.notifyObservers();
    }

    public ShoppingGoodsBean() {
    }

    // Follows the selection state pushed by the owning store
    @Override
    public void update(Observable o, Object arg) {
        // Any non-Boolean argument, including the null that changeChecked sends, is ignored. The
        // field is set directly, with no setChanged or notifyObservers, so a pushed value does not
        // trigger another round of notifications.
        if (arg instanceof Boolean) {
            this.isWillBuy = (boolean) arg;
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the private constructor field by field; moving, adding or removing
        // one write without the matching read shifts every later value. The observer list kept by
        // Observable is not written, so a bean rebuilt from a parcel has no observers.
        dest.writeString(this.id);
        dest.writeString(this.shop_id);
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_img);
        dest.writeString(this.shop_name);
        dest.writeString(this.shop_city);
        dest.writeInt(this.buy_type);
        dest.writeString(this.goods_num);
        dest.writeString(this.num_unit);
        dest.writeString(this.goods_price);
        dest.writeString(this.price_unit);
        dest.writeInt(this.freight_type);
        dest.writeString(this.agent_cargo_num);
        dest.writeString(this.cargo_num);
        dest.writeString(this.charactor);
        dest.writeString(this.charactor_name);
        dest.writeString(this.goodsNum);
        // writeParcelable records the class name with the object, so a null color or options is
        // written as null and reads back as null.
        dest.writeParcelable(this.color, 0);
        dest.writeList(this.colors);
        dest.writeParcelable(this.options, 0);
        // Each boolean flag is written as a byte of 1 or 0.
        dest.writeByte(this.isWillBuy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClickEdit ? (byte) 1 : (byte) 0);
    }

    private ShoppingGoodsBean(Parcel in) {
        this.id = in.readString();
        this.shop_id = in.readString();
        this.goods_id = in.readString();
        this.goods_name = in.readString();
        this.goods_img = in.readString();
        this.shop_name = in.readString();
        this.shop_city = in.readString();
        this.buy_type = in.readInt();
        this.goods_num = in.readString();
        this.num_unit = in.readString();
        this.goods_price = in.readString();
        this.price_unit = in.readString();
        this.freight_type = in.readInt();
        this.agent_cargo_num = in.readString();
        this.cargo_num = in.readString();
        this.charactor = in.readString();
        this.charactor_name = in.readString();
        this.goodsNum = in.readString();
        this.color = in.readParcelable(GoodsColorBean.class.getClassLoader());
        // readArrayList rebuilds the list with the given class loader so its GoodsColorBean
        // elements can be recreated.
        this.colors = in.readArrayList(GoodsColorBean.class.getClassLoader());
        this.options = in.readParcelable(OptionsBean.class.getClassLoader());
        // Any non-zero byte reads as true, matching the 1/0 encoding in writeToParcel.
        this.isWillBuy = in.readByte() != 0;
        this.isClickEdit = in.readByte() != 0;
    }
}
