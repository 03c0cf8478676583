/*
 * Shows mall orders in four swipeable tabs. Each tab holds its own list fragment, which is given
 * one status argument. The titles and fragments are built in matching order and passed together to
 * a pager adapter, and the tab strip is then linked to the pager. All of this happens once, in
 * initView.
 */
package com.talveza.artifact.mine.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseFragActivity;
import com.talveza.artifact.mine.adapter.TabPagerAdapter;
import com.talveza.artifact.mine.view.fragment.MallOrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class MallOrderListActivity extends BaseFragActivity {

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
        titleManager.setTitleTxt("商城订单");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        // The list was created on the line above, so clearing it here changes nothing.
        titleList.clear();
        // Titles and fragments are matched by index, so title i labels fragment i. A new tab needs
        // an entry in both lists at the same position.
        titleList.add("全部");
        titleList.add("待发货");
        titleList.add("已发货");
        titleList.add("已完成");
        // The "全部" tab gets -1, and the other three get 0, 1 and 2 in the same order as their
        // titles.
        fragments.add(MallOrderListFragment.newInstance(-1));
        fragments.add(MallOrderListFragment.newInstance(0));
        fragments.add(MallOrderListFragment.newInstance(1));
        fragments.add(MallOrderListFragment.newInstance(2));
        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        vp.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every other page alive from any position. Switching
        // tabs therefore does not destroy a fragment or reload its list.
        vp.setOffscreenPageLimit(3);
        // The tabs are built from the pager's adapter, so their count and order follow the two
        // lists above.
        tabLayout.setupWithViewPager(vp);

        // Fixed mode gives the four tabs equal width without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_oil_order_list;
    }
}
