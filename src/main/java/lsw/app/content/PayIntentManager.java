/*
 * Builds payment Intents. Bank card management is started by action, while company payment,
 * offline remittance and the order list are lsbuyer view URIs. The company-pay and remit builders
 * take identical arguments and differ only in path, and both send tid under "skipFlag", the same
 * key the order list URI uses.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;

public final class PayIntentManager {
    public static Intent buildBankCardManagerIntent(){
        return new Intent(IntentAction.ACTION_BANK_CARD_MANAGER);
    }

    public static Intent buildCompanyPayIntent(String paymentItemId,String tradeIds,String tid){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // paymentItemId is sent as "id" through ExtraUri.EXTRA_KEY_ID and tradeIds as "tradeIds".
        // The parameters go in the order id, skipFlag, tradeIds.
        Uri uri = UriBuilderUtils.createBuilder().appendPath("pay/company")
                .appendQueryParameter(ExtraUri.EXTRA_KEY_ID,paymentItemId)
                .appendQueryParameter("skipFlag",tid)
                .appendQueryParameter(ExtraUri.URI_PARAM_TRADE_IDS,tradeIds).build();
        intent.setData(uri);
        return intent;
    }

    /**
     * 线下转账
     */
    public static Intent buildCompanyRemitIntent(String paymentItemId,String tradeIds,String tid){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = UriBuilderUtils.createBuilder().appendPath("pay/remit")
                .appendQueryParameter(ExtraUri.EXTRA_KEY_ID,paymentItemId)
                .appendQueryParameter("skipFlag",tid)
                .appendQueryParameter(ExtraUri.URI_PARAM_TRADE_IDS,tradeIds).build();
        intent.setData(uri);
        return intent;
    }

    public static Intent buildOrderManagerIntent(String tid) {
        // This produces the same URI as CommonIntentManager.buildOrderManagerIntent(flag), because
        // URI_PATH_ORDER_MANAGER and URI_PARAM_FLAG hold that path and key.
        Uri uri = UriBuilderUtils.createBuilder().path(ExtraUri.URI_PATH_ORDER_MANAGER).appendQueryParameter(ExtraUri.URI_PARAM_FLAG, tid).build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
