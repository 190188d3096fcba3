/*
 * Loads one class's learning report and fills a screen with it. onCreate reads the class id and
 * class type from the intent, sets up two expandable lists and posts a request. onSuccess turns
 * the reply into a UserLearnReportInfo, stores it in dataInfo and hands it to setData. setData
 * fills the summary text, picks which progress panels to show from the class type, rebuilds both
 * lists, and starts worker threads that count each ring up to its rate. The threads read dataInfo
 * and pass each step through a main-thread Handler, because only that thread may touch the
 * progress views.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.widget.CircularProgressView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.my.adaper.StudyReportAdapter;
import com.cysarix.onlineschool.ui.my.adaper.StudyReportLBAdapter;
import com.cysarix.onlineschool.ui.my.model.UserLearnReportInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 学习报告
 */
public class StudyReportActivity extends BaseActivity1 implements BaseContract.View {
    BasePresenter basePresenter;

    /**
     * Class id from the intent extra "classid"; it is sent as the classId parameter of the report
     * request.
     */
    String classid;

    @BindView(R.id.tev_name)
    TextView tevName;
    @BindView(R.id.tev_yxq)
    TextView tevYxq;
    @BindView(R.id.tev_xxts)
    TextView tevXxts;
    @BindView(R.id.tev_sc)
    TextView tevSc;
    @BindView(R.id.progress_zb)
    CircularProgressView progressZb;
    @BindView(R.id.tev_zbjunum)
    TextView tevZbjunum;
    @BindView(R.id.lay_zbjd)
    LinearLayout layZbjd;
    @BindView(R.id.progress_lb)
    CircularProgressView progressLb;
    @BindView(R.id.tev_lbjunum)
    TextView tevLbjunum;
    @BindView(R.id.lay_lbjd)
    LinearLayout layLbjd;
    @BindView(R.id.tev_num1)
    TextView tevNum1;
    @BindView(R.id.tev_item_name1)
    TextView tevItemName1;
    @BindView(R.id.tev_num2)
    TextView tevNum2;
    @BindView(R.id.tev_item_name2)
    TextView tevItemName2;
    @BindView(R.id.tev_num3)
    TextView tevNum3;
    @BindView(R.id.tev_item_name3)
    TextView tevItemName3;
    @BindView(R.id.tev_num4)
    TextView tevNum4;
    @BindView(R.id.tev_item_name4)
    TextView tevItemName4;
    @BindView(R.id.tev_num5)
    TextView tevNum5;
    @BindView(R.id.tev_item_name5)
    TextView tevItemName5;
    @BindView(R.id.tev_num6)
    TextView tevNum6;
    @BindView(R.id.tev_item_name6)
    TextView tevItemName6;
    @BindView(R.id.tev_lbtype)
    TextView tevLbtype;
    @BindView(R.id.recyclerView_lb)
    RecyclerView recyclerViewLb;

    @BindView(R.id.tev_zbtype)
    TextView tevZbtype;
    @BindView(R.id.recyclerView_zb)
    RecyclerView recyclerViewZb;
    @BindView(R.id.lay_skl)
    LinearLayout laySkl;

    /**
     * zbAdapter shows the live-course rows and lbAdapter the recorded-course rows; both start
     * empty and setData refills them.
     */
    StudyReportAdapter zbAdapter;
    StudyReportLBAdapter lbAdapter;

    /**
     * Both are created in init. setData starts each one only when its matching rate is non-zero,
     * so a zero rate leaves that ring at its starting value.
     */
    MyThreadZB myThreadzb;
    MyThreadLB myThreadlb;
    /**
     * Compared with "1" and "10" in setData; any other value, null included, shows both the live
     * and the recorded panels.
     */
    String classType;//班级类型

