/*
 * Renders a system notice as one text row in the chat and uses the same text, with no prefix, as
 * the conversation list summary.
 */
package lsw.app.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lz.lswbuyer.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import lsw.app.im.content.SystemMessageContent;

/**
 * 系统消息: its text.
 */
@ProviderTag(messageContent = SystemMessageContent.class)
public class SystemMessageProvider extends IContainerItemProvider.MessageProvider<SystemMessageContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with the group as parent for layout parameters but not attached; the IM list
        // adds the view itself.
        return LayoutInflater.from(context).inflate(R.layout.im_ls_system_message, group, false);
    }

    /**
     * Shows the decoded text; a notice whose JSON failed to parse carries null content.
     */
    @Override
    public void bindView(View v, int position, SystemMessageContent content, UIMessage message) {
        ((TextView) v.findViewById(R.id.text_im_system_content)).setText(content.content);
    }

    @Override
    public Spannable getContentSummary(SystemMessageContent data) {
        // A null message or null text gives an empty summary instead of failing.
        return new SpannableString(data == null || data.content == null ? "" : data.content);
    }
}
