/*
 * Lists the courses that contain a given live course and opens a course's detail page when one is
 * tapped. init restores id and dictVideoParent from the arguments and sets up the presenter, a
 * CurriculumAdapter and a divider. loadData posts both values, and onSuccess fills the list or
 * shows the empty panel. A tap saves the course's userBuyType to shared preferences. For type 1 it
 * first asks findUserLookClass: state "0" shows a modal dialog whose confirm button posts
 * editLookClassState and opens the details, and any other state opens them directly. Every other
 * buy type opens the details at once.
 */
package com.cysarix.onlineschool.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.SharedPreferencesUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.UserAgreementDialog;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.curriculum.activity.CurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.curriculum.adapter.CurriculumAdapter;
import com.cysarix.onlineschool.ui.curriculum.model.FindOfficeClassPage;
import com.cysarix.onlineschool.ui.study.model.UserLookClassInfo;
import com.cysarix.onlineschool.utils.Utils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class LiveDetailsFragment2 extends BaseLazyLoadFragment implements BaseContract.View{
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    BasePresenter basePresenter;
    private CurriculumAdapter adapter;
    /**
     * The course that was tapped last. The click listener overwrites it, and the dialog's confirm
     * button reads it when pressed.
     */
    FindOfficeClassPage.DataBean.ListBean item =  new FindOfficeClassPage.DataBean.ListBean();
    String id;
    String dictVideoParent;
    /**
     * Replaced by a new dialog on every dialogShow call.
     */
    private UserAgreementDialog dialog;
    /**
     * The framework recreates fragments through this constructor; init reads the ids back from the
     * arguments.
     */
    public LiveDetailsFragment2() {}
    /**
     * Stores both values in the arguments bundle too, because init reads them back only from
     * there.
     */
    public LiveDetailsFragment2(String id, String dictVideoParent) {
        this.id = id;
        this.dictVideoParent = dictVideoParent;
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("dictVideoParent", dictVideoParent);
        setArguments(args);
    }
    public static LiveDetailsFragment2 getInstance(String id, String dictVideoParent){
        return new LiveDetailsFragment2(id, dictVideoParent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void init() {
        id = getArguments().getString("id");
        dictVideoParent = getArguments().getString("dictVideoParent");
        basePresenter = new BasePresenter(this);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CurriculumAdapter();
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.addItemDecoration(Utils.getRecyclerViewDivider(mContext, R.drawable.search_history_solid_15));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    item = (FindOfficeClassPage.DataBean.ListBean)adapter.getItem(position);
                    // Saved before the branch, so the detail screen can read the buy type
                    // whichever path opens it.
                    SharedPreferencesUtil.saveData(mContext, "userBuyType", item.getUserBuyType());
                    if (item.getUserBuyType() == 1){
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("classParentId", item.getId());
                        // This check is a direct request, so its result comes to this callback and
                        // not to onSuccess.
                        NovateUtils.getInstance().Post(mContext, BaseUrl.findUserLookClass, map, false, new NovateUtils.setRequestReturn<UserLookClassInfo>() {
                            @Override
                            public void onError(com.tamic.novate.Throwable throwable) {
                                ToastUtils.Toast(mContext, throwable.getMessage());
                            }

                            @Override
                            public void onSuccee(UserLookClassInfo userLookClassInfo) {
                                // An empty data payload does nothing, so the tap neither opens the
                                // details nor shows a dialog.
                                if (!Validate.isEmptyOrStrEmpty(userLookClassInfo.getData())){
                                    if ("0".equals(userLookClassInfo.getData().getState())){
                                        dialogShow(userLookClassInfo.getData().getTitle(), userLookClassInfo.getData().getContent(),item.getId());
                                    }else{
                                        toActivity(item);
                                    }
                                }
                            }
                        });
                    }else{
                        // Buy types other than 1 skip the check and open the details immediately.
                        CurriculumDetailsActivity.startActivity(mContext,"0",item.getId(),item.getLiveAndRecord(),null,"","","");
                    }
                }
            }
        });
    }

    /**
     * Opens the detail screen with the same arguments as the direct path for other buy types.
     */
    public void toActivity(FindOfficeClassPage.DataBean.ListBean item){
        CurriculumDetailsActivity.startActivity(mContext,"0",item.getId(),item.getLiveAndRecord(),null,"","","");
    }

    public void dialogShow(String title, String content, String classParentId) {
        dialog = new UserAgreementDialog(mContext, new UserAgreementDialog.OnDialogClickListener() {
            @Override
            public void clickListener(String text, int clickIndex) {
                // Index 0 (cancel) only closes the dialog. Index 1 posts the state change and
                // opens the details without waiting for the reply, and onSuccess ignores that
                // reply because its path does not match.
                if (clickIndex == 0) {
                } else if (clickIndex == 1) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("classParentId", classParentId);
                    basePresenter.getPostData(getActivity(), BaseUrl.editLookClassState, map, false);
                    toActivity(item);
                }
            }

            @Override
            public void clickAgreementListener() {

            }

            @Override
            public void clickUserAgreementListener() {

            }
        });
        dialog.setContentText(content);
        dialog.setTitleText(title);
        // Sets the text of the cancel button.
        dialog.setTextCancleBtn("取消");
        dialog.showDialog();
        // Turns off back-press and outside-touch dismissal, so the dialog closes only through its
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("dictVideoParent", dictVideoParent);
        // The presenter reports the result to onSuccess under this same path string.
        basePresenter.getPostData(mContext, "api/live/containLiveCourse", map, false);
    }

    @Override
    public void onSuccess(String url, Object response) {
        if ("api/live/containLiveCourse".equals(url)){
            Type listType = new TypeToken<List<FindOfficeClassPage.DataBean.ListBean>>() {}.getType();
            // The untyped response is written back to JSON and read again as a list of course
            // beans.
            List<FindOfficeClassPage.DataBean.ListBean> list = new Gson().fromJson(new Gson().toJson(response),listType);
            // A null or empty list shows the empty-state text and hides the list.
            if (Validate.isNotEmpty(list)){
                layNoorder.setVisibility(View.GONE);
                myRecyclerView.setVisibility(View.VISIBLE);
                adapter.replaceData(list);
            }else{
                layNoorder.setVisibility(View.VISIBLE);
                myRecyclerView.setVisibility(View.GONE);
                tevNocontent.setText("暂无相关课程");
            }
        }
    }

    @Override
    public void onFail(String method) {

    }
}
