/*
 * Shows the score report after a question set is submitted: a circular score gauge, summary counts
 * and one row per question type (single choice, multiple choice, judgement, short answer). When
 * the extra jumptype is "2", it reads the finished paper and its results from static fields in
 * AppConstants. It then marks each question as unanswered, right or wrong, uploads that report
 * (except for questiontype "11") and fills four grids of question numbers whose cells open the
 * chosen question. With any other jumptype it hides the grids and asks the server for a stored
 * report, which arrives in onSuccess and is drawn by setData1. A background thread steps the gauge
 * up to the score through a main-thread Handler; only the "2" path starts it.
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
import com.cysarix.onlineschool.constant.AppConstants;
import com.cysarix.onlineschool.ui.my.adaper.TiliangAdapter;
import com.cysarix.onlineschool.ui.my.model.ExaminationResultsInfo;
import com.cysarix.onlineschool.ui.my.model.KSCJTHBean;
import com.cysarix.onlineschool.ui.my.model.QuesTestReportInfo;
import com.cysarix.onlineschool.ui.newquestionbank.activity.LookQuestionActivity;
import com.cysarix.onlineschool.ui.newquestionbank.activity.MakeQuestionActivity;
import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserQuestionTitleListInfo;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserTestPaperInfo;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserTestTHPaperInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.OptionUtils;
import com.cysarix.onlineschool.utils.QuestionUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交卷成功界面
 */

public class ExaminationResultsActivity extends Activity implements BaseContract.View {
    @BindView(R.id.tev_back)
    ImageView tevBack;
    /**
     * Summary scores and counts taken from AppConstants.resultsInfo in getData and read by
     * setData, the gauge thread and addQuesTestReport. It stays null when jumptype is not "2", and
     * that path uses none of these three.
     */
    ExaminationResultsInfo resultsInfo;
    /**
     * Advanced by updateBarHandler one whole point at a time until it reaches the score.
     */
    @BindView(R.id.progress_zb)
    CircularProgressView progressZb;
    @BindView(R.id.tev_danxuan)
    TextView tevDanxuan;
    @BindView(R.id.rey_tiliangdx)
    RecyclerView reyTiliangdx;
    @BindView(R.id.tev_duoxuan)
    TextView tevDuoxuan;
    @BindView(R.id.rey_tiliangduox)
    RecyclerView reyTiliangduox;
    @BindView(R.id.tev_panduan)
    TextView tevPanduan;
    @BindView(R.id.rey_tiliangpd)
    RecyclerView reyTiliangpd;
    /**
     * tevNum1 to tevNum4 show, in order, total questions, correct questions, the rate in percent
     * and the time used, filled by setData or setData1.
     */
    @BindView(R.id.tev_num1)
    TextView tevNum1;
    @BindView(R.id.tev_num2)
    TextView tevNum2;
    @BindView(R.id.tev_num3)
    TextView tevNum3;
    @BindView(R.id.tev_num4)
    TextView tevNum4;
    /**
     * Paper holding the student's answers, taken from AppConstants in getData; its four lists feed
     * both the state beans and the grids.
     */
    UserTestPaperInfo userTestPaperInfo;
    @BindView(R.id.tev_cailiao)
    TextView tevCailiao;
    @BindView(R.id.rey_tiliangjd)
    RecyclerView reyTiliangjd;
    /**
     * Starts the question set again; hidden when questiontype is "11".
     */
    @BindView(R.id.tev_retest)
    TextView tevretest;
    /**
     * Question set passed in the "info" extra. Its id keys both report requests, and it is
     * forwarded to the answering and review screens.
     */
    UserQuestionTitleListInfo userQuestionTitleListInfo;

