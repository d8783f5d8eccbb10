/*
 * Shop card message type tagged LS:ShopMsg, counted and persisted. The card data and its JSON and
 * parcel forms come from LsMessageContent; this class only supplies constructors and the CREATOR.
 */
package lsw.app.im.content;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 店铺卡片消息.
 */
@MessageTag(value = "LS:ShopMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ShopMessageContent extends LsMessageContent {

    public ShopMessageContent() {
    }

    /**
     * Byte constructor the IM library uses for received messages; the superclass parses the JSON.
     */
    public ShopMessageContent(byte[] data) {
        super(data);
    }

    protected ShopMessageContent(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds this subclass from a parcel, so the restored object keeps its shop card type.
     */
    public static final Parcelable.Creator<ShopMessageContent> CREATOR = new Parcelable.Creator<ShopMessageContent>() {
        @Override
        public ShopMessageContent createFromParcel(Parcel source) {
            return new ShopMessageContent(source);
        }

        @Override
        public ShopMessageContent[] newArray(int size) {
            return new ShopMessageContent[size];
        }
    };
}
