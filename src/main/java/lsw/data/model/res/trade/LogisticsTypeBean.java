/*
 * Carries logistics choices through Parcel: a self-fetch flag, two lists of LogisticsListBean
 * entries and a string, written and read in that fixed order. Each entry parcels its id, code,
 * name, tel, type and img, and the outer bean rebuilds both lists with the entry CREATOR.
 */
package lsw.data.model.res.trade;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Desc    : 物流信息
 */

public class LogisticsTypeBean implements Parcelable {

    public boolean hasSelfFetch;
    public ArrayList<LogisticsListBean> kdList;
    public ArrayList<LogisticsListBean> wlList;
    public String anyLogistics;

    public LogisticsTypeBean() {
    }


    public static class LogisticsListBean implements Parcelable {
        /**
         * id : 2
         * code : HTKY
         * name : 百世汇通
         * tel : 95320
         * type : 1
         * img :
         */

        public int id;
        public String code;
        public String name;
        public String tel;
        public int type;
        public String img;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.tel);
            dest.writeInt(this.type);
            dest.writeString(this.img);
        }

        public LogisticsListBean() {
        }

        protected LogisticsListBean(Parcel in) {
            this.id = in.readInt();
            this.code = in.readString();
            this.name = in.readString();
            this.tel = in.readString();
            this.type = in.readInt();
            this.img = in.readString();
        }

        public static final Creator<LogisticsListBean> CREATOR = new Creator<LogisticsListBean>() {
            @Override
            public LogisticsListBean createFromParcel(Parcel source) {
                return new LogisticsListBean(source);
            }

            @Override
            public LogisticsListBean[] newArray(int size) {
                return new LogisticsListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is stored as byte 1, and the reader accepts any nonzero byte as true.
        dest.writeByte(this.hasSelfFetch ? (byte) 1 : (byte) 0);
        // kdList and wlList are written one after the other and read back in the same order;
        // swapping either side would swap the lists on the receiving end.
        dest.writeTypedList(this.kdList);
        dest.writeTypedList(this.wlList);
        dest.writeString(this.anyLogistics);
    }

    protected LogisticsTypeBean(Parcel in) {
        this.hasSelfFetch = in.readByte() != 0;
        // A null list on the writing side comes back as null here, not as an empty ArrayList, so
        // callers need to check before iterating.
        this.kdList = in.createTypedArrayList(LogisticsListBean.CREATOR);
        this.wlList = in.createTypedArrayList(LogisticsListBean.CREATOR);
        this.anyLogistics = in.readString();
    }

    public static final Parcelable.Creator<LogisticsTypeBean> CREATOR = new Parcelable.Creator<LogisticsTypeBean>() {
        @Override
        public LogisticsTypeBean createFromParcel(Parcel source) {
            return new LogisticsTypeBean(source);
        }

        @Override
        public LogisticsTypeBean[] newArray(int size) {
            return new LogisticsTypeBean[size];
        }
    };
}
