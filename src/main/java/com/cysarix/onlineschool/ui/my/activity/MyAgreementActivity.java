/*
 * Shows the signed-in user's class agreements in a pull-to-refresh list. init wires up the swipe
 * layout, the adapter and the item-button click, then calls getData, which posts to
 * BaseUrl.userClassAgreementList through a BasePresenter. The reply comes back through onSuccess
 * or onFail, which stop the refresh spinner and then either fill the list or show the empty
 * placeholder. Tapping an item's button opens MyAgreementDetailsActivity with request code 100,
 * and returning from it reloads the list. Pull-to-refresh reloads the list the same way.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.my.model.MyAgreementListInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAgreementActivity extends BaseActivity1 implements BaseContract.View, SwipeRefreshLayout.OnRefreshListener  {

    /**
     * Replaced by a new instance on every getData call rather than created once.
     */
    BasePresenter basePresenter;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.swipe_view)
    SwipeRefreshLayout swipeView;
    /**
     * Created in init; onSuccess relies on init having run before any response arrives.
     */
    MyAgreementAdapter mAdapter;
    /**
     * Set to the position of the last tapped item button; -1 until the first tap.
     */
    int index=-1;
    @Override
    public void onSuccess(String method, Object object) {
        // The response object is turned back into JSON so Gson can parse it again as a typed list.
        // The method string is compared with the URL constant to tell which request this reply
        // belongs to.
        String data = new Gson().toJson(object);
        if (method.equals(BaseUrl.userClassAgreementList)) {
            // Pull-to-refresh is stopped once the list response arrives.
            if (swipeView.isRefreshing()) {
                swipeView.setRefreshing(false);
            }
            // The anonymous TypeToken subclass keeps the generic type List<MyAgreementListInfo>,
            // which a plain class literal would lose to erasure.
            Type listType = new TypeToken<List<MyAgreementListInfo>>() {
            }.getType();
            List<MyAgreementListInfo> homepageBeans = new Gson().fromJson(data, listType);

            // Only a list that Validate.isNotEmpty accepts is shown. Anything else hides the
            // RecyclerView and shows the no-content layout instead.
            if (Validate.isNotEmpty(homepageBeans)) {
                // replaceData swaps in the whole list, so each refresh replaces old rows instead
                // of appending to them.
                mAdapter.replaceData(homepageBeans);
                layNoorder.setVisibility(View.GONE);
                myRecyclerView.setVisibility(View.VISIBLE);
            } else {
                myRecyclerView.setVisibility(View.GONE);
                layNoorder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFail(String message) {
        if (swipeView.isRefreshing()) {
            swipeView.setRefreshing(false);
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected boolean isShowTitleView() {
        // Sets the title bar's left text before reporting that the title view should be shown.
        this.commonTitleView.setLeftString("我的协议");
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up these ids
        // in the layout. init comes after bind because it uses the bound fields.
        baseSetContentView(R.layout.recyclerview_refresh);
        ButterKnife.bind(this);
        init();
    }
    public void init(){
        swipeView.setOnRefreshListener(this);
        swipeView.setColorSchemeResources(R.color.mainColor);
        // Placeholder text shown in the no-content layout whenever the list comes back empty.
        tevNocontent.setText("还没有任何协议");
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; onSuccess fills it.
        mAdapter = new MyAgreementAdapter(R.layout.item_myagreement, new ArrayList<MyAgreementListInfo>());
        myRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that isFastDoubleClick reports as a fast repeat on the same view id are
                // dropped before any navigation.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    switch (view.getId()) {
                        case R.id.tev_but:
                            index = position;
                            MyAgreementListInfo info= (MyAgreementListInfo) adapter.getItem(position);
                            // isSign 2 is the state the adapter labels as the agreement feature
                            // not being enabled, so tapping does nothing. For 0 or any other
                            // value, the details screen opens with that isSign value and the
                            // agreement id.
                            if(info.getIsSign()!=2){
                                Bundle bundle=new Bundle();
                                bundle.putInt("isSign",info.getIsSign());
                                bundle.putString("id",info.getId());
                                // Request code 100 is the one onActivityResult watches for, to
                                // reload when the details screen closes.
                                ActivityUtils.jump(mContext,MyAgreementDetailsActivity.class,100,bundle);
                            }

                            break;
                    }
                }
            }
        });
        getData();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads for request code 100 whatever the result code, including when the user
        // just backs out.
        switch (requestCode){
            case 100:
                getData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getData() {

        // The request sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        basePresenter = new BasePresenter(this);
        basePresenter.getPostData(this, BaseUrl.userClassAgreementList, map, true);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Inner class, so it can use the activity's imports; each row shows the class picture, the
     * class name and one action button.
     */
    public class MyAgreementAdapter extends BaseQuickAdapter<MyAgreementListInfo, BaseViewHolder> {

        public MyAgreementAdapter(int layoutResId, List<MyAgreementListInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyAgreementListInfo item) {
            ImageView img_classicon=helper.getView(R.id.img_classicon);
            TextView tev_but=helper.getView(R.id.tev_but);
            // The image is loaded with a corner value of 5 through GlideUtils.
            GlideUtils.loadRoundIMG(mContext,img_classicon,item.getAppHomePicUrl(),5);
            helper.setText(R.id.tev_classname,item.getClassName());
            // The button's label and style follow isSign: 0 gives the sign-agreement style, 2 the
            // disabled grey style, and any other value (for example 1) the grey view-agreement
            // style.
            if(item.getIsSign()==0){
                tev_but.setText("去签署协议");
                tev_but.setTextColor(mContext.getResources().getColor(R.color.main_tab_text));
                tev_but.setBackgroundResource(R.drawable.editagreement);
            }else if(item.getIsSign()==2){
                tev_but.setText("未开启协议功能");
                tev_but.setBackgroundResource(R.drawable.lookagreement);
                tev_but.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
            }else{
                tev_but.setText("查看协议");
                tev_but.setBackgroundResource(R.drawable.lookagreement);
                tev_but.setTextColor(mContext.getResources().getColor(R.color.color_cccccc));
            }
            // Registering the child click is what lets the activity's OnItemChildClickListener
            // receive taps on tev_but.
            helper.addOnClickListener(R.id.tev_but);
        }
    }
}
