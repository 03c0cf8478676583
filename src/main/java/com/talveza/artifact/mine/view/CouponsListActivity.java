/*
 * Shows the user's coupons in three tabs: usable, used and expired. Each tab is a CouponsFragment
 * created with index 0, 1 or 2. The adapter pairs each fragment with the title at the same
 * position, and the tab strip is attached to the pager.
 */
package com.talveza.artifact.mine.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseFragActivity;
import com.talveza.artifact.mine.adapter.TabPagerAdapter;
import com.talveza.artifact.mine.view.fragment.CouponsFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponsListActivity extends BaseFragActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private TabPagerAdapter adapter;
    private List<Fragment> fragments;
    private List<String> titleList;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_coupons_list;
    }

    @Override
    protected void initView() {
        super.initView();

        titleManager.setTitleTxt("我的优惠券");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        fragments = new ArrayList<>();
        titleList = new ArrayList<>();

        titleList.clear();
        titleList.add("可使用");
        titleList.add("已使用");
        titleList.add("已过期");

        // The index order must match titleList, so fragment 0 sits under "可使用", 1 under "已使用" and
        // 2 under "已过期".
        fragments.add(CouponsFragment.newInstance(0));
        fragments.add(CouponsFragment.newInstance(1));
        fragments.add(CouponsFragment.newInstance(2));
        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        vp.setAdapter(adapter);

        // A limit of 2 keeps all three pages alive. From the first page it holds pages two and
        // three, so switching tabs does not rebuild a fragment.
        vp.setOffscreenPageLimit(2);
        // Tabs take their labels from the adapter's page titles.
        tabLayout.setupWithViewPager(vp);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

}
