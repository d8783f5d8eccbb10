/*
 * Demand card renderer: uses LsCardMessageProvider's layout, binding and tap handling, opening the
 * demand details screen for the card id and prefixing the summary with [需求].
 */
package lsw.app.im.provider;

import android.content.Intent;

import io.rong.imkit.model.ProviderTag;
import lsw.app.content.DemandIntentManager;
import lsw.app.im.content.DemandMessageContent;

/**
 * 需求卡片: a tap opens the 需求.
 */
@ProviderTag(messageContent = DemandMessageContent.class)
public class DemandMessageProvider extends LsCardMessageProvider<DemandMessageContent> {

    /**
     * Receives the card's id, which may be an empty string when the message JSON had none.
     */
    @Override
    protected Intent buildIntent(String id) {
        return DemandIntentManager.buildDetailsIntent(id);
    }

    @Override
    protected String summaryPrefix() {
        return "[需求]";
    }
}
