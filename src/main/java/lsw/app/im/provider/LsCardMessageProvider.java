/*
 * Base renderer for the card message types: inflates one shared card layout, fills thumbnail,
 * title and description from the message's LsContent, and on a tap starts the intent a subclass
 * builds from the card id. Subclasses supply only that intent and the summary prefix.
 */
package lsw.app.im.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lz.lswbuyer.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import lsw.app.im.content.LsContent;
import lsw.app.im.content.LsMessageContent;
import lsw.lib.image.view.FrescoImageView;

/**
 * Draws a card message (thumbnail, title, description) and opens what the card links to on a tap.
 */
abstract class LsCardMessageProvider<K extends LsMessageContent> extends IContainerItemProvider.MessageProvider<K> {

    /** The screen the card's id opens. */
    protected abstract Intent buildIntent(String id);

    /** The summary prefix shown in the conversation list, e.g. [商品]. */
    protected abstract String summaryPrefix();

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with the group as parent for layout parameters but not attached; the IM list
        // adds the view itself.
        return LayoutInflater.from(context).inflate(R.layout.im_ls_card_message, group, false);
    }

    @Override
    public void bindView(View v, int position, K content, UIMessage message) {
        LsContent card = content.mContent;
        // A card decoded without a "content" object has no LsContent, so binding stops before
        // touching any child view.
        if (card == null) {
            return;
        }
        ((FrescoImageView) v.findViewById(R.id.image_im_card_thumbnail)).setImageURI(card.thumbnail);
        ((TextView) v.findViewById(R.id.text_im_card_title)).setText(card.title);
        ((TextView) v.findViewById(R.id.text_im_card_des)).setText(card.des);
    }

    @Override
    public Spannable getContentSummary(K data) {
        // Example: an item card titled Cotton gives "[商品]Cotton"; a null message, null card or
        // null title gives the bare prefix.
        String title = data != null && data.mContent != null ? data.mContent.title : "";
        return new SpannableString(summaryPrefix() + (title == null ? "" : title));
    }

    @Override
    public void onItemClick(View view, int position, K content, UIMessage message) {
        // No screen is started without a card; the id passed on may be an empty string when the
        // JSON lacked it.
        if (content != null && content.mContent != null) {
            view.getContext().startActivity(buildIntent(content.mContent.id));
        }
    }
}
