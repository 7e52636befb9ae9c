/*
 * Serves ViewPager pages straight from the given list: page i is fragments.get(i), and the page
 * count is the list size.
 */
package com.belvenia.belvenia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvenia.belvenia.base.BaseFragment;

import java.util.List;

/**
 * Pager over a fixed list of the app's fragments, one page each, without titles.
 */
public class GeneralPgeAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public GeneralPgeAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
