/*
 * Builds lsbuyer view Intents for the finance user-verification page and a face-loan page. The
 * face-loan page gets the given URL as a string extra "url", not inside its URI.
 */
package lsw.app.content;

import android.content.Intent;
import android.net.Uri;

public class EFinanceIntentManager {
    public static Intent buildVerifyUserIntent(){
        Uri uri = UriBuilderUtils.createBuilder().path("/home/lsFinance/verifyUser").build();
        return new Intent(Intent.ACTION_VIEW,uri);

    }


    public  static Intent buildFacePlusLoadIntent(String Url){
        Uri uri = UriBuilderUtils.createBuilder().path("/face/plusLoan").build();
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        intent.putExtra("url",Url);
        return intent;
    }

}
