/*
 * Keeps a reference to the view of the page the pager reports as primary, so callers can reach the
 * current page's view through getPrimaryItem. The value is updated on every setPrimaryItem call
 * after the superclass has handled it.
 */
package com.talveza.artifact.mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

abstract class DragFragmentPagerAdapter extends FragmentPagerAdapter {

    private View mCurrentView;


    DragFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Pages may be plain views or fragments. A fragment's getView can still be null before its
        // view is created, and any other object type leaves the previous value in place.
        if (object instanceof View) {
            mCurrentView = (View) object;
        } else if (object instanceof Fragment) {
            mCurrentView = ((Fragment) object).getView();
        }
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

}
