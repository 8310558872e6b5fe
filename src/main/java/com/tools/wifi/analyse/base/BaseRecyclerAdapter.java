/*
 * Base for list adapters that keeps the context, an inflater made from it and the caller's item
 * list; the list is held by reference, so a caller that changes it must notify the adapter itself.
 */
package com.tools.wifi.analyse.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context mContext;
    protected final List<T> mItems;
    protected final LayoutInflater mInflater;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        mContext = context;
        mItems = items;
        mInflater = LayoutInflater.from(context);
    }
}
