/*
 * Hosts a chat screen from the RongIM library. It reads the conversation type, target and title
 * from the Uri it was started with, then adds a message list fragment for system conversations or
 * a conversation fragment for all others. While resumed it registers itself as the library's
 * behaviour listener, turning taps on portraits, images and links into this app's deep links or a
 * photo viewer. It asks IMManager to send cached messages before the first outgoing message and
 * clears that cache on destroy. Page entry, push arrivals, link taps and leaving the page are
 * logged through ViewEventManager.
 */
package com.fenbelix.im;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fenbelix.data.log.ViewEventManager;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.MessageListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.List;
import java.util.Locale;

/**
 * Conversation 界面。
 */
public class ConversationActivity extends AppCompatActivity implements RongIM.ConversationBehaviorListener {
    private Conversation.ConversationType mConversationType;
    private static final String PAGE_CODE = "100105";
    private String mTargetId, mTargetIds;
    /**
     * This flag is set to false on the first send, so cached messages are sent at most once per
     * instance of this activity.
     */
    private boolean isFirstSend=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_conversation_activity);
        // Page entry is logged under PAGE_CODE, and onDestroy logs the exit under the same code.
        ViewEventManager.getInstance().pagerInEvent(null, PAGE_CODE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConversationActivity.this.onBackPressed();
            }
        });
        // This default is replaced by the title query parameter whenever the intent carries a Uri;
        // if that parameter is absent, the title becomes null.
        String title = "会话";
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                title = data.getQueryParameter("title");
                //true为push消息，false为通过会话列表点击进入
                boolean push = data.getBooleanQueryParameter("push", false);
                // A push-launched screen is logged with its target and title. For example,
                // targetId 42 and title Shop give target_42_title_Shop, which goes to the buyer
                // log when getAppType is 0 and to the seller log otherwise.
                if (push) {
                    String targetId = data.getQueryParameter("targetId");
                    String message = "target_" + targetId + "_title_" + title;
                    if (0 == IMManager.getAppType()) {
                        //买家app
                        ViewEventManager.getInstance().imBuyerLog(message);
                    } else {
                        //卖家app
                        ViewEventManager.getInstance().imSellerLog(message);
                    }
                }
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        // getIntentDate reads intent.getData() without a null check, so this activity must be
        // started with an intent that carries a Uri.
        getIntentDate(intent);
    }

    /**
     * 展示如何从 Intent 中得到 融云会话页面传递的 Uri
     */
    private void getIntentDate(Intent intent) {
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        // The last path segment names the type, so a path ending in /conversation/private gives
        // PRIVATE. Locale.US keeps the upper-casing independent of the device language, and an
        // unknown name makes valueOf throw.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        enterFragment(mConversationType, mTargetId);
    }

    /**
     * 加载会话页面 ConversationFragment
     *
     * @param mConversationType 会话类型
     * @param mTargetId         会话id
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {
        // Both branches give the fragment a Uri rebuilt from the package name, the lower-case type
        // name and the target id, and add it to the conversation container; only SYSTEM uses
        // MessageListFragment.
        if (mConversationType == Conversation.ConversationType.SYSTEM) {
            MessageListFragment fragment = new MessageListFragment();
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                    .appendQueryParameter("targetId", mTargetId).build();
            fragment.setUri(uri);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.conversation, fragment);
            transaction.commit();
        } else {
            ConversationFragment fragment = new ConversationFragment();
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                    .appendQueryParameter("targetId", mTargetId).build();
            fragment.setUri(uri);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.conversation, fragment);
            transaction.commit();
        }
        // The listener is registered through IMManager each time a fragment is entered. onSend
        // returns each message unchanged, so its only effect is to trigger the cache send once.
        IMManager.setSendMessageListener(new RongIM.OnSendMessageListener() {// 设置发送消息监听
            @Override
            public Message onSend(Message message) {// 发送消息前回调
                if (isFirstSend) {//在第一次发消息的时候发缓存消息
                    isFirstSend=false;
                    IMManager.sendCacheMessage(message.getTargetId());//发送缓存消息
                }
                return message;
            }
            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {// 发送消息后回调
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered again on every resume so that the behaviour callbacks below
        // reach this instance whenever it comes back to the foreground.
        RongIM.setConversationBehaviorListener(this);
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        try {
            // The seller app, the user's own portrait and system conversations all return false
            // without opening anything; only a buyer tapping the other party opens that user's
            // shop.
            if (1 == IMManager.getAppType()) {
                //卖家APP
                return false;
            }
            // If getCurrentUserId returns null, the equals call throws and the catch returns
            // false, which is also the result when no activity can open the shop Uri.
            if (IMManager.getCurrentUserId().equals(userInfo.getUserId())
                    || conversationType == Conversation.ConversationType.SYSTEM) {
                return false;
            }
            //点击对方用户，跳转到对方店铺
            String packageName = context.getApplicationInfo().packageName;
            // Builds this app's shop deep link with the tapped user's id as imUserId and isImInto
            // set to true.
            Uri uri = Uri.parse("lsw://" + packageName).buildUpon().appendPath("shop")
                    .appendQueryParameter("imUserId", userInfo.getUserId())
                    .appendQueryParameter("isImInto", "true").build();
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        MessageContent content = message.getContent();
        // Only image messages are handled: the local file is shown if present, otherwise the
        // remote one, and the thumbnail is passed along; all other messages return false.
        if (content instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) content;
            Intent intent = new Intent(context, PhotoActivity.class);
            Uri localUri = imageMessage.getLocalUri();
            if (localUri == null) {
                localUri = imageMessage.getRemoteUri();
            }
            Uri thumUri = imageMessage.getThumUri();
            intent.putExtra("photo", localUri);
            intent.putExtra("thumbnail", thumUri);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        // The click is logged before any parsing, under a page code chosen by app type, so links
        // that are not handled are still recorded.
        String pageCode = 0 == IMManager.getAppType() ? "100105" : "200108";
        ViewEventManager.getInstance().clickEvent(link, pageCode);
        Uri parse = Uri.parse(link);
        try {
            if (parse != null) {
                List<String> pathSegments = parse.getPathSegments();
                if (pathSegments != null && pathSegments.size() != 0) {
                    // The first path segment picks the target, and the last segment minus .html is
                    // its id. For example, a link whose path is /item/123.html opens item_details
                    // with id 123. With a single segment both values come from it, so /shop gives
                    // the id shop.
                    String schem = pathSegments.get(0);
                    String intoId = pathSegments.get(pathSegments.size() - 1).replace(".html", "");
                    String packageName = context.getApplicationInfo().packageName;
                    switch (schem) {
                        case "item": {
                            Uri uri = Uri.parse("lsw://" + packageName).buildUpon().appendPath("item_details")
                                    .appendQueryParameter("id", intoId).build();
                            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            return true;
                        }
                        case "demand": {
                            Uri uri = Uri.parse("lsw://" + packageName).buildUpon().appendPath("demand_details")
                                    .appendQueryParameter("id", intoId).build();
                            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            return true;
                        }
                        case "shop": {
                            // Shop links are ignored in the seller app, just as portrait taps are.
                            if (1 == IMManager.getAppType()) {
                                //卖家APP
                                return false;
                            }
                            Uri uri = Uri.parse("lsw://" + packageName).buildUpon().appendPath("shop")
                                    .appendQueryParameter("id", intoId).build();
                            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            return true;
                        }
                        default:
                            return false;
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            // Only a missing handler for the deep link is caught, and the tap is then reported as
            // unhandled.
            return false;
        }
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            //如果是外界启动进来，则返回主页
            Uri uri = Uri.parse("lsw://" + getApplicationInfo().packageName).buildUpon().appendPath("main").build();
            // finish runs after startActivity so that the main screen replaces this one instead of
            // stacking on top of it.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cached messages are dropped when the screen is destroyed, whether or not a send ever
        // triggered them.
        IMManager.clearCacheMessage();
        String msg = "BtnBack_退出当前页面";
        // The exit is logged as going up a level when the fragment back stack has entries, and as
        // leaving the page otherwise.
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            msg = "BtnBack_返回上一级";
        }
        ViewEventManager.getInstance().clickEvent(msg,PAGE_CODE);
    }
}
