/*
 * System notice message type: a single text string sent as {"content":"..."} in UTF-8, tagged
 * LS:SystemMsg, counted and persisted. The byte constructor and encode convert to and from that
 * JSON, while the parcel constructor and writeToParcel pass the same string directly. Failures are
 * logged through RLog, not thrown.
 */
package lsw.app.im.content;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 系统消息: a plain text notice ({"content":"..."}).
 */
@MessageTag(value = "LS:SystemMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SystemMessageContent extends MessageContent {
    /**
     * Null after a failed decode; an empty string when the JSON had no "content" key.
     */
    public String content;

    public SystemMessageContent() {
    }

    public SystemMessageContent(byte[] data) {
        try {
            // Example: {"content":"Hi"} gives "Hi", {} gives an empty string, and bytes that are
            // not JSON are logged and leave content null.
            content = new JSONObject(new String(data, "UTF-8")).optString("content");
        } catch (UnsupportedEncodingException e) {
            RLog.e(this, "UnsupportedEncodingException", e.getMessage());
        } catch (JSONException e) {
            RLog.e(this, "JSONException", e.getMessage());
        }
    }

    protected SystemMessageContent(Parcel in) {
        // Must read what writeToParcel writes, in the same order; with one field that is just this
        // string.
        content = in.readString();
    }

    @Override
    public byte[] encode() {
        try {
            // A null content is dropped by put, so this encodes {}, which decodes back as an empty
            // string.
            return new JSONObject().put("content", content).toString().getBytes("UTF-8");
        } catch (JSONException e) {
            RLog.e(this, "JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            RLog.e(this, "UnsupportedEncodingException", e.getMessage());
        }
        // Reached only after a logged failure; no bytes are produced.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    /**
     * Rebuilds the notice from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<SystemMessageContent> CREATOR = new Parcelable.Creator<SystemMessageContent>() {
        @Override
        public SystemMessageContent createFromParcel(Parcel source) {
            return new SystemMessageContent(source);
        }

        @Override
        public SystemMessageContent[] newArray(int size) {
            return new SystemMessageContent[size];
        }
    };
}
