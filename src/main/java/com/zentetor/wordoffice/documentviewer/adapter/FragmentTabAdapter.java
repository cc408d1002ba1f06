/*
 * Pages a fixed list of fragments, with optional tab titles. The adapter holds the caller's lists
 * themselves, not copies.
 */
package com.zentetor.wordoffice.documentviewer.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter
{

    List<String> titles = new ArrayList();
    List<Fragment> fragments = new ArrayList();

    /**
     * Leaves titles as an empty list, so every page title is "".
     */
    public FragmentTabAdapter(FragmentManager fragmentManager, List<Fragment> fragments)
    {
        super(fragmentManager);
        this.fragments = fragments;
    }

    public FragmentTabAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles)
    {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i)
    {
        return fragments.get(i);
    }

    @Override
    @Nullable
    public  CharSequence getPageTitle(int i)
    {
        // When titles are given, the list needs an entry for every fragment position, or get(i)
        // throws.
        if(titles.size() > 0)
            return titles.get(i);
        else
            return "";
    }
}
