/*
 * Order card message type tagged LS:OrderMsg, counted and persisted. All card parsing, encoding
 * and parceling is inherited from LsMessageContent; this class declares only its constructors and
 * the CREATOR.
 */
package lsw.app.im.content;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 订单卡片消息.
 */
@MessageTag(value = "LS:OrderMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class OrderMessageContent extends LsMessageContent {

    public OrderMessageContent() {
    }

    /**
     * Byte constructor the IM library uses for received messages; the superclass parses the JSON.
     */
    public OrderMessageContent(byte[] data) {
        super(data);
    }

    protected OrderMessageContent(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds this subclass from a parcel, so the restored object keeps its order card type.
     */
    public static final Parcelable.Creator<OrderMessageContent> CREATOR = new Parcelable.Creator<OrderMessageContent>() {
        @Override
        public OrderMessageContent createFromParcel(Parcel source) {
            return new OrderMessageContent(source);
        }

        @Override
        public OrderMessageContent[] newArray(int size) {
            return new OrderMessageContent[size];
        }
    };
}
