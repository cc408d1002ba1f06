/*
 * Turns ViewPager selections into owner.mainCallback.onHomePageChanged calls, checking the
 * callback on every selection; scroll progress and scroll-state changes are ignored.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.support.v4.view.ViewPager;

/**
 * Reports the selected home page to the host's FileItemCallbacks.
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeFragment owner;

    HomePageChangeListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is the newly selected zero-based page index, passed unchanged.
        if (owner.mainCallback != null) owner.mainCallback.onHomePageChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
