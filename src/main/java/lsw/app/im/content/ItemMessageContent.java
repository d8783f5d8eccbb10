/*
 * Item card message type tagged LS:ItemMsg, counted and persisted. The card body, its JSON form
 * and its parcel form are all handled by LsMessageContent; here only the constructors and CREATOR
 * are declared.
 */
package lsw.app.im.content;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 商品卡片消息.
 */
@MessageTag(value = "LS:ItemMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ItemMessageContent extends LsMessageContent {

    public ItemMessageContent() {
    }

    /**
     * Byte constructor the IM library uses for received messages; the superclass parses the JSON.
     */
    public ItemMessageContent(byte[] data) {
        super(data);
    }

    protected ItemMessageContent(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds this subclass from a parcel, so the restored object keeps its item card type.
     */
    public static final Parcelable.Creator<ItemMessageContent> CREATOR = new Parcelable.Creator<ItemMessageContent>() {
        @Override
        public ItemMessageContent createFromParcel(Parcel source) {
            return new ItemMessageContent(source);
        }

        @Override
        public ItemMessageContent[] newArray(int size) {
            return new ItemMessageContent[size];
        }
    };
}
