/*
 * Relays ViewPager events into FileTabsFragment. Scroll-state changes reach handleScrollState
 * before scrollState is stored, so the owner compares against the previous state. Each page
 * selection updates currentPage and notifies the host listener when one is set.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class TabPageChangeListener implements OnPageChangeListener {

    final FileTabsFragment owner;

    TabPageChangeListener(FileTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        owner.handleScrollState(state);
        owner.scrollState = state;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.currentPage = position;
        if (owner.pageListener != null) owner.pageListener.onTabChanged(position);
    }
}
