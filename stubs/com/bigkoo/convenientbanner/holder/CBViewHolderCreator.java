/*
 * Replacement for ConvenientBanner's holder factory (the library is served by no registry).
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
