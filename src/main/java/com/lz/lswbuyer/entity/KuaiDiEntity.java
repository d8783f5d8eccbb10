/*
 * Joins an order's delivery fields with a tracking lookup's result in one Parcelable, so the whole
 * record, track points included, can be passed between screens in an Intent. The constructor from
 * Parcel reads the eleven strings and the KuaiDiData list in the same order writeToParcel writes
 * them. Any new field must be added at the same place on both sides. Every value, even type codes
 * such as freight_type, is a String.
 */
package com.lz.lswbuyer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 物流: 订单的配送方式与运单 (logistics_*), 以及快递查询 (order/kuaidi) 的结果: status "1" = 查到, 轨迹 data (time, context).
 */
public class KuaiDiEntity implements Parcelable {

    /**
     * Text, not a number; compare with equals, for example "1".equals(status), not with ==.
     */
    private String status;
    private String statetext;
    private String state;
    private String nu;
    private String message;
    private String comcontact;
    private String logistics_type;
    /**
     * A String here, while GoodsBean keeps freight_type as an int.
     */
    private String freight_type;
    private String logistics_company;
    private String logistics_no;
    private String logistics_company_code;
    /**
     * Track points as KuaiDiData; the list may be null, and the parcel carries the null through.
     */
    private List<KuaiDiData> data;

    /**
     * Empty constructor for filling by setters; all fields start null.
     */
    public KuaiDiEntity() {
    }

    /**
     * Must match writeToParcel exactly: eleven readString calls in field order, then the typed
     * list. Any mismatch quietly shifts values into the wrong fields.
     */
    protected KuaiDiEntity(Parcel in) {
        status = in.readString();
        statetext = in.readString();
        state = in.readString();
        nu = in.readString();
        message = in.readString();
        comcontact = in.readString();
        logistics_type = in.readString();
        freight_type = in.readString();
        logistics_company = in.readString();
        logistics_no = in.readString();
        logistics_company_code = in.readString();
        // createTypedArrayList returns null when writeTypedList wrote a null list, so data stays
        // null after a round trip.
        data = in.createTypedArrayList(KuaiDiData.CREATOR);
    }

    /**
     * Parcel and Intent extras use this to rebuild instances; Parcelable requires it to be public
     * static final and named CREATOR.
     */
    public static final Creator<KuaiDiEntity> CREATOR = new Creator<KuaiDiEntity>() {
        @Override
        public KuaiDiEntity createFromParcel(Parcel in) {
            return new KuaiDiEntity(in);
        }

        @Override
        public KuaiDiEntity[] newArray(int size) {
            return new KuaiDiEntity[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatetext() {
        return statetext;
    }

    public void setStatetext(String statetext) {
        this.statetext = statetext;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getComcontact() {
        return comcontact;
    }

    public void setComcontact(String comcontact) {
        this.comcontact = comcontact;
    }

    public String getLogistics_type() {
        return logistics_type;
    }

    public void setLogistics_type(String logistics_type) {
        this.logistics_type = logistics_type;
    }

    public String getFreight_type() {
        return freight_type;
    }

    public void setFreight_type(String freight_type) {
        this.freight_type = freight_type;
    }

    public String getLogistics_company() {
        return logistics_company;
    }

    public void setLogistics_company(String logistics_company) {
        this.logistics_company = logistics_company;
    }

    public String getLogistics_no() {
        return logistics_no;
    }

    public void setLogistics_no(String logistics_no) {
        this.logistics_no = logistics_no;
    }

    public String getLogistics_company_code() {
        return logistics_company_code;
    }

    public void setLogistics_company_code(String logistics_company_code) {
        this.logistics_company_code = logistics_company_code;
    }

    public List<KuaiDiData> getData() {
        return data;
    }

    public void setData(List<KuaiDiData> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(statetext);
        dest.writeString(state);
        dest.writeString(nu);
        dest.writeString(message);
        dest.writeString(comcontact);
        dest.writeString(logistics_type);
        dest.writeString(freight_type);
        dest.writeString(logistics_company);
        dest.writeString(logistics_no);
        dest.writeString(logistics_company_code);
        // Writes each element through its own writeToParcel, so KuaiDiData's field order matters
        // too.
        dest.writeTypedList(data);
    }

    /**
     * One track point: a time string and its text, parcelled as two strings with time first.
     */
    public static class KuaiDiData implements Parcelable {

        /**
         * Kept as text; no date parsing is done here.
         */
        private String time;
        private String context;

        public KuaiDiData() {
        }

        /**
         * Reads time, then context, mirroring writeToParcel.
         */
        protected KuaiDiData(Parcel in) {
            time = in.readString();
            context = in.readString();
        }

        /**
         * createTypedArrayList uses this to rebuild each point of KuaiDiEntity's data.
         */
        public static final Creator<KuaiDiData> CREATOR = new Creator<KuaiDiData>() {
            @Override
            public KuaiDiData createFromParcel(Parcel in) {
                return new KuaiDiData(in);
            }

            @Override
            public KuaiDiData[] newArray(int size) {
                return new KuaiDiData[size];
            }
        };

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
            dest.writeString(context);
        }
    }
}
