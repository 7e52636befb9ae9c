package com.belvenia.belvenia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tabbed pager: page i is fragments.get(i) under the tab title titles[i], so both must have the
 * same length and order. TabLayout.setupWithViewPager reads the titles from getPageTitle.
 */
public class CouponVpAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    public CouponVpAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
