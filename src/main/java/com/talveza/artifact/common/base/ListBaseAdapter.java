/*
 * Base BaseAdapter that keeps a list of items and reports count and items from it, treating a null
 * list as empty. The set and add methods change the list and then notify the view so it redraws.
 */
package com.talveza.artifact.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ListBaseAdapter<T> extends BaseAdapter {

    protected Context context;

    private List<T> dates;

    /**
     * Keeps the caller's list itself, not a copy, so the add methods later mutate that same list.
     */
    public void setDates(List<T> dates) {
        this.dates = dates;
        this.notifyDataSetChanged();
    }

    //往开头添加
    public void addForeDatas(List<T> dates) {
        if (this.dates == null) {
            setDates(dates);
        } else {
            this.dates.addAll(0, dates);
        }
        this.notifyDataSetChanged();
    }

    public void addDatas(List<T> dates) {
        if (this.dates == null) {
            setDates(dates);
        } else {
            this.dates.addAll(dates);
        }
        this.notifyDataSetChanged();
    }


    public List<T> getDates() {
        return dates;
    }

    protected ListBaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return (dates == null) ? 0 : dates.size();
    }

    @Override
    public T getItem(int position) {
        return (dates == null) ? null : dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }


}