    /**
     * One grid adapter per question type, in the order single choice, multiple choice, judgement,
     * short answer. Each starts empty and is filled in getData.
     */
    TiliangAdapter dxAdapter;
    TiliangAdapter duoxAdapter;
    TiliangAdapter pdAdapter;
    TiliangAdapter jdAdapter;
    @BindView(R.id.tev_df)
    TextView tevDf;
    /**
     * Index over the whole paper of the last tapped cell, counting sections in the order single,
     * multiple, judgement, short answer.
     */
    private int questIndex = 0;
    /**
     * Section sizes, set in getData and used as offsets for grid taps. They stay 0 on the
     * server-report path, where taps do nothing anyway.
     */
    int danxnum;
    int duoxnum;
    int pdnum;
    int jdnum;
    /**
     * From the "questiontype" extra. With "11", grid taps hand the index back to the caller and
     * the retest button is hidden. With "1" or "11", the time layout stays hidden.
     */
    String questiontype;
    /**
     * From the "jumptype" extra, read in init; "2" selects the local-data path and enables grid
     * taps.
     */
    String jumptype;
    BasePresenter basePresenter;
    List<QInfoList> danxuanList = new ArrayList<>();
    List<QInfoList> duoxuanList = new ArrayList<>();
    List<QInfoList> pdxuanList = new ArrayList<>();
    List<QInfoList> jdxuanList = new ArrayList<>();
    /**
     * Shown only for questiontype "11"; tapping it just closes this screen.
     */
    @BindView(R.id.tev_hgsj)
    TextView tevhgsj;

    /**
     * Made visible in getData for every questiontype except "1" and "11".
     */
    @BindView(R.id.lay_time)
    LinearLayout layTime;
    @BindView(R.id.tev_item_dxnum)
    TextView tevItemDxnum;
    @BindView(R.id.tev_item_dxddnum)
    TextView tevItemDxddnum;
    @BindView(R.id.tev_item_dxdf)
    TextView tevItemDxdf;
    @BindView(R.id.tev_item_duoxnum)
    TextView tevItemDuoxnum;
    @BindView(R.id.tev_item_duoxddnum)
    TextView tevItemDuoxddnum;
    @BindView(R.id.tev_item_duoxdf)
    TextView tevItemDuoxdf;
    @BindView(R.id.tev_item_pdnum)
    TextView tevItemPdnum;
    @BindView(R.id.tev_item_pdddnum)
    TextView tevItemPdddnum;
    @BindView(R.id.tev_item_pddf)
    TextView tevItemPddf;
    @BindView(R.id.tev_item_jdnum)
    TextView tevItemJdnum;
    @BindView(R.id.tev_item_jdddnum)
    TextView tevItemJdddnum;
    @BindView(R.id.tev_item_jdtdf)
    TextView tevItemJdtdf;

    /**
     * Per-question states built in getData and sent as JSON by addQuesTestReport, so it must be
     * filled before that call.
     */
    UserTestTHPaperInfo thPaperInfo = new UserTestTHPaperInfo();
    /**
     * Holds the answer-card grids; hidden on the server-report path.
     */
    @BindView(R.id.lay_dtk)
    LinearLayout layDtk;

