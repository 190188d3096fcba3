/*
 * Builds the empty-list view for a list. It also applies one returned page to a BaseQuickAdapter:
 * replace or append, stop the pull-to-refresh spinner, and mark load-more as ended or complete.
 */
package com.jiangjun.library.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jiangjun.library.R;

import java.util.List;

/**
 * 列表的空页面和分页刷新
 */
public class EmptyViewUtils {

    /**
     * @param imgRes 图片资源, -1 不显示图片
     */
    public static View getEmptyView(Context context, String text, int imgRes) {
        // The layout is inflated without a parent so the caller can attach it where needed.
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        ImageView img = view.findViewById(R.id.empty_img);
        // -1 hides the image, and any other value is used as a drawable resource.
        if (imgRes == -1) {
            img.setVisibility(View.GONE);
        } else {
            img.setImageResource(imgRes);
        }
        ((TextView) view.findViewById(R.id.empty_text)).setText(text);
        return view;
    }

    /**
     * 一页数据返回后: 第一页替换列表, 之后追加; 停止下拉刷新; 不满一页时没有更多
     *
     * @param page      这次请求的页码
     * @param firstPage 第一页的页码 (0 或 1)
     * @return 下一次请求的页码
     */
    @SuppressWarnings("unchecked")
    public static int changeRefreshState(BaseQuickAdapter adapter, SwipeRefreshLayout swipe, int page,
                                         List data, int pageSize, int firstPage) {
        // The spinner is stopped whether the page succeeded, came back empty or came back null.
        if (swipe != null && swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        // A null list counts as zero items.
        int size = data == null ? 0 : data.size();
        if (page == firstPage) {
            // The first page always replaces the list, so an empty first page clears it. Later
            // pages append only when they have items.
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData(data);
        }
        // With pageSize 10, a page of 7 ends load-more, and a page of 10 leaves it open for
        // another request.
        if (size < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // The page number always advances, even when load-more has ended.
        return page + 1;
    }
}
