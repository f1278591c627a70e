/*
 * Builds one PublicClassesDetailFragment page per entry of a title array for a ViewPager, and uses
 * the same string as the tab title.
 */
package com.melrora.app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melrora.app.fragment.publicclasses.PublicClassesDetailFragment;

/**
 * One public-class list page per title; each page gets its title as the "titles" argument.
 */
public class PublicClassesAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public PublicClassesAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        PublicClassesDetailFragment fragment = new PublicClassesDetailFragment();
        Bundle bundle = new Bundle();
        // The key "titles" holds only this page's single title, not the whole array.
        bundle.putString("titles", titles[position]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
