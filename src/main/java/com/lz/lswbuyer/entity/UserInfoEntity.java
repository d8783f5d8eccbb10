/*
 * Holds a user's profile as seventeen strings and four ints, and makes it Parcelable.
 * writeToParcel writes all twenty-one fields in declaration order. The Parcel constructor, invoked
 * by CREATOR, reads them back by position with the matching readString or readInt. Accessors
 * neither check nor convert values, so an instance built with the no-argument constructor has null
 * strings and zero ints until they are set.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 用户基本信息实体类
 */

public class UserInfoEntity implements Parcelable {

    private String birthday;
    private String qq;
    private String area_name;
    private String address;
    /**
     * An int whose values this class does not interpret. It is written with writeInt and read with
     * readInt, so it must stay an int in both places.
     */
    private int sex;
    private String avatar;
    /**
     * The id and name fields for area, city, province and country are independent strings; setting
     * an id does not fill in or clear its name.
     */
    private String area_id;
    private String realname;
    private String username;
    private String province_name;
    private String uid;
    private String city_name;
    /**
     * Another int slot. It defaults to 0 when never set, so a stored 0 cannot be told apart from
     * an unset value here.
     */
    private int user_type;
    private String province_id;
    private String country_name;
    private String email;
    private String country_id;
    private String city_id;
    private String mobile;
    /**
     * checkmobile and checkemail are ints rather than booleans, and they sit last in the parcel,
     * after mobile.
     */
    private int checkmobile;
    private int checkemail;

    public int getCheckmobile() {
        return checkmobile;
    }

    public void setCheckmobile(int checkmobile) {
        this.checkmobile = checkmobile;
    }

    public int getCheckemail() {
        return checkemail;
    }

    public void setCheckemail(int checkemail) {
        this.checkemail = checkemail;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }



    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getQq() {
        return qq;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAddress() {
        return address;
    }

    public int getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getUid() {
        return uid;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getEmail() {
        return email;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must be mirrored by a read of the same type at the same position in the
        // Parcel constructor. For example, a string added after province_id in writeToParcel alone
        // would make the constructor read it as country_name, and then read country_name's value
        // into email, shifting every later value.
        dest.writeString(this.birthday);
        dest.writeString(this.qq);
        dest.writeString(this.area_name);
        dest.writeString(this.address);
        // sex is the first int and the fifth value overall; readInt must take it from the same
        // position.
        dest.writeInt(this.sex);
        dest.writeString(this.avatar);
        dest.writeString(this.area_id);
        dest.writeString(this.realname);
        dest.writeString(this.username);
        dest.writeString(this.province_name);
        dest.writeString(this.uid);
        dest.writeString(this.city_name);
        dest.writeInt(this.user_type);
        dest.writeString(this.province_id);
        dest.writeString(this.country_name);
        dest.writeString(this.email);
        dest.writeString(this.country_id);
        dest.writeString(this.city_id);
        dest.writeString(this.mobile);
        // The two verification ints close the parcel. A new field appended after them must also be
        // read after their readInt calls.
        dest.writeInt(this.checkmobile);
        dest.writeInt(this.checkemail);
    }

    public UserInfoEntity() {
    }

    /**
     * Protected rather than private, so a subclass can call super(in) and then read its own extra
     * values. Those values must have been written after these twenty-one.
     */
    protected UserInfoEntity(Parcel in) {
        this.birthday = in.readString();
        this.qq = in.readString();
        this.area_name = in.readString();
        this.address = in.readString();
        this.sex = in.readInt();
        this.avatar = in.readString();
        this.area_id = in.readString();
        this.realname = in.readString();
        this.username = in.readString();
        this.province_name = in.readString();
        this.uid = in.readString();
        this.city_name = in.readString();
        this.user_type = in.readInt();
        this.province_id = in.readString();
        this.country_name = in.readString();
        this.email = in.readString();
        this.country_id = in.readString();
        this.city_id = in.readString();
        this.mobile = in.readString();
        this.checkmobile = in.readInt();
        this.checkemail = in.readInt();
    }

    /**
     * Android finds this creator by the field name CREATOR, which must stay public, static and
     * final.
     */
    public static final Parcelable.Creator<UserInfoEntity> CREATOR = new Parcelable.Creator<UserInfoEntity>() {
        public UserInfoEntity createFromParcel(Parcel source) {
            return new UserInfoEntity(source);
        }

        public UserInfoEntity[] newArray(int size) {
            return new UserInfoEntity[size];
        }
    };
}
