/*
 * Stand-in for the MZBanner library (com.zhouwei.mzbanner), written from the app's calls: makes a
 * new MZViewHolder for each page of an MZBannerView.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
