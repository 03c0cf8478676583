/*
 * Base RecyclerView adapter over an internal ArrayList that starts empty. setDataList replaces its
 * contents, addAll appends with a range notification, and remove and clear shrink it, each telling
 * the RecyclerView what changed.
 */
package com.talveza.artifact.common.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecyclerListBaseAdapter<T> extends RecyclerView.Adapter {

    protected Context context;

    private ArrayList<T> mDataList = new ArrayList<>();

    protected RecyclerListBaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.mDataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Returns null only when the list is empty; an out-of-range position on a non-empty list still
     * throws.
     */
    protected T getItem(int position) {
        if (null != mDataList && mDataList.size() > 0) {
            return mDataList.get(position);
        }
        return null;
    }

    /**
     * Hands out the live list, so edits made through it trigger no notification.
     */
    protected List<T> getDataList() {
        return mDataList;
    }

    /**
     * Copies the elements into the adapter's own list; a null argument just clears it.
     */
    public void setDataList(Collection<T> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> dataList) {
        // Size is read before appending so it becomes the first inserted index, e.g. 3 items plus
        // 2 notifies range (3, 2).
        int size = mDataList.size();
        if (dataList != null && this.mDataList.addAll(dataList)) {
            notifyItemRangeInserted(size, dataList.size());
        }
    }


    public void remove(int position) {
        if (mDataList.size() > 0) {
            mDataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        this.mDataList.clear();
        notifyDataSetChanged();
    }

}
