/*
 * Shows a live course's catalogue as a list of sessions and starts live playback for sessions that
 * are live or about to start. init reads id and dictVideoParent back from the fragment arguments,
 * then creates the presenter and the list adapter. loadData relies on those fields to post the
 * catalogue request. The presenter's onSuccess callback turns the response into beans and either
 * fills the list or shows the empty-state panel. Tapping a session with status 1 or 3 calls
 * getLiveUrl, which passes the returned live info and the current user's mobile and nickname to
 * PolyvLoginUtils.requestLiveStatus.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.model.GetLiveUrl;
import com.cysarix.onlineschool.ui.home.model.LiveDetailsFragmentBean;
import com.cysarix.onlineschool.ui.home.model.LiveInfoBean;
import com.cysarix.onlineschool.utils.PolyvLoginUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view, so every request started through basePresenter reports back
 * through onSuccess or onFail here.
 */
public class LiveDetailsFragment1 extends BaseLazyLoadFragment implements BaseContract.View {

    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    /**
     * Catalogue request parameters; init overwrites both from the arguments bundle, so the bundle
     * is the value that counts.
     */
    String id;
    String dictVideoParent;
    /**
     * The framework recreates fragments through this constructor; init reads the ids back from the
     * arguments.
     */
    public LiveDetailsFragment1() {
    }
    /**
     * Puts both values in the arguments bundle as well as the fields, because init reads them only
     * from the bundle.
     */
    public LiveDetailsFragment1(String id, String dictVideoParent) {
        this.id = id;
        this.dictVideoParent = dictVideoParent;
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("dictVideoParent", dictVideoParent);
        setArguments(args);
    }
    public static LiveDetailsFragment1 getInstance(String id, String dictVideoParent){
        return new LiveDetailsFragment1(id, dictVideoParent);
    }
    /**
     * Created in init with this fragment as its view; loadData needs it to be set first.
     */
    BasePresenter basePresenter;
    Adapter adapter;
    @Override
    protected int setLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void init() {
        id = getArguments().getString("id");
        dictVideoParent = getArguments().getString("dictVideoParent");
        basePresenter = new BasePresenter(this);
        List<LiveDetailsFragmentBean> list = new ArrayList<>();
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; onSuccess swaps in the catalogue with replaceData.
        adapter = new Adapter(R.layout.item_livedetailsfragment1, new ArrayList<>());
        myRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a second tap on the same view id that comes too soon, so one tap does
                // not fetch the live URL twice.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    LiveDetailsFragmentBean item = (LiveDetailsFragmentBean)adapter.getItem(position);
                    // String.valueOf lets the status be compared as text, so a status of 1 becomes
                    // "1". Only statuses 1 and 3 react to a tap; sessions with status 0 or 2 are
                    // shown but do nothing.
                    if ("1".equals(String.valueOf(item.getLiveStatus())) || "3".equals(String.valueOf(item.getLiveStatus()))){
                        getLiveUrl(item.getId());
                    }
                }
            }
        });
    }

    private void getLiveUrl(String liveId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("liveId", liveId);
        // The live URL comes from its own direct request, not from basePresenter, so its result
        // arrives in this callback and not in onSuccess.
        NovateUtils.getInstance().Post(mContext, "api/live/getLiveUrl", map, true, new NovateUtils.setRequestReturn<GetLiveUrl>() {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                // On a failed request the user sees only the error message, and playback does not
                // start.
                ToastUtils.Toast(mContext, throwable.getMessage());
            }

            @Override
            public void onSuccee(GetLiveUrl getLiveUrl) {
                LiveInfoBean data = getLiveUrl.getData();
                // Hands the live info to the Polyv helper together with the logged-in user's
                // mobile number and nickname.
                PolyvLoginUtils.requestLiveStatus(getActivity(),
                        UserConfig.getUser().getMobile(),
                        UserConfig.getUser().getNickName(),data);
            }
        });
    }

    @Override
    protected void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("dictVideoParent", dictVideoParent);
        // The presenter reports the result to onSuccess under this same path string.
        basePresenter.getPostData(mContext, "api/live/findLiveCourseCatalogList", map, false);
    }

    @Override
    public void onSuccess(String url, Object response) {
        // onSuccess receives results for every presenter request, so it matches on the path before
        // parsing.
        if ("api/live/findLiveCourseCatalogList".equals(url)){
            Type listType = new TypeToken<List<LiveDetailsFragmentBean>>() {}.getType();
            // The response comes in as an untyped Object, so it is written back to JSON and read
            // again as a typed list of catalogue beans.
            List<LiveDetailsFragmentBean> list = new Gson().fromJson(new Gson().toJson(response),listType);
            // A null or empty list shows the empty-state text instead of the list.
            if (Validate.isNotEmpty(list)){
                adapter.replaceData(list);
                layNoorder.setVisibility(View.GONE);
                myRecyclerView.setVisibility(View.VISIBLE);
            }else {
                layNoorder.setVisibility(View.VISIBLE);
                myRecyclerView.setVisibility(View.GONE);
                tevNocontent.setText("暂无课程目录");
            }
        }
    }

    @Override
    public void onFail(String method) {

    }

    /**
     * Binds each session's name and a status label whose text and colour depend on liveStatus.
     */
    public class Adapter extends BaseQuickAdapter<LiveDetailsFragmentBean, BaseViewHolder>{

        public Adapter(int layoutResId, List<LiveDetailsFragmentBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveDetailsFragmentBean item) {
            helper.setText(R.id.tev_name, item.getLiveName());
            String liveStatus = String.valueOf(item.getLiveStatus());
            // Statuses 1 and 3 get fixed text in red, and status 2 gets fixed text in grey. Status
            // 0 gets grey text built from the start and end times, for example "直播时间：" + start + "
            // — " + end. Any other status sets nothing on the label.
            if ("1".equals(liveStatus)){
                helper.setText(R.id.tev_state, "正在直播");
                helper.setTextColor(R.id.tev_state, mContext.getResources().getColor(R.color.red));
            }else if ("3".equals(liveStatus)){
                helper.setText(R.id.tev_state, "即将开播");
                helper.setTextColor(R.id.tev_state, mContext.getResources().getColor(R.color.red));
            }else if ("2".equals(liveStatus)){
                helper.setText(R.id.tev_state, "已直播");
                helper.setTextColor(R.id.tev_state, mContext.getResources().getColor(R.color.color_999999));
            }else if ("0".equals(liveStatus)){
                helper.setText(R.id.tev_state, "直播时间：" + item.getTimeStart() + " — " + item.getTimeEnd());
                helper.setTextColor(R.id.tev_state, mContext.getResources().getColor(R.color.color_999999));
            }
        }
    }
}
