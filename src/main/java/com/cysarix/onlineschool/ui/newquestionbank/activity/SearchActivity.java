/*
 * Shows a two-level category picker: a list of top-level categories passed in the launching
 * intent, and a grid of the children of the selected top-level entry. init builds both adapters
 * and their click handlers, and it must run before setData, which reads the extras, fills both
 * lists and marks the current selection. Picking a top-level entry only swaps the child grid.
 * Picking a child posts a RangerEvent.RefreshCulumData through EventBus, under a key chosen by the
 * "type" extra, and then closes the screen. childenBean is shared by both handlers and kept in
 * step with what the grid shows.
 */
package com.cysarix.onlineschool.ui.newquestionbank.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.login.model.FindTwoClassifyList;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.SearchRecyOneAdapter;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.SearchRecyTwoAdapter;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.RangerEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity1 {

    @BindView(R.id.img_back)
    LinearLayout imgBack;

    @BindView(R.id.recy_one)
    RecyclerView recyOne;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.recy_two)
    RecyclerView recyTwo;

    SearchRecyOneAdapter searchRecyOneAdapter;
    SearchRecyTwoAdapter searchRecyTwoAdapter;

    /**
     * Children of the selected top-level entry. The grid's click handler reads ids and names from
     * it by position, so it must be replaced whenever the grid's data is.
     */
    private  List<FindTwoClassifyList.DataBean.ListBean.ChildrenBeanX> childenBean = new ArrayList<>();
    private String oneClassifyId;
    private String twoClassifyId;
    /**
     * Launch mode from the intent. "1", "2" and "3" choose the event key a child click posts; any
     * other value posts nothing, but the screen still closes.
     */
    String type;
    /**
     * Read from the intent only when type is "3"; a top-level click also updates it.
     */
    private String oneClassifyName;
    private String twoClassifyName;
    private FindTwoClassifyList.DataBean dataBean;

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // init must come first, because setData calls into the adapters that init creates.
        init();
        setData();
    }

    public void setData(){
        Intent intent = getIntent();
        // The "data" extra must be present, because its list supplies both levels.
        this.dataBean = (FindTwoClassifyList.DataBean) intent.getSerializableExtra("data");
        this.oneClassifyId = intent.getStringExtra("oneClassifyId");
        this.twoClassifyId = intent.getStringExtra("twoClassifyId");

        this.type = intent.getStringExtra("type");
        // The names are needed only for the comma-joined type "3" event payload.
        if("3".equals(type)){
            this.oneClassifyName = intent.getStringExtra("oneClassifyName");
            this.twoClassifyName = intent.getStringExtra("twoClassifyName");
        }


        if(Validate.isNotEmpty(dataBean.getList())){
            searchRecyOneAdapter.replaceData(dataBean.getList());
        }
        // Highlights the top-level row whose id matches the incoming oneClassifyId.
        searchRecyOneAdapter.setPos(oneClassifyId);
        // Finds the entry matching oneClassifyId so the grid opens on its children with
        // twoClassifyId highlighted. If several entries share that id, the last one wins.
        for (FindTwoClassifyList.DataBean.ListBean listBean : dataBean.getList()) {
            if(this.oneClassifyId.equals(listBean.getId())){
                childenBean = listBean.getChildren();
                if(Validate.isNotEmpty(childenBean)){
                    searchRecyTwoAdapter.replaceData(childenBean);
                    searchRecyTwoAdapter.setPos(this.twoClassifyId);
                }
            }
        }
    }


    public void init() {
        recyOne.setLayoutManager(new LinearLayoutManager(this));
        searchRecyOneAdapter = new SearchRecyOneAdapter(R.layout.item_search_one, new ArrayList<>());
        recyOne.setAdapter(searchRecyOneAdapter);
        searchRecyOneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataBean.getList(), because the first adapter was filled
                // from that same list.
                childenBean = dataBean.getList().get(position).getChildren();
                oneClassifyId = dataBean.getList().get(position).getId();
                oneClassifyName = dataBean.getList().get(position).getName();
                searchRecyOneAdapter.setPos(oneClassifyId);
                if(Validate.isNotEmpty(childenBean)){
                    searchRecyTwoAdapter.replaceData(childenBean);
                }else{
                    searchRecyTwoAdapter.replaceData(new ArrayList<>());
                }
            }
        });

        // Tablets get three grid columns and phones get two.
        if(ActivityUtils.isPad(this)){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SearchActivity.this, 3);
            recyTwo.setLayoutManager(gridLayoutManager);
        }else{
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SearchActivity.this, 2);
            recyTwo.setLayoutManager(gridLayoutManager);
        }
        searchRecyTwoAdapter = new SearchRecyTwoAdapter(R.layout.item_search_two, new ArrayList<>());
        recyTwo.setAdapter(searchRecyTwoAdapter);
        searchRecyTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position matches childenBean, because the grid was last filled from that
                // list.
                twoClassifyId = childenBean.get(position).getId();
                twoClassifyName = childenBean.get(position).getName();
                searchRecyTwoAdapter.setPos(twoClassifyId);

                // Used for types "1" and "2": plain ids, with "8" as the first argument.
                RangerEvent.RefreshCulumData refreshCulumData = new RangerEvent.RefreshCulumData("8",oneClassifyId,twoClassifyId);
                if("1".equals(type)){
                    EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_QUESTION_DATA,refreshCulumData));
                }else if("2".equals(type)){
                    EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_KECHENG_DATA,refreshCulumData));
                }else if("3".equals(type)){
                    // Type "3" joins each id and name with a comma and uses "9" as the first
                    // argument; for example, id 12 and name Algebra give "12,Algebra".
                    RangerEvent.RefreshCulumData refreshCulumData1 = new RangerEvent.RefreshCulumData("9",oneClassifyId+","+oneClassifyName,twoClassifyId+","+twoClassifyName);
                    EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_LIVE_DATA,refreshCulumData1));
                }
                // Closes after any child pick, even when type matches none of the branches.
                finish();
            }
        });
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
