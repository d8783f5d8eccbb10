/*
 * Holds one goods line of a sub-order as strings plus a ColorEntity, and makes it Parcelable so it
 * can be passed between Android components. writeToParcel flattens fourteen strings and then the
 * colour. CREATOR rebuilds an instance through the private Parcel constructor, which reads them
 * back in that same order. The remaining methods are plain accessors with no validation or shared
 * state.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单货物实体类
 */
public class SubOrderGoodsBean implements Parcelable{

    private String charactor;//定制、现货
    private String goods_id;
    private String goods_name;
    private String goods_type;//分类id
    private String goods_img;
    /**
     * Quantity, unit price and total are all kept as text. Nothing in this class parses them or
     * checks that the total equals quantity times price, so callers must convert and validate.
     */
    private String goods_num;
    private String num_unit;
    private String goods_price;
    private String price_unit;
    private String goods_total_price;
    /**
     * Starts as an empty ColorEntity, so getColor is non-null on a new instance. After a parcel
     * round trip it holds whatever was written, including null if setColor(null) was used.
     */
    private ColorEntity color=new ColorEntity();//商品颜色
    /**
     * Stored and parcelled independently of color; setting one does not update the other.
     */
    private String color_name;
    private String agent_cargo_num;
    private String status;
    private String is_avalibel;

    public String getIs_avalibel() {
        return is_avalibel;
    }

    public void setIs_avalibel(String is_avalibel) {
        this.is_avalibel = is_avalibel;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the class itself writes no file descriptors, only strings and a nested
        // Parcelable.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: the Parcel carries no field names, so the reading
        // constructor recovers values purely by position.
        dest.writeString(this.charactor);
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_type);
        dest.writeString(this.goods_img);
        dest.writeString(this.goods_num);
        dest.writeString(this.num_unit);
        dest.writeString(this.goods_price);
        dest.writeString(this.price_unit);
        dest.writeString(this.goods_total_price);
        dest.writeString(this.color_name);
        dest.writeString(this.agent_cargo_num);
        dest.writeString(this.status);
        dest.writeString(this.is_avalibel);
        // The colour goes last and writeParcelable records its class name, which lets
        // readParcelable recreate it. Flags of 0 are passed here rather than the caller's flags.
        dest.writeParcelable(this.color, 0);
    }

    public SubOrderGoodsBean() {
    }

    /**
     * Used only by CREATOR. Reads the same fourteen strings and then the colour, in
     * writeToParcel's order; a new field must go in at the same position in both places.
     */
    private SubOrderGoodsBean(Parcel in) {
        this.charactor = in.readString();
        this.goods_id = in.readString();
        this.goods_name = in.readString();
        this.goods_type = in.readString();
        this.goods_img = in.readString();
        this.goods_num = in.readString();
        this.num_unit = in.readString();
        this.goods_price = in.readString();
        this.price_unit = in.readString();
        this.goods_total_price = in.readString();
        this.color_name = in.readString();
        this.agent_cargo_num = in.readString();
        this.status = in.readString();
        this.is_avalibel = in.readString();
        // ColorEntity's class loader lets the nested object's CREATOR be found. A null colour
        // written earlier comes back as null.
        this.color = in.readParcelable(ColorEntity.class.getClassLoader());
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public,
     * static and final.
     */
    public static final Creator<SubOrderGoodsBean> CREATOR = new Creator<SubOrderGoodsBean>() {
        public SubOrderGoodsBean createFromParcel(Parcel source) {
            return new SubOrderGoodsBean(source);
        }

        // Only allocates an array of nulls of the requested size for Parcel's typed-array reads;
        // createFromParcel fills the elements.
        public SubOrderGoodsBean[] newArray(int size) {
            return new SubOrderGoodsBean[size];
        }
    };

    public String getCharactor() {
        return charactor;
    }

    public void setCharactor(String charactor) {
        this.charactor = charactor;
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

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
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

    public String getGoods_total_price() {
        return goods_total_price;
    }

    public void setGoods_total_price(String goods_total_price) {
        this.goods_total_price = goods_total_price;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getAgent_cargo_num() {
        return agent_cargo_num;
    }

    public void setAgent_cargo_num(String agent_cargo_num) {
        this.agent_cargo_num = agent_cargo_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ColorEntity getColor() {
        return color;
    }

    public void setColor(ColorEntity color) {
        this.color = color;
    }



}
