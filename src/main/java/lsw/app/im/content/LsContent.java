package lsw.app.im.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The card an IM message carries: what it links to (id), its title, thumbnail and a one-line
 * description (price, time or amount).
 */
public class LsContent implements Parcelable {
    public String id;
    public String title;
    public String thumbnail;
    public String des;

    public LsContent() {
    }

    protected LsContent(Parcel in) {
        id = in.readString();
        title = in.readString();
        thumbnail = in.readString();
        des = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeString(des);
    }

    public static final Creator<LsContent> CREATOR = new Creator<LsContent>() {
        @Override
        public LsContent createFromParcel(Parcel source) {
            return new LsContent(source);
        }

        @Override
        public LsContent[] newArray(int size) {
            return new LsContent[size];
        }
    };
}
