/*
 * Lists the about-us topics fetched from the server and opens each one as a web page. initData
 * requests the titles and the adapter shows them. A tap builds the page URL from the server base
 * URL plus the tapped item's id and hands it, with the item's title, to HomeWebActivity.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.ToastUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;
import com.cysarix.onlineschool.ui.my.adaper.AboutUsAdapter;
import com.cysarix.onlineschool.ui.my.model.FindAboutUsTitleList;
import com.cysarix.onlineschool.utils.Utils;

import java.util.HashMap;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private AboutUsAdapter adapter;
    @Override
    protected int setLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected boolean isShowTitleView() {
        // Sets the title text as a side effect and returns true so the base class shows the title
        // bar.
        commonTitleView.setLeftString("关于我们");
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AboutUsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(Utils.getRecyclerViewDivider(mContext, R.drawable.search_history_solid_15));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounced by row position rather than view id.
                if (ButtonUtils.isFastDoubleClick(position)) {
                    return;
                }
                // The typed adapter field is used because the callback's adapter parameter is a
                // raw BaseQuickAdapter; the field returns a DataBean directly.
                FindAboutUsTitleList.DataBean dataBean=AboutUsActivity.this.adapter.getItem(position);
                // For an item with id 5 the page URL is NovateUtils.Url +
                // "api/app_h5/findAboutUsH5?aboutUsId=5", opened under the tapped title.
                HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", dataBean.getTitle(), NovateUtils.Url + "api/app_h5/findAboutUsH5?aboutUsId=" + dataBean.getId()));
            }
        });
    }

    @Override
    protected void initData() {
        findAboutUsTitleList();
    }

    //查询关于我们相关标题列表
    private void findAboutUsTitleList() {
        HashMap<String, Object> map = new HashMap<>();
        NovateUtils.getInstance().Post(mContext, "api/homeIndex/findAboutUsTitleList", map, false, new NovateUtils.setRequestReturn<FindAboutUsTitleList>() {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                ToastUtils.Toast(mContext, throwable.getMessage());
            }

            @Override
            public void onSuccee(FindAboutUsTitleList response) {
                // setNewData replaces the whole list, so a repeated fetch does not append
                // duplicates.
                adapter.setNewData(response.getData());
            }
        });
    }

    /**
     * Entry point used by other screens; it needs only a Context and passes no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
}
