/*
 * Shows fuel orders in three tabs: all, in progress and completed. Each tab is an
 * OilOrderListFragment created with a status argument of -1, 0 or 1. Titles and fragments are
 * added in the same order, so title i labels fragment i in TabPagerAdapter.
 */
package com.talveza.artifact.mine.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseFragActivity;
import com.talveza.artifact.mine.adapter.TabPagerAdapter;
import com.talveza.artifact.mine.view.fragment.OilOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * - @Describe 加油订单列表
 */

public class OilOrderListActivity extends BaseFragActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private TabPagerAdapter adapter;
    private List<Fragment> fragments;
    private List<String> titleList;

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("加油订单");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        // The list was created on the line above, so clearing it changes nothing.
        titleList.clear();
        titleList.add("全部");
        titleList.add("执行中");
        titleList.add("已完成");
        fragments.add(OilOrderListFragment.newInstance(-1));//全部
        fragments.add(OilOrderListFragment.newInstance(0));//执行中
        fragments.add(OilOrderListFragment.newInstance(1));//已完成
        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        vp.setAdapter(adapter);
        // A limit of 2 with three pages keeps all three fragments attached while the user moves
        // between tabs.
        vp.setOffscreenPageLimit(2);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
        // setAdapter.
        tabLayout.setupWithViewPager(vp);
        // MODE_FIXED spreads the three tabs evenly across the width instead of letting them
        // scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_oil_order_list;
    }
}
