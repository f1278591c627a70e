/*
 * Builds one lesson-history page per category for a ViewPager: each page is a new
 * KeChengHistoryFragment whose "Keyword" argument is the category's keyword, and its tab title is
 * the category's name. updateData swaps in a new category list and notifies the pager.
 */
package com.melrora.app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melrora.app.bean.HistoryClassBean;
import com.melrora.app.fragment.kecheng.KeChengHistoryFragment;

import java.util.List;

/**
 * 历史课程分类: one KeChengHistoryFragment per type, given the type's keyword
 */
public class KeChengHistoryAdapter extends FragmentPagerAdapter {

    private List<HistoryClassBean.TypesBean> types;

    public KeChengHistoryAdapter(FragmentManager fm, List<HistoryClassBean.TypesBean> types) {
        super(fm);
        this.types = types;
    }

    /**
     * Replaces the list by reference, not by copy, and notifies the pager, so the page count and
     * titles follow the new list.
     */
    public void updateData(List<HistoryClassBean.TypesBean> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        KeChengHistoryFragment fragment = new KeChengHistoryFragment();
        Bundle bundle = new Bundle();
        // The argument key is "Keyword", with a capital K.
        bundle.putString("Keyword", types.get(position).getKeyword());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getName();
    }
}
