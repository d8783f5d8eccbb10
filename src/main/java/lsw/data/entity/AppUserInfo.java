/*
 * Holds a signed-in user's profile, session tokens and a risk hint, and lets Android pass it
 * between components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The nested
 * RiskHintBean is written inside the user record in the same way. Every field has a getter and a
 * setter, and the two public fields can also be read and written directly.
 */
package lsw.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppUserInfo implements Parcelable {

    private String id;
    private String avatar;
    private String userName;
    private String mobile;
    private String token;
    /**
     * Public, and also exposed through isGrayLevel() and setGrayLevel(); it is parcelled as a
     * single byte.
     */
    public boolean isGrayLevel;
    /**
     * Public like isGrayLevel, and may be null, because writeParcelable and readParcelable carry a
     * null through the parcel.
     */
    public RiskHintBean riskHint;
    private String imToken;
    private String imUserName;
    private String imNickName;
    private int userType;
    private String signToken;
    private String userId;
    private String imUserPassword;

    // 对象 id
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // 用户头像
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    // 用户名
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    // 手机号码
    public String getMobile() {
        // Null-safe: a user whose mobile was never set yields "" here, while writeToParcel still
        // writes the raw null.
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isGrayLevel() {
        return isGrayLevel;
    }

    public void setGrayLevel(boolean grayLevel) {
        isGrayLevel = grayLevel;
    }

    public RiskHintBean getRiskHint() {
        return riskHint;
    }

    public void setRiskHint(RiskHintBean riskHint) {
        this.riskHint = riskHint;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getImNickName() {
        return imNickName;
    }

    public void setImNickName(String imNickName) {
        this.imNickName = imNickName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getSignToken() {
        return signToken;
    }

    public void setSignToken(String signToken) {
        this.signToken = signToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImUserPassword() {
        return imUserPassword;
    }

    public void setImUserPassword(String imUserPassword) {
        this.imUserPassword = imUserPassword;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The order of these writes is the wire format. The Parcel constructor reads the same fields
     * in the same sequence, so adding, removing or reordering a field means changing both places
     * together, or every later field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.userName);
        dest.writeString(this.mobile);
        dest.writeString(this.token);
        // The flag goes out as one byte, 1 or 0, and the constructor reads any nonzero byte back
        // as true.
        dest.writeByte(this.isGrayLevel ? (byte) 1 : (byte) 0);
        // Passing flags on gives the nested bean the same write flags, and a null riskHint is
        // recorded as null.
        dest.writeParcelable(this.riskHint, flags);
        dest.writeString(this.imToken);
        dest.writeString(this.imUserName);
        dest.writeString(this.imNickName);
        dest.writeInt(this.userType);
        dest.writeString(this.signToken);
        dest.writeString(this.userId);
        dest.writeString(this.imUserPassword);
    }

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public AppUserInfo() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel and must mirror that method's
     * order exactly; outside the package and subclasses it is reached through CREATOR.
     */
    protected AppUserInfo(Parcel in) {
        this.id = in.readString();
        this.avatar = in.readString();
        this.userName = in.readString();
        this.mobile = in.readString();
        this.token = in.readString();
        this.isGrayLevel = in.readByte() != 0;
        // The RiskHintBean class loader lets the parcel locate that class when unmarshalling the
        // nested object.
        this.riskHint = in.readParcelable(RiskHintBean.class.getClassLoader());
        this.imToken = in.readString();
        this.imUserName = in.readString();
        this.imNickName = in.readString();
        this.userType = in.readInt();
        this.signToken = in.readString();
        this.userId = in.readString();
        this.imUserPassword = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild AppUserInfo objects and arrays
     * from a parcel.
     */
    public static final Parcelable.Creator<AppUserInfo> CREATOR = new Parcelable.Creator<AppUserInfo>() {
        @Override
        public AppUserInfo createFromParcel(Parcel source) {
            return new AppUserInfo(source);
        }

        @Override
        public AppUserInfo[] newArray(int size) {
            return new AppUserInfo[size];
        }
    };

    /**
     * Short risk notice made of a title, a picture and a description, carried inside AppUserInfo.
     * Its only declared constructor reads from a Parcel, and the setters then change the fields.
     */
    public static class RiskHintBean implements Parcelable {

        private String title;
        private String pic;
        private String describe;

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getPic() {
            return pic;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as title, pic, describe, which is the order the constructor below reads them
            // in.
            dest.writeString(this.title);
            dest.writeString(this.pic);
            dest.writeString(this.describe);
        }

        protected RiskHintBean(Parcel in) {
            this.title = in.readString();
            this.pic = in.readString();
            this.describe = in.readString();
        }

        public static final Parcelable.Creator<RiskHintBean> CREATOR = new Parcelable.Creator<RiskHintBean>() {
            @Override
            public RiskHintBean createFromParcel(Parcel source) {
                return new RiskHintBean(source);
            }

            @Override
            public RiskHintBean[] newArray(int size) {
                return new RiskHintBean[size];
            }
        };
    }
}
