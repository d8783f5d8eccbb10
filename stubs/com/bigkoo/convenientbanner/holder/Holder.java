// Working replacement for the ConvenientBanner library (com.bigkoo.convenientbanner), written from the
// app's calls: one banner page; createView builds its view once, UpdateUI fills it with the page's item.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
