// Stand-in for the RongCloud IM SDK (not the SDK): MessageContent, the base of every message body.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public MessageContent() {
    }

    public abstract byte[] encode();
}
