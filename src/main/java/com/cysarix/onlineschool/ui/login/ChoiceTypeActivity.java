/*
 * Lets the user choose a first-level classify on the left and a second-level one in the right
 * grid, then saves the pair. initData fetches findTwoClassifyList, fills the left list and calls
 * showChildren on its first entry. A tap on the left calls showChildren again, which records
 * oneClassifyId and replaces the grid's data. A tap in the grid posts the recorded first-level id
 * with the tapped child's id. Only after the server accepts the pair does saveLearnIntention copy
 * both ids into the stored user.
 */
package com.cysarix.onlineschool.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.User;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.ui.login.model.FindTwoClassifyList;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.SearchRecyOneAdapter;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.SearchRecyTwoAdapter;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's learning intention: a first-level classify, then one of its second-level ones, which
 * is saved. Type "1" (after login) goes on to MainActivity; state "1" lets the user close the
 * screen without choosing.
 */
public class ChoiceTypeActivity extends BaseActivity {
    /**
     * Intent extra; when it is "1", a successful save opens MainActivity before this screen
     * closes.
     */
    private String type;
    /**
     * Set only in the list reply; the left adapter was filled from its list, so a left-row
     * position indexes straight into getList().
     */
    private FindTwoClassifyList.DataBean dataBean;
    /**
     * Mirrors the grid's current data so a grid position can be mapped back to a child id;
     * showChildren replaces it and never leaves it null.
     */
    private List<FindTwoClassifyList.DataBean.ListBean.ChildrenBeanX> children = new ArrayList<>();
    /**
     * First-level id last passed to showChildren, sent together with whichever grid item is tapped
     * next.
     */
    private String oneClassifyId;
    private SearchRecyOneAdapter oneAdapter;
    private SearchRecyTwoAdapter twoAdapter;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        View back = findViewById(R.id.img_back);
        back.setVisibility("1".equals(getIntent().getStringExtra("state")) ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> finish());
        RecyclerView recyOne = findViewById(R.id.recy_one);
        RecyclerView recyTwo = findViewById(R.id.recy_two);
        recyOne.setLayoutManager(new LinearLayoutManager(mContext));
        // Three columns on a pad, two otherwise.
        recyTwo.setLayoutManager(new GridLayoutManager(mContext, ActivityUtils.isPad(mContext) ? 3 : 2));
        oneAdapter = new SearchRecyOneAdapter(R.layout.item_search_one, new ArrayList<>());
        twoAdapter = new SearchRecyTwoAdapter(R.layout.item_search_two, new ArrayList<>());
        recyOne.setAdapter(oneAdapter);
        recyTwo.setAdapter(twoAdapter);
        oneAdapter.setOnItemClickListener((adapter, view, position) -> showChildren(dataBean.getList().get(position)));
        twoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Marks the tapped child as selected by id before the request, so the highlight shows
            // even if saving then fails.
            twoAdapter.setPos(children.get(position).getId());
            saveLearnIntention(oneClassifyId, children.get(position).getId());
        });
    }

    private void showChildren(FindTwoClassifyList.DataBean.ListBean listBean) {
        oneClassifyId = listBean.getId();
        oneAdapter.setPos(oneClassifyId);
        // Null or empty children become a fresh empty list, so the grid is cleared and never holds
        // a stale list from the previous classify.
        children = Validate.isNotEmpty(listBean.getChildren()) ? listBean.getChildren() : new ArrayList<>();
        twoAdapter.replaceData(children);
    }

    @Override
    protected void initData() {
        NovateUtils.getInstance().get(mContext, BaseUrl.findTwoClassifyList, new HashMap<>(), true, new NovateUtils.setRequestReturn<FindTwoClassifyList>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindTwoClassifyList response) {
                dataBean = response.getData();
                // A null or empty list leaves both lists empty and nothing selected.
                if (Validate.isNotEmpty(dataBean.getList())) {
                    oneAdapter.replaceData(dataBean.getList());
                    // Preselects the first classify so the grid has content as soon as the reply
                    // arrives.
                    showChildren(dataBean.getList().get(0));
                }
            }
        });
    }

    /**
     * Saved on the server, then in the stored user, whose classify ids the other screens read.
     */
    private void saveLearnIntention(String oneClassifyId, String twoClassifyId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("oneClassifyId", oneClassifyId);
        map.put("twoClassifyId", twoClassifyId);
        NovateUtils.getInstance().Post(mContext, BaseUrl.saveLearnIntention, map, true, new NovateUtils.setRequestReturn<Object>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(Object response) {
                // On error none of this runs, so the stored user keeps its old ids and the screen
                // stays open for another try.
                User.DataBean user = UserConfig.getUser();
                user.setOneClassifyId(oneClassifyId);
                user.setTwoClassifyId(twoClassifyId);
                UserConfig.setUser(user);
                if ("1".equals(type)) {
                    // Reuses a MainActivity already in the task instead of stacking a second one.
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                // Closes in both cases; with any type other than "1" the user simply returns to
                // the screen that opened this one.
                finish();
            }
        });
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }
}
