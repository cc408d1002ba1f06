/*
 * Hosts the home screen: a ViewPager of three child pages (recent files, the file picker and
 * search) with SmartTabLayout tabs. onViewCreated binds the views, creates the pages only on the
 * first run, then attaches a FragmentTabAdapter over the child fragment manager. Page indices 0, 1
 * and 2 match the titles list and are the values scrollToPage takes. Back presses go to the file
 * picker page so that it can climb folders.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.adapter.FragmentTabAdapter;
import com.zentetor.wordoffice.documentviewer.listener.BackHandler;
import com.zentetor.wordoffice.documentviewer.listener.FileItemCallbacks;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements BackHandler {

    /**
     * Host activity, cast in onAttach; it must implement FileItemCallbacks, or the cast throws.
     */
    FileItemCallbacks mainCallback;

    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    /**
     * The order of pages here must match the order of titles built in setupPager, or tabs get the
     * wrong labels.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RecentFragment recentFragment;
    private FilePickerFragment filePickerFragment;
    private SearchFragment searchFragment;

    private void bindViews(View view) {
        tabLayout = view.findViewById(R.id.viewpagertab);
        viewPager = view.findViewById(R.id.view_pager);
    }

    private void setupFragments() {
        // Pages are made once: a rebuilt view shows the same ones, kept by the child manager.
        if (!fragments.isEmpty()) return;
        filePickerFragment = new FilePickerFragment();
        recentFragment = new RecentFragment();
        searchFragment = new SearchFragment();

        fragments.add(recentFragment);
        fragments.add(filePickerFragment);
        fragments.add(searchFragment);

        // A limit of 3 keeps all three pages alive, so the picker and search keep their state
        // while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(3);
    }


    private void setupPager() {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.recent));
        titles.add(getResources().getString(R.string.open_file));
        titles.add(getResources().getString(R.string.search_home));
        // The child fragment manager is used because the pages are nested inside this fragment.
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(tabAdapter);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
    }

    /**
     * Refreshes the recent list only while that page exists and is visible.
     */
    public void refreshRecent() {
        if (recentFragment != null && recentFragment.isVisible()) {
            recentFragment.refresh();
        }
    }

    /**
     * Moves with animation, and is ignored before the pager has been bound.
     */
    public void scrollToPage(int pageNumber) {
        if (viewPager != null) {
            Log.e("xxx", "scrollToPage: " + pageNumber);
            viewPager.setCurrentItem(pageNumber, true);
        }
    }

    public void setTabVisible(boolean isVisible) {
        if (tabLayout == null) {
            return;
        }
        if (isVisible) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This needs onViewCreated to have run, because filePickerFragment is created in
     * setupFragments. The result tells the caller whether the picker consumed the press.
     */
    @Override
    public boolean onBackPressed() {
        return filePickerFragment.onBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainCallback = (FileItemCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupFragments();
        setupPager();
    }


}
