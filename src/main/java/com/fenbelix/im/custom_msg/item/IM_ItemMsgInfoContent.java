/*
 * Defines a custom Rong IM message, tagged "LS:ItemMsg", that carries one IM_ContentObj. encode()
 * produces UTF-8 JSON shaped {"content":{"id","title","thumbnail","des"}}, and the byte[]
 * constructor parses that same shape back. The Parcel constructor and writeToParcel move the
 * message between components by delegating to IM_ContentObj's own parceling. The text field is
 * neither encoded nor decoded, so it survives only a Parcel round trip.
 */
package com.fenbelix.im.custom_msg.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbelix.im.custom_msg.IM_ContentObj;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "LS:ItemMsg", flag = 3)
public class IM_ItemMsgInfoContent extends MessageContent {
    private IM_ContentObj content;

    public void setContent(IM_ContentObj content) {
        this.content = content;
    }

    public IM_ContentObj getContent() {
        return content;
    }

    /**
     * 初始化 将jsonBA转换为JSONObject
     *
     * @param data JSON文本
     */
    public IM_ItemMsgInfoContent(byte[] data) {
        // Malformed JSON is logged and leaves content null. A payload without a "content" key also
        // leaves it null, without logging. Missing inner keys become empty strings through
        // optString, e.g. {"content":{"id":"7"}} yields id "7" and title "".
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                JSONObject contentObj = jsonObject.getJSONObject("content");
                IM_ContentObj content = new IM_ContentObj();
                String id = contentObj.optString("id");
                String title = contentObj.optString("title");
                String thumbnail = contentObj.optString("thumbnail");
                String des = contentObj.optString("des");
                content.id = id;
                content.title = title;
                content.thumbnail = thumbnail;
                content.des = des;
                setContent(content);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
            RLog.e(this, "JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        // content must already be set, because its fields are read directly. A null field is
        // dropped by JSONObject.put, so decoding that payload gives an empty string back.
        try {
            JSONObject jsonContent = new JSONObject();
            jsonContent.put("id", content.id);
            jsonContent.put("title", content.title);
            jsonContent.put("thumbnail", content.thumbnail);
            jsonContent.put("des", content.des);
            jsonObj.putOpt("content", jsonContent);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            RLog.e(this, "JSONException", e.getMessage());

        } catch (UnsupportedEncodingException e) {
        }
        // Reached only after a JSON or encoding exception was caught, so callers get null instead
        // of bytes.
        return null;

    }


    public IM_ItemMsgInfoContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the nested class name, which readParcelable uses to find
        // IM_ContentObj's CREATOR.
        dest.writeParcelable(this.content, flags);
    }


    protected IM_ItemMsgInfoContent(Parcel in) {
        // Passing IM_ContentObj's class loader lets readParcelable resolve the recorded class
        // name.
        this.content = in.readParcelable(IM_ContentObj.class.getClassLoader());
    }

    public static final Parcelable.Creator<IM_ItemMsgInfoContent> CREATOR = new Parcelable.Creator<IM_ItemMsgInfoContent>() {
        @Override
        public IM_ItemMsgInfoContent createFromParcel(Parcel source) {
            return new IM_ItemMsgInfoContent(source);
        }

        @Override
        public IM_ItemMsgInfoContent[] newArray(int size) {
            return new IM_ItemMsgInfoContent[size];
        }
    };
}