    /**
     * Created in init and started from getData. A Thread can be started only once, so getData must
     * not run twice on one instance.
     */
    MyThread myThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examinationresults);
        ButterKnife.bind(this);
        fullScreen(this);
        // Must come before the jumptype check below, because init is where jumptype is read and
        // where the presenter, thread and adapters are created.
        init();
        // Both paths dereference this in getData or getQuesTestReport, so a missing "info" extra
        // fails there.
        userQuestionTitleListInfo = (UserQuestionTitleListInfo) getIntent().getSerializableExtra("info");
        questiontype = getIntent().getStringExtra("questiontype");
        // "2" builds everything from the local AppConstants data; any other value asks the server
        // for the saved report.
        if ("2".equals(jumptype)) {
            getData();
            setData();
        } else {
            // This path has no per-question data, so the grids are hidden.
            layDtk.setVisibility(View.GONE);
            getQuesTestReport();
        }

    }

    /**
     * Requests the saved report for this question set. The reply comes back through onSuccess
     * under the same URL and is drawn by setData1; the gauge is not animated on this path.
     */
    public void getQuesTestReport() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("questionTitleId", userQuestionTitleListInfo.getId());
        basePresenter.getPostData(ExaminationResultsActivity.this, "/api/userCenter/getQuesTestReport", stringObjectMap, false);
    }

    /**
     * Reads jumptype and creates the presenter and gauge thread. Then it sets up four grids with
     * empty adapters and tap handlers that act only when jumptype is "2".
     */
    public void init() {
        jumptype = getIntent().getStringExtra("jumptype");
        basePresenter = new BasePresenter(this);
        myThread = new MyThread();
        // Tablets get 9 columns per grid, other devices 6.
        if (ActivityUtils.isPad(ExaminationResultsActivity.this)) {
            reyTiliangdx.setLayoutManager(new GridLayoutManager(ExaminationResultsActivity.this, 9));
            reyTiliangduox.setLayoutManager(new GridLayoutManager(ExaminationResultsActivity.this, 9));
            reyTiliangpd.setLayoutManager(new GridLayoutManager(ExaminationResultsActivity.this, 9));
            reyTiliangjd.setLayoutManager(new GridLayoutManager(ExaminationResultsActivity.this, 9));
        } else {
            reyTiliangdx.setLayoutManager(new GridLayoutManager(ExaminationResultsActivity.this, 6));
            reyTiliangduox.setLayoutManager(new GridLayoutManager(ExaminationResultsActivity.this, 6));
            reyTiliangpd.setLayoutManager(new GridLayoutManager(ExaminationResultsActivity.this, 6));
            reyTiliangjd.setLayoutManager(new GridLayoutManager(ExaminationResultsActivity.this, 6));
        }
        // Each adapter starts with an empty list; getData later calls replaceData with that
        // section's questions.
        dxAdapter = new TiliangAdapter(ExaminationResultsActivity.this, R.layout.tiliang_item, new ArrayList<>(), "2", "");
        duoxAdapter = new TiliangAdapter(ExaminationResultsActivity.this, R.layout.tiliang_item, new ArrayList<>(), "2", "");
        pdAdapter = new TiliangAdapter(ExaminationResultsActivity.this, R.layout.tiliang_item, new ArrayList<>(), "2", "");
        jdAdapter = new TiliangAdapter(ExaminationResultsActivity.this, R.layout.tiliang_item, new ArrayList<>(), "2", "");
        reyTiliangdx.setAdapter(dxAdapter);
        reyTiliangduox.setAdapter(duoxAdapter);
        reyTiliangpd.setAdapter(pdAdapter);
        reyTiliangjd.setAdapter(jdAdapter);
        // Single-choice cells come first in the paper, so the position already is the paper index.
        dxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("2".equals(jumptype)) {
                    questIndex = position;
                    // Mode "11" hands the index back to the activity that started this one instead
                    // of opening a review screen.
                    if ("11".equals(questiontype)) {
                        Intent intent = new Intent();
                        intent.putExtra("postion", questIndex);
                        // -1 is Activity.RESULT_OK; the caller must read the index under the key
                        // "postion", spelled as here.
                        setResult(-1, intent);
                        finish();
                    } else {
                        // Closes the answering screen, if an instance is recorded, before the
                        // review screen opens, so going back does not land in it.
                        if (MakeQuestionActivity.instance != null) {
                            MakeQuestionActivity.instance.finish();
                        }
                        // The review screen gets the same question set, the type and the paper
                        // index to open at.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", userQuestionTitleListInfo);
                        bundle.putString("time", "0");
                        bundle.putString("questiontype", questiontype);
                        bundle.putInt("postion", questIndex);
                        ActivityUtils.jump(ExaminationResultsActivity.this, LookQuestionActivity.class, -1, bundle);
                    }


                }
            }
        });
        duoxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("2".equals(jumptype)) {
                    // Multiple-choice cells follow all single-choice ones: with 10 single-choice
                    // questions, the first cell here is index 10.
                    questIndex = danxnum + position;
                    if ("11".equals(questiontype)) {
                        Intent intent = new Intent();
                        intent.putExtra("postion", questIndex);
                        setResult(-1, intent);
                        finish();
                    } else {
                        if (MakeQuestionActivity.instance != null) {
                            MakeQuestionActivity.instance.finish();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", userQuestionTitleListInfo);
                        bundle.putString("time", "0");
                        bundle.putString("questiontype", questiontype);
                        bundle.putInt("postion", questIndex);
                        ActivityUtils.jump(ExaminationResultsActivity.this, LookQuestionActivity.class, -1, bundle);
                    }

                }
            }
        });
        pdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("2".equals(jumptype)) {
                    // Example: with 10 single and 5 multiple-choice questions, the third judgement
                    // cell (position 2) gives 10 + 5 + 2 = 17.
                    questIndex = danxnum + duoxnum + position;
                    if ("11".equals(questiontype)) {
                        Intent intent = new Intent();
                        intent.putExtra("postion", questIndex);
                        setResult(-1, intent);
                        finish();
                    } else {
                        if (MakeQuestionActivity.instance != null) {
                            MakeQuestionActivity.instance.finish();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", userQuestionTitleListInfo);
                        bundle.putString("time", "0");
                        bundle.putString("questiontype", questiontype);
                        bundle.putInt("postion", questIndex);
                        ActivityUtils.jump(ExaminationResultsActivity.this, LookQuestionActivity.class, -1, bundle);
                    }

                }
            }
        });
        jdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("2".equals(jumptype)) {
                    // Short answers come last, so all three earlier section sizes are added.
                    questIndex = danxnum + duoxnum + pdnum + position;
                    if ("11".equals(questiontype)) {
                        Intent intent = new Intent();
                        intent.putExtra("postion", questIndex);
                        setResult(-1, intent);
                        finish();
                    } else {
                        if (MakeQuestionActivity.instance != null) {
                            MakeQuestionActivity.instance.finish();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", userQuestionTitleListInfo);
                        bundle.putString("time", "0");
                        bundle.putString("questiontype", questiontype);
                        bundle.putInt("postion", questIndex);
                        ActivityUtils.jump(ExaminationResultsActivity.this, LookQuestionActivity.class, -1, bundle);
                    }


                }
            }
        });
    }

    /**
     * Only calls super; the new intent is not stored, so getIntent() still returns the extras this
     * screen was created with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Builds the per-question state list, shows or hides sections, uploads the report, starts the
     * gauge and fills the grids. AppConstants.resultsInfo and userTestPaperInfo must already be
     * set when this runs.
     */
    public void getData() {
        resultsInfo = AppConstants.resultsInfo;
        userTestPaperInfo = AppConstants.userTestPaperInfo;
        for (int i = 0; i < userTestPaperInfo.danxtInfoList.size(); i++) {
            QInfoList qInfoList = userTestPaperInfo.danxtInfoList.get(i);
            // The bean holds the question id, a section code ("1" single, "2" multiple, "3"
            // judgement, "4" short answer) and a state set below: "0" unanswered, "1" right, "2"
            // wrong.
            KSCJTHBean kscjthBean = new KSCJTHBean(qInfoList.getId(), "1", "");
            // Only an empty string counts as unanswered. A null answer goes on to
            // OptionUtils.isCorrect.
            if ("".equals(qInfoList.getStudentAnswer())) {
                kscjthBean.setState("0");
            } else {
                if (OptionUtils.isCorrect(qInfoList.getStudentAnswer(), qInfoList.getAnswer())) {
                    kscjthBean.setState("1");
                } else {
                    kscjthBean.setState("2");
                }
            }
            thPaperInfo.danxtInfoList.add(kscjthBean);
        }

        for (int i = 0; i < userTestPaperInfo.duoxtInfoList.size(); i++) {
            QInfoList qInfoList = userTestPaperInfo.duoxtInfoList.get(i);
            KSCJTHBean kscjthBean = new KSCJTHBean(qInfoList.getId(), "2", "");
            if ("".equals(qInfoList.getStudentAnswer())) {
                kscjthBean.setState("0");
            } else {
                if (OptionUtils.isCorrect(qInfoList.getStudentAnswer(), qInfoList.getAnswer())) {
                    kscjthBean.setState("1");
                } else {
                    kscjthBean.setState("2");
                }
            }
            thPaperInfo.duoxtInfoList.add(kscjthBean);
        }

        for (int i = 0; i < userTestPaperInfo.pdtInfoList.size(); i++) {
            QInfoList qInfoList = userTestPaperInfo.pdtInfoList.get(i);
            KSCJTHBean kscjthBean = new KSCJTHBean(qInfoList.getId(), "3", "");
            if ("".equals(qInfoList.getStudentAnswer())) {
                kscjthBean.setState("0");
            } else {
                if (OptionUtils.isCorrect(qInfoList.getStudentAnswer(), qInfoList.getAnswer())) {
                    kscjthBean.setState("1");
                } else {
                    kscjthBean.setState("2");
                }
            }
            thPaperInfo.pdtInfoList.add(kscjthBean);
        }

        // Short answers use the same section loop but are judged by score rather than by matching
        // options.
        for (int i = 0; i < userTestPaperInfo.jdtInfoList.size(); i++) {
            QInfoList qInfoList = userTestPaperInfo.jdtInfoList.get(i);
            KSCJTHBean kscjthBean = new KSCJTHBean(qInfoList.getId(), "4", "");
            if ("".equals(qInfoList.getStudentAnswer())) {
                kscjthBean.setState("0");
            } else {
                // A short answer counts as right only when the student's score equals the
                // question's full score via equals; partial credit gets state "2".
                if (qInfoList.getScoreNumber().equals(qInfoList.getJdtStuScore())) {
                    kscjthBean.setState("1");
                } else {
                    kscjthBean.setState("2");
                }
            }
            thPaperInfo.jdtInfoList.add(kscjthBean);
        }
        // The time layout is shown for every questiontype except "1" and "11".
        if (!"1".equals(questiontype) && !"11".equals(questiontype)) {
            layTime.setVisibility(View.VISIBLE);
        }
        // Mode "11" shows the return button in place of retest and uploads no report.
        if ("11".equals(questiontype)) {
            tevhgsj.setVisibility(View.VISIBLE);
            tevretest.setVisibility(View.GONE);
        } else {
            // Runs after the four loops because it sends thPaperInfo as JSON.
            addQuesTestReport();
        }
        // The thread reads resultsInfo, assigned at the top of this method.
        myThread.start();
        // Sizes are set only here; the tap handlers and the adapter offsets below depend on them.
        danxnum = userTestPaperInfo.danxtInfoList.size();
        duoxnum = userTestPaperInfo.duoxtInfoList.size();
        pdnum = userTestPaperInfo.pdtInfoList.size();
        jdnum = userTestPaperInfo.jdtInfoList.size();
        // An empty section hides its heading, and its grid receives an empty list.
        if (danxnum == 0) {
            tevDanxuan.setVisibility(View.GONE);
        }
        if (duoxnum == 0) {
            tevDuoxuan.setVisibility(View.GONE);
        }
        if (pdnum == 0) {
            tevPanduan.setVisibility(View.GONE);
        }
        if (jdnum == 0) {
            tevCailiao.setVisibility(View.GONE);
        }
        // setNum gets the number of questions before each section: with 10, 5, 4 and 3 questions,
        // the offsets passed are 0, 10, 15 and 19.
        dxAdapter.setNum(0);
        dxAdapter.setPos(-1);
        dxAdapter.replaceData(userTestPaperInfo.danxtInfoList);
        duoxAdapter.setNum(danxnum);
        duoxAdapter.replaceData(userTestPaperInfo.duoxtInfoList);
        pdAdapter.setNum(danxnum + duoxnum);
        pdAdapter.replaceData(userTestPaperInfo.pdtInfoList);
        jdAdapter.setNum(danxnum + duoxnum + pdnum);
        jdAdapter.replaceData(userTestPaperInfo.jdtInfoList);
    }

    /**
     * Fills the summary from resultsInfo, so it must run after getData has assigned it.
     */
    public void setData() {
        // Any value whose text contains a minus sign shows as 0. That covers negative scores and
        // also a float printed with a negative exponent, such as 1.0E-5.
        if (String.valueOf(resultsInfo.studentScore).contains("-")) {
            tevDf.setText("0");
        } else {
            tevDf.setText(String.valueOf(resultsInfo.studentScore));
        }
        if (String.valueOf(resultsInfo.totalNum).contains("-")) {
            tevNum1.setText("0");
        } else {
            tevNum1.setText(String.valueOf(resultsInfo.totalNum));
        }
        if (String.valueOf(resultsInfo.correctNum).contains("-")) {
            tevNum2.setText("0");
        } else {
            tevNum2.setText(String.valueOf(resultsInfo.correctNum));
        }
        // rightRate is only tested for a minus sign here; the percentage shown is computed from
        // the score.
        if (String.valueOf(resultsInfo.rightRate).contains("-")) {
            tevNum3.setText("0%");
        } else {
            // For questiontype "11" the rate text keeps whatever the layout set.
            if (!"11".equals(questiontype)) {
                //得分占总分的百分比，保留两位小数
                long rounded = Math.round(resultsInfo.studentScore * 10000.0F / userQuestionTitleListInfo.getTotalScore());
                // Example: a score of 73 out of 90 gives 73 × 10000 / 90 ≈ 8111.1, which rounds to
                // 8111 and shows as 81.11%. A score of 0 over a total of 0 gives NaN, which
                // Math.round turns into 0.
                double percent = rounded / 100.0;
                tevNum3.setText(percent + "%");
            }

        }
        tevNum4.setText(QuestionUtils.formatLongToTimeStr(resultsInfo.useTime));
        // Each row is a grey label and a dark value rendered from font tags. An exception stops
        // the remaining rows and is dropped.
        try {
            tevItemDxnum.setText(Html.fromHtml("<font color='#9EA7B5'>单选题数：</font><font color='#32363D'>" + String.valueOf(resultsInfo.singleChoiceNum) + "</font>"));
            tevItemDxddnum.setText(Html.fromHtml("<font color='#9EA7B5'>答对题数：</font><font color='#32363D'>" + String.valueOf(resultsInfo.singleChoiceCorrectNum) + "</font>"));
            // Splitting on the dot keeps only the whole part of the score text, so 12.5 shows as
            // 12.
            tevItemDxdf.setText(Html.fromHtml("<font color='#9EA7B5'>得分：</font><font color='#32363D'>" + String.valueOf(resultsInfo.singleChoiceScore).split("\\.")[0] + "</font>"));
            tevItemDuoxnum.setText(Html.fromHtml("<font color='#9EA7B5'>多选题数：</font><font color='#32363D'>" + String.valueOf(resultsInfo.multipleChoiceNum) + "</font>"));
            tevItemDuoxddnum.setText(Html.fromHtml("<font color='#9EA7B5'>答对题数：</font><font color='#32363D'>" + String.valueOf(resultsInfo.multipleChoiceCorrectNum) + "</font>"));
            tevItemDuoxdf.setText(Html.fromHtml("<font color='#9EA7B5'>得分：</font><font color='#32363D'>" + String.valueOf(resultsInfo.multipleChoiceScore).split("\\.")[0] + "</font>"));
            tevItemPdnum.setText(Html.fromHtml("<font color='#9EA7B5'>判断题数：</font><font color='#32363D'>" + String.valueOf(resultsInfo.judgeNum) + "</font>"));
            tevItemPdddnum.setText(Html.fromHtml("<font color='#9EA7B5'>答对题数：</font><font color='#32363D'>" + String.valueOf(resultsInfo.judgeCorrectNum) + "</font>"));
            tevItemPddf.setText(Html.fromHtml("<font color='#9EA7B5'>得分：</font><font color='#32363D'>" + String.valueOf(resultsInfo.judgeScore).split("\\.")[0] + "</font>"));
            tevItemJdnum.setText(Html.fromHtml("<font color='#9EA7B5'>简答题数：</font><font color='#32363D'>" + String.valueOf(resultsInfo.jdNum) + "</font>"));
            tevItemJdddnum.setText(Html.fromHtml("<font color='#9EA7B5'>答对题数：</font><font color='#32363D'>" + String.valueOf(resultsInfo.jdCorrectNum) + "</font>"));
            tevItemJdtdf.setText(Html.fromHtml("<font color='#9EA7B5'>得分：</font><font color='#32363D'>" + String.valueOf(resultsInfo.jdScore).split("\\.")[0] + "</font>"));
        } catch (Exception e) {

        }
    }

    /**
     * Lets the layout extend behind the status bar; below API 19 it changes nothing.
     */
    public void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //21及以上：透明状态栏
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // These flags lay content out under the status bar.
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take
                // effect.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                //19及以上：半透明状态栏
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Back and the return button only close this screen. Retest closes the answering screen and
     * this one, then opens a fresh MakeQuestionActivity with the same set.
     */
    @OnClick({R.id.tev_back, R.id.tev_retest, R.id.tev_hgsj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_back:
                finish();
                break;
            case R.id.tev_hgsj:
                finish();
                break;
            case R.id.tev_retest:
                if (MakeQuestionActivity.instance != null) {
                    MakeQuestionActivity.instance.finish();
                }
                // finish only marks this activity to close; the jump below still runs and starts
                // the new screen.
                finish();
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", userQuestionTitleListInfo);
                bundle.putString("time", "0");
                bundle.putString("questiontype", questiontype);
                // No "postion" is passed, unlike the jump to the review screen.
                ActivityUtils.jump(ExaminationResultsActivity.this, MakeQuestionActivity.class, -1, bundle);
                break;
        }

    }

    /**
     * Reacts only to the stored-report reply; the reply to addQuesTestReport is ignored.
     */
    @Override
    public void onSuccess(String url, Object object) {
        if ("/api/userCenter/getQuesTestReport".equals(url)) {
            // Serialising the delivered object back to JSON and parsing it with the TypeToken
            // yields a typed QuesTestReportInfo from whatever structure the presenter hands over.
            String jsonStr = new Gson().toJson(object);
            Type type = new TypeToken<QuesTestReportInfo>() {
            }.getType();
            QuesTestReportInfo quesTestReportInfo = new Gson().fromJson(jsonStr, type);
            setData1(quesTestReportInfo);
        }
    }

    /**
     * Same layout as setData but fed by the server report. Here the rate is shown as sent, with no
     * recomputation and no questiontype check.
     */
    public void setData1(QuesTestReportInfo quesTestReportInfo) {
        if (String.valueOf(quesTestReportInfo.getTotalScore()).contains("-")) {
            tevDf.setText("0");
        } else {
            tevDf.setText(String.valueOf(quesTestReportInfo.getTotalScore()));
        }
        if (String.valueOf(quesTestReportInfo.totalNumQuestions).contains("-")) {
            tevNum1.setText("0");
        } else {
            tevNum1.setText(String.valueOf(quesTestReportInfo.totalNumQuestions));
        }
        if (String.valueOf(quesTestReportInfo.totalNumQuestionsRight).contains("-")) {
            tevNum2.setText("0");
        } else {
            tevNum2.setText(String.valueOf(quesTestReportInfo.totalNumQuestionsRight));
        }
        if (String.valueOf(quesTestReportInfo.rightRate).contains("-")) {
            tevNum3.setText("0%");
        } else {
            tevNum3.setText(quesTestReportInfo.rightRate + "%");
        }
        tevNum4.setText(QuestionUtils.formatLongToTimeStr(quesTestReportInfo.useTime));

        try {
            tevItemDxnum.setText(Html.fromHtml("<font color='#9EA7B5'>单选题数：</font><font color='#32363D'>" + String.valueOf(quesTestReportInfo.radioNum) + "</font>"));
            tevItemDxddnum.setText(Html.fromHtml("<font color='#9EA7B5'>答对题数：</font><font color='#32363D'>" + String.valueOf(quesTestReportInfo.radioRightNum) + "</font>"));
            tevItemDxdf.setText(Html.fromHtml("<font color='#9EA7B5'>得分：</font><font color='#32363D'>" + String.valueOf(quesTestReportInfo.radioScore).split("\\.")[0] + "</font>"));
            tevItemDuoxnum.setText(Html.fromHtml("<font color='#9EA7B5'>多选题数：</font><font color='#32363D'>" + String.valueOf(quesTestReportInfo.checkboxNum) + "</font>"));
            tevItemDuoxddnum.setText(Html.fromHtml("<font color='#9EA7B5'>答对题数：</font><font color='#32363D'>" + String.valueOf(quesTestReportInfo.checkboxRightNum) + "</font>"));
            tevItemDuoxdf.setText(Html.fromHtml("<font color='#9EA7B5'>得分：</font><font color='#32363D'>" + String.valueOf(quesTestReportInfo.checkboxScore).split("\\.")[0] + "</font>"));
            tevItemPdnum.setText(Html.fromHtml("<font color='#9EA7B5'>判断题数：</font><font color='#32363D'>" + String.valueOf(quesTestReportInfo.judgeNum) + "</font>"));
            tevItemPdddnum.setText(Html.fromHtml("<font color='#9EA7B5'>答对题数：</font><font color='#32363D'>" + String.valueOf(quesTestReportInfo.judgeRightNum) + "</font>"));
            tevItemPddf.setText(Html.fromHtml("<font color='#9EA7B5'>得分：</font><font color='#32363D'>" + String.valueOf(quesTestReportInfo.judgeScore).split("\\.")[0] + "</font>"));
            tevItemJdnum.setText(Html.fromHtml("<font color='#9EA7B5'>简答题数：</font><font color='#32363D'>" + String.valueOf(quesTestReportInfo.shortAnswerNum) + "</font>"));
            tevItemJdddnum.setText(Html.fromHtml("<font color='#9EA7B5'>答对题数：</font><font color='#32363D'>" + String.valueOf(quesTestReportInfo.shortAnswerRightNum) + "</font>"));
            tevItemJdtdf.setText(Html.fromHtml("<font color='#9EA7B5'>得分：</font><font color='#32363D'>" + String.valueOf(quesTestReportInfo.shortAnswerScore).split("\\.")[0] + "</font>"));
        } catch (Exception e) {

        }
    }

    /**
     * A failed request leaves every field as the layout set it.
     */
    @Override
    public void onFail(String url) {

    }

    /**
     * Sends one progress step every 10 ms for each whole point up to the score. A score of 85
     * sends the values 0 to 85 over about 0.86 s. A score below 0 sends nothing.
     */
    public class MyThread extends Thread {  //进度条动画线程
        @Override
        public void run() {
            // A fractional score stops at its whole part: for 85.5 the last value sent is 85.
            for (int i = 0; i <= resultsInfo.studentScore; i++) {
                final Message msg = updateBarHandler.obtainMessage();//获取一个message实例
                msg.arg1 = i; //赋值，也可用setdata方法存值
                try {
                    // The pause paces the animation; an interrupt only skips that one pause, and
                    // the loop carries on.
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                updateBarHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Built during construction on the main thread, so it handles messages on the main looper,
     * where views may be changed; MyThread must go through it.
     */
    Handler updateBarHandler = new Handler() {  //因为与UI交互所以要放在这里，定义Handler对象
        @Override
        public void handleMessage(Message msg) {
            progressZb.setProgress(msg.arg1); //设置进度条
        }
    };

    /**
     * Saves the report for this question set from resultsInfo and thPaperInfo; getData calls it
     * unless questiontype is "11". Counts are sent as strings and scores rounded to whole numbers.
     */
    public void addQuesTestReport() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("questionTitleId", userQuestionTitleListInfo.getId());
        stringObjectMap.put("questionParentId", userQuestionTitleListInfo.getQuestionParentId());
        // Math.round rounds halves up, so a score of 72.5 is sent as 73.
        stringObjectMap.put("totalScore", String.valueOf(Math.round(resultsInfo.studentScore)));
        stringObjectMap.put("totalNumQuestions", String.valueOf(resultsInfo.totalNum));
        stringObjectMap.put("totalNumQuestionsRight", String.valueOf(resultsInfo.correctNum));
        stringObjectMap.put("rightRate", String.valueOf(resultsInfo.rightRate));
        stringObjectMap.put("useTime", String.valueOf(resultsInfo.useTime));
        stringObjectMap.put("radioNum", String.valueOf(resultsInfo.singleChoiceNum));
        stringObjectMap.put("radioRightNum", String.valueOf(resultsInfo.singleChoiceCorrectNum));
        // Section scores are rounded here but cut down in setData, so 12.5 is sent as 13 and shown
        // as 12.
        stringObjectMap.put("radioScore", String.valueOf(Math.round(resultsInfo.singleChoiceScore)));
        stringObjectMap.put("checkboxNum", String.valueOf(resultsInfo.multipleChoiceNum));
        stringObjectMap.put("checkboxRightNum", String.valueOf(resultsInfo.multipleChoiceCorrectNum));
        stringObjectMap.put("checkboxScore", String.valueOf(Math.round(resultsInfo.multipleChoiceScore)));
        stringObjectMap.put("judgeNum", String.valueOf(resultsInfo.judgeNum));
        stringObjectMap.put("judgeRightNum", String.valueOf(resultsInfo.judgeCorrectNum));
        stringObjectMap.put("judgeScore", String.valueOf(Math.round(resultsInfo.judgeScore)));
        stringObjectMap.put("shortAnswerNum", String.valueOf(resultsInfo.jdNum));
        stringObjectMap.put("shortAnswerRightNum", String.valueOf(resultsInfo.jdCorrectNum));
        stringObjectMap.put("shortAnswerScore", String.valueOf(Math.round(resultsInfo.jdScore)));
        // The per-question states from getData, sent as one JSON string.
        stringObjectMap.put("quesNumJson", new Gson().toJson(thPaperInfo));
        // The reply reaches onSuccess, which takes no action for this URL.
        basePresenter.getPostData(ExaminationResultsActivity.this, "/api/userCenter/addQuesTestReport", stringObjectMap, false);
    }
}
