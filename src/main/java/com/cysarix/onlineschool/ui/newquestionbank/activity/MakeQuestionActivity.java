/*
 * Runs a question-answering screen for timed mock exams, practice sets and daily practice, with
 * the mode chosen by the "questiontype" intent extra. onCreate calls init to set up the toolbar,
 * the countdown and four per-type answer-grid adapters, then requests either a full test paper or
 * a daily list. onSuccess flattens the reply into qInfoLists in single, multiple, judge,
 * short-answer order, and the grids, the ViewPager pages and the scoring all index into that one
 * list. Pages built by MyViewPagerAdapter write student answers straight into those shared
 * QInfoList objects, and they change page through the static instance and a delayed Handler.
 * Submission runs through saveWrongQuestion, which scores locally, posts records and ends in
 * toExaminationResultsActivity, while back presses and the countdown route through save, exit or
 * submit dialogs.
 */
package com.cysarix.onlineschool.ui.newquestionbank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.SharedPreferencesUtil;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.LoadingDialog;
import com.jiangjun.library.widget.timeselector.Utils.TextUtil;
import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.constant.AppConstants;
import com.cysarix.onlineschool.ui.my.activity.ExaminationResultsActivity;
import com.cysarix.onlineschool.ui.my.activity.TestPaperDialog;
import com.cysarix.onlineschool.ui.my.adaper.TiliangAdapter;
import com.cysarix.onlineschool.ui.my.model.ExaminationResultsInfo;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.QuestionOptionAdapter;
import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;
import com.cysarix.onlineschool.ui.newquestionbank.model.SaveUserQuesRecordInfo;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserQuestionTitleListInfo;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserTestPaperInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.DataUtils;
import com.cysarix.onlineschool.utils.OptionUtils;
import com.cysarix.onlineschool.utils.QuestionUtils;
import com.cysarix.onlineschool.utils.WebViewSetting;
import com.cysarix.onlineschool.widget.ErrorCorrectionDialog;
import com.cysarix.onlineschool.widget.ViewDragHelperLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 学院模拟考试
 */


