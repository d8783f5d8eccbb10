/*
 * Item card renderer: the base provider draws and handles taps, and this class opens item details
 * for the card id and labels summaries with [商品].
 */
package lsw.app.im.provider;

import android.content.Intent;

import io.rong.imkit.model.ProviderTag;
import lsw.app.content.ItemIntentManager;
import lsw.app.im.content.ItemMessageContent;

/**
 * 商品卡片: a tap opens the 商品.
 */
@ProviderTag(messageContent = ItemMessageContent.class)
public class ItemMessageProvider extends LsCardMessageProvider<ItemMessageContent> {

    /**
     * Receives the card's id, which may be an empty string when the message JSON had none.
     */
    @Override
    protected Intent buildIntent(String id) {
        return ItemIntentManager.buildItemDetailsIntent(id);
    }

    @Override
    protected String summaryPrefix() {
        return "[商品]";
    }
}
