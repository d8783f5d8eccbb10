/*
 * Opens goods detail 1003 as a signed-in user and taps the contact button, checking that the
 * started intent opens ConversationActivity with target id "shop502". A text is then typed and
 * sent in the conversation. The text must show in the message list, and KeptMessages must hold the
 * item card followed by the text. The class starts no server itself and relies on
 * TestBaseApplication.onCreate having started it. Both login flags are cleared in the finally
 * block because later tests share them.
 */
package com.fenbelix.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.im.custom_msg.item.IM_ItemMsgInfoContent;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.rong.imkit.KeptMessages;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import server.Store;
import testsupport.AccountSeed;
import testsupport.HomeSeed;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacting the shop from an item opens its conversation; a sent text shows in it after the item card. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @Test
    public void contactShopFromItemOpensConversationAndSentTextShows() {
        Store s = TestServer.server().store();
        Store.User user = AccountSeed.user(s, "123456");
        AccountSeed.signIn(s, user);
        // The contact flow checks App.isLogin as well as the AccountSeed sign-in, so both are set.
        App.isLogin = true;                                   // what the G2 login sets
        try {
            Bundle extras = new Bundle();
            // The item id goes in as a long extra under the activity's own key.
            extras.putLong(GoodsDetailsActivity.KEY_ITEM_ID, 1003L);
            GoodsDetailsActivity item = Robolectric.buildActivity(GoodsDetailsActivity.class,
                    new Intent().putExtras(extras)).setup().get();
            TextView name = (TextView) item.findViewById(R.id.tv_itemName);
            // The decor view is settled so the whole window, not just one container, has finished
            // its pending work.
            View root = item.getWindow().getDecorView();
            TestServer.waitUntil(() -> HomeSeed.settle(root) && "全棉府绸".equals(name.getText().toString()));

            item.findViewById(R.id.btnIm).performClick();     // 联系售货商
            Intent next = shadowOf(item).getNextStartedActivity();
            assertEquals(ConversationActivity.class.getName(), next.getComponent().getClassName());
            // The conversation target is carried as the targetId query parameter of the intent's
            // data URI.
            assertEquals("shop502", next.getData().getQueryParameter("targetId"));

            ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, next).setup().get();
            View conversation = chat.findViewById(R.id.conversation);
            // The input field and the send button are looked up by class inside the conversation
            // view, not by id.
            EditText input = AccountSeed.find(conversation, EditText.class);
            input.setText("请问有现货吗");
            AccountSeed.find(conversation, Button.class).performClick();
            // A single settle follows the send, and the list is then read without polling.
            HomeSeed.settle(conversation);

            ListView list = AccountSeed.find(conversation, ListView.class);
            List<String> shown = HomeSeed.texts(list);
            assertTrue(shown.toString(), shown.contains("请问有现货吗"));
            // The kept messages of the private conversation with shop502 show what was actually
            // sent, in order.
            List<Message> kept = KeptMessages.of(Conversation.ConversationType.PRIVATE, "shop502");
            // The item card is expected as the second-to-last message, just before the typed text.
            assertTrue(kept.get(kept.size() - 2).getContent() instanceof IM_ItemMsgInfoContent);   // the item card first
            assertEquals("请问有现货吗", ((TextMessage) kept.get(kept.size() - 1).getContent()).getContent());
        } finally {
            // Reset so later tests in the same process start logged out.
            App.isLogin = false;
            AccountSeed.signOut();
        }
    }
}
