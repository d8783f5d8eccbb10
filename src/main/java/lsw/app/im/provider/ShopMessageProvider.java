/*
 * Shop card renderer: the base provider draws and handles taps, and this class opens the shop home
 * for the card id and labels summaries with [店铺].
 */
package lsw.app.im.provider;

import android.content.Intent;

import io.rong.imkit.model.ProviderTag;
import lsw.app.content.ShopIntentManager;
import lsw.app.im.content.ShopMessageContent;

/**
 * 店铺卡片: a tap opens the 店铺.
 */
@ProviderTag(messageContent = ShopMessageContent.class)
public class ShopMessageProvider extends LsCardMessageProvider<ShopMessageContent> {

    /**
     * The card id is the only value taken from the message; the second argument is passed as null.
     */
    @Override
    protected Intent buildIntent(String id) {
        return ShopIntentManager.buildShopHomeIntent(id, null);
    }

    @Override
    protected String summaryPrefix() {
        return "[店铺]";
    }
}