    /**
     * Sets the title bar's left text as a side effect, then returns true so the title bar is
     * shown.
     */
    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("学习报告");
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView attaches the adapters. init and initView must run
        // before getData, because the reply path uses the adapters and thread objects they create.
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_studyreport);
        ButterKnife.bind(this);
        init();
        initView();
        getData();
    }

    public void init() {
        // Either extra may be absent; a missing classtype falls through to the combined layout in
        // setData.
        classType = getIntent().getStringExtra("classtype");
        classid = getIntent().getStringExtra("classid");
        basePresenter = new BasePresenter(this);

        myThreadzb = new MyThreadZB();
        myThreadlb = new MyThreadLB();
    }


    public void initView() {
        recyclerViewLb.setLayoutManager(new LinearLayoutManager(this));
        lbAdapter = new StudyReportLBAdapter(new ArrayList<>());
        recyclerViewLb.setAdapter(lbAdapter);
        recyclerViewZb.setLayoutManager(new LinearLayoutManager(this));
        zbAdapter = new StudyReportAdapter(new ArrayList<>());
        recyclerViewZb.setAdapter(zbAdapter);
    }

    public void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classid);
        // The reply comes back through onSuccess, keyed by the same BaseUrl.userLearnReport value.
        basePresenter.getPostData(this, BaseUrl.userLearnReport, params, true);
    }

    /**
     * Written in onSuccess before setData starts the threads; both threads read it as the upper
     * bound of their loops.
     */
    UserLearnReportInfo dataInfo;

    @Override
    public void onSuccess(String url, Object response) {
        // Turning the delivered object back into JSON and parsing it with a TypeToken gives the
        // typed report model, whatever form the presenter returns.
        String data = new Gson().toJson(response);
        if (url.equals(BaseUrl.userLearnReport)) {
            Type type = new TypeToken<UserLearnReportInfo>() {
            }.getType();
            dataInfo = new Gson().fromJson(data, type);
            setData(dataInfo);
        }
    }

    /**
     * A failed request changes nothing on screen; the rings, texts and lists keep their initial
     * state.
     */
    @Override
    public void onFail(String message) {
    }

    /**
     * Expects a non-null report whose two rate lists are also non-null. With classType "1" only
     * the live panel and four counters are shown. With "10" only the recorded panel and four
     * counters are shown. Otherwise both panels, laySkl and all six counters are shown. For
     * example, classType "10" with 12 recorded lessons and 5 watched shows 12 under 录播节数 and 5
     * under 已学节数.
     */
    public void setData(UserLearnReportInfo data) {
        // A zero rate starts no thread, so that ring stays at its initial progress while its text
        // still reads 0%.
        if (data.getVideoLearnRate() != 0) {
            myThreadlb.start();
        }
        if (data.getVideoLiveLearnRate() != 0) {
            myThreadzb.start();
        }
        tevName.setText(data.getClassName());
        tevYxq.setText("课程有效期至：" + data.getValidTime());
        tevXxts.setText("累计学习天数：" + data.getLearnDaysNum() + "天");
        tevSc.setText("累计学习时长：" + data.getLearnTotalLength());
        // Rates are printed as they are with a percent sign, so a rate of 75 shows "75%".
        tevZbjunum.setText(data.getVideoLiveLearnRate() + "%");
        tevLbjunum.setText(data.getVideoLearnRate() + "%");

        if ("1".equals(classType)) {
            tevZbtype.setVisibility(View.VISIBLE);
            tevZbtype.setText("学习进度");

            tevItemName1.setText("直播节数");
            tevItemName2.setText("已学节数");
            tevItemName3.setText("试题套数");
            tevItemName4.setText("完成套数");
            layZbjd.setVisibility(View.VISIBLE);
            tevNum1.setText(String.valueOf(data.getVideoLiveTotalNumber()));
            tevNum2.setText(String.valueOf(data.getVideoLiveNumber()));
            tevNum3.setText(String.valueOf(data.getQuestionTitleNum()));
            tevNum4.setText(String.valueOf(data.getQuestionTitleTestNum()));
        } else if ("10".equals(classType)) {
            tevLbtype.setVisibility(View.VISIBLE);
            tevLbtype.setText("学习进度");

            tevItemName1.setText("录播节数");
            tevItemName2.setText("已学节数");
            tevItemName3.setText("试题套数");
            tevItemName4.setText("完成套数");
            layLbjd.setVisibility(View.VISIBLE);
            tevNum1.setText(String.valueOf(data.getVideoTotalNumber()));
            tevNum2.setText(String.valueOf(data.getVideoNumber()));
            tevNum3.setText(String.valueOf(data.getQuestionTitleNum()));
            tevNum4.setText(String.valueOf(data.getQuestionTitleTestNum()));
        } else {
            // Only in this combined branch are laySkl and slots 5 and 6 made visible and filled.
            layLbjd.setVisibility(View.VISIBLE);
            tevZbtype.setVisibility(View.VISIBLE);
            tevLbtype.setVisibility(View.VISIBLE);
            laySkl.setVisibility(View.VISIBLE);
            layZbjd.setVisibility(View.VISIBLE);

            tevItemName1.setText("直播节数");
            tevItemName2.setText("已学节数");
            tevItemName3.setText("录播节数");
            tevItemName4.setText("已学节数");
            tevItemName5.setText("试题套数");
            tevItemName6.setText("完成套数");

            tevNum1.setText(String.valueOf(data.getVideoLiveTotalNumber()));
            tevNum2.setText(String.valueOf(data.getVideoLiveNumber()));
            tevNum3.setText(String.valueOf(data.getVideoTotalNumber()));
            tevNum4.setText(String.valueOf(data.getVideoNumber()));
            tevNum5.setText(String.valueOf(data.getQuestionTitleNum()));
            tevNum6.setText(String.valueOf(data.getQuestionTitleTestNum()));
        }

        // Both lists are replaced, not appended to, so each call leaves only the latest report's
        // rows.
        lbAdapter.replaceData(getListLB(data.getLuboRateList()));
        zbAdapter.replaceData(getListZB(data.getZhiboRateList()));
    }

    /**
     * Builds the live list's parent rows. Each bean gets its four-classify entries attached as
     * sub-items, and the beans are returned in input order so the adapter can show the entries
     * under their parent. An empty input gives an empty list.
     */
    private ArrayList<MultiItemEntity> getListZB(List<UserLearnReportInfo.ZhiboRateListBean> list) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (UserLearnReportInfo.ZhiboRateListBean bean : list) {
            // Without this clearing, running the method again on the same bean would attach every
            // child a second time.
            if (bean.hasSubItem()) {
                bean.getSubItems().clear();//清空所有被添加过的sub
            }
            for (UserLearnReportInfo.ZhiboRateListBean.FourClassifyVOListBean bean2 : bean.getFourClassifyVOList()) {
                bean.addSubItem(bean2);
            }
            res.add(bean);
        }
        return res;
    }

    /**
     * Works like getListZB but for the recorded list, using the X variant of the child bean.
     */
    private ArrayList<MultiItemEntity> getListLB(List<UserLearnReportInfo.LuboRateListBean> list) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (UserLearnReportInfo.LuboRateListBean bean : list) {
            if (bean.hasSubItem()) {
                bean.getSubItems().clear();//清空所有被添加过的sub
            }
            for (UserLearnReportInfo.LuboRateListBean.FourClassifyVOListBeanX bean2 : bean.getFourClassifyVOList()) {
                bean.addSubItem(bean2);
            }
            res.add(bean);
        }
        return res;
    }


    /**
     * Steps the live ring from 0 upward at one step per 10 ms. For example, a rate of 75 sends 76
     * messages with values 0 to 75 over about 0.75 s.
     */
    public class MyThreadZB extends Thread { // 线程
        @Override
        public void run() {
            for (int i = 0; i <= dataInfo.getVideoLiveLearnRate(); i++) {                // 循环
                // obtainMessage takes a pooled Message already aimed at this handler, so
                // sendMessage delivers it to handleMessage on the main thread.
                Message msg = updateBarHandlerZB.obtainMessage();          // 获得Message对象
                msg.arg1 = i;                                       // 将i赋值于msg.arg1
                try {
                    // Because the sleep comes before the send, even the first value, 0, arrives
                    // about 10 ms late.
                    Thread.sleep(10);                                 // 程序睡眠10毫秒
                } catch (InterruptedException e) {
                    // An interrupt is only logged and the loop goes on, so the count still reaches
                    // the rate.
                    e.printStackTrace();
                }
                updateBarHandlerZB.sendMessage(msg);                    // 调用sendMessage方法发送消息，
                // 消息不会被立即处理
            }
        }
    }

    /**
     * Built without a Looper on the thread that constructs the activity, so it handles messages on
     * the main thread. Each message moves the live ring to the value in arg1.
     */
    Handler updateBarHandlerZB = new Handler() {        // 这个Handler是位于UI主线程中
        @Override
        public void handleMessage(Message msg) {        // 处理消息的方法
            progressZb.setProgress(msg.arg1);                            // 将msg.arg1设置为进度条的进度
        }
    };

    /**
     * Steps the recorded ring the same way as MyThreadZB, bounded by getVideoLearnRate. A rate of
     * 40 sends 41 messages, 0 to 40, over about 0.41 s.
     */
    public class MyThreadLB extends Thread { // 线程
        @Override
        public void run() {
            for (int i = 0; i <= dataInfo.getVideoLearnRate(); i++) {                // 循环
                Message msg = updateBarHandlerLB.obtainMessage();          // 获得Message对象
                msg.arg1 = i;                                       // 将i赋值于msg.arg1
                try {
                    Thread.sleep(10);                                 // 程序睡眠10毫秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                updateBarHandlerLB.sendMessage(msg);                    // 调用sendMessage方法发送消息，
                // 消息不会被立即处理
            }
        }
    }

    /**
     * Main-thread counterpart for the recorded ring; it sets progressLb from arg1.
     */
    Handler updateBarHandlerLB = new Handler() {        // 这个Handler是位于UI主线程中
        @Override
        public void handleMessage(Message msg) {        // 处理消息的方法
            progressLb.setProgress(msg.arg1);                            // 将msg.arg1设置为进度条的进度
        }
    };
}
