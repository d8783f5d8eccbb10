// Stand-in for the RongCloud IM SDK (not the SDK): ConversationFragment, the message list of one conversation
// (see MessageListFragment) with a text box and a send button below. Sending goes through
// RongIM.sendMessage, so the app's send listener runs and the message is kept for this run.
package io.rong.imkit.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends MessageListFragment {
    @Override
    protected View onCreateInputView(Context context, ViewGroup root) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final EditText input = new EditText(context);
        row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text.trim()) || TextUtils.isEmpty(getTargetId())) {
                    return;
                }
                Message message = Message.obtain(getTargetId(), getConversationType(), TextMessage.obtain(text));
                RongIM.getInstance().sendMessage(message, null, null, null);
                input.setText("");
            }
        });
        row.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
