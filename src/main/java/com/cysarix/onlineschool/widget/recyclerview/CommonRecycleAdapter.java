/*
 * Inflates layoutId for every row into a CommonViewHolder, then passes the holder, the item at
 * that position and the position to the subclass's convert. The list is held by reference, so
 * callers change it in place and then notify the adapter.
 */
package com.cysarix.onlineschool.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A one-layout RecyclerView adapter: subclasses fill each row in convert.
 */
public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private final LayoutInflater inflater;
    private final List<T> dataList;
    private final int layoutId;

    public CommonRecycleAdapter(Context context, List<T> dataList, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        convert(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    protected abstract void convert(CommonViewHolder holder, T item, int position);
}
