// Working replacement for the ConvenientBanner library (com.bigkoo.convenientbanner), written from the
// app's calls: a tap on a banner page, with the position of its item in the list given to setPages.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
