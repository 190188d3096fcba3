/*
 * Activity shown as a bottom panel that lists areas and saves the user's choice on the server.
 * init requests findAllArea, and onSuccess turns the reply into FindUserAreaInfo items and
 * highlights the area stored in UserConfig. Tapping an item highlights it at once and posts
 * editUserArea with its id. Only when that request succeeds does onSuccess store the item in
 * UserConfig, close the panel and post UPDATE_ADDRESS with the area name. onSuccess tells the two
 * replies apart by the service key.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.user.FindUserAreaInfo;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.my.adaper.SelectadressAdapter;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地址
 */
public class SelectAdressActivity extends Activity implements BaseContract.View {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rey_coupon)
    RecyclerView reyCoupon;


    BasePresenter basePresenter;

    SelectadressAdapter adapter;
    List<FindUserAreaInfo> infos = new ArrayList<>();
    /**
     * These fields hold the last tapped item. They are read when the editUserArea reply arrives,
     * so a second tap before that reply changes what gets saved.
     */
    String areaId = "";
    String areaName = "";

    FindUserAreaInfo userAreaInfo = new FindUserAreaInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectadress);
        ButterKnife.bind(this);
        init();
    }


    public void init() {
        basePresenter = new BasePresenter(this);
        getData();
        Window window = getWindow();
        float height = getResources().getDisplayMetrics().density;
        // Full width, height wrapping its content, pinned to the bottom edge of the screen.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);

        // Six columns on tablets, as judged by ActivityUtils.isPad, and four otherwise.
        if (ActivityUtils.isPad(this)) {
            reyCoupon.setLayoutManager(new GridLayoutManager(this, 6));
        } else {
            reyCoupon.setLayoutManager(new GridLayoutManager(this, 4));
        }
        adapter = new SelectadressAdapter(this, R.layout.item_adress, new ArrayList<FindUserAreaInfo>());
        reyCoupon.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field rather than the callback parameter,
                // which is the same adapter typed as the raw base class.
                areaId = SelectAdressActivity.this.adapter.getData().get(position).getId();
                areaName = SelectAdressActivity.this.adapter.getData().get(position).getName();
                userAreaInfo = SelectAdressActivity.this.adapter.getData().get(position);
                // setItem is given the area id, the same kind of key onSuccess passes for the
                // saved area.
                SelectAdressActivity.this.adapter.setItem(areaId);
                Map<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("areaId", areaId);
                // onFail only shows a message. If this request fails, the highlight has moved but the
                // saved area stays as it was.
                basePresenter.getPostData(SelectAdressActivity.this, BaseUrl.editUserArea, hashMap, false);

            }
        });
    }

    public void getData() {
        Map<String, Object> hashMap = new HashMap<String, Object>();
        basePresenter.getPostData(this, BaseUrl.findAllArea, hashMap, false);
    }

    @Override

    public void onSuccess(String service, Object Obj) {
        if (BaseUrl.findAllArea.equals(service)) {
            // An empty reply leaves the list as it was.
            if (!Validate.isEmptyOrStrEmpty(Obj)) {
                Gson gson = new Gson();
                // Obj arrives untyped, so it is written back to JSON and parsed again with a
                // TypeToken to get a List<FindUserAreaInfo>.
                String json = gson.toJson(Obj);
                Type type = new TypeToken<List<FindUserAreaInfo>>() {
                }.getType();
                infos = gson.fromJson(json, type);
                adapter.replaceData(infos);
                // Highlights the area already saved in UserConfig, so the panel opens showing the
                // current choice.
                adapter.setItem(UserConfig.getUserArea().getId());
            }
        } else if (BaseUrl.editUserArea.equals(service)) {
            // UserConfig is updated before the event is posted, so subscribers that read it on
            // UPDATE_ADDRESS see the new area.
            UserConfig.setUserArea(userAreaInfo);
            finish();
            EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_ADDRESS, areaName));

        }
    }

    @Override
    public void onFail(String ret) {
        Toast.makeText(this, ret, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // 0 means no enter animation for the screen beneath, and activity_close plays as this one
        // leaves. This applies to every finish path, both the close button and a successful save.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        finish();
    }
}
