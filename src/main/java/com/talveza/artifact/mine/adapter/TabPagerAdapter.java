/*
 * Serves fragments and their titles from two parallel lists kept by reference, so later changes to
 * either list show through. The page count comes from fragments alone. titles needs at least as
 * many entries, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.talveza.artifact.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 带标题的 Fragment 分页适配器: 第 i 个标题对应第 i 个 Fragment
 */
public class TabPagerAdapter extends DragFragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        return titles.get(position);
    }
}
