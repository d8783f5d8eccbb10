// Working replacement for the ConvenientBanner library (com.bigkoo.convenientbanner), written from the
// app's calls: makes a new Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
