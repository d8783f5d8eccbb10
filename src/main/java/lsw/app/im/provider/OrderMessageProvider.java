/*
 * Order card renderer: the base provider draws and handles taps, and this class opens order
 * details for the card id and labels summaries with [订单].
 */
package lsw.app.im.provider;

import android.content.Intent;

import io.rong.imkit.model.ProviderTag;
import lsw.app.content.OrderIntentManager;
import lsw.app.im.content.OrderMessageContent;

/**
 * 订单卡片: a tap opens the 订单.
 */
@ProviderTag(messageContent = OrderMessageContent.class)
public class OrderMessageProvider extends LsCardMessageProvider<OrderMessageContent> {

    /**
     * Receives the card's id, which may be an empty string when the message JSON had none.
     */
    @Override
    protected Intent buildIntent(String id) {
        return OrderIntentManager.buildDetailsIntent(id);
    }

    @Override
    protected String summaryPrefix() {
        return "[订单]";
    }
}
