/*
 * Chat page that hosts a RongIM conversation. It registers itself as the send-message and
 * conversation-behavior listener, then reads the title, demand id, conversation type and target id
 * from the launch URI. When a demand id is present, the presenter is asked for float data, and
 * onBindFloatData fills a banner that opens the demand's details. Message, link and banner clicks
 * are tagged for click logging. Each outgoing send first flushes any message that MessageManager
 * queued for the same target.
 */
package lsw.app.im;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import debug.tool.DebugTools;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

import lsw.app.content.DemandIntentManager;
import lsw.app.im.content.DemandMessageContent;
import lsw.app.im.content.ItemMessageContent;
import lsw.app.im.content.LsContent;
import lsw.app.im.content.LsMessageContent;
import lsw.app.im.content.OrderMessageContent;
import lsw.app.im.content.ShopMessageContent;
import lsw.application.AppConfig;
import lsw.basic.core.app.AppActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.res.im.ImFloatObject;
import lsw.lib.image.view.FrescoImageView;
import lsw.veni.log.VeniLogManager;

/**
 * 融云会话页面与电商项目的融合，使用了比较多的添加TAG的方式记录点击日志
 */

public final class ConversationActivity extends AppActivity<Presenter> implements
        Controller.View, RongIM.ConversationBehaviorListener,
        RongIM.OnSendMessageListener {
    private static final String TAG = "ConversationActivity";
    /**
     * Launch URI; every other field below is parsed from it in initVariables.
     */
    private Uri mUriData;
    /**
     * Read by initializeData and the banner click, so it must already be set by initVariables when
     * those run.
     */
    private String mDemandId;
    /**
     * Key that onSend uses to find a queued message in MessageManager.
     */
    private String mTargetId;
    private Conversation.ConversationType mConversationType;

    @Override
    protected void ensurePresenter() {
        // Creates the presenter only once; later calls keep the existing one.
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initializeData() {
        ensurePresenter();
        // An empty id and the literal text "null" both count as no demand. In that case no fetch
        // happens and the content is shown at once.
        if (!TextUtils.isEmpty(mDemandId) && !TextUtils.equals("null", mDemandId)) {
            mPresenter.getFloatViewData(mDemandId);
        } else {
            hideContentLoadingProgressBar();
            showContentView();
        }
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // The send listener is registered only when a RongIM instance exists. The behavior
        // listener is set through a static call, so it is registered either way.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setSendMessageListener(this);
        }

        RongIM.setConversationBehaviorListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            mUriData = intent.getData();
            if (mUriData != null) {
                String title = mUriData.getQueryParameter("title");
                // A missing or empty title leaves the default page title in place.
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
                mUriData.getBooleanQueryParameter("push", false);
                mDemandId = mUriData.getQueryParameter("id");
                // The last path segment names the conversation type, e.g. .../conversation/private
                // becomes PRIVATE; a missing segment or a name that is not an enum constant leaves the type unset.
                String lastPathSegment = mUriData.getLastPathSegment();
                if (lastPathSegment != null) {
                    // Locale.US keeps the uppercasing independent of the device language; a
                    // Turkish locale, for example, would turn "private" into "PRİVATE", which
                    // valueOf rejects.
                    String conversationType = lastPathSegment.toUpperCase(Locale.US);
                    try {
                        mConversationType = Conversation.ConversationType.valueOf(conversationType);
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "initVariables: ", e);
                    }
                }
                mTargetId = mUriData.getQueryParameter("targetId");
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.nodata);
    }

    @Override
    public void onRxJavaTaskCompleted() {
        super.onRxJavaTaskCompleted();
        showContentView();
    }

    @Override
    public void onBindFloatData(final ImFloatObject data) {
        View linearLayoutFloatView = getViewById(R.id.linear_layout_float_view);
        // The banner becomes visible only when float data arrives. Its log tag is the bare demand
        // id, under the same key that onMessageClick fills.
        linearLayoutFloatView.setVisibility(View.VISIBLE);
        linearLayoutFloatView.setTag(R.id.venli_log_view_tag, mDemandId);
        linearLayoutFloatView.setOnClickListener(new AppOnClickListener(this.getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                try {
                    // The page opens the details for the demand id from the URI, not
                    // data.demandId. If no activity can handle the intent, the error is only
                    // logged.
                    Intent intent = DemandIntentManager.buildDetailsIntent(mDemandId);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "onBindFloatData.onClick: ", e);
                }
            }
        });
        FrescoImageView imageThumbnail = getViewById(R.id.image_thumbnail);
        imageThumbnail.setImageURI(data.getThumbnail());
        TextView textDemandNumber = getViewById(R.id.text_demand_number);
        textDemandNumber.setText(data.demandId);
        TextView textTitle = getViewById(R.id.text_demand_title);
        textTitle.setText(data.title);
        TextView textDemandTime = getViewById(R.id.text_demand_time);
        textDemandTime.setText(data.publishTimeText);
        TextView textDemandStatus = getViewById(R.id.text_demand_status);
        // Status 2 gets the conduct background, and every other value gets the unusable one. The
        // shown text always comes from statusText.
        if (data.status != 2) {
            textDemandStatus.setBackground(getResources().getDrawable(R.drawable.im_demand_float_view_status_unusable));
        } else {
            textDemandStatus.setBackground(getResources().getDrawable(R.drawable.im_demand_float_view_status_conduct));
        }
        textDemandStatus.setText(data.statusText);
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType,
                                       UserInfo userInfo) {
        try {
            // Nothing opens for a missing user, an empty user id, the current user's own portrait,
            // or when RongIM is absent.
            if (RongIM.getInstance() != null && userInfo != null && !TextUtils.isEmpty(userInfo.getUserId()) && !TextUtils.equals(RongIM.getInstance().getCurrentUserId(), userInfo.getUserId())) {
                Uri request = Uri.parse("lsw://" + context.getApplicationInfo().packageName).buildUpon().appendPath("shop").appendQueryParameter("imUserId", userInfo.getUserId()).appendQueryParameter("isImInto", "true").build();
                Intent intent = new Intent("android.intent.action.VIEW", request);
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            DebugTools.logE(AppConfig.DEBUG, TAG, e);
            DebugTools.showExceptionDialog(AppConfig.DEBUG, this, e);
        }
        // The method returns false on every path, including after it starts the shop page.
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType,
                                           UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, final Message message) {
        MessageContent content = message.getContent();
        // Only LsMessageContent with a non-null mContent is tagged; other messages pass through
        // untouched.
        if (content instanceof LsMessageContent) {
            LsMessageContent lsMessageContent = (LsMessageContent) content;
            LsContent lsContent = lsMessageContent.mContent;
            if (lsContent != null) {
                String contentId = lsContent.id;
                // Each of the four card types puts a type prefix before the content id. A demand
                // with id 42 ends up tagged "BtnOpenMessage_demand_42".
                if (content instanceof DemandMessageContent) {
                    view.setTag(R.id.venli_log_view_tag, "demand_" + contentId);
                } else if (content instanceof ItemMessageContent) {
                    view.setTag(R.id.venli_log_view_tag, "item_" + contentId);
                } else if (content instanceof ShopMessageContent) {
                    view.setTag(R.id.venli_log_view_tag, "shop_" + contentId);
                } else if (content instanceof OrderMessageContent) {
                    view.setTag(R.id.venli_log_view_tag, "order_" + contentId);
                }
                // The tag is read back so that one prefixing step serves all four branches. For
                // any other LsMessageContent subclass, the prefix goes onto whatever tag the view
                // already holds, with null becoming "null".
                String tag = (String) view.getTag(R.id.venli_log_view_tag);
                tag = "BtnOpenMessage_" + tag;
                view.setTag(R.id.venli_log_view_tag, tag);
                try {
                    // Any failure in click logging is caught here, so the click still falls
                    // through and returns false.
                    VeniLogManager.getInstance().onViewClicked(getClass(), view);
                } catch (Exception e) {
                    DebugTools.logE(AppConfig.DEBUG, TAG, e);
                    DebugTools.showExceptionDialog(AppConfig.DEBUG, this, e);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        // The link is passed to the click log, and false is returned either way.
        VeniLogManager.getInstance().onLinkClick(getClass(), link);
        return false;
    }

    @Override
    public Message onSend(Message message) {
        // getMessageFromQueue empties the queue whether or not mTargetId matches, so a queued card
        // is sent at most once. It is handed to sendMessage before the user's message is returned
        // unchanged.
        MessageManager messageManager = LsImManager.getInstance().getMessageManager();
        MessageContent messageContent = messageManager.getMessageFromQueue(mTargetId);
        if (messageContent != null) {
            // sendMessage throws IllegalArgumentException if mTargetId is empty, but it is reached
            // only when a message was queued for that key.
            messageManager.sendMessage(mTargetId, messageContent);
        }
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        return false;
    }


}
