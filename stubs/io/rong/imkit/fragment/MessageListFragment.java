// Stand-in for the RongCloud IM SDK (not the SDK): MessageListFragment, a plain list of the messages of one
// conversation kept in this run (see KeptMessages). The conversation is the one its URI names
// (rong://<package>/conversation/<type>?targetId=<id>), or else the one of the activity's data URI.
// Rows: the sender, then the content drawn by the registered provider, or as text.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.KeptMessages;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

public class MessageListFragment extends Fragment implements KeptMessages.Observer {
    private Uri mUri;
    private final List<Message> mMessages = new ArrayList<>();
    private BaseAdapter mAdapter;
    private ListView mListView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void setUri(Uri uri) {
        mUri = uri;
    }

    protected Uri getUri() {
        if (mUri == null && getActivity() != null && getActivity().getIntent() != null) {
            mUri = getActivity().getIntent().getData();
        }
        return mUri;
    }

    protected String getTargetId() {
        Uri uri = getUri();
        return uri == null ? null : uri.getQueryParameter("targetId");
    }

    protected Conversation.ConversationType getConversationType() {
        Uri uri = getUri();
        String segment = uri == null ? null : uri.getLastPathSegment();
        if (segment != null) {
            try {
                return Conversation.ConversationType.valueOf(segment.toUpperCase(Locale.US));
            } catch (IllegalArgumentException ignored) {
                // not a conversation URI
            }
        }
        return Conversation.ConversationType.PRIVATE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mListView = new ListView(context);
        mAdapter = new MessageAdapter();
        mListView.setAdapter(mAdapter);
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        View input = onCreateInputView(context, root);
        if (input != null) {
            root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    /** The row under the list; none here, the conversation adds its text box. */
    protected View onCreateInputView(Context context, ViewGroup root) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KeptMessages.addObserver(this);
        reload();
    }

    @Override
    public void onDestroyView() {
        KeptMessages.removeObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onMessagesChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            reload();
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            });
        }
    }

    private void reload() {
        if (mAdapter == null) {
            return;
        }
        mMessages.clear();
        mMessages.addAll(KeptMessages.of(getConversationType(), getTargetId()));
        mAdapter.notifyDataSetChanged();
        if (!mMessages.isEmpty()) {
            mListView.setSelection(mMessages.size() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Context context = parent.getContext();
            final Message message = mMessages.get(position);
            final MessageContent content = message.getContent();
            final UIMessage uiMessage = new UIMessage(message);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);

            final String senderId = message.getSenderUserId();
            TextView sender = new TextView(context);
            // Only the raw user id is shown here, with no portrait or name, unlike the SDK, which
            // draws both from its user info.
            sender.setText(senderId == null ? "" : senderId);
            sender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    if (listener != null) {
                        // The UserInfo built here has the id as its name and no portrait, not the
                        // profile the SDK would pass.
                        listener.onUserPortraitClick(context, message.getConversationType(),
                                new UserInfo(senderId, senderId, null));
                    }
                }
            });
            row.addView(sender);

            final IContainerItemProvider.MessageProvider provider =
                    content == null ? null : RongIM.getMessageTemplate(content.getClass());
            final View body;
            if (provider != null) {
                body = provider.newView(context, row);
                provider.bindView(body, position, content, uiMessage);
            } else {
                TextView text = new TextView(context);
                text.setText(describe(content));
                body = text;
            }
            body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    if (listener != null && listener.onMessageClick(context, v, message)) {
                        return;
                    }
                    if (provider != null) {
                        provider.onItemClick(v, position, content, uiMessage);
                    } else if (content instanceof TextMessage && listener != null) {
                        String link = findLink(((TextMessage) content).getContent());
                        if (link != null) {
                            listener.onMessageLinkClick(context, link);
                        }
                    }
                }
            });
            body.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    if (listener != null && listener.onMessageLongClick(context, v, message)) {
                        return true;
                    }
                    // No menu appears on a long press here, while the SDK by default offers
                    // actions such as copy and delete.
                    if (provider != null) {
                        provider.onItemLongClick(v, position, content, uiMessage);
                    }
                    return true;
                }
            });
            row.addView(body);
            return row;
        }
    }

    private static String describe(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        return content == null ? "" : "[" + content.getClass().getSimpleName() + "]";
    }

    private static String findLink(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }
}
