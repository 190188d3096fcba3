/*
 * Shows the score report for one question set. onCreate binds the views, sets up four grids with
 * adapters, reads the question set and type from the intent, and posts a report request. onSuccess
 * turns the reply into a QuesTestReportInfo, and setData1 fills in the totals, the per-type
 * breakdowns and the grids, then starts a background thread that animates the score ring through a
 * main-thread Handler. The grids hold single-choice, multiple-choice, true/false and short-answer
 * questions, in that order. A tap turns a grid position into an index across all four grids by
 * adding the sizes of the earlier sections, then opens LookQuestionActivity at that index.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.widget.CircularProgressView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.adaper.LookTiliangAdapter;
import com.cysarix.onlineschool.ui.my.model.ExaminationResultsInfo;
import com.cysarix.onlineschool.ui.my.model.QuesTestReportInfo;
import com.cysarix.onlineschool.ui.newquestionbank.activity.LookQuestionActivity;
import com.cysarix.onlineschool.ui.newquestionbank.activity.MakeQuestionActivity;
import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserQuestionTitleListInfo;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserTestPaperInfo;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserTestTHPaperInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.QuestionUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LookExaminationResultsActivity extends Activity implements BaseContract.View{

    @BindView(R.id.progress_zb)
    CircularProgressView progressZb;
    /**
     * tevNum1 to tevNum4 show, in order, the total number of questions, the number answered right,
     * the right rate with a percent sign, and the time used, all filled in by setData1.
     */
    @BindView(R.id.tev_num1)
    TextView tevNum1;
    @BindView(R.id.tev_num2)
    TextView tevNum2;
    @BindView(R.id.tev_num3)
    TextView tevNum3;
    @BindView(R.id.tev_num4)
    TextView tevNum4;
    /*
    时长
     */
    @BindView(R.id.lay_time)
    LinearLayout layTime;
    /*
    答题卡
     */
    @BindView(R.id.lay_dtk)
    LinearLayout layDtk;
    /*
    单选题数
     */
    @BindView(R.id.tev_item_dxdf)
    TextView tevItemDxdf;
    @BindView(R.id.tev_item_dxnum)
    TextView tevItemDxnum;
    @BindView(R.id.tev_item_dxddnum)
    TextView tevItemDxddnum;
    @BindView(R.id.rey_tiliangdx)
    RecyclerView reyTiliangdx;
    /*
    多选题数
     */
    @BindView(R.id.tev_item_duoxdf)
    TextView tevItemDuoxdf;
    @BindView(R.id.tev_item_duoxnum)
    TextView tevItemDuoxnum;
    @BindView(R.id.tev_item_duoxddnum)
    TextView tevItemDuoxddnum;
    @BindView(R.id.rey_tiliangduox)
    RecyclerView reyTiliangduox;
    /*
    判断题数
     */
    @BindView(R.id.tev_item_pdnum)
    TextView tevItemPdnum;
    @BindView(R.id.tev_item_pddf)
    TextView tevItemPddf;
    @BindView(R.id.tev_item_pdddnum)
    TextView tevItemPdddnum;
    @BindView(R.id.rey_tiliangpd)
    RecyclerView reyTiliangpd;
    /*
    简答题数
     */
    @BindView(R.id.tev_item_jdddnum)
    TextView tevItemJdddnum;
    @BindView(R.id.tev_item_jdtdf)
    TextView tevItemJdtdf;
    @BindView(R.id.tev_item_jdnum)
    TextView tevItemJdnum;
    @BindView(R.id.rey_tiliangjd)
    RecyclerView reyTiliangjd;
    /*
    重做
     */
    @BindView(R.id.tev_retest)
    TextView tevretest;
    /**
     * Closes the screen, the same as the back arrow.
     */
    @BindView(R.id.tev_hgsj)
    TextView tevhgsj;
    @BindView(R.id.tev_back)
    ImageView tevBack;
    /*
    分数
     */
    @BindView(R.id.tev_df)
    TextView tevDf;
    /*
    材料题
     */
    @BindView(R.id.tev_cailiao)
    TextView tevCailiao;

    /*
选择题
 */
    @BindView(R.id.tev_panduan)
    TextView tevPanduan;
    @BindView(R.id.tev_duoxuan)
    TextView tevDuoxuan;
    @BindView(R.id.tev_danxuan)
    TextView tevDanxuan;
    /**
     * Only studentScore is filled, from the report's total score; MyThread uses it as its loop
     * limit, so it must be set before the thread starts.
     */
    ExaminationResultsInfo resultsInfo;
    /**
     * Created once in init and started in setData1; a Java Thread can be started only once, so
     * setData1 must not run twice on the same activity.
     */
    MyThread myThread;

    LookTiliangAdapter dxAdapter;
    LookTiliangAdapter duoxAdapter;
    UserTestPaperInfo userTestPaperInfo;
    LookTiliangAdapter pdAdapter;

    LookTiliangAdapter jdAdapter;

    BasePresenter basePresenter;

    UserQuestionTitleListInfo userQuestionTitleListInfo;
    String questiontype;

    /**
     * Holds the index across all four sections; it is recomputed on every tap and passed on as
     * "postion".
     */
    private int questIndex = 0;
    List<QInfoList> danxuanList = new ArrayList<>();
    List<QInfoList> duoxuanList = new ArrayList<>();
    List<QInfoList> pdxuanList = new ArrayList<>();
    List<QInfoList> jdxuanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examinationresults);
        // Binding must come before init, which configures the bound RecyclerViews.
        ButterKnife.bind(this);
        fullScreen(this);
        // init has to run before getQuesTestReport because it creates basePresenter.
        init();
        userQuestionTitleListInfo = (UserQuestionTitleListInfo) getIntent().getSerializableExtra("info");
        questiontype = getIntent().getStringExtra("questiontype");
        // Both extras are read before this call: the request needs the question set's id, and the
        // tap handlers and retest pass the set and questiontype on.
        getQuesTestReport();
    }
    public void getQuesTestReport() {
        HashMap<String, Object> maps = new HashMap<>();
        // Requires the "info" extra; the request is keyed by the question set's id.
        maps.put("questionTitleId", userQuestionTitleListInfo.getId());
        // onSuccess matches on this exact path string, so the two must stay identical.
        basePresenter.getPostData(this, "/api/userCenter/getQuesTestReport", maps, false);
    }

    public void init() {
        basePresenter = new BasePresenter<>(this);
        myThread = new MyThread();
        // Pads get 9 columns per grid and other devices 6; for example, 20 questions take rows of
        // 6+6+6+2 on a phone and 9+9+2 on a pad.
        if(ActivityUtils.isPad(this)){
            reyTiliangdx.setLayoutManager(new GridLayoutManager(this,9));
            reyTiliangduox.setLayoutManager(new GridLayoutManager(this,9));
            reyTiliangpd.setLayoutManager(new GridLayoutManager(this,9));
            reyTiliangjd.setLayoutManager(new GridLayoutManager(this,9));
        }else{
            reyTiliangdx.setLayoutManager(new GridLayoutManager(this,6));
            reyTiliangduox.setLayoutManager(new GridLayoutManager(this,6));
            reyTiliangpd.setLayoutManager(new GridLayoutManager(this,6));
            reyTiliangjd.setLayoutManager(new GridLayoutManager(this,6));
        }
        // The adapters start empty and get data only in setData1, so a tap can happen only after
        // the section counts are known.
        dxAdapter = new LookTiliangAdapter(this,R.layout.tiliang_item,new ArrayList<>(),"2","");
        duoxAdapter = new LookTiliangAdapter(this,R.layout.tiliang_item,new ArrayList<>(),"2","");
        pdAdapter = new LookTiliangAdapter(this,R.layout.tiliang_item,new ArrayList<>(),"2","");
        jdAdapter = new LookTiliangAdapter(this,R.layout.tiliang_item,new ArrayList<>(),"2","");
        reyTiliangdx.setAdapter(dxAdapter);
        reyTiliangduox.setAdapter(duoxAdapter);
        reyTiliangpd.setAdapter(pdAdapter);
        reyTiliangjd.setAdapter(jdAdapter);

        dxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-choice questions come first, so the grid position is already the global
                // index.
                questIndex = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", userQuestionTitleListInfo);
                bundle.putString("time", "0");
                bundle.putString("questiontype", questiontype);
                bundle.putInt("postion",questIndex);
                ActivityUtils.jump(LookExaminationResultsActivity.this , LookQuestionActivity.class, -1, bundle);
            }

        });
        duoxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Offsets by the single-choice count: with 10 single-choice questions, the
                // multiple-choice item at position 2 opens index 12.
                questIndex = danxnum + position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", userQuestionTitleListInfo);
                bundle.putString("time", "0");
                bundle.putString("questiontype", questiontype);
                bundle.putInt("postion",questIndex);
                ActivityUtils.jump(LookExaminationResultsActivity.this , LookQuestionActivity.class, -1, bundle);
            }
        });

        pdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips both earlier sections: with 10 single-choice and 5 multiple-choice
                // questions, position 0 here opens index 15.
                questIndex = danxnum+duoxnum + position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", userQuestionTitleListInfo);
                bundle.putString("time", "0");
                bundle.putString("questiontype", questiontype);
                bundle.putInt("postion",questIndex);
                ActivityUtils.jump(LookExaminationResultsActivity.this , LookQuestionActivity.class, -1, bundle);
            }

        });
        jdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adds all three earlier section sizes, so with 10, 5 and 8 questions before it,
                // position 1 opens index 24.
                questIndex = danxnum+duoxnum+pdnum + position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", userQuestionTitleListInfo);
                bundle.putString("time", "0");
                bundle.putString("questiontype", questiontype);
                bundle.putInt("postion",questIndex);
                ActivityUtils.jump(LookExaminationResultsActivity.this , LookQuestionActivity.class, -1, bundle);
            }


        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * On API 21 and up the content is laid out behind a transparent status bar; on API 19 and 20
     * the status bar is made translucent instead; below 19 the window is not changed.
     */
    public void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
    /**
     * Section sizes from the report's question-number JSON; they stay 0 until setData1 runs and
     * give setNum and the tap handlers their offsets.
     */
    int danxnum,duoxnum,pdnum,jdnum;
    @OnClick({R.id.tev_hgsj, R.id.tev_retest, R.id.tev_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_back:
                finish();
                break;
            case R.id.tev_hgsj:
                finish();
                break;
            case R.id.tev_retest:
                // Closes a question screen that is still open before starting a fresh one, so the
                // old attempt does not stay open behind the new one.
                if(MakeQuestionActivity.instance!=null){
                    MakeQuestionActivity.instance.finish();
                }
                finish();
                //重做
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", userQuestionTitleListInfo);
                bundle.putString("time","0");
                bundle.putString("questiontype",questiontype);
                ActivityUtils.jump(LookExaminationResultsActivity.this,MakeQuestionActivity.class,-1,bundle);
                break;
        }
    }

    /**
     * Created without a Looper argument, this Handler belongs to the main thread that builds the
     * activity, so setProgress runs on the UI thread even though MyThread sends the values.
     */
    Handler updateBarHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressZb.setProgress(msg.arg1);
        }
    };

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onSuccess(String api, Object o) {
        if ("/api/userCenter/getQuesTestReport".equals(api)) {

            // The reply comes in as a plain Object; writing it to JSON and reading it back with
            // Gson turns it into the typed QuesTestReportInfo.
            String json = new Gson().toJson(o);
            Type type = new TypeToken<QuesTestReportInfo>() {
            }.getType();
            setData1((QuesTestReportInfo) new Gson().fromJson(json, type));
        }
    }

    public void setData1(QuesTestReportInfo testInfo){
        // Any value whose text contains a minus sign shows as 0, so a score of -3 shows "0" and 85
        // shows "85"; the same rule applies to the two counts and the rate below.
        if(String.valueOf(testInfo.getTotalScore()).contains("-")){
            tevDf.setText("0");
        }else{
            tevDf.setText(String.valueOf(testInfo.getTotalScore()));
        }
        // The score ring runs up to the report's score.
        resultsInfo = new ExaminationResultsInfo();
        resultsInfo.studentScore = testInfo.getTotalScore();
        // Started only after studentScore is set, since run reads it as its upper bound.
        myThread.start();
            if(String.valueOf(testInfo.totalNumQuestions).contains("-")){
                tevNum1.setText("0");
            }else{
                tevNum1.setText(String.valueOf(testInfo.totalNumQuestions));
            }

            if(String.valueOf(testInfo.totalNumQuestionsRight).contains("-")){
                tevNum2.setText("0");
            }else{
                tevNum2.setText(String.valueOf(testInfo.totalNumQuestionsRight));
            }

            if(String.valueOf(testInfo.rightRate).contains("-")){
                tevNum3.setText("0%");
            }else{
                // The rate keeps its own text form, with "%" appended.
                tevNum3.setText(testInfo.rightRate+"%");
            }

            // Unlike the totals above, useTime has no negative check and goes straight to
            // QuestionUtils for display.
            tevNum4.setText(QuestionUtils.formatLongToTimeStr(testInfo.useTime));
        // If any line here throws, the remaining lines are skipped and their views keep whatever
        // they showed before; the exception is dropped without a report.
        try {
            tevItemDxnum.setText(Html.fromHtml("<font color='#9EA7B5'>单选题数：</font><font color='#32363D'>" +String.valueOf(testInfo.radioNum)+"</font>"));
            tevItemDxddnum.setText(Html.fromHtml("<font color='#9EA7B5'>答对题数：</font><font color='#32363D'>"+String.valueOf(testInfo.radioRightNum)+"</font>"));
            // Scores drop everything after the first dot, so the value is truncated, not rounded:
            // 7.5 and 7.9 both show as 7.
            tevItemDxdf.setText(Html.fromHtml("<font color='#9EA7B5'>得分：</font><font color='#32363D'>"+String.valueOf(testInfo.radioScore).split("\\.")[0]+"</font>"));
            tevItemDuoxnum.setText(Html.fromHtml("<font color='#9EA7B5'>多选题数：</font><font color='#32363D'>" +String.valueOf(testInfo.checkboxNum)+"</font>"));
            tevItemDuoxddnum.setText(Html.fromHtml("<font color='#9EA7B5'>答对题数：</font><font color='#32363D'>"+String.valueOf(testInfo.checkboxRightNum)+"</font>"));
            tevItemDuoxdf.setText(Html.fromHtml("<font color='#9EA7B5'>得分：</font><font color='#32363D'>"+String.valueOf(testInfo.checkboxScore).split("\\.")[0]+"</font>"));
            tevItemPdnum.setText(Html.fromHtml("<font color='#9EA7B5'>判断题数：</font><font color='#32363D'>" +String.valueOf(testInfo.judgeNum)+"</font>"));
            tevItemPdddnum.setText(Html.fromHtml("<font color='#9EA7B5'>答对题数：</font><font color='#32363D'>"+String.valueOf(testInfo.judgeRightNum)+"</font>"));
            tevItemPddf.setText(Html.fromHtml("<font color='#9EA7B5'>得分：</font><font color='#32363D'>"+String.valueOf(testInfo.judgeScore).split("\\.")[0]+"</font>"));
            tevItemJdnum.setText(Html.fromHtml("<font color='#9EA7B5'>简答题数：</font><font color='#32363D'>"+String.valueOf(testInfo.shortAnswerNum)+"</font>"));
            tevItemJdddnum.setText(Html.fromHtml("<font color='#9EA7B5'>答对题数：</font><font color='#32363D'>"+String.valueOf(testInfo.shortAnswerRightNum)+"</font>"));
            tevItemJdtdf.setText(Html.fromHtml("<font color='#9EA7B5'>得分：</font><font color='#32363D'>"+String.valueOf(testInfo.shortAnswerScore).split("\\.")[0]+"</font>"));
        }catch (Exception e){}
        Type type = new TypeToken<UserTestTHPaperInfo>() {
            }.getType();
            // The per-section question lists come from a separate JSON string inside the report,
            // not from the count fields used above.
            UserTestTHPaperInfo dataInfo = (UserTestTHPaperInfo) new Gson().fromJson(testInfo.getQuesNumJson(), type);
            danxnum = dataInfo.danxtInfoList.size();

            duoxnum = dataInfo.duoxtInfoList.size();

             pdnum = dataInfo.pdtInfoList.size();

            jdnum = dataInfo.jdtInfoList.size();





            // Each adapter gets, through setNum, the number of questions in earlier sections, the
            // same offset the tap handlers add; only the first adapter also gets setPos(-1).
            dxAdapter.setNum(0);
            dxAdapter.setPos(-1);
            dxAdapter.replaceData(dataInfo.danxtInfoList);
            duoxAdapter.setNum(danxnum);
            duoxAdapter.replaceData(dataInfo.duoxtInfoList);
            pdAdapter.setNum(danxnum+duoxnum);
            pdAdapter.replaceData(dataInfo.pdtInfoList);
            jdAdapter.setNum(danxnum+duoxnum+pdnum);
            jdAdapter.replaceData(dataInfo.jdtInfoList);


    }

    /**
     * Sends progress values 0 up to studentScore, one every 10 ms. A score of 80 takes about
     * 0.81 s. The last value sent is the score.
     */
    public class MyThread extends Thread {
        public void run() {
            // A negative studentScore skips the loop entirely, so the ring gets no progress
            // updates.
            for (int i = 0; i <= resultsInfo.studentScore; i++) {
                Message msg = updateBarHandler.obtainMessage();
                msg.arg1 = i;
                try {
                    // The sleep comes before each send, so even the value 0 arrives only after 10
                    // ms.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                updateBarHandler.sendMessage(msg);
            }
        }
    }
}