public class MakeQuestionActivity extends BaseActivity1 implements BaseContract.View{
    @BindView(R.id.ll_back)
    RelativeLayout llLeftContainer;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_titles1)
    TextView tvTitles1;
    @BindView(R.id.tv_titles)
    TextView title;
    @BindView(R.id.mq_viewpager)
    ViewPager mqViewpager;
    @BindView(R.id.tev_endquestion)
    RoundTextView tevEndquestion;
    @BindView(R.id.bottom_but)
    RelativeLayout bottomBut;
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
    @BindView(R.id.tev_cailiao)
    TextView tevCailiao;
    @BindView(R.id.rey_tiliangjd)
    RecyclerView reyTiliangjd;
    @BindView(R.id.tev_submit)
    TextView tevSubmit;
    @BindView(R.id.rey_tiliang)
    RecyclerView reyTiliang;
    @BindView(R.id.tev_look)
    TextView tevLook;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.lay_tiliang)
    LinearLayout layTiliang;
    @BindView(R.id.lay_noquestion)
    LinearLayout layNoquestion;
    @BindView(R.id.lay_collection)
    LinearLayout layCollection;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.img_autonext)
    ImageView imgAutonext;
    @BindView(R.id.lay_auto)
    LinearLayout layAuto;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.lay_hint)
    LinearLayout layHint;

    /**
     * Title whose questionParentId and id key the paper request, the record saves, the batch save
     * and the delete call. It is assigned from the "info" extra only on the non-daily path in
     * onCreate.
     */
    UserQuestionTitleListInfo userQuestionTitleListInfo; // 题库信息


    /**
     * Every question in display order: single, then multiple, then judge, then short answer. Page
     * positions, grid offsets and questIndex all index this list, and the pager adapter holds the
     * same list object, so entries are edited in place rather than replaced.
     */
    List<QInfoList> qInfoLists = new ArrayList<>();  // 题库记录列表
    /**
     * Holds the four per-type lists. For daily practice it is built locally by grouping the reply
     * by type. Its list sizes give the per-type counts, and the scoring reads the first question
     * of each list for the per-question score.
     */
    UserTestPaperInfo userTestPaperInfo; // 完整试卷信息
    /**
     * Static handle that page listeners use to call onNextFragment and onLastFragment; onDestroy
     * clears it only while it still points to this activity.
     */
    public static MakeQuestionActivity instance;

    /**
     * Per-type question counts. The sum of the earlier counts is the offset that maps a grid
     * position to its index in qInfoLists; for example, with 10 single and 5 multiple choice
     * questions, the third judge item maps to 2+10+5=17.
     */
    int danxnum,duoxnum,pdnum,jdnum;
    TiliangAdapter dxAdapter,duoxAdapter,pdAdapter,jdAdapter;
    /**
     * Index of the page on screen. onPageSelected and the grid listeners update it, and
     * next/previous, collection, grid highlighting and the collection replies read it.
     */
    private int questIndex = 0;
    Boolean isShowExplanation = false ;// 学院是否显示解析

    /**
     * True while the answer-grid overlay (lay plus layTiliang) is visible. The back key and a
     * click on lay close the overlay before doing anything else.
     */
    Boolean isShowTiLiang = false ;// 学院是否显示题量
	BasePresenter basePresenter;

	String questiontype,time;
	TestPaperDialog dialogBack,dialogfin,dialogSubmit;
	/**
	 * Passed into the grid and option adapters and checked on every page build.
	 * toExaminationResultsActivity switches it to "2", which turns rebuilt pages into review pages
	 * that show explanations and ignore option taps.
	 */
	String isSubmit = "1";// 是否提交（1:未提交    2：已提交）

    public LoadingDialog progress ;
    ExaminationResultsInfo resultsInfo;
    /**
     * Drives the countdown task. init schedules it only when questiontype is neither "1" nor "11".
     */
    Timer timer=new Timer();
    /**
     * Seconds left on the countdown, decremented once per tick. saveWrongQuestion reports 9000
     * minus this value as the time used: after 600 ticks it is 8400, so useTime is 600. Modes that
     * never start the timer report 0.
     */
    private int recLen = 9000;
    /**
     * Formatted remaining time. Each tick refreshes it, and the exit and submit dialogs are built
     * with it as their third line.
     */
    String timeremaining = "";
    /**
     * Highest page index reached so far. Only the test-paper page listener raises it.
     */
    int questionIndex = 0 ;
    List<LinearLayout> layouts = new ArrayList<>();
    /**
     * Set to true when the results screen comes back with RESULT_OK.
     */
    Boolean isKSCJBack = false ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_makequestion);
        ButterKnife.bind(this);
        // The loading dialog is shown before any request; both onSuccess and onFail dismiss it.
        progress = new LoadingDialog.Builder(this).setMessage("加载中...").create();
        progress.show();
        // init must run first because it reads questiontype and creates basePresenter, and the
        // request branch below needs both.
        init();
        // Daily practice is requested by parent and classify ids taken from the intent. Every
        // other mode loads a full paper for the title passed as "info".
        if("11".equals(questiontype)){
            getDailyData(getIntent().getStringExtra("questionParentId"),getIntent().getStringExtra("threeClassifyId"));
        }else{
            userQuestionTitleListInfo = (UserQuestionTitleListInfo) getIntent().getSerializableExtra("info");
            getData();
        }
    }

    public  void init(){

        // questiontype picks the header. "1" shows the auto-next toggle, "11" titles the screen as
        // daily practice, and any other value shows the countdown title and starts the timer.
        questiontype = getIntent().getStringExtra("questiontype");
        if ("1".equals(questiontype)){
            // Reads the auto-next preference, defaulting to true when unset. The icon shows its
            // state, and onNextFragment and the img_autonext click read the same key.
            Boolean autonext = (Boolean) SharedPreferencesUtil.getData(this,"autonext", true);
            if (autonext){
                imgAutonext.setImageResource(R.mipmap.qiehuan1);
            }else {
                imgAutonext.setImageResource(R.drawable.autonext);
            }
            tvTitles1.setVisibility(View.VISIBLE);
            layAuto.setVisibility(View.VISIBLE);
        }else if ("11".equals(questiontype)){
            tvTitles1.setText("每日一练");
            tvTitles1.setVisibility(View.VISIBLE);
        }else {
            title.setVisibility(View.VISIBLE);

            // First tick after one second, then one per second. The task decrements recLen on the
            // UI thread.
            timer.schedule(task, 1000, 1000);

        }
        // The hint overlay appears only while this flag is blank. Writing "true" straight
        // afterwards means it shows on the first launch only, whatever the mode.
        String FirstMakeQuestion = UserConfig.getString("FirstMakeQuestion","");
        if (StringUtil.isBlank(FirstMakeQuestion)){
            layHint.setVisibility(View.VISIBLE);
        }else {
            layHint.setVisibility(View.GONE);
        }
        UserConfig.putString("FirstMakeQuestion","true");

        instance = this;
        basePresenter = new BasePresenter<>(this);
        // Tablets get nine grid columns and phones six; all five grids use the same count.
        if(ActivityUtils.isPad(this)){
            reyTiliangdx.setLayoutManager(new GridLayoutManager(this,9));
            reyTiliangduox.setLayoutManager(new GridLayoutManager(this,9));
            reyTiliangpd.setLayoutManager(new GridLayoutManager(this,9));
            reyTiliangjd.setLayoutManager(new GridLayoutManager(this,9));
            reyTiliang.setLayoutManager(new GridLayoutManager(this,9));

        }else{
            reyTiliangdx.setLayoutManager(new GridLayoutManager(this,6));
            reyTiliangduox.setLayoutManager(new GridLayoutManager(this,6));
            reyTiliangpd.setLayoutManager(new GridLayoutManager(this,6));
            reyTiliangjd.setLayoutManager(new GridLayoutManager(this,6));
            reyTiliang.setLayoutManager(new GridLayoutManager(this,6));
        }

        // All four grid adapters start empty with isSubmit "1". onSuccess fills each one and sets
        // its starting number.
        dxAdapter =new TiliangAdapter(this, R.layout.tiliang_item, new ArrayList<>(), isSubmit,questiontype);//答题量适配器

        duoxAdapter =new TiliangAdapter(this, R.layout.tiliang_item, new ArrayList<>(), isSubmit,questiontype);//答题量适配器
        pdAdapter =new TiliangAdapter(this, R.layout.tiliang_item, new ArrayList<>(), isSubmit,questiontype);//答题量适配器
        jdAdapter =new TiliangAdapter(this, R.layout.tiliang_item, new ArrayList<>(), isSubmit,questiontype);//答题量适配器

        reyTiliangdx.setAdapter(dxAdapter);//答题量适配器
        reyTiliangduox.setAdapter(duoxAdapter);//答题量适配器
        reyTiliangpd.setAdapter(pdAdapter);//答题量适配器
        reyTiliangjd.setAdapter(jdAdapter);//答题量适配器
        // Each grid listener adds the counts of the earlier types to its local position to get the
        // qInfoLists index, jumps the pager there and closes the overlay. This relies on
        // qInfoLists keeping the single, multiple, judge, short-answer order.
        dxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                questIndex=position;
                mqViewpager.setCurrentItem(questIndex);
                isShowTiLiang = false;
                lay.setVisibility(View.GONE);
                layTiliang.setVisibility(View.GONE);
            }
        });

        duoxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                questIndex=position+danxnum;
                mqViewpager.setCurrentItem(questIndex);
                isShowTiLiang = false;
                lay.setVisibility(View.GONE);
                layTiliang.setVisibility(View.GONE);
            }
        });
        pdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                questIndex=position+danxnum+duoxnum;
                mqViewpager.setCurrentItem(questIndex);
                isShowTiLiang = false;
                lay.setVisibility(View.GONE);
                layTiliang.setVisibility(View.GONE);
            }
        });

        jdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Short-answer positions are offset by all three earlier counts; with counts of
                // 10, 5 and 3, the first item lands on index 18.
                questIndex=position+danxnum+duoxnum+pdnum;
                mqViewpager.setCurrentItem(questIndex);
                isShowTiLiang = false;
                lay.setVisibility(View.GONE);
                layTiliang.setVisibility(View.GONE);
            }
        });


    }


    /**
     * 试卷信息
     */
    public void getData() {
        // The "time" extra is forwarded unchanged as a request parameter. onSuccess matches the
        // reply by this same path string.
        time = getIntent().getStringExtra("time");
        HashMap<String, Object> params = new HashMap<>();
        params.put("questionParentId",userQuestionTitleListInfo.getQuestionParentId());
        params.put("questionTitleId",userQuestionTitleListInfo.getId());
        params.put("time",time);
        basePresenter.getPostData(this,
                "/api/userCenter/findUserTestPaperInfo", params,
                false);
    }

    /**
     * 每日一练信息
     */
    public void getDailyData(String questionParentId, String threeClassifyId) {
        // The bottom bar stays hidden until onSuccess sees a non-empty list.
        layBottom.setVisibility(View.GONE);
        HashMap<String, Object> map = new HashMap<>();
        // Empty ids are sent as "0" rather than left out.
        map.put("questionParentId",Validate.isEmpty(questionParentId)?"0":questionParentId);
        map.put("threeClassifyId",Validate.isEmpty(threeClassifyId)?"0":threeClassifyId);

        basePresenter.getPostData(this,
                "/api/userCenter/findDailyPractice", map,
                false);


    }

    /**
     * 提交做题进度
     */
    public void saveUserQuesRecord(String type) {
        // Builds one record per answered question and skips unanswered ones, so an untouched paper
        // sends an empty JSON array.
        List<SaveUserQuesRecordInfo> list = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < qInfoLists.size(); i++) {
            QInfoList qInfoList = qInfoLists.get(i);
            if(!TextUtil.isEmpty(qInfoList.getStudentAnswer())){
                SaveUserQuesRecordInfo info = new SaveUserQuesRecordInfo();
                info.setQuestionParentId(userQuestionTitleListInfo.getQuestionParentId());
                info.setQuestionTitleId(userQuestionTitleListInfo.getId());
                info.setQuestionInfoId(qInfoList.getId());
                // Short-answer questions send the typed text in the option-ids field together with
                // the self-assigned score. Other types send the comma-joined option ids that the
                // page listeners collected.
                if(qInfoList.getType()==4){
                    info.setQuestionOptionIds(qInfoList.getStudentAnswer());
                    info.setQuestionScore(qInfoList.getJdtStuScore());
                }else{
                    info.setQuestionOptionIds(qInfoList.getStudentAnswerIds());
                }
                list.add(info);
            }
        }
        // Only the last record is flagged. Because the list follows qInfoLists order, that is the
        // last answered question in display order, not the page being viewed.
        if(list.size()>0){
            list.get(list.size()-1).setIsLast("1");
        }
        map.put("recordList",new Gson().toJson(list));
        // Type "1" posts to the progress path; its success handler shows a toast and finishes the
        // activity. Any other value posts to the finish-record path, which has no branch in
        // onSuccess.
        if ("1".equals(type)){
            basePresenter.getPostData(this,
                    BaseUrl.saveUserQuesRecord, map,
                    true);
        }else {
            basePresenter.getPostData(this,
                    "/api/userCenter/saveUserQuesFinishRecord", map,
                    true);
        }

    }
    @Override
    public void onFail(String msg) {
        // Only dismisses the loading dialog; no message is shown and nothing is retried.
        if(progress!=null&&progress.isShowing()){
            progress.dismiss();
        }
    }

    @Override
    public void onSuccess(String url, Object data) {
        // Each reply first dismisses the loading dialog and is then dispatched by comparing the
        // request path.
        if(progress!=null&&progress.isShowing()){
            progress.dismiss();
        }
        if (url.equals("/api/userCenter/findUserTestPaperInfo")) {
            // The reply object is serialized back to JSON and parsed as UserTestPaperInfo. The
            // four lists are appended in a fixed order that the grid offsets below depend on.
            userTestPaperInfo = new Gson().fromJson(new Gson().toJson(data), UserTestPaperInfo.class);
            qInfoLists.addAll(userTestPaperInfo.danxtInfoList);
            qInfoLists.addAll(userTestPaperInfo.duoxtInfoList);
            qInfoLists.addAll(userTestPaperInfo.pdtInfoList);
            qInfoLists.addAll(userTestPaperInfo.jdtInfoList);
            // The collection icon starts from the first question. An empty paper shows the
            // no-question layout instead and hides the pager and bottom bar.
            if(qInfoLists.size()>0){
                if(qInfoLists.get(0).getCollectType()==1){
                    setCollectionType(true);
                }else{
                    setCollectionType(false);
                }
            }else{
                layNoquestion.setVisibility(View.VISIBLE);
                layBottom.setVisibility(View.GONE);
                mqViewpager.setVisibility(View.GONE);
            }

            danxnum = userTestPaperInfo.danxtInfoList.size();
            duoxnum = userTestPaperInfo.duoxtInfoList.size();
            pdnum = userTestPaperInfo.pdtInfoList.size();
            jdnum = userTestPaperInfo.jdtInfoList.size();
            // Grid headings are hidden for types that have no questions.
            if(danxnum==0){
                tevDanxuan.setVisibility(View.GONE);
            }
            if(duoxnum==0){
                tevDuoxuan.setVisibility(View.GONE);
            }
            if(pdnum==0){
                tevPanduan.setVisibility(View.GONE);
            }
            if(jdnum==0){
                tevCailiao.setVisibility(View.GONE);
            }
            // setNum gives each grid its starting index, the count of all earlier types. This
            // matches the offsets the grid click listeners add.
            dxAdapter.setNum(0);

            dxAdapter.replaceData(userTestPaperInfo.danxtInfoList);

            duoxAdapter.setNum(danxnum);
            duoxAdapter.replaceData(userTestPaperInfo.duoxtInfoList);

            pdAdapter.setNum(danxnum+duoxnum);
            pdAdapter.replaceData(userTestPaperInfo.pdtInfoList);

            jdAdapter.setNum(danxnum+duoxnum+pdnum);
            jdAdapter.replaceData(userTestPaperInfo.jdtInfoList);

            // A new adapter is built over the shared list. setOffscreenPageLimit(1) keeps one page
            // on each side of the current one alive, so neighbours are built before they are
            // shown.
            mqViewpager.setAdapter(new MyViewPagerAdapter(qInfoLists));
            mqViewpager.setOffscreenPageLimit(1);
            tevLook.setText("1/" + qInfoLists.size());

            mqViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // questIndex follows the visible page. The counter shows a one-based position,
                    // so page index 4 of 20 reads "5/20", and the collection icon is reloaded from
                    // the new question.
                    questIndex = position;
                    if(questIndex>questionIndex){
                        questionIndex=questIndex;
                    }
                    tevLook.setText((position + 1) + "/" + qInfoLists.size());
                    if(qInfoLists.get(questIndex).getCollectType()==1){
                        setCollectionType(true);
                    }else{
                        setCollectionType(false);
                    }

                }
                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });

            // For every question, derives the correct answer from the option flags and restores
            // the saved selection. The loop stops at the question flagged as the last recorded
            // one.
            for (int i = 0; i <qInfoLists.size() ; i++) {
                int type = qInfoLists.get(i).getType();
                for (int j = 0; j < qInfoLists.get(i).getOptionList().size(); j++) {
                    // Single choice and judge take the first option flagged as right. Multiple
                    // choice appends, with no separator, the numberToLetter code of each flagged
                    // option that is not already present; right options at indexes 0 and 2 give
                    // the codes for "0" and "2" back to back.
                    if (type==1||type==3){
                        if (qInfoLists.get(i).getOptionList().get(j).getWhetherRightKey() == 1) {
                            qInfoLists.get(i).setAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                            break;
                        }
                    }else if (type==2){
                        if (qInfoLists.get(i).getOptionList().get(j).getWhetherRightKey() == 1) {
                            if(TextUtil.isEmpty(qInfoLists.get(i).getAnswer())){
                                qInfoLists.get(i).setAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                            }else{
                                if(!qInfoLists.get(i).getAnswer().contains(OptionUtils.numberToLetter(String.valueOf(j)))){
                                    qInfoLists.get(i).setAnswer(qInfoLists.get(i).getAnswer()+OptionUtils.numberToLetter(String.valueOf(j)));
                                }
                            }
                        }
                    }

                }

                // A saved record is restored only when the question has a stored selection and no
                // answer yet, so restoring never overwrites an answer given in this session.
                if(!Validate.isEmpty(qInfoLists.get(i).getUserRecordOption()) && TextUtil.isEmpty(qInfoLists.get(i).getStudentAnswer())){

                    if (type==1||type==3){
                        for (int j = 0; j <qInfoLists.get(i).getOptionList().size(); j++) {
                            // For single choice and judge the record holds one option id. The
                            // matching option's index becomes the answer code, and its id becomes
                            // the answer id.
                            if(qInfoLists.get(i).getOptionList().get(j).getId().equals(qInfoLists.get(i).getUserRecordOption())){
                                qInfoLists.get(i).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                                qInfoLists.get(i).setStudentAnswerIds(qInfoLists.get(i).getOptionList().get(j).getId());
                                break;
                            }
                        }
                    }else if(type==2){
                        // For multiple choice the record holds comma-separated ids. Each matching
                        // option is toggled: appended with a comma when its code is absent,
                        // removed by replace when present. A record "x,y" matching options at
                        // indexes 1 and 3 yields the code for "1", a comma and the code for "3".
                        String[] strings = qInfoLists.get(i).getUserRecordOption().split(",");
                        List<QInfoList.OptionListBean> optionListBeans = qInfoLists.get(i).getOptionList();
                        for (int j = 0; j < optionListBeans.size() ; j++) {
                            for (int k = 0; k <strings.length ; k++) {
                                if (strings[k].equals(optionListBeans.get(j).getId())) {
                                    if (TextUtil.isEmpty(qInfoLists.get(i).getStudentAnswer())){
                                        qInfoLists.get(i).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                                        qInfoLists.get(i).setStudentAnswerIds(qInfoLists.get(i).getOptionList().get(j).getId());
                                    }else {
                                        if(qInfoLists.get(i).getStudentAnswer().contains(OptionUtils.numberToLetter(String.valueOf(j)))){
                                            qInfoLists.get(i).setStudentAnswer(qInfoLists.get(i).getStudentAnswer().replace(OptionUtils.numberToLetter(String.valueOf(j)),""));
                                            qInfoLists.get(i).setStudentAnswerIds(qInfoLists.get(i).getStudentAnswerIds().replace(qInfoLists.get(i).getOptionList().get(j).getId(),""));
                                        }else{
                                            qInfoLists.get(i).setStudentAnswer(qInfoLists.get(i).getStudentAnswer()+","+OptionUtils.numberToLetter(String.valueOf(j)));
                                            qInfoLists.get(i).setStudentAnswerIds(qInfoLists.get(i).getStudentAnswerIds()+","+qInfoLists.get(i).getOptionList().get(j).getId());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Jumping without animation fires onPageSelected, so questIndex and the counter
                // follow. Because of the break, later questions are not processed here;
                // instantiateItem repeats the same derivation and restore for each page it builds.
                if(qInfoLists.get(i).getUserRecordIsLast()==1){
                    mqViewpager.setCurrentItem(i,false);
                    break;
                }
            }
        }else if (url.equals("/api/userCenter/findDailyPractice")) {
            // Daily practice returns a bare list, so a TypeToken gives Gson the generic element
            // type.
            Type listType = new TypeToken<List<QInfoList>>() {
            }.getType();

            List<QInfoList> list = new Gson().fromJson(new Gson().toJson(data), listType);
            if(list.size()>0){
                layBottom.setVisibility(View.VISIBLE);
            }else{
                layBottom.setVisibility(View.GONE);
            }
            // Questions are grouped into a fresh UserTestPaperInfo by types 1 to 4. Any other type
            // value is dropped and appears on no page.
            userTestPaperInfo = new UserTestPaperInfo();
            for (int i = 0; i < list.size(); i++) {
                QInfoList qInfoList = list.get(i);
                if (qInfoList.getType() == 1) {
                    userTestPaperInfo.danxtInfoList.add(qInfoList);
                } else if (qInfoList.getType() == 2) {
                    userTestPaperInfo.duoxtInfoList.add(qInfoList);
                } else if (qInfoList.getType() == 3) {
                    userTestPaperInfo.pdtInfoList.add(qInfoList);
                } else if (qInfoList.getType() == 4) {
                    userTestPaperInfo.jdtInfoList.add(qInfoList);
                }
            }

            qInfoLists.addAll(userTestPaperInfo.danxtInfoList);
            qInfoLists.addAll(userTestPaperInfo.duoxtInfoList);
            qInfoLists.addAll(userTestPaperInfo.pdtInfoList);
            qInfoLists.addAll(userTestPaperInfo.jdtInfoList);
            if(qInfoLists.size()>0){
                if(qInfoLists.get(0).getCollectType()==1){
                    setCollectionType(true);
                }else{
                    setCollectionType(false);
                }
            }else{
                layNoquestion.setVisibility(View.VISIBLE);
                layBottom.setVisibility(View.GONE);
                mqViewpager.setVisibility(View.GONE);
            }

            danxnum = userTestPaperInfo.danxtInfoList.size();
            duoxnum = userTestPaperInfo.duoxtInfoList.size();
            pdnum = userTestPaperInfo.pdtInfoList.size();
            jdnum = userTestPaperInfo.jdtInfoList.size();
            if(danxnum==0){
                tevDanxuan.setVisibility(View.GONE);
            }
            if(duoxnum==0){
                tevDuoxuan.setVisibility(View.GONE);
            }
            if(pdnum==0){
                tevPanduan.setVisibility(View.GONE);
            }
            if(jdnum==0){
                tevCailiao.setVisibility(View.GONE);
            }
            dxAdapter.setNum(0);
            dxAdapter.replaceData(userTestPaperInfo.danxtInfoList);

            duoxAdapter.setNum(danxnum);
            duoxAdapter.replaceData(userTestPaperInfo.duoxtInfoList);

            pdAdapter.setNum(danxnum+duoxnum);
            pdAdapter.replaceData(userTestPaperInfo.pdtInfoList);

            jdAdapter.setNum(danxnum+duoxnum+pdnum);
            jdAdapter.replaceData(userTestPaperInfo.jdtInfoList);

            // This branch sets no offscreen limit, does not track questionIndex and derives no
            // answers here; the pages do that in instantiateItem.
            mqViewpager.setAdapter(new MyViewPagerAdapter(qInfoLists));
            tevLook.setText("1/" + qInfoLists.size());
            mqViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    questIndex = position;

                    tevLook.setText((position + 1) + "/" + qInfoLists.size());
                    if(qInfoLists.get(questIndex).getCollectType()==1){
                        setCollectionType(true);
                    }else{
                        setCollectionType(false);
                    }
                }
                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });

        } else if(url.equals("/api/userCenter/delUserQuestion")){ // 取消收藏
            // Sets the collect flag of the question at questIndex when the reply arrives. The icon
            // was already switched when the click was handled.
            qInfoLists.get(questIndex).setCollectType(2);
            ToastUtils.Toast(this,"取消收藏成功");
        }else if(url.equals("/api/userCenter/saveUserQuestion")){ // 收藏
            qInfoLists.get(questIndex).setCollectType(1);
            ToastUtils.Toast(this,"收藏成功");
        }else if(url.equals("/api/userCenter/batchSaveUserQuestion")){
            // The batch wrong-question save is the last step of a paper submission and leads to
            // the results screen.
            toExaminationResultsActivity();
        }else if(BaseUrl.saveOrEditQuesFeedback.equals(url)){// 提交纠错
            Toaster.show("提交成功");
        }else if(BaseUrl.saveUserQuesRecord.equals(url)){// 提交做题进度
            // After progress is saved, mode "1" also posts UPDATE_LASTQUESID on EventBus before
            // finishing; both branches close the screen.
            Toaster.show("保存成功");
            if("1".equals(questiontype)){
                EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_LASTQUESID, null));
                MakeQuestionActivity.this.finish();
            }else{
                MakeQuestionActivity.this.finish();
            }
        }else if(BaseUrl.delLastQues.equals(url)){
            // Deleting the last record only broadcasts UPDATE_LASTQUESID; the dialog that
            // triggered it has already called finish.
            EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_LASTQUESID, null));
        }
    }

    /**
     * Switches the screen into review mode and opens the results screen. Setting isSubmit to "2"
     * and installing a new pager adapter rebuilds every page with explanations shown and option
     * taps ignored, and cancelling the timer stops the countdown.
     */
    public void toExaminationResultsActivity(){
        ToastUtils.Toast(this,"提交成功");
        isSubmit = "2";

        if(qInfoLists.size()>0){
            if(qInfoLists.get(0).getCollectType()==1){
                setCollectionType(true);
            }else{
                setCollectionType(false);
            }
        }
        dxAdapter.setIsSubmit("2");
        duoxAdapter.setIsSubmit("2");
        pdAdapter.setIsSubmit("2");
        jdAdapter.setIsSubmit("2");
        mqViewpager.setAdapter(new MyViewPagerAdapter(qInfoLists));
        questIndex = 0;
        tevLook.setText("1/" + qInfoLists.size());
        tevEndquestion.setVisibility(View.GONE);
        title.setText("");

        if(timer!=null){
            timer.cancel();
        }

        Bundle bundle = new Bundle();
        // Result and paper data travel through static AppConstants fields, not the bundle. The
        // results screen is started with request code 160, which onActivityResult matches.
        AppConstants.resultsInfo = resultsInfo;
        AppConstants.userTestPaperInfo = userTestPaperInfo;
        bundle.putString("questiontype",questiontype);
        bundle.putString("jumptype","2");
        bundle.putSerializable("info",userQuestionTitleListInfo);
        bundle.putString("time","0");
        ActivityUtils.jump(MakeQuestionActivity.this, ExaminationResultsActivity.class, 160, bundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the results screen returns a page index under the extra key "postion", and
        // the pager jumps to it. A missing extra falls back to page 0.
        if (requestCode==160&&resultCode== Activity.RESULT_OK){
            isKSCJBack = true;
            mqViewpager.setCurrentItem(data.getIntExtra("postion",0));
        }
    }

    /**
     * Builds one page per question from item_makequestion. Every instantiateItem call overwrites
     * the view fields, so afterwards they refer to the page built last. Listeners inside a page
     * capture position and reach their own views through tags rather than these fields. The
     * QuestionOptionAdapter.getAnswer callback is left empty.
     */
    public class MyViewPagerAdapter extends PagerAdapter implements QuestionOptionAdapter.getAnswer {
        List<QInfoList> qInfoLists;
        TextView confirm, confirm1, answer;
        EditText qstudentanswer,edit_sco;
        RecyclerView myRecyclerView;
        Button lastquestion, nextquestion;
        TextView jiucuo,tev_sco;
        WebView webView ;
        RelativeLayout pingfen;
        LinearLayout questiongiehuan,laywebexplanation,layExplanation,bottomView;
        TextView dragView;

        ViewDragHelperLayout viewdraghelperlayout;

        public MyViewPagerAdapter(List<QInfoList> qInfoLists) {
            // Keeps the reference itself, so answers written into these entries are the same
            // objects the activity scores and saves.
            this.qInfoLists = qInfoLists;
        }

        @Override
        public int getCount() {
            return qInfoLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page view is returned as its own key object, so a view matches itself.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(MakeQuestionActivity.this, R.layout.item_makequestion, null);//要加载的布局
            confirm = view.findViewById(R.id.tev_confirm);
            confirm1 = view.findViewById(R.id.tev_confirms);
            myRecyclerView = view.findViewById(R.id.my_recyclerView);
            layExplanation = view.findViewById(R.id.lay_explanation);
            answer = view.findViewById(R.id.tev_answer);
            qstudentanswer = view.findViewById(R.id.edt_studentanswer);
            lastquestion = view.findViewById(R.id.but_lastquestion);
            nextquestion = view.findViewById(R.id.but_nextquestion);
            // Position tags tie each control back to its question. confirm and confirm1 instead
            // carry the explanation layout, which in turn carries bottomView; the confirm listener
            // walks this chain.
            lastquestion.setTag(position);
            nextquestion.setTag(position);
            webView = (WebView) view.findViewById(R.id.webview);
            webView.setTag(position);
            webView = (WebView) view.findViewById(R.id.webview);
            webView.setTag(position);
            jiucuo = view.findViewById(R.id.tev_jiucuo);
            jiucuo.setTag(position);
            myRecyclerView.setTag(position);
            answer.setTag(position);
            qstudentanswer.setTag(position);
            confirm1.setTag(layExplanation);

            WebViewSetting.Setting(mContext, webView);

            laywebexplanation = view.findViewById(R.id.lay_webexplanation);
            // A new WebView is created for the explanation on each build. Its container is emptied
            // first, so only this one explanation view is attached.
            WebView tv1 = new WebView(mContext);
            tv1.setBackgroundColor(mContext.getResources().getColor(R.color.color_F1F5F6));

            WebViewSetting.Setting(mContext, tv1);

            laywebexplanation.setTag(position);

            tv1.setTag(qInfoLists.get(position).getQuestionAnswer());
            //重新渲染之前先清除
            laywebexplanation.removeAllViews();
            tv1.clearHistory();

            questiongiehuan = view.findViewById(R.id.lay_questiongiehuan);
            pingfen = view.findViewById(R.id.lay_pingfen);

            tev_sco = view.findViewById(R.id.tev_sco);
            edit_sco=view.findViewById(R.id.edit_sco);
            dragView = view.findViewById(R.id.dragView);
            questiongiehuan.setTag(position);
            pingfen.setTag(position);
            edit_sco.setTag(position);
            tev_sco.setTag(position);
            dragView.setTag(position);

            viewdraghelperlayout = view.findViewById(R.id.hl_viewdraghelperlayout);
            viewdraghelperlayout.setTag(position);



            bottomView = view.findViewById(R.id.bottomView);

            bottomView.setTag(position);

            confirm.setTag(layExplanation);
            layExplanation.setTag(bottomView);
            // Must run after layExplanation and jiucuo are assigned above, because hideExplanation
            // works on those fields for the page being built.
            hideExplanation(isSubmit, position);


            myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            Log.d("lh","学院选中答案是hi================="+qInfoLists.get(position).getUserRecordOption());
            // The option adapter gets the question's options, its current answer ids, isSubmit,
            // the explanation layout and the mode.
            QuestionOptionAdapter questionOptionAdapter = new QuestionOptionAdapter(MakeQuestionActivity.this, R.layout.option_item,
                    qInfoLists.get(position).getOptionList(), qInfoLists.get(position).getStudentAnswerIds(),this, isSubmit,layExplanation,questiontype);

            //选项适配器
            myRecyclerView.setAdapter(questionOptionAdapter);
            // Type 1 and 3 pages show only the options. Type 2 adds the confirm buttons while
            // unsubmitted. Type 4 shows the text answer, the self-score box and the drag view, and
            // makes the text field unfocusable after submission.
            final int type = qInfoLists.get(position).getType();
            if (type==1||type==3){
                bottomView.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                confirm1.setVisibility(View.GONE);
                qstudentanswer.setVisibility(View.GONE);
                dragView.setVisibility(View.GONE);
            }else if (type==2){
                bottomView.setVisibility(View.GONE);
                dragView.setVisibility(View.GONE);
                if("1".equals(isSubmit)){
                    confirm.setVisibility(View.VISIBLE);
                    confirm1.setVisibility(View.VISIBLE);
                }else{
                    confirm.setVisibility(View.GONE);
                    confirm1.setVisibility(View.GONE);
                }
                qstudentanswer.setVisibility(View.GONE);
            }else if (type==4){
                dragView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                questiongiehuan.setVisibility(View.VISIBLE);
                pingfen.setVisibility(View.VISIBLE);
                // The score hint shows the question's full score as the upper bound, which the
                // next button enforces.
                tev_sco.setText("(最低0分，最高"+qInfoLists.get(position).getScoreNumber()+"分)");

                if("1".equals(isSubmit)){
                    confirm.setVisibility(View.VISIBLE);
                    confirm1.setVisibility(View.GONE);
                    qstudentanswer.setFocusable(true);
                    qstudentanswer.setFocusableInTouchMode(true);
                }else{
                    confirm.setVisibility(View.GONE);
                    confirm1.setVisibility(View.GONE);
                    qstudentanswer.setFocusable(false);
                    qstudentanswer.setFocusableInTouchMode(false);
                }
                qstudentanswer.setVisibility(View.VISIBLE);
                qstudentanswer.setText(qInfoLists.get(position).getStudentAnswer());
            }
            Log.d("lh","学生已选择的大啊是==============="+position+"-----------"+qInfoLists.get(position).getStudentAnswer());

            qstudentanswer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Typed text goes straight into the question object, where saveUserQuesRecord
                    // and saveWrongQuestion read it.
                    qInfoLists.get(position).setStudentAnswer(s.toString());
                }
            });

            edit_sco.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The self-score is stored as the raw string. The next button later parses it
                    // as an int and saveWrongQuestion as a float.
                    qInfoLists.get(position).setJdtStuScore(s.toString());
                }
            });

            // confirm1 advances only for multiple choice, through onNextFragment("2"), which moves
            // on whatever the auto-next preference says.
            confirm1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type==2) {
                        instance.onNextFragment(String.valueOf(type));
                    }
                }
            });

            //显示解析
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For short answers, the explanation layout from the tag is shown and the
                    // bottomView tagged on it is collapsed to zero height. In mode "1" the
                    // explanation is shown for every type, and multiple choice also advances.
                    if (type==4) ToastUtils.Toast(MakeQuestionActivity.this,"请对本题进行自评分");
                    LinearLayout lin=(LinearLayout) view.getTag();
                    if ("1".equals(questiontype)){
                        lin.setVisibility(View.VISIBLE);
                    }


                    if (type==2) {

                        instance.onNextFragment(String.valueOf(type));
                    }else if (type==4) {
                        lin.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);

                        LinearLayout li=(LinearLayout) lin.getTag();

                        li.setLayoutParams(layoutParams);


                    }

                }
            });


            lastquestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    instance.onLastFragment();
                }
            });

            nextquestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks moving on when the self-score exceeds the question's score, for
                    // example 8 against a maximum of 5. Both values are parsed as ints, and an
                    // empty self-score skips the check.
                    if(!TextUtil.isEmpty(qInfoLists.get(position).getJdtStuScore())&&Integer.parseInt(qInfoLists.get(position).getJdtStuScore())>Integer.parseInt(qInfoLists.get(position).getScoreNumber())){
                        ToastUtils.Toast(mContext,"自评分数不能超过试题分数");
                    }else{
                        instance.onNextFragment("4");
                    }
                }
            });


            // Repeats the onSuccess restore for this page, because that loop stops at the
            // last-recorded question and the daily branch skips restoring entirely. For single
            // choice and judge, it also pushes the restored code into the option adapter.
            if (!Validate.isEmpty(qInfoLists.get(position).getUserRecordOption()) && TextUtil.isEmpty(qInfoLists.get(position).getStudentAnswer())){

                if (type==1||type==3){
                    for (int j = 0; j <qInfoLists.get(position).getOptionList().size(); j++) {
                        if(qInfoLists.get(position).getOptionList().get(j).getId().equals(qInfoLists.get(position).getUserRecordOption())){
                            qInfoLists.get(position).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                            qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getOptionList().get(j).getId());
                            questionOptionAdapter.setStuAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                            break;
                        }
                    }
                }else if(type==2){
                    String[] strings = qInfoLists.get(position).getUserRecordOption().split(",");
                    List<QInfoList.OptionListBean> optionListBeans = qInfoLists.get(position).getOptionList();
                    for (int j = 0; j < optionListBeans.size() ; j++) {
                        for (int k = 0; k <strings.length ; k++) {
                            if (strings[k].equals(optionListBeans.get(j).getId())) {
                                if (TextUtil.isEmpty(qInfoLists.get(position).getStudentAnswer())){
                                    qInfoLists.get(position).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                                    qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getOptionList().get(j).getId());
                                }else {
                                    if(qInfoLists.get(position).getStudentAnswer().contains(OptionUtils.numberToLetter(String.valueOf(j)))){
                                        qInfoLists.get(position).setStudentAnswer(qInfoLists.get(position).getStudentAnswer().replace(OptionUtils.numberToLetter(String.valueOf(j)),""));
                                        qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getStudentAnswerIds().replace(qInfoLists.get(position).getOptionList().get(j).getId(),""));

                                    }else{
                                        qInfoLists.get(position).setStudentAnswer(qInfoLists.get(position).getStudentAnswer() + "," + OptionUtils.numberToLetter(String.valueOf(j)));
                                        qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getStudentAnswerIds() + "," + qInfoLists.get(position).getOptionList().get(j).getId());
                                    }
                                    questionOptionAdapter.getStuAnswer().contains(OptionUtils.numberToLetter(String.valueOf(j)));


                                }
                            }
                        }

                    }
                }else{
                    // Short answers restore the saved text and score, show the explanation and
                    // treat the stored text as the current answer.
                    edit_sco.setText(qInfoLists.get(position).getJdtStuScore());
                    layExplanation.setVisibility(View.VISIBLE);
                    qstudentanswer.setText(qInfoLists.get(position).getUserRecordOption());
                    qInfoLists.get(position).setStudentAnswer(qInfoLists.get(position).getUserRecordOption());
                }

            }
            // Option taps change answers only while isSubmit is "1"; in review mode they do
            // nothing.
            questionOptionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    String id = qInfoLists.get(position).getOptionList().get(i).getId();
                    if("1".equals(isSubmit)){
                        switch (type) {
                            case 1:
                            case 3:
                                // Single choice and judge replace the answer with the tapped
                                // option, then ask onNextFragment to advance; in mode "1" that
                                // move depends on auto-next.
                                qInfoLists.get(position).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                                qInfoLists.get(position).setStudentAnswerIds(id);
                                questionOptionAdapter.setStuAnswer(OptionUtils.numberToLetter(String.valueOf(i)));

                                instance.onNextFragment(String.valueOf(type));
                                break;
                            case 2:

                                // Multiple choice toggles the tapped option. The first pick sets
                                // the code and id; later picks append with a comma or remove
                                // through OptionUtils.removeFromList. The adapter's record string
                                // is toggled by plain concatenation and replace of the id.
                                if (TextUtil.isEmpty(qInfoLists.get(position).getStudentAnswer())){

                                    qInfoLists.get(position).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                                    String ids = qInfoLists.get(position).getOptionList().get(i).getId();
                                    qInfoLists.get(position).setStudentAnswerIds(ids);
                                    questionOptionAdapter.setUserRecordOption(ids);
                                }else {
                                    if(qInfoLists.get(position).getStudentAnswer().contains(OptionUtils.numberToLetter(String.valueOf(i)))){
                                        qInfoLists.get(position).setStudentAnswer(OptionUtils.removeFromList(qInfoLists.get(position).getStudentAnswer(),OptionUtils.numberToLetter(String.valueOf(i))));
                                        String ids = OptionUtils.removeFromList(qInfoLists.get(position).getStudentAnswerIds(),qInfoLists.get(position).getOptionList().get(i).getId());
                                        qInfoLists.get(position).setStudentAnswerIds(ids);

                                    }else{
                                        qInfoLists.get(position).setStudentAnswer(qInfoLists.get(position).getStudentAnswer() + "," + OptionUtils.numberToLetter(String.valueOf(i)));
                                        String ids = qInfoLists.get(position).getStudentAnswerIds() + "," + qInfoLists.get(position).getOptionList().get(i).getId();
                                        qInfoLists.get(position).setStudentAnswerIds(ids);

                                    }
                                    if(questionOptionAdapter.getUserRecordOption().contains(id)){
                                        questionOptionAdapter.setUserRecordOption(questionOptionAdapter.getUserRecordOption().replace(id,""));
                                    }else{
                                        questionOptionAdapter.setUserRecordOption(questionOptionAdapter.getUserRecordOption()+id);
                                    }
                                }
                                break;
                        }
                    }else if("2".equals(isSubmit)){

                    }

                }
            });

            final String questionDescription = qInfoLists.get(position).getQuestionDescription();//获取界面的内容
            Log.d("tag", "------------"+questionDescription);

            // Prefixes the question HTML with a type badge. When the text opens with "<p>", the
            // badge goes inside that paragraph, so "<p>Text</p>" becomes "<p><span
            // …>badge</span>&nbsp;Text</p>". Descriptions of five characters or fewer always take
            // the plain prefix, which also keeps the three-character substring in bounds.
            String n="";
            if (questionDescription.length()>5){

                if ("<p>".equals(questionDescription.substring(0, 3))) {
                    n = "<p><span  style=\"background:#E8EAF2;color:#636880; border-radius:6px;\">&nbsp;" + DataUtils.getQuestionType(type) + "&nbsp;</span>&nbsp;";
                    n +=  questionDescription.substring(3, questionDescription.length());
                } else {
                    n = "<span  style=\"background:#E8EAF2; color:#636880; border-radius:6px;\">&nbsp;" + DataUtils.getQuestionType(type) + "&nbsp;</span>&nbsp;";
                    n += questionDescription;

                }
            }else {
                n = "<span  style=\"background:#E8EAF2; color:#636880; border-radius:6px;\">&nbsp;" + DataUtils.getQuestionType(type) + "&nbsp;</span>&nbsp;";
                n += questionDescription;

            }



            // Both bodies are wrapped in a 20px div. A null base URL is passed for the question
            // and an empty one for the explanation.
            webView.loadDataWithBaseURL(null,"<div style=\"font-size:20px;\">" + n + "</div>", "text/html", "utf-8", null);
            tv1.loadDataWithBaseURL("", "<div style=\"font-size:20px;\">"+qInfoLists.get(position).getQuestionAnswer()+"</div>", "text/html", "utf-8", null);
            laywebexplanation.addView(tv1);
            // Derives the correct-answer codes the same way onSuccess does, so the answer line is
            // filled even for daily practice, whose load does not derive them.
            for (int j = 0; j < qInfoLists.get(position).getOptionList().size(); j++) {
                if (type==1||type==3){
                    if (qInfoLists.get(position).getOptionList().get(j).getWhetherRightKey() == 1) {
                        qInfoLists.get(position).setAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                        break;
                    }
                }else if (type==2){
                    if (qInfoLists.get(position).getOptionList().get(j).getWhetherRightKey() == 1) {
                        if(TextUtil.isEmpty(qInfoLists.get(position).getAnswer())){
                            qInfoLists.get(position).setAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                        }else{
                            if(!qInfoLists.get(position).getAnswer().contains(OptionUtils.numberToLetter(String.valueOf(j)))){
                                qInfoLists.get(position).setAnswer(qInfoLists.get(position).getAnswer()+OptionUtils.numberToLetter(String.valueOf(j)));
                            }
                        }
                    }
                }

            }
            // When no answer was derived, as for short answers, the label keeps whatever the
            // layout gives it.
            if(!Validate.isEmpty(qInfoLists.get(position).getAnswer())){
                answer.setText("正确答案: " + qInfoLists.get(position).getAnswer());
            }

            List<QInfoList.OptionListBean> optionList = qInfoLists.get(position).getOptionList();
            questionOptionAdapter.setQuType(type);
            questionOptionAdapter.replaceData(optionList);
            // The option adapter receives the type, options and current codes after the restore
            // above, so restored selections are drawn.
            questionOptionAdapter.setStuAnswer(qInfoLists.get(position).getStudentAnswer());

            jiucuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Feedback is posted only when the dialog callback reports 1. The content and
                    // feedback type come from the dialog, and the question id comes from this
                    // page's position.
                    new ErrorCorrectionDialog(mContext, "", new ErrorCorrectionDialog.OnDialogClickListener() {
                        @Override
                        public void clickListener(String content, String feedbackType, int type) {
                            if (type == 1) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("quesInfoId", qInfoLists.get(position).getId());
                                map.put("questionContent", content);
                                map.put("feedbackType", feedbackType);
                                basePresenter.getPostData(mContext, BaseUrl.saveOrEditQuesFeedback, map,
                                        true);
                            }

                        }
                    }).showDialog();
                }
            });

            container.addView(view);//添加布局
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages the pager drops are detached, and returning to them rebuilds them from
            // qInfoLists. Answers survive because the listeners already wrote them into the list.
            container.removeView((View) object);
        }

        @Override
        public void setAnswert(int i) {
        }
        /**
         * While unsubmitted, the explanation stays hidden, except in mode "1" once the question
         * has an answer. After submission it is always shown, and the correction button appears
         * only in mode "1".
         */
        public void hideExplanation(String submit, int position) {
            isShowExplanation = false;
            if ("1".equals(submit)) {
                layExplanation.setVisibility(View.GONE);
                if ("1".equals(questiontype)){
                    if(Validate.isEmpty(qInfoLists.get(position).getStudentAnswer())){
                        layExplanation.setVisibility(View.GONE);
                    }else{
                        layExplanation.setVisibility(View.VISIBLE);
                    }
                }else {
                    layExplanation.setVisibility(View.GONE);
                }

            } else {
                // 训练
                if("1".equals(questiontype)){
                    jiucuo.setVisibility(View.VISIBLE);
                }else{
                    jiucuo.setVisibility(View.GONE);
                }

                layExplanation.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.tev_look, R.id.tev_endquestion, R.id.lay,R.id.lay_collection,R.id.img_autonext,R.id.lay_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // With no questions loaded the back button just closes; otherwise it counts
                // answered questions for the dialog text.
                if (qInfoLists.size() == 0) {
                    finish();
                    return;
                }
                int answerNum = QuestionUtils.getStudentAnswerNum(qInfoLists);

                // Mode "1" offers to save progress: callback 0 deletes the last record and closes,
                // and callback 1 posts the record, whose success closes the screen. Other modes
                // confirm exit and show the remaining time. After submission the screen closes
                // directly.
                if ("1".equals(isSubmit)) {
                    if ("1".equals(questiontype)){
                        dialogSubmit =new TestPaperDialog(mContext, "是否保存本次做题进度？", "已做题数：" + String.valueOf(answerNum)+ "题",
                                "未做题数：" + String.valueOf(qInfoLists.size() - answerNum)+ "题", "", "不保存", "保存", new TestPaperDialog.OnDialogClickListener() {
                            @Override
                            public void clickListener(String content, int type) {
                                if (type == 0) {
                                    delLastQues();
                                    finish();
                                }else if (type == 1) {
                                    saveUserQuesRecord("1");
                                }
                            }
                        });
                        dialogSubmit.showDialog();
                    }else {
                        dialogBack = new TestPaperDialog(mContext, "确定退出答题吗？", "已做题数：" + String.valueOf(answerNum)+ "题",
                                "未做题数：" + String.valueOf(qInfoLists.size() - answerNum)+ "题", timeremaining, "退出", "继续答题", new TestPaperDialog.OnDialogClickListener() {
                            @Override
                            public void clickListener(String content, int type) {
                                if (type == 0) {
                                    finish();
                                }
                            }
                        });
                        dialogBack.showDialog();
                    }

                }else{
                    finish();
                }
                break;

            case R.id.img_autonext:

                // Flips the stored auto-next flag and its icon. Because the default when unset is
                // true, the first tap turns it off.
                Boolean autonext = (Boolean) SharedPreferencesUtil.getData(this,"autonext", true);
                if (autonext){
                    SharedPreferencesUtil.saveData(mContext,"autonext",false);
                    imgAutonext.setImageResource(R.drawable.autonext);
                }else {
                    SharedPreferencesUtil.saveData(mContext,"autonext",true);
                    imgAutonext.setImageResource(R.mipmap.qiehuan1);
                }

                break;

            case R.id.tev_look:
                // Opening the overlay passes the global index of the current page to all four
                // grids, then refreshes them.
                if (isShowTiLiang) {
                    isShowTiLiang = false;
                    lay.setVisibility(View.GONE);
                    layTiliang.setVisibility(View.GONE);
                }else{
                    lay.setVisibility(View.VISIBLE);
                    isShowTiLiang = true;
                    dxAdapter.setPos(questIndex);
                    dxAdapter.notifyDataSetChanged();

                    duoxAdapter.setPos(questIndex);
                    duoxAdapter.notifyDataSetChanged();

                    pdAdapter.setPos(questIndex);
                    pdAdapter.notifyDataSetChanged();

                    jdAdapter.setPos(questIndex);
                    jdAdapter.notifyDataSetChanged();

                    layTiliang.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lay:
                isShowTiLiang = false;
                lay.setVisibility(View.GONE);
                layTiliang.setVisibility(View.GONE);

                break;
            case R.id.tev_endquestion: // 交卷
                int answernum = QuestionUtils.getStudentAnswerNum(qInfoLists);
                // Submitting asks for confirmation first; only callback type 0 runs
                // saveWrongQuestion.
                dialogSubmit = new TestPaperDialog(mContext, "确定交卷吗？", "已做题数：" + String.valueOf(answernum) + "题", "未做题数：" + String.valueOf(qInfoLists.size() - answernum)+"题", timeremaining, "现在交卷", "继续答题", new TestPaperDialog.OnDialogClickListener() {
                    @Override
                    public void clickListener(String content, int type) {
                        if (type == 0) {
                            saveWrongQuestion(); // 批量做错题保存
                        }
                    }
                });
                dialogSubmit.showDialog();
                break;

            case R.id.lay_collection: // 收藏
                // The icon flips before the request, and the question's collect flag changes only
                // when the reply arrives. The request sends type "1" whether adding or removing.
                if(qInfoLists.get(questIndex).getCollectType()==1){ // 已收藏
                    setCollectionType(false);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("questionInfoId", qInfoLists.get(questIndex).getId());
                    map.put("type","1");
                    basePresenter.getPostData(MakeQuestionActivity.this, "/api/userCenter/delUserQuestion",
                            map, false);
                }else{
                    setCollectionType(true);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("questionInfoId", qInfoLists.get(questIndex).getId());
                    map.put("type","1");
                    basePresenter.getPostData(MakeQuestionActivity.this, "/api/userCenter/saveUserQuestion",
                            map, false);
                }
                break;
            case R.id.lay_hint:
                //隐藏第一次提示
                Log.d("tag","点击了");
                layHint.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 删除最后的题目记录
     */
    public void delLastQues() {
        // The record to delete is identified only by parent and title ids; a successful reply
        // broadcasts UPDATE_LASTQUESID.
        HashMap<String, Object> params = new HashMap<>();
        params.put("questionParentId",userQuestionTitleListInfo.getQuestionParentId());
        params.put("questionTitleId",userQuestionTitleListInfo.getId());
        basePresenter.getPostData(mContext,
                BaseUrl.delLastQues, params,
                false);

    }

    /**
     * 切换下一题
     * 接收题型参数，多选和简答直接切换，其他题型在标准练习中按自动切题设置切换
     */
    public void onNextFragment(String type) {
        // Schedules the page change one second ahead rather than moving at once; the Handler reads
        // the message's what as the target page. At the last question it shows a toast instead.
        int index = questIndex + 1;
        Log.d("tag", "index===========" + index+"==========="+qInfoLists.size());
        if (index < qInfoLists.size()) {
            if ("1".equals(questiontype)) {// 标准练习
                if ("4".equals(type)||"2".equals(type)){

						handler.sendEmptyMessageDelayed(index,1000);

                }else {
                    // Other types in mode "1" advance only when the auto-next preference is true,
                    // which is the default; outside mode "1" every call advances.
                    Boolean autonext = (Boolean) SharedPreferencesUtil.getData(this,"autonext", true);
                    if (autonext){
                        handler.sendEmptyMessageDelayed(index,1000);

                    }
                }
            } else {
                handler.sendEmptyMessageDelayed(index,1000);
            }
        } else {
            try {
                Toast.makeText(this, "没有更多了，请交卷！", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        }
    }

    //切换上一题
    public void onLastFragment() {
        // Both branches schedule the same one-second move to the previous page. On the first page
        // it shows the Toaster message instead.
        int index = questIndex - 1;
        if (index >= 0) {
            if ("1".equals(questiontype)) {
                handler.sendEmptyMessageDelayed(index,1000);

            } else {
                handler.sendEmptyMessageDelayed(index,1000);
            }
        } else {
            try {
                Toaster.show("没有更多了，请交卷！");
            } catch (Exception e) {

            }
        }
    }

    // 批量做错题
    public void saveWrongQuestion() {
        // Scores the paper locally into a fresh resultsInfo and collects the ids of wrong
        // objective answers. It then either opens the results directly or posts the records and
        // the batch save.
        resultsInfo = new ExaminationResultsInfo();
        StringBuffer questionInfoId = new StringBuffer();
        int completedNum = 0; // 完成数量
        int singleChoiceCorrectNum = 0; // 单选题正确数量
        int multipleChoiceCorrectNum = 0; // 多选题正确数量
        int judgeCorrectNum = 0; // 判断题正确数量
        int jdCorrectNum = 0; // 简答题正确数量
        for (int i = 0; i < qInfoLists.size(); i++) {
            QInfoList qInfoList = qInfoLists.get(i);
            // A short answer counts as completed once any text is entered. It counts as correct
            // only when the self-score string equals the full-score string, so "5" against "5"
            // counts. Every non-empty self-score is added to jdScore as a float.
            if(qInfoList.getType()==4){
                if(!TextUtil.isEmpty(qInfoList.getStudentAnswer())){
                    completedNum ++;
                    //记录 简答题正确数量
                    if(!TextUtil.isEmpty(qInfoList.getJdtStuScore())){
                        if(qInfoList.getJdtStuScore().equals(qInfoList.getScoreNumber())){
                            jdCorrectNum++;
                        }
                        resultsInfo.jdScore += Float.parseFloat(qInfoList.getJdtStuScore()); // 简答题得分
                    }
                }
            }else{
                String ans = qInfoList.getAnswer();
                // Objective questions are judged only when both the student answer and the derived
                // correct answer are non-empty. Unanswered ones are neither completed nor listed
                // as wrong.
                if(!TextUtil.isEmpty(qInfoList.getStudentAnswer())&&!TextUtil.isEmpty(qInfoList.getAnswer())){

                    int length = qInfoList.getStudentAnswer().length();
                    if(length>0){
                        // 已完成题目数量加1
                        completedNum ++;
                        if (OptionUtils.isCorrect(qInfoList.getStudentAnswer(),ans)){
                            if(qInfoList.getType()==1){
                                //记录 单选题正确数量
                                singleChoiceCorrectNum ++;
                            }else if(qInfoList.getType()==2){
                                //记录 多选题正确数量
                                multipleChoiceCorrectNum ++;
                            }else if(qInfoList.getType()==3){
                                // 记录 判断题正确数量
                                judgeCorrectNum ++;
                            }
                        }else{
                            // Wrong ids are appended with a trailing comma, giving for example
                            // "12,15,".
                            questionInfoId.append(qInfoList.getId()+",");
                        }

                    }else {
                        if(!qInfoList.getStudentAnswer().equals(qInfoList.getAnswer())){
                            questionInfoId.append(qInfoList.getId()+",");
                        }
                    }
                }
            }
        }

        //设置相关考试信息
        resultsInfo.completedNum = completedNum; // 完成数量
        resultsInfo.totalNum = qInfoLists.size(); // 总题目数量
        int correctTotal = singleChoiceCorrectNum+multipleChoiceCorrectNum+judgeCorrectNum+jdCorrectNum;
        resultsInfo.correctNum = correctTotal; // 总正确数量
        // The rate is the float percentage cut at the decimal point by splitting its text. 7 of 20
        // gives "35.0", then "35"; 2 of 3 gives "66.666664", then "66".
        String totalRightRate = (((float) correctTotal / qInfoLists.size()) * 100) + "";
        String[] rightRates = totalRightRate.split("\\.");
        resultsInfo.rightRate = rightRates[0];// 总正确率
        resultsInfo.useTime = 9000-recLen; // 使用时间

        //单选相关信息
        resultsInfo.singleChoiceNum = userTestPaperInfo.danxtInfoList.size();// 单选题目数量
        resultsInfo.singleChoiceCorrectNum = singleChoiceCorrectNum;  //单选题正确数量
        // Each type's score is its correct count times the scoreNumber of that type's first
        // question, so all questions of a type count as worth the same. A missing score gives 0.
        // For example, 6 correct at "2" gives 12.
        if(Validate.isNotEmpty(userTestPaperInfo.danxtInfoList)){
            if(userTestPaperInfo.danxtInfoList.size()>0){
                if(Validate.isEmpty(userTestPaperInfo.danxtInfoList.get(0).getScoreNumber())){
                    resultsInfo.singleChoiceScore = 0;// 单选得分
                }else{
                    resultsInfo.singleChoiceScore = singleChoiceCorrectNum* Float.parseFloat(userTestPaperInfo.danxtInfoList.get(0).getScoreNumber());// 单选得分
                }
            }else{
                resultsInfo.singleChoiceScore = 0;
            }

        }else{
            resultsInfo.singleChoiceScore = 0;
        }

        //多选相关信息
        resultsInfo.multipleChoiceNum = userTestPaperInfo.duoxtInfoList.size();// 多选题目数量
        resultsInfo.multipleChoiceCorrectNum = multipleChoiceCorrectNum; //多选题正确数量
        if(userTestPaperInfo.duoxtInfoList.size()>0){
            if(Validate.isEmpty(userTestPaperInfo.duoxtInfoList.get(0).getScoreNumber())){
                resultsInfo.multipleChoiceScore = 0;// 多选得分
            }else{
                resultsInfo.multipleChoiceScore = multipleChoiceCorrectNum* Float.parseFloat(userTestPaperInfo.duoxtInfoList.get(0).getScoreNumber());// 多选得分
            }
        }else{
            resultsInfo.multipleChoiceScore = 0;
        }


        //判断题相关信息
        resultsInfo.judgeNum = userTestPaperInfo.pdtInfoList.size();// 判断题目数量
        resultsInfo.judgeCorrectNum = judgeCorrectNum; //判断题正确数量
        if(userTestPaperInfo.pdtInfoList.size()>0){
            if(Validate.isEmpty(userTestPaperInfo.pdtInfoList.get(0).getScoreNumber())){
                resultsInfo.judgeScore = 0;// 判断得分
            }else{
                resultsInfo.judgeScore = judgeCorrectNum* Float.parseFloat(userTestPaperInfo.pdtInfoList.get(0).getScoreNumber());// 判断得分
            }
        }else{
            resultsInfo.judgeScore = 0;
        }

        // 简答题信息

        resultsInfo.jdNum = userTestPaperInfo.jdtInfoList.size();// 简答题目数量
        resultsInfo.jdCorrectNum = jdCorrectNum; //简答题正确数量
        //自定义得分
        resultsInfo.studentScore = resultsInfo.singleChoiceScore+resultsInfo.multipleChoiceScore+resultsInfo.judgeScore+resultsInfo.jdScore;

		// Daily practice goes straight to the results screen and posts nothing. Other modes save
		// progress as a finished record and send the batch wrong-question save, whose success
		// opens the results.
		if("11".equals(questiontype)){
			toExaminationResultsActivity();

		}else {

			saveUserQuesRecord("2");// 提交做题进度

			HashMap<String, Object> map = new HashMap<>();
			// The wrong-id string is sent as built, trailing comma included, with type "2" marking
			// the entries as wrong questions.
			map.put("questionInfoIdList", questionInfoId.toString());
			//批量添加做错题类型（1:收藏；2：做错题）
			map.put("type", "2");
			//父级题目ID
			map.put("questionParentId", userQuestionTitleListInfo.getQuestionParentId());
			//试卷ID
			map.put("questionTitleId", userQuestionTitleListInfo.getId());
			//理论考试 考试总分
			map.put("totalScore", String.valueOf(userQuestionTitleListInfo.getTotalScore()));
			//总得分 ：自己算
			map.put("lastScore", String.valueOf(resultsInfo.studentScore));
			//考试用时：自己算
			map.put("useTime", String.valueOf(resultsInfo.useTime));
			//总题目：题目条数
			map.put("totalNum", String.valueOf(resultsInfo.totalNum));
			//已完成题目：自己统计
			map.put("lastNum", String.valueOf(resultsInfo.completedNum));
			//总正确率：自己算
			map.put("rightRate", resultsInfo.rightRate);


			basePresenter.getPostData(MakeQuestionActivity.this, "/api/userCenter/batchSaveUserQuestion",
					map, true);
		}


    }

    /**
     * Only changes the icon; onSuccess sets the collect flag on the question.
     */
    public void setCollectionType(Boolean type){
        imgCollection.setImageResource(type?R.drawable.shoucanged:R.drawable.shoucang);
    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks after the screen is gone. instance is cleared only
        // while it still refers to this activity, so a newer screen keeps its handle.
        if(timer!=null){
            timer.cancel();
        }
        if(instance==this){
            instance = null;
        }
    }

    /**
     * Created during construction of the activity, so it posts to the main thread. msg.what is the
     * target page, and the move is not animated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mqViewpager.setCurrentItem(msg.what,false);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the grid overlay is open, any key only closes it and is consumed.
        if (isShowTiLiang) {
            isShowTiLiang = false;
            lay.setVisibility(View.GONE);
            layTiliang.setVisibility(View.GONE);
        }else {
            switch (keyCode){
                // These keys are consumed and ignored while answering.
                case KeyEvent.KEYCODE_HOME:
                case KeyEvent.KEYCODE_CALL:
                case KeyEvent.KEYCODE_STAR:
                case KeyEvent.KEYCODE_SYM:
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    // Mirrors the toolbar back button. Returning true after a dialog is shown
                    // keeps the default back handling from closing the screen.
                    if (qInfoLists.size() == 0) {
                        finish();
                        return super.onKeyDown(keyCode,event);
                    }
                    int answerNum = QuestionUtils.getStudentAnswerNum(qInfoLists);

                    if ("1".equals(isSubmit)) {
                        if ("1".equals(questiontype)){
                            dialogSubmit =new TestPaperDialog(mContext, "是否保存本次做题进度？", "已做题数：" + String.valueOf(answerNum)+ "题",
                                    "未做题数：" + String.valueOf(qInfoLists.size() - answerNum)+ "题", "", "不保存", "保存", new TestPaperDialog.OnDialogClickListener() {
                                @Override
                                public void clickListener(String content, int type) {
                                    if (type == 0) {
                                        delLastQues();
                                        finish();
                                    } else if (type == 1) {
                                        saveUserQuesRecord("1");
                                    }
                                }
                            });
                            dialogSubmit.showDialog();
                        }else {
                            dialogfin =new TestPaperDialog(mContext, "确定退出答题吗？", "已做题数：" + String.valueOf(answerNum)+ "题",
                                    "未做题数：" + String.valueOf(qInfoLists.size() - answerNum)+ "题",timeremaining , "退出", "继续答题", new TestPaperDialog.OnDialogClickListener() {
                                @Override
                                public void clickListener(String content, int type) {
                                    if (type == 0) {
                                        finish();
                                    }
                                }
                            });
                            dialogfin.showDialog();
                        }
                        return true;
                    }else{
                        finish();
                        return true;
                    }
            }
            // All other keys get the default handling.
            return super.onKeyDown(keyCode,event);
        }

        return true;
    }

    /**
     * Ticks on the Timer thread and moves all work onto the UI thread, where recLen, the title and
     * the dialogs are touched.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    recLen--;

                    timeremaining=QuestionUtils.formatLongToTimeStr(recLen);

                    title.setText("倒计时："+timeremaining);
                    // Any open exit or submit dialog gets the remaining time as its third line on
                    // each tick.
                    if (dialogSubmit != null) {
                        if (!"1".equals(questiontype)) {
                            if (dialogSubmit.isShowing()) {
                                dialogSubmit.setText3("剩余时间："+timeremaining);
                            }
                        }
                    }

                    if (dialogBack != null) {
                        if (!"1".equals(questiontype)) {
                            if (dialogBack.isShowing()) {
                                dialogBack.setText3("剩余时间："+timeremaining);
                            }
                        }
                    }

                    if (dialogfin != null) {
                        if (!"1".equals(questiontype)) {
                            if (dialogfin.isShowing()) {
                                dialogfin.setText3("剩余时间："+timeremaining);
                            }
                        }
                    }
                    // At zero the timer stops, open dialogs are dismissed, and a non-cancelable
                    // dialog offers only submission, which callback 0 runs through
                    // saveWrongQuestion.
                    if (recLen==0){

                        timer.cancel();

                        if (dialogSubmit != null) {
                            dialogSubmit.dismiss();
                        }
                        if (dialogBack != null) {
                            dialogBack.dismiss();
                        }
                        if (dialogfin != null) {
                            dialogfin.dismiss();
                        }
                        int answernum = QuestionUtils.getStudentAnswerNum(qInfoLists);
                        TestPaperDialog dialog = new TestPaperDialog(mContext, "考试时间已结束", "已做题数：" + String.valueOf(answernum)+"题","未做题数：" + String.valueOf(qInfoLists.size() - answernum)+"题","", "立即交卷", "", new TestPaperDialog.OnDialogClickListener() {
                            @Override
                            public void clickListener(String content, int type) {
                                if (type == 0) {
                                    saveWrongQuestion(); // 批量做错题保存
                                }
                            }
                        });
                        dialog.showDialog();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);

                    }

                }
            });
        }
    };
}
