/*
 * Carries a picture chosen for upload as a local path and a remote URL, parcelled in that order,
 * with isHasImage telling whether either is set.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 上传图片的实体类
 *
 */
public class UploadImageEntity implements Parcelable{
    public String localUri;//本地图片路径
    public String netUri;//网络图片路径

    public boolean isHasImage(){
        // TextUtils.isEmpty treats null and "" alike. For example, localUri null with netUri ""
        // gives false, while any non-empty value in either field gives true.
        return !TextUtils.isEmpty(localUri)||!TextUtils.isEmpty(netUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localUri);
        dest.writeString(this.netUri);
    }

    public UploadImageEntity() {
    }

    protected UploadImageEntity(Parcel in) {
        this.localUri = in.readString();
        this.netUri = in.readString();
    }

    public static final Creator<UploadImageEntity> CREATOR = new Creator<UploadImageEntity>() {
        public UploadImageEntity createFromParcel(Parcel source) {
            return new UploadImageEntity(source);
        }

        public UploadImageEntity[] newArray(int size) {
            return new UploadImageEntity[size];
        }
    };
}
