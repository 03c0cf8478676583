/*
 * Drives a four-tab bottom bar. The constructor inflates the tab layout into this view and binds
 * its icons and labels, and setIndicator turns the old tab's icon and text back to unchecked
 * before painting the new tab as checked. A tap on any tab other than the selected one first tells
 * the OnIndicateListener and then restyles the bar. The fourth tab also asks the
 * FragmentIndicatorInterface whether the user is logged in. Both callbacks are used without null
 * checks, so they need to be set before the first tap.
 */
package com.talveza.artifact.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talveza.artifact.R;

public class FragmentIndicator extends LinearLayout {


    @BindView(R.id.bottomLy1)
    LinearLayout ly1;
    @BindView(R.id.bottomImg1)
    ImageView img1;
    @BindView(R.id.bottomText1)
    TextView textView1;

    @BindView(R.id.bottomLy2)
    LinearLayout ly2;
    @BindView(R.id.bottomImg2)
    ImageView img2;
    @BindView(R.id.bottomText2)
    TextView textView2;

    @BindView(R.id.bottomLy3)
    LinearLayout ly3;
    @BindView(R.id.bottomImg3)
    ImageView img3;
    @BindView(R.id.bottomText3)
    TextView textView3;

    @BindView(R.id.bottomLy4)
    LinearLayout ly4;
    @BindView(R.id.bottomImg4)
    ImageView img4;
    @BindView(R.id.bottomText4)
    TextView textView4;


    private int mDefaultIndicator = 0;
    /**
     * Static, so all instances share one selected index; each instance built outside edit mode
     * resets it to 0.
     */
    private static int mCurIndicator;
    private OnIndicateListener mOnIndicateListener;

    private Context context;

    private FragmentIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public FragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tab layout is inflated with this as root and attached, so the tab views become
        // children here and bind(this) can find them by id.
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottom_tab_view, this, true);
        // In the layout editor it stops after inflating, so no views are bound and the shared
        // index is left as it was.
        if (isInEditMode())
            return;
        ButterKnife.bind(this);
        // This only records tab 0 as selected and changes no icon or colour, so the layout's own
        // look stays until setIndicator runs.
        mCurIndicator = mDefaultIndicator;
    }


    public interface OnIndicateListener {
        /**
         * position is the tapped tab index, 0 to 3, and is reported before the bar restyles.
         */
        void onIndicate(View view, int position);
    }


    /**
     * Consulted only when the fourth tab is tapped.
     */
    public interface FragmentIndicatorInterface {
        boolean hasLogin();

        void goLogin();
    }

    private FragmentIndicatorInterface indicatorInterface;

    public void setFragmentIndicatorInterface(FragmentIndicatorInterface fragmentIndicatorInterface) {
        indicatorInterface = fragmentIndicatorInterface;
    }


    /**
     * Unstyles the tab held in mCurIndicator, styles the requested one, then stores it. Example:
     * going from 1 to 3, img2 gets mall_un_check with grey text, img4 gets home_mine_check with
     * the home_check colour, and mCurIndicator becomes 3. An index outside 0 to 3 matches no case
     * and restyles nothing, but it is still stored.
     */
    public void setIndicator(int indicatoritem) {
        switch (mCurIndicator) {
            case 0:
                img1.setImageResource(R.mipmap.home_un_check);
                textView1.setTextColor(ContextCompat.getColor(context, R.color.text_666666));
                break;
            case 1:
                img2.setImageResource(R.mipmap.mall_un_check);
                textView2.setTextColor(ContextCompat.getColor(context, R.color.text_666666));
                break;
            case 2:
                img3.setImageResource(R.mipmap.home_find_un_check);
                textView3.setTextColor(ContextCompat.getColor(context, R.color.text_666666));
                break;
            case 3:
                img4.setImageResource(R.mipmap.home_mine_un_check);
                textView4.setTextColor(ContextCompat.getColor(context, R.color.text_666666));
                break;
        }
        switch (indicatoritem) {
            case 0:
                img1.setImageResource(R.mipmap.home_check);
                textView1.setTextColor(ContextCompat.getColor(context, R.color.home_check));
                break;
            case 1:
                img2.setImageResource(R.mipmap.mall_check);
                textView2.setTextColor(ContextCompat.getColor(context, R.color.home_check));
                break;
            case 2:
                img3.setImageResource(R.mipmap.home_find_check);
                textView3.setTextColor(ContextCompat.getColor(context, R.color.home_check));
                break;
            case 3:
                img4.setImageResource(R.mipmap.home_mine_check);
                textView4.setTextColor(ContextCompat.getColor(context, R.color.home_check));
                break;
        }

        // Stored last, because the first switch must see the previous tab in order to reset it.
        mCurIndicator = indicatoritem;
    }

    public void setOnIndicateListener(OnIndicateListener onIndicateListener) {
        mOnIndicateListener = onIndicateListener;
    }


    @OnClick({R.id.bottomLy1, R.id.bottomLy2, R.id.bottomLy3, R.id.bottomLy4})
    public void onClick(View view) {
        // Taps on the tab that is already selected are ignored, so the listener only hears of real
        // changes.
        switch (view.getId()) {
            case R.id.bottomLy1:
                if (mCurIndicator != 0) {
                    mOnIndicateListener.onIndicate(view, 0);
                    setIndicator(0);
                }
                break;
            case R.id.bottomLy2:
                if (mCurIndicator != 1) {
                    mOnIndicateListener.onIndicate(view, 1);
                    setIndicator(1);
                }
                break;
            case R.id.bottomLy3:
                if (mCurIndicator != 2) {
                    mOnIndicateListener.onIndicate(view, 2);
                    setIndicator(2);
                }
                break;
            case R.id.bottomLy4:
                if (mCurIndicator != 3) {
                    // When the user is not logged in, goLogin runs and nothing else happens: the
                    // listener is not called, nothing is restyled and the previous tab stays
                    // selected.
                    if (!indicatorInterface.hasLogin()) {
                        indicatorInterface.goLogin();
                    } else {
                        mOnIndicateListener.onIndicate(view, 3);
                        setIndicator(3);
                    }
                }
                break;
        }
    }

    /**
     * 选中
     */
    public void clickBottomLy(int position) {
        // performClick runs the bound click listener, so a selection made in code goes through
        // onClick with the same checks, including the login check for position 3; any other
        // position does nothing.
        switch (position) {
            case 0:
                ly1.performClick();
                break;
            case 1:
                ly2.performClick();
                break;
            case 2:
                ly3.performClick();
                break;
            case 3:
                ly4.performClick();
                break;
        }
    }


}
