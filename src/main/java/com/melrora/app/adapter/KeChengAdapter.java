/*
 * Builds one course-list page per category for a ViewPager: each page is a new
 * KeChengDetailFragment that gets the category's keyword as an argument, and its tab title is the
 * category's name. Pages follow the order of the list given to the constructor.
 */
package com.melrora.app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melrora.app.bean.MyCategoryClassBean;
import com.melrora.app.fragment.kecheng.KeChengDetailFragment;

import java.util.List;

/**
 * 课程分类: one KeChengDetailFragment per type, given the type's keyword
 */
public class KeChengAdapter extends FragmentPagerAdapter {

    private List<MyCategoryClassBean.TypesBean> types;

    public KeChengAdapter(FragmentManager fm, List<MyCategoryClassBean.TypesBean> types) {
        super(fm);
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for the position, so
        // each page's argument is set once, when it is created.
        KeChengDetailFragment fragment = new KeChengDetailFragment();
        Bundle bundle = new Bundle();
        // The argument key is "keyword".
        bundle.putString("keyword", types.get(position).getKeyword());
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
