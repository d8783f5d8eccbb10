/*
 * Demand card message type: the tag LS:DemandMsg names it to the IM library, and the flags mark it
 * counted and persisted. Decoding, encoding and parceling all come from LsMessageContent; this
 * class adds only constructors and the CREATOR.
 */
package lsw.app.im.content;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * 需求卡片消息.
 */
@MessageTag(value = "LS:DemandMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class DemandMessageContent extends LsMessageContent {

    public DemandMessageContent() {
    }

    /**
     * Byte constructor the IM library uses for received messages; the JSON parsing happens in the
     * superclass.
     */
    public DemandMessageContent(byte[] data) {
        super(data);
    }

    protected DemandMessageContent(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds this subclass from a parcel, so the restored object keeps its demand card type.
     */
    public static final Parcelable.Creator<DemandMessageContent> CREATOR = new Parcelable.Creator<DemandMessageContent>() {
        @Override
        public DemandMessageContent createFromParcel(Parcel source) {
            return new DemandMessageContent(source);
        }

        @Override
        public DemandMessageContent[] newArray(int size) {
            return new DemandMessageContent[size];
        }
    };
}
