// Stand-in for the RongCloud IM SDK (not the SDK): IContainerItemProvider and its MessageProvider, the
// row drawers a conversation uses for one message content class (registered with RongIM.registerMessageTemplate).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {
        public abstract void bindView(View v, int position, K content, UIMessage message);

        /** The one-line summary of a message; an empty text unless the provider says otherwise. */
        public Spannable getContentSummary(K data) {
            return new SpannableString("");
        }

        /** Called when the row is tapped and the conversation behaviour listener did not take the tap. */
        public void onItemClick(View view, int position, K content, UIMessage message) {
        }

        public void onItemLongClick(View view, int position, K content, UIMessage message) {
        }
    }
}
