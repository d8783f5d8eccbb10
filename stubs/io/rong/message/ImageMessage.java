// Stand-in for the RongCloud IM SDK (not the SDK): ImageMessage, an image message body (local, remote and
// thumbnail URIs). Nothing in the stand-in sends images.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.Charset;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri localUri;
    private Uri remoteUri;
    private Uri thumUri;

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    @Override
    public byte[] encode() {
        // Only the remote URI's text is written, and that text is "null" when the URI is unset;
        // the SDK's ImageMessage encodes a JSON body instead.
        return String.valueOf(remoteUri).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(localUri, flags);
        dest.writeParcelable(remoteUri, flags);
        dest.writeParcelable(thumUri, flags);
    }
}
