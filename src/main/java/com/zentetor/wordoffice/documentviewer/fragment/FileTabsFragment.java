/*
 * Builds a tabbed pager of four file lists, in the order Word, PDF, Excel and PowerPoint, with a
 * SmartTabLayout strip bound to the ViewPager. The page fragments live in tabFragments and are
 * served by FragmentTabAdapter through the child fragment manager. TabPageChangeListener stores
 * the selected page and the scroll state in this fragment and tells the host which tab became
 * current, while scrollToPage lets the host move the pager.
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
import com.zentetor.wordoffice.documentviewer.listener.FileItemCallbacks;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class FileTabsFragment extends Fragment {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> tabFragments = new ArrayList<>();
    private WordFilesFragment wordFilesFragment;
    private PdfFilesFragment pdfFilesFragment;
    private PowerPointFilesFragment powerPointFilesFragment;
    private ExcelFilesFragment excelFilesFragment;
    private OtherFilesFragment otherFilesFragment;

    /**
     * Cast from the host in onAttach, so the host must implement FileItemCallbacks;
     * TabPageChangeListener calls its onTabChanged on each page selection.
     */
    FileItemCallbacks pageListener;

    /**
     * Last position reported by onPageSelected; it is 0 until the first selection.
     */
    int currentPage;

    /**
     * TabPageChangeListener writes this only after handleScrollState has run, so during that call
     * it still holds the previous state.
     */
    int scrollState; // 0 idle; 1 dragging; 2 settling

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pageListener = (FileItemCallbacks) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fragment_files, container, false);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setupTabs();
        setupPager();
    }

    private void setupTabs() {
        // Pages are made once: a rebuilt view shows the same ones, kept by the child manager.
        if (!tabFragments.isEmpty()) return;
        wordFilesFragment = new WordFilesFragment();
        otherFilesFragment = new OtherFilesFragment();
        pdfFilesFragment = new PdfFilesFragment();
        powerPointFilesFragment = new PowerPointFilesFragment();
        excelFilesFragment = new ExcelFilesFragment();

        //page 0 word file
        tabFragments.add(wordFilesFragment);
        //page 1 pdf file
        tabFragments.add(pdfFilesFragment);
        //page 2 excel file
        tabFragments.add(excelFilesFragment);
        //page 3 powerpoint file
        tabFragments.add(powerPointFilesFragment);

        // A limit of 4 reaches the farthest page, three positions away, so all four pages stay
        // created while the user swipes.
        viewPager.setOffscreenPageLimit(4);

    }

    private void initViews(View view) {
        tabLayout = view.findViewById(R.id.viewpagertabfile);
        viewPager = view.findViewById(R.id.view_pagerfile);
    }

    private void setupPager() {
        FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), tabFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new TabPageChangeListener(FileTabsFragment.this));
    }

    /**
     * Because scrollState is updated after this call, isSettling tests the state before idle.
     * After drag then settle, the change is 2 to 0 and onScrollSettled is skipped; a drag released
     * straight into idle, 1 to 0, reaches it.
     */
    final void handleScrollState(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            checkDeferredScroll();
        }
    }

    private void checkDeferredScroll() {
        if (!isSettling()) {
            onScrollSettled();
        }
    }

    private boolean isSettling() {
        return scrollState == ViewPager.SCROLL_STATE_SETTLING;
    }

    private void onScrollSettled() {

    }


    /**
     * ViewPager clamps an out-of-range page to the first or last one. Before onViewCreated,
     * viewPager is null and the call does nothing.
     */
    public void scrollToPage(int page) {
        if (viewPager != null) {
            Log.e("xxx", "scrollToPage: " + page);
            viewPager.setCurrentItem(page, true);
        }
    }


}
