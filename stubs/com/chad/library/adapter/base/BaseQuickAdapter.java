// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a RecyclerView.Adapter with data, item and child
// clicks, a header and an empty view, a load-more footer and expand/collapse of IExpandable items.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_DEFAULT = 1, LOAD_LOADING = 2, LOAD_FAIL = 3, LOAD_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmptyEnable;
    private TextView mLoadMoreView;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = LOAD_DEFAULT;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoadMoreStatus = LOAD_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            List<T> copy = new ArrayList<>(data);
            mData.clear();
            mData.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
        notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
    }

    // ---- header and empty view ----

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Whether the header (and a footer, which this stand-in has not) still shows while the empty view does. */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---- load more ----

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadMoreStatus = LOAD_DEFAULT;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void loadMoreComplete() {
        mLoadMoreStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        mLoadMoreStatus = LOAD_END;
        notifyDataSetChanged();
    }

    public boolean isLoading() {
        return mLoadMoreStatus == LOAD_LOADING;
    }

    public void loadMoreFail() {
        mLoadMoreStatus = LOAD_FAIL;
        notifyDataSetChanged();
    }

    /** Turns load-more off when all rows fit on the screen, so a short list never asks for a next page. */
    public void disableLoadMoreIfNotFullPage() {
        // With no RecyclerView bound this returns quietly, whereas the library throws and asks for
        // the RecyclerView to be bound first.
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        final LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.post(() -> {
            if (manager.findFirstCompletelyVisibleItemPosition() <= 0
                    && manager.findLastCompletelyVisibleItemPosition() + 1 >= getItemCount()) {
                mLoadMoreEnable = false;
                notifyDataSetChanged();
            }
        });
    }

    private int getLoadMoreViewCount() {
        return mLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    private void bindLoadMore() {
        // The footer is a TextView built in code, and its fixed texts are picked by status minus
        // one: status 1 gives "" and 4 gives 没有更多数据了. The library inflates a LoadMoreView layout
        // instead.
        String[] texts = {"", "正在加载...", "加载失败，点击重试", "没有更多数据了"};
        mLoadMoreView.setText(texts[mLoadMoreStatus - 1]);
        if (mLoadMoreStatus == LOAD_DEFAULT) {
            mLoadMoreStatus = LOAD_LOADING;
            mLoadMoreView.setText(texts[1]);
            final RequestLoadMoreListener listener = mLoadMoreListener;
            mLoadMoreView.post(listener::onLoadMoreRequested);
        }
    }

    // ---- expand / collapse (positions count the header row) ----

    @SuppressWarnings("unchecked")
    private IExpandable<T> expandableAt(int adapterPosition) {
        T item = getItem(adapterPosition - getHeaderLayoutCount());
        return item instanceof IExpandable ? (IExpandable<T>) item : null;
    }

    /** The sub-items shown under an expanded item, in order. */
    private void shown(IExpandable<T> parent, List<T> out) {
        if (parent.getSubItems() == null) {
            return;
        }
        for (T sub : parent.getSubItems()) {
            out.add(sub);
            if (sub instanceof IExpandable && ((IExpandable<T>) sub).isExpanded()) {
                shown((IExpandable<T>) sub, out);
            }
        }
    }

    private void all(IExpandable<T> parent, Set<Object> out) {
        if (parent.getSubItems() == null) {
            return;
        }
        for (T sub : parent.getSubItems()) {
            out.add(sub);
            if (sub instanceof IExpandable) {
                all((IExpandable<T>) sub, out);
            }
        }
    }

    public int expand(int position) {
        IExpandable<T> item = expandableAt(position);
        if (item == null || item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        List<T> rows = new ArrayList<>();
        shown(item, rows);
        mData.addAll(position - getHeaderLayoutCount() + 1, rows);
        notifyDataSetChanged();
        return rows.size();
    }

    public int collapse(int position) {
        IExpandable<T> item = expandableAt(position);
        if (item == null) {
            return 0;
        }
        Set<Object> subs = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        all(item, subs);
        int index = position - getHeaderLayoutCount() + 1, count = 0;
        while (index < mData.size() && subs.contains(mData.get(index))) {
            mData.remove(index);
            count++;
        }
        item.setExpanded(false);
        notifyDataSetChanged();
        return count;
    }

    /** Expands the item at this position and every item below it. */
    public int expandAll(int position, boolean init) {
        // init is ignored and the list is always refreshed; in the library, init=true skips the
        // notify.
        IExpandable<T> item = expandableAt(position);
        if (item == null) {
            return 0;
        }
        collapse(position);
        Set<Object> subs = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        all(item, subs);
        for (Object sub : subs) {
            if (sub instanceof IExpandable) {
                ((IExpandable<?>) sub).setExpanded(true);
            }
        }
        return expand(position);
    }

    public void expandAll() {
        for (int i = getHeaderLayoutCount() + mData.size() - 1; i >= getHeaderLayoutCount(); i--) {
            expandAll(i, false);
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return mHeadAndEmptyEnable ? 1 + getHeaderLayoutCount() : 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (showsEmpty()) {
            return mHeadAndEmptyEnable && headers == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        return index < mData.size() ? getDefItemViewType(index) : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == HEADER_VIEW) {
            view = mHeaderLayout;
        } else if (viewType == EMPTY_VIEW) {
            view = mEmptyLayout;
        } else if (viewType == LOADING_VIEW) {
            if (mLoadMoreView == null) {
                mLoadMoreView = new TextView(mContext);
                mLoadMoreView.setGravity(android.view.Gravity.CENTER);
                mLoadMoreView.setPadding(0, 30, 0, 30);
                mLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mLoadMoreView.setOnClickListener(v -> {
                    if (mLoadMoreStatus == LOAD_FAIL) {
                        mLoadMoreStatus = LOAD_DEFAULT;
                        notifyDataSetChanged();
                    }
                });
            }
            view = mLoadMoreView;
        } else {
            view = mLayoutInflater.inflate(getLayoutId(viewType), parent, false);
        }
        detach(view);
        // Always a plain BaseViewHolder whatever K is, whereas the library builds an instance of
        // the adapter's own K class by reflection.
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType != HEADER_VIEW && viewType != EMPTY_VIEW && viewType != LOADING_VIEW) {
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null && holder.getLayoutPosition() >= 0) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            bindLoadMore();
        } else if (type != HEADER_VIEW && type != EMPTY_VIEW) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mContext == null) {
            mContext = recyclerView.getContext();
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
