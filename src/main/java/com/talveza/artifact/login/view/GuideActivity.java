/*
 * Shows a four-page swipeable introduction with four dot indicators. Each page inflates the same
 * item layout and loads its image from a mipmap chosen by position. Only the last page reacts to a
 * tap. That tap records that the guide has been seen, opens MainActivity and closes this screen.
 */
package com.talveza.artifact.login.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.manager.CPResourceUtil;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager vp;
    @BindView(R.id.point_1)
    ImageView point1;
    @BindView(R.id.point_2)
    ImageView point2;
    @BindView(R.id.point_3)
    ImageView point3;
    @BindView(R.id.point_4)
    ImageView point4;

    /**
     * Holds one inflated page per position; the adapter reuses these views and never creates new
     * ones.
     */
    private List<View> viewList;
    private List<ImageView> imageViewList;

    /**
     * Must match the four bound point views, since onPageSelected uses a page position to pick a
     * dot.
     */
    private final static int PAGE_SIZE = 4;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        viewList = new ArrayList<>();
        imageViewList = new ArrayList<>();
        imageViewList.clear();
        imageViewList.add(point1);
        imageViewList.add(point2);
        imageViewList.add(point3);
        imageViewList.add(point4);
        // Example: with PAGE_SIZE 4 this inflates four copies of activity_guide_item, at positions
        // 0 to 3.
        for (int i = 0; i < PAGE_SIZE; i++) {
            @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.activity_guide_item, null);
            viewList.add(view);
        }
        vp.setAdapter(new GuidePageAdapter());
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot to the gray drawable, then marks the dot at the selected
                // position. Selecting page 2 highlights point3.
                for (int i = 0; i < imageViewList.size(); i++) {
                    ImageView appCompatImageView = imageViewList.get(i);
                    appCompatImageView.setImageResource(R.drawable.unselected_gray_radius);
                    if (i == position) {
                        appCompatImageView.setImageResource(R.drawable.unselected_radius);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected boolean enabledImmersionBar() {
        return false;
    }

    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View rootView = viewList.get(position);
            ImageView appCompatImageView = rootView.findViewById(R.id.imgGuide);
            // The resource name is built from the position plus one, so positions 0 to 3 load
            // guide01 to guide04.
            appCompatImageView.setImageResource(CPResourceUtil.geMipmapId(context, "guide0" + (position + 1)));
            // On the last page the image itself takes the tap, and the enter button is left as the
            // layout defines it.
            if (position == viewList.size() - 1) {
                appCompatImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writing false to "first_enter" records that the guide has been
                        // completed.
                        SpUtils.put(context, "first_enter", false);
                        UIManager.switcher(context, MainActivity.class);
                        finish();
                    }
                });
            } else {
                View enterBtn = rootView.findViewById(R.id.btnEnter);
                // This branch only runs for positions before the last one, so the condition is
                // false and the button is always hidden here.
                enterBtn.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
                enterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SpUtils.put(context, "first_enter", false);
                        UIManager.switcher(context, MainActivity.class);
                        finish();
                    }
                });
            }
            // The same stored view is added each time its page is instantiated and removed in
            // destroyItem, so it is never attached twice.
            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Works because instantiateItem returns the page view itself as its key object.
            return view == object;
        }
    }
}
