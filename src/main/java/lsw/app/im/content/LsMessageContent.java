/*
 * Shared body of the card messages: one LsContent held in mContent, carried over IM as UTF-8 JSON
 * and across processes as a parcel. Subclasses add only the message tag and a CREATOR. Decoding
 * and encoding log JSON and encoding failures through RLog instead of throwing them.
 */
package lsw.app.im.content;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

import io.rong.common.RLog;
import io.rong.imlib.model.MessageContent;

/**
 * A card message: {"content":{id,title,thumbnail,des}} in UTF-8.
 */
public abstract class LsMessageContent extends MessageContent {
    /**
     * Null when built with no arguments, when the received JSON had no "content" object, or when
     * parsing failed; readers such as the card providers check it.
     */
    public LsContent mContent;

    public LsMessageContent() {
    }

    public LsMessageContent(byte[] data) {
        try {
            JSONObject jsonObject = new JSONObject(new String(data, "UTF-8"));
            // Without a "content" key mContent stays null; fields missing inside it become empty
            // strings through optString, never null.
            if (jsonObject.has("content")) {
                JSONObject contentObj = jsonObject.getJSONObject("content");
                LsContent content = new LsContent();
                content.id = contentObj.optString("id");
                content.title = contentObj.optString("title");
                content.thumbnail = contentObj.optString("thumbnail");
                content.des = contentObj.optString("des");
                mContent = content;
            }
        } catch (UnsupportedEncodingException e) {
            RLog.e(this, "UnsupportedEncodingException", e.getMessage());
        } catch (JSONException e) {
            RLog.e(this, "JSONException", e.getMessage());
        }
    }

    protected LsMessageContent(Parcel in) {
        // Reads back what writeToParcel wrote; writeParcelable accepts null, so mContent can come
        // back null.
        mContent = in.readParcelable(LsContent.class.getClassLoader());
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject jsonContent = new JSONObject();
            // A null card still encodes as {"content":{}}, which the receiver decodes into a card
            // of four empty strings rather than a null card.
            if (mContent != null) {
                // JSONObject.put with a null value drops the key, so a null field also arrives as
                // an empty string after decoding.
                jsonContent.put("id", mContent.id);
                jsonContent.put("title", mContent.title);
                jsonContent.put("thumbnail", mContent.thumbnail);
                jsonContent.put("des", mContent.des);
            }
            JSONObject jsonObj = new JSONObject();
            jsonObj.putOpt("content", jsonContent);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            RLog.e(this, "JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            RLog.e(this, "UnsupportedEncodingException", e.getMessage());
        }
        // Reached only after a logged failure; null means there are no bytes to send.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mContent, flags);
    }
}
