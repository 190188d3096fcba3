/*
 * Shows a set of already answered questions one per page, either a finished paper fetched by paper
 * and title id or a daily practice set fetched by classification ids. The presenter's onSuccess
 * callback merges the question groups into one flat list, type 1 first, then 2, 3 and 4, which
 * both the ViewPager adapter and the four number grids index. Each grid adds its group's offset to
 * turn a grid position into a page number. Buttons on a page reach the activity through the static
 * instance and post delayed Handler messages whose what field is the target page. The page that
 * the counter, the grids and the collection icon work from is kept in questIndex, which
 * onPageSelected updates.
 */
package com.cysarix.onlineschool.ui.newquestionbank.activity;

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
import com.cysarix.onlineschool.ui.my.adaper.TiliangAdapter;
import com.cysarix.onlineschool.ui.my.model.ExaminationResultsInfo;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.QuestionOptionAdapter;
import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserQuestionTitleListInfo;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserTestPaperInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.DataUtils;
import com.cysarix.onlineschool.utils.OptionUtils;
import com.cysarix.onlineschool.utils.WebViewSetting;
import com.cysarix.onlineschool.widget.ErrorCorrectionDialog;
import com.cysarix.onlineschool.widget.ViewDragHelperLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view: each request made through basePresenter reports back to onSuccess
 * or onFail with its request path, and onSuccess dispatches on that path. Fields marked BindView
 * are filled only after ButterKnife.bind runs in onCreate.
 */
public class LookQuestionActivity extends BaseActivity1 implements BaseContract.View {
    /**
     * Holds the four question groups of the loaded set; on the daily path it is built locally from
     * the flat reply instead of being parsed whole.
     */
    UserTestPaperInfo userTestPaperInfo;
    @BindView(R.id.tv_titles)
    TextView title;
    @BindView(R.id.ll_back)
    RelativeLayout llLeftContainer;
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
    @BindView(R.id.rey_tiliang)
    RecyclerView reyTiliang;
    @BindView(R.id.tev_cailiao)
    TextView tevCailiao;
    @BindView(R.id.rey_tiliangjd)
    RecyclerView reyTiliangjd;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.mq_viewpager)
    ViewPager mqViewpager;
    @BindView(R.id.lay_tiliang)
    LinearLayout layTiliang;
    @BindView(R.id.tev_look)
    TextView tevLook;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.lay_collection)
    LinearLayout layCollection;
    @BindView(R.id.tv_titles1)
    TextView tvTitles1;
    @BindView(R.id.img_autonext)
    ImageView imgAutonext;
    @BindView(R.id.tev_endquestion)//交卷
            RoundTextView tevEndquestion;

    @BindView(R.id.lay_hint)
    LinearLayout layHint;
    //提示引导
    //题目跳转
    int danxnum;
    /**
     * These counts and danxnum are the sizes of groups 1 to 4 in flat-list order. Their running
     * sums are the first page of each later group, so sizes 5, 3 and 2 make group 3 start at page
     * 8.
     */
    int duoxnum;
    int pdnum;
    int jdnum;
    /**
     * One grid adapter per group; setNum gives each one its group's starting page so the numbering
     * carries on across groups.
     */
    TiliangAdapter dxAdapter;
    TiliangAdapter duoxAdapter;
    TiliangAdapter pdAdapter;
    TiliangAdapter jdAdapter;
    ExaminationResultsInfo resultsInfo;//提交成功返回类
    /**
     * Flat list in group order, shared by reference with the pager adapter; every page index, grid
     * offset and collectIndex refers to a position in it.
     */
    List<QInfoList> qInfoLists = new ArrayList<>();
    /**
     * Page to open once data arrives, read from the postion extra with 0 as default.
     */
    private int toquestIndex;
    /**
     * Page now shown; set by onPageSelected and by grid taps, and read by the collection button,
     * the grid highlight and the next and previous steps.
     */
    private int questIndex = 0;
    /**
     * Page whose collection request is still pending; the reply in onSuccess writes the new state
     * at this index.
     */
    private int collectIndex = 0;
    /**
     * Highest page reached so far; only the page listener of the finished-paper path raises it.
     */
    int questionIndex;
    List<LinearLayout> layouts = new ArrayList<>();
    /**
     * Static handle that the pager's buttons use to call onNextFragment and onLastFragment;
     * onDestroy clears it.
     */
    public static LookQuestionActivity instance;
    UserQuestionTitleListInfo userQuestionTitleListInfo;
    BasePresenter basePresenter;
    String questiontype;
    /**
     * Whether the number grid is open; the backdrop, the counter, grid taps and onKeyDown keep it
     * in step with the visibility of lay and layTiliang.
     */
    Boolean isShowExplanation = false;
    Boolean isShowTiLiang = false;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.bottom_but)
    RelativeLayout bottomBut;
    @BindView(R.id.lay_noquestion)
    LinearLayout layNoquestion;
    /**
     * Passed to every grid adapter and option adapter and checked by the page builder; nothing in
     * this class assigns it any other value.
     */
    String isSubmit = "2";
    //1是提交答案， 2是查看详情
    String time;
    @Override
    protected boolean isShowTitleView() {
        // The base activity's title bar is turned off; the layout carries its own back button and
        // titles.
        return false;
    }

    /**
     * Loading dialog shown from onCreate until the first reply; both onSuccess and onFail dismiss
     * it only if it is still showing.
     */
    public LoadingDialog progress;
    String timeremaining = "";

    private int recLen = 9000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_makequestion);

        // Binding must follow setting the content view, since ButterKnife looks the bound ids up
        // in that layout.
        ButterKnife.bind(this);
        progress = new LoadingDialog.Builder(this)
                .setMessage("加载中...")
                .create();
        progress.show();
        // init must run first: it reads questiontype from the intent, which the branch below
        // tests, and creates basePresenter, which both fetch methods use.
        init();
        if ("11".equals(questiontype)) {
            getDailyData(getIntent().getStringExtra("questionParentId"), getIntent().getStringExtra("threeClassifyId"));
        } else {
            // Only this non-daily path reads the info extra, so getData and delLastQues depend on
            // it having run.
            userQuestionTitleListInfo = (UserQuestionTitleListInfo) getIntent().getSerializableExtra("info");
            getData();
        }

    }

    public void init() {
        // Both controls stay hidden in every mode; the autonext image is still given an icon
        // below.
        imgAutonext.setVisibility(View.GONE);
        tevEndquestion.setVisibility(View.GONE);
        questiontype = getIntent().getStringExtra("questiontype");
        toquestIndex = getIntent().getIntExtra("postion", 0);
        if ("1".equals(questiontype)) {
            // In mode 1 the icon reflects the autonext preference, which reads as true when it was
            // never saved.
            if ((boolean) SharedPreferencesUtil.getData(this, "autonext", true) == true) {
                imgAutonext.setImageResource(R.mipmap.qiehuan1);
            } else {
                imgAutonext.setImageResource(R.drawable.autonext);

            }
            tvTitles1.setVisibility(View.VISIBLE);
        } else if ("11".equals(questiontype)) {
            tvTitles1.setText("每日一练");
            tvTitles1.setVisibility(View.VISIBLE);
        }
        // The guide overlay appears only while FirstMakeQuestion is blank; writing it straight
        // after means the overlay shows on the first opening only.
        if (StringUtil.isBlank(UserConfig.getString("FirstMakeQuestion", ""))) {
            layHint.setVisibility(View.VISIBLE);
        } else {
            layHint.setVisibility(View.GONE);

        }
        UserConfig.putString("FirstMakeQuestion", "true");
        instance = this;
        basePresenter = new BasePresenter(this);
        // Tablets get nine grid columns and phones six, for all five grids.
        if (ActivityUtils.isPad(this)) {
            reyTiliangdx.setLayoutManager(new GridLayoutManager(this, 9));
            reyTiliangduox.setLayoutManager(new GridLayoutManager(this, 9));
            reyTiliangpd.setLayoutManager(new GridLayoutManager(this, 9));
            reyTiliangjd.setLayoutManager(new GridLayoutManager(this, 9));
            reyTiliang.setLayoutManager(new GridLayoutManager(this, 9));
        } else {
            reyTiliangdx.setLayoutManager(new GridLayoutManager(this, 6));
            reyTiliangduox.setLayoutManager(new GridLayoutManager(this, 6));
            reyTiliangpd.setLayoutManager(new GridLayoutManager(this, 6));
            reyTiliangjd.setLayoutManager(new GridLayoutManager(this, 6));
            reyTiliang.setLayoutManager(new GridLayoutManager(this, 6));
        }
        // The grid adapters start empty and receive their questions in onSuccess through
        // replaceData.
        dxAdapter = new TiliangAdapter(this, R.layout.tiliang_item, new ArrayList<>(), isSubmit, questiontype);
        duoxAdapter = new TiliangAdapter(this, R.layout.tiliang_item, new ArrayList<>(), isSubmit, questiontype);
        pdAdapter = new TiliangAdapter(this, R.layout.tiliang_item, new ArrayList<>(), isSubmit, questiontype);
        jdAdapter = new TiliangAdapter(this, R.layout.tiliang_item, new ArrayList<>(), isSubmit, questiontype);
        reyTiliangdx.setAdapter(dxAdapter);
        reyTiliangduox.setAdapter(duoxAdapter);
        reyTiliangpd.setAdapter(pdAdapter);
        reyTiliangjd.setAdapter(jdAdapter);
        dxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Group 1 starts at page 0, so the grid position is already the page number; the
                // grid then closes.
                questIndex = position;
                mqViewpager.setCurrentItem(questIndex);
                isShowTiLiang = false;
                lay.setVisibility(View.GONE);
                layTiliang.setVisibility(View.GONE);

            }
        });
        duoxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Group 2 starts after group 1, so with 5 questions in group 1 its position 0
                // opens page 5.
                questIndex = danxnum + position;
                mqViewpager.setCurrentItem(questIndex);
                isShowTiLiang = false;
                lay.setVisibility(View.GONE);
                layTiliang.setVisibility(View.GONE);
            }
        });
        pdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adds the sizes of groups 1 and 2; with sizes 5 and 3, position 1 opens page 9.
                questIndex = danxnum + duoxnum + position;
                mqViewpager.setCurrentItem(questIndex);
                isShowTiLiang = false;
                lay.setVisibility(View.GONE);
                layTiliang.setVisibility(View.GONE);
            }
        });
        jdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adds the sizes of the first three groups to reach this group's pages in the flat
                // list.
                questIndex = danxnum + duoxnum + pdnum + position;
                mqViewpager.setCurrentItem(questIndex);
                isShowTiLiang = false;
                lay.setVisibility(View.GONE);
                layTiliang.setVisibility(View.GONE);
            }
        });

    }

    public void getData() {
        // The time extra is passed to the request unchanged and is null when the intent lacks it.
        time = getIntent().getStringExtra("time");
        HashMap<String, Object> map = new HashMap<>();
        map.put("questionParentId", userQuestionTitleListInfo.getQuestionParentId());
        map.put("questionTitleId", userQuestionTitleListInfo.getId());
        map.put("time", time);
        // The reply comes back to onSuccess under this same path.
        basePresenter.getPostData(this, "/api/userCenter/findUserTestFinishPaperInfo", map, false);
    }

    public void getDailyData(String questionParentId, String threeClassifyId) {
        // The bottom bar stays hidden until the reply holds at least one question.
        layBottom.setVisibility(View.GONE);
        HashMap<String, Object> map = new HashMap<>();
        // A blank or missing id is sent as "0".
        map.put("questionParentId", Validate.isEmpty(questionParentId) ? "0" : questionParentId);
        map.put("threeClassifyId", Validate.isEmpty(threeClassifyId) ? "0" : threeClassifyId);
        basePresenter.getPostData(this, "/api/userCenter/findDailyPractice", map, false);
    }


    @Override
    public void onFail(String msg) {
        // A failed request only closes the loading dialog; the pager stays empty and no message is
        // shown.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void onSuccess(String url, Object object) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // Each branch below picks the reply by its request path; a path not listed does nothing
        // beyond closing the dialog.
        if (url.equals("/api/userCenter/findUserTestFinishPaperInfo")) {
            // The presenter hands over an untyped object, so it is written back to JSON and parsed
            // again into the typed model.
            userTestPaperInfo = new Gson().fromJson(new Gson().toJson(object), UserTestPaperInfo.class);
            // The order of these four appends fixes the flat index that every grid offset and page
            // number relies on.
            qInfoLists.addAll(userTestPaperInfo.danxtInfoList);
            qInfoLists.addAll(userTestPaperInfo.duoxtInfoList);
            qInfoLists.addAll(userTestPaperInfo.pdtInfoList);
            qInfoLists.addAll(userTestPaperInfo.jdtInfoList);
            // The icon starts from the first question's state; with no questions the empty view
            // takes the place of the pager and bottom bar.
            if (qInfoLists.size() > 0) {
                if (qInfoLists.get(0).getCollectType() == 1) {
                    setCollectionType(true);
                } else {
                    setCollectionType(false);
                }
            } else {
                layNoquestion.setVisibility(View.VISIBLE);
                layBottom.setVisibility(View.GONE);
                mqViewpager.setVisibility(View.GONE);
            }

            danxnum = userTestPaperInfo.danxtInfoList.size();
            duoxnum = userTestPaperInfo.duoxtInfoList.size();
            pdnum = userTestPaperInfo.pdtInfoList.size();
            jdnum = userTestPaperInfo.jdtInfoList.size();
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
            // setNum gives each grid its group's first page, the same running sums the grid tap
            // listeners add.
            dxAdapter.setNum(0);
            dxAdapter.replaceData(userTestPaperInfo.danxtInfoList);
            duoxAdapter.setNum(danxnum);
            duoxAdapter.replaceData(userTestPaperInfo.duoxtInfoList);
            pdAdapter.setNum(danxnum + duoxnum);
            pdAdapter.replaceData(userTestPaperInfo.pdtInfoList);
            jdAdapter.setNum(danxnum + duoxnum + pdnum);
            jdAdapter.replaceData(userTestPaperInfo.jdtInfoList);
            // The pager adapter keeps a reference to qInfoLists, so model changes made below show
            // up whenever a page is built.
            MyViewPagerAdapter myAdapter = new MyViewPagerAdapter(qInfoLists);
            mqViewpager.setAdapter(myAdapter);
            // A limit of 1 keeps one built page on each side of the current page.
            mqViewpager.setOffscreenPageLimit(1);
            tevLook.setText("1/" + qInfoLists.size());
            // Fires on every page change, including the jumps at the end of this branch and those
            // posted through the Handler.
            mqViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {

                    questIndex = i;
                    // questionIndex only grows, so it records the furthest page reached.
                    if (questIndex > questionIndex) {
                        questionIndex = questIndex;
                    }
                    tevLook.setText((i + 1) + "/" + qInfoLists.size());

                    if (qInfoLists.get(questIndex).getCollectType() == 1) {
                        setCollectionType(true);
                    } else {
                        setCollectionType(false);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // Fills each question's correct-answer letters and replays its saved choice;
            // instantiateItem repeats this for the page it builds, and the checks keep the repeat
            // from adding letters twice.
            for (int i = 0; i < qInfoLists.size(); i++) {
                int questiontype = qInfoLists.get(i).getType();
                for (int j = 0; j < qInfoLists.get(i).getOptionList().size(); j++) {
                    // Types 1 and 3 keep only the first option marked right; a right key at index
                    // 2 sets the answer to the letter OptionUtils gives for "2".
                    if (questiontype == 1 || questiontype == 3) {
                        if (qInfoLists.get(i).getOptionList().get(j).getWhetherRightKey() == 1) {
                            qInfoLists.get(i).setAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                            break;
                        }
                    } else if (questiontype == 2) {
                        if (qInfoLists.get(i).getOptionList().get(j).getWhetherRightKey() == 1) {
                            if (TextUtil.isEmpty(qInfoLists.get(i).getAnswer())) {
                                qInfoLists.get(i).setAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                            } else if (!qInfoLists.get(i).getAnswer().contains(OptionUtils.numberToLetter(String.valueOf(j)))) {

                                qInfoLists.get(i).setAnswer(qInfoLists.get(i).getAnswer() + OptionUtils.numberToLetter(String.valueOf(j)));
                            }
                        }
                    }
                }
                // Replay runs only when a saved record exists and no student answer is set yet,
                // which also keeps it from running twice for one question.
                if (!Validate.isEmpty(qInfoLists.get(i).getUserRecordOption()) && TextUtil.isEmpty(qInfoLists.get(i).getStudentAnswer())) {
                    // For types 1 and 3 the record is a single option id; the matching option's
                    // letter and id become the student answer.
                    if (questiontype == 1 || questiontype == 3) {
                        for (int j = 0; j < qInfoLists.get(i).getOptionList().size(); j++) {
                            if (qInfoLists.get(i).getOptionList().get(j).getId().equals(qInfoLists.get(i).getUserRecordOption())) {
                                Log.d("tag", "==================" + j + "***********====" + qInfoLists.get(i).getUserRecordOption());
                                qInfoLists.get(i).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                                qInfoLists.get(i).setStudentAnswerIds(qInfoLists.get(i).getOptionList().get(j).getId());
                                break;
                            }
                        }
                    } else if (questiontype == 2) {
                        String[] split = qInfoLists.get(i).getUserRecordOption().split(",");
                        List<QInfoList.OptionListBean> optionBean = qInfoLists.get(i).getOptionList();
                        for (int j = 0; j < optionBean.size(); j++) {
                            for (int k = 0; k < split.length; k++) {
                                if (split[k].equals(optionBean.get(j).getId())) {
                                    if (TextUtil.isEmpty(qInfoLists.get(i).getStudentAnswer())) {
                                        qInfoLists.get(i).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                                        qInfoLists.get(i).setStudentAnswerIds(qInfoLists.get(i).getOptionList().get(j).getId());
                                    } else {

                                        if (qInfoLists.get(i).getStudentAnswer().contains(OptionUtils.numberToLetter(String.valueOf(j)))) {
                                            qInfoLists.get(i).setStudentAnswer(qInfoLists.get(i).getStudentAnswer().replace(OptionUtils.numberToLetter(String.valueOf(j)), ""));
                                            qInfoLists.get(i).setStudentAnswerIds(qInfoLists.get(i).getStudentAnswerIds().replace(qInfoLists.get(i).getOptionList().get(j).getId(), ""));

                                        } else {
                                            qInfoLists.get(i).setStudentAnswer(qInfoLists.get(i).getStudentAnswer() + "," + OptionUtils.numberToLetter(String.valueOf(j)));
                                            qInfoLists.get(i).setStudentAnswerIds(qInfoLists.get(i).getStudentAnswerIds() + "," + qInfoLists.get(i).getOptionList().get(j).getId());


                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
            // A start page past the end falls back to the first page, and an empty list leaves the
            // pager as it is.
            if (toquestIndex < qInfoLists.size()) {
                mqViewpager.setCurrentItem(toquestIndex);
            } else {
                if (qInfoLists.size() > 0) {
                    mqViewpager.setCurrentItem(0);

                }
            }
        } else if (url.equals("/api/userCenter/findDailyPractice")) {
            // The daily reply is a plain list, so a TypeToken carries the generic element type for
            // Gson.
            Type listtype = new TypeToken<List<QInfoList>>() {
            }.getType();
            List<QInfoList> infoLists = new Gson().fromJson(new Gson().toJson(object), listtype);
            if (infoLists.size() > 0) {
                layBottom.setVisibility(View.VISIBLE);
            } else {
                layBottom.setVisibility(View.GONE);
            }
            // Questions are sorted into the four groups by type, and a type other than 1 to 4 is
            // dropped. The new model is expected to create its four lists, since they are added to
            // directly.
            userTestPaperInfo = new UserTestPaperInfo();
            for (int i = 0; i < infoLists.size(); i++) {

                QInfoList data = infoLists.get(i);
                if (data.getType() == 1) {
                    userTestPaperInfo.danxtInfoList.add(data);
                } else if (data.getType() == 2) {
                    userTestPaperInfo.duoxtInfoList.add(data);
                } else if (data.getType() == 3) {
                    userTestPaperInfo.pdtInfoList.add(data);

                } else if (data.getType() == 4) {
                    userTestPaperInfo.jdtInfoList.add(data);
                }
            }

            // From here the steps mirror the finished-paper branch, but the page listener does not
            // track the furthest page, no offscreen limit is set, and answer letters are derived
            // page by page in instantiateItem.
            qInfoLists.addAll(userTestPaperInfo.danxtInfoList);
            qInfoLists.addAll(userTestPaperInfo.duoxtInfoList);
            qInfoLists.addAll(userTestPaperInfo.pdtInfoList);
            qInfoLists.addAll(userTestPaperInfo.jdtInfoList);
            if (qInfoLists.size() > 0) {
                if (qInfoLists.get(0).getCollectType() == 1) {
                    setCollectionType(true);
                } else {
                    setCollectionType(false);
                }
            } else {
                layNoquestion.setVisibility(View.VISIBLE);
                layBottom.setVisibility(View.GONE);
                mqViewpager.setVisibility(View.GONE);
            }

            danxnum = userTestPaperInfo.danxtInfoList.size();
            duoxnum = userTestPaperInfo.duoxtInfoList.size();
            pdnum = userTestPaperInfo.pdtInfoList.size();
            jdnum = userTestPaperInfo.jdtInfoList.size();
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
            dxAdapter.setNum(0);
            dxAdapter.replaceData(userTestPaperInfo.danxtInfoList);
            duoxAdapter.setNum(danxnum);
            duoxAdapter.replaceData(userTestPaperInfo.duoxtInfoList);
            pdAdapter.setNum(danxnum + duoxnum);
            pdAdapter.replaceData(userTestPaperInfo.pdtInfoList);
            jdAdapter.setNum(danxnum + duoxnum + pdnum);
            jdAdapter.replaceData(userTestPaperInfo.jdtInfoList);
            MyViewPagerAdapter myAdapter = new MyViewPagerAdapter(qInfoLists);
            mqViewpager.setAdapter(myAdapter);
            tevLook.setText("1/" + qInfoLists.size());
            mqViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {

                    questIndex = i;
                    tevLook.setText((i + 1) + "/" + qInfoLists.size());
                    if (qInfoLists.get(questIndex).getCollectType() == 1) {
                        setCollectionType(true);
                    } else {
                        setCollectionType(false);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            mqViewpager.setCurrentItem(toquestIndex);
        } else if (url.equals("/api/userCenter/delUserQuestion")) {
            // The collected state is written to the model only when the server replies, and only
            // for the page that was current when the user tapped. The icon was already switched
            // when the user tapped.
            qInfoLists.get(collectIndex).setCollectType(2);
            ToastUtils.Toast(this, "取消收藏成功");
        } else if (url.equals("/api/userCenter/saveUserQuestion")) {
            qInfoLists.get(collectIndex).setCollectType(1);
            ToastUtils.Toast(this, "收藏成功");
        } else if (BaseUrl.saveOrEditQuesFeedback.equals(url)) {
            Toaster.show("提交成功");
        } else if (BaseUrl.saveUserQuesRecord.equals(url)) {
            Toaster.show("保存成功");
            // After a saved record, mode 1 posts UPDATE_LASTQUESID on EventBus before the screen
            // closes.
            if ("1".equals(questiontype)) {
                EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_LASTQUESID, null));
            }

            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回后跳转到指定的题目
        if (requestCode == 160 && resultCode == RESULT_OK) {
            // Request code 160 with RESULT_OK jumps to the page in the returned postion extra, or
            // page 0 when it is absent.
            mqViewpager.setCurrentItem(data.getIntExtra("postion", 0));

        }
    }


    /**
     * Builds one page per question from the shared list. The view fields hold only the most
     * recently built page, so the listeners below capture the local position, type and option
     * adapter instead of reading the fields later.
     */
    public class MyViewPagerAdapter extends PagerAdapter implements QuestionOptionAdapter.getAnswer {
        List<QInfoList> qInfoLists;
        RecyclerView myRecyclerView;
        TextView answer;
        LinearLayout layExplanation;
        TextView confirm;
        TextView confirm1;

        LinearLayout laywebexplanation;
        WebView webView;
        LinearLayout questiongiehuan;
        RelativeLayout pingfen;
        TextView tev_sco;
        EditText edit_sco;
        TextView dragView;
        ViewDragHelperLayout viewdraghelperlayout;
        LinearLayout bottomView;
        TextView jiucuo;
        Button lastquestion;
        Button nextquestion;
        EditText qstudentanswer;

        public MyViewPagerAdapter(List<QInfoList> qInfoLists) {
            this.qInfoLists = qInfoLists;
        }


        @Override
        public int getCount() {
            return qInfoLists.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each call inflates a fresh page and points every view field at it; hideExplanation
            // relies on those fields belonging to this page.
            View view = View.inflate(LookQuestionActivity.this, R.layout.item_makequestion, null);
            confirm = view.findViewById(R.id.tev_confirm);
            confirm1 = view.findViewById(R.id.tev_confirms);
            myRecyclerView = view.findViewById(R.id.my_recyclerView);
            layExplanation = view.findViewById(R.id.lay_explanation);
            answer = view.findViewById(R.id.tev_answer);
            qstudentanswer = view.findViewById(R.id.edt_studentanswer);
            lastquestion = view.findViewById(R.id.but_lastquestion);
            nextquestion = view.findViewById(R.id.but_nextquestion);
            // Tags carry the page position or a linked view so click handlers can find what they
            // act on.
            lastquestion.setTag(position);
            nextquestion.setTag(position);
            webView = view.findViewById(R.id.webview);
            webView.setTag(position);
            webView = view.findViewById(R.id.webview);
            webView.setTag(position);
            jiucuo = view.findViewById(R.id.tev_jiucuo);
            jiucuo.setVisibility(View.GONE);
            jiucuo.setTag(position);
            myRecyclerView.setTag(position);
            answer.setTag(position);
            qstudentanswer.setTag(position);
            confirm1.setTag(layExplanation);
            WebViewSetting.Setting(mContext, webView);
            laywebexplanation = view.findViewById(R.id.lay_webexplanation);
            // A second WebView made for each page shows the question's answer HTML inside the
            // explanation container.
            WebView web = new WebView(mContext);
            web.setBackgroundColor(mContext.getResources().getColor(R.color.color_F1F5F6));
            WebViewSetting.Setting(mContext, web);
            laywebexplanation.setTag(position);
            web.setTag(qInfoLists.get(position).getQuestionAnswer());
            // Empties the container so only the WebView added at the end of this method is in it.
            laywebexplanation.removeAllViews();
            web.clearHistory();
            questiongiehuan = view.findViewById(R.id.lay_questiongiehuan);
            pingfen = view.findViewById(R.id.lay_pingfen);
            tev_sco = view.findViewById(R.id.tev_sco);
            edit_sco = view.findViewById(R.id.edit_sco);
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
            // confirm and confirm1 are tagged with this page's explanation block, which in turn is
            // tagged with the bottom view, so a click can walk from the button to both.
            confirm.setTag(layExplanation);
            layExplanation.setTag(bottomView);
            //判断试卷还是解析页面
            hideExplanation(isSubmit, position);
            myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            Log.d("lh", "学院选中答案是hi=================" + qInfoLists.get(position).getUserRecordOption());
            // The option adapter gets the options, the saved record, this pager adapter as answer
            // callback, the explanation block and both mode strings; its list is replaced again
            // further down.
            QuestionOptionAdapter adapter = new QuestionOptionAdapter(LookQuestionActivity.this, R.layout.option_item, qInfoLists.get(position).getOptionList(), qInfoLists.get(position).getUserRecordOption(), this, isSubmit, layExplanation, questiontype);

            myRecyclerView.setAdapter(adapter);
            // The type decides which controls show: 1 and 3 keep only the options, 2 adds the
            // confirm buttons in answering mode, and 4 adds the text answer, the score field and
            // the draggable bottom panel.
            int type = qInfoLists.get(position).getType();
            if (type == 1 || type == 3) {
                bottomView.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                confirm1.setVisibility(View.GONE);
                qstudentanswer.setVisibility(View.GONE);
                dragView.setVisibility(View.GONE);
            } else if (type == 2) {
                bottomView.setVisibility(View.GONE);
                dragView.setVisibility(View.GONE);
                if ("1".equals(isSubmit)) {
                    confirm.setVisibility(View.VISIBLE);
                    confirm1.setVisibility(View.VISIBLE);
                } else {
                    confirm.setVisibility(View.GONE);
                    confirm1.setVisibility(View.GONE);
                }
                qstudentanswer.setVisibility(View.GONE);
            } else if (type == 4) {
                dragView.setVisibility(View.VISIBLE);

                bottomView.setVisibility(View.VISIBLE);
                questiongiehuan.setVisibility(View.VISIBLE);
                pingfen.setVisibility(View.VISIBLE);
                // The range label uses the question's scoreNumber as its upper bound, the same
                // value the next button compares with the self-score.
                tev_sco.setText("(最低0分，最高" + qInfoLists.get(position).getScoreNumber() + "分)");
                if ("1".equals(isSubmit)) {
                    confirm.setVisibility(View.VISIBLE);
                    confirm1.setVisibility(View.GONE);
                    qstudentanswer.setFocusable(true);
                    qstudentanswer.setFocusableInTouchMode(true);
                } else {
                    // Outside answering mode the text answer and score fields cannot take focus,
                    // so they act as display only.
                    confirm.setVisibility(View.GONE);
                    confirm1.setVisibility(View.GONE);
                    qstudentanswer.setFocusable(false);
                    qstudentanswer.setFocusableInTouchMode(false);
                    edit_sco.setFocusable(false);
                    edit_sco.setFocusableInTouchMode(false);
                }
                qstudentanswer.setVisibility(View.VISIBLE);
                // The saved record is shown before the watcher below is attached, so this setText
                // does not write back to the model.
                qstudentanswer.setText(qInfoLists.get(position).getUserRecordOption());
            }
            // Typing copies the text into the model's student answer, so it survives the page
            // being destroyed and built again.
            qstudentanswer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    qInfoLists.get(position).setStudentAnswer(s.toString());

                }
            });
            // Same write-back for the self-score, stored as the raw text.
            edit_sco.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    qInfoLists.get(position).setJdtStuScore(s.toString());

                }
            });
            // confirm1 acts only for type 2, moving on through the activity.
            confirm1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 2) {
                        instance.onNextFragment(String.valueOf(type));
                    }
                }
            });
            // For type 4 the click shows the explanation and collapses the bottom view to zero
            // height through the tag chain; in mode 1 the explanation is shown for every type.
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.Toast(LookQuestionActivity.this, "请对本题进行自评分");
                    LinearLayout tag = (LinearLayout) v.getTag();
                    if ("1".equals(questiontype)) {
                        tag.setVisibility(View.VISIBLE);
                    }
                    if (type == 2) {
                        instance.onNextFragment(String.valueOf(type));

                    } else if (type == 4) {
                        tag.setVisibility(View.VISIBLE);
                        LinearLayout tag1 = (LinearLayout) ((LinearLayout) v.getTag()).getTag();
                        tag1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                    }
                }
            });
            // Both page buttons go through the static instance so the move uses the activity's
            // current page and its delayed Handler.
            lastquestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    instance.onLastFragment();
                }
            });
            nextquestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A self-score above the question's score keeps the page, for example 12
                        // against 10; if either value is not a whole number, null included,
                        // parseInt throws and the move goes ahead.
                        if (Integer.parseInt(qInfoLists.get(position).getJdtStuScore()) > Integer.parseInt(qInfoLists.get(position).getScoreNumber())) {
                            ToastUtils.Toast(mContext, "自评分数不能超过试题分数");
                        } else {
                            instance.onNextFragment("4");
                        }
                    } catch (NumberFormatException e) {
                        instance.onNextFragment("4");
                    }
                }
            });
            // Nothing is replayed when there is no saved record or it was replayed already.
            if (Validate.isEmpty(qInfoLists.get(position).getUserRecordOption()) || !TextUtil.isEmpty(qInfoLists.get(position).getStudentAnswer())) {
            } else {
                //保存的试卷，要自动回显形成页面
                if (type == 1 || type == 3) {
                    // For types 1 and 3 the option whose id equals the record is chosen in both
                    // the model and the option adapter.
                    for (int j = 0; j < qInfoLists.get(position).getOptionList().size(); j++) {
                        if (qInfoLists.get(position).getOptionList().get(j).getId().equals(qInfoLists.get(position).getUserRecordOption())) {
                            qInfoLists.get(position).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                            qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getOptionList().get(j).getId());
                            adapter.setStuAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                            break;
                        }
                    }
                } else if (type == 2) {
                    // Same comma-separated id replay as in onSuccess, for a question not replayed
                    // yet.
                    String[] split = qInfoLists.get(position).getUserRecordOption().split(",");
                    List<QInfoList.OptionListBean> optionBean = qInfoLists.get(position).getOptionList();
                    for (int j = 0; j < optionBean.size(); j++) {
                        for (int k = 0; k < split.length; k++) {
                            if (split[k].equals(optionBean.get(j).getId())) {
                                if (TextUtil.isEmpty(qInfoLists.get(position).getStudentAnswer())) {
                                    qInfoLists.get(position).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                                    qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getOptionList().get(j).getId());
                                } else {

                                    if (qInfoLists.get(position).getStudentAnswer().contains(OptionUtils.numberToLetter(String.valueOf(j)))) {
                                        qInfoLists.get(position).setStudentAnswer(qInfoLists.get(position).getStudentAnswer().replace(OptionUtils.numberToLetter(String.valueOf(j)), ""));
                                        qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getStudentAnswerIds().replace(qInfoLists.get(position).getOptionList().get(j).getId(), ""));

                                    } else {
                                        qInfoLists.get(position).setStudentAnswer(qInfoLists.get(position).getStudentAnswer() + "," + OptionUtils.numberToLetter(String.valueOf(j)));
                                        qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getStudentAnswerIds() + "," + qInfoLists.get(position).getOptionList().get(j).getId());

                                    }
                                    adapter.getStuAnswer().contains(OptionUtils.numberToLetter(String.valueOf(j)));
                                }
                            }

                        }
                    }
                } else {
                    // Any other type, type 4 among them: these setText calls come after the
                    // watchers are attached, so they also write the score and answer text back to
                    // the model, and the explanation block opens.
                    edit_sco.setText(qInfoLists.get(position).getJdtStuScore());
                    layExplanation.setVisibility(View.VISIBLE);
                    qstudentanswer.setText(qInfoLists.get(position).getUserRecordOption());
                    qInfoLists.get(position).setStudentAnswer(qInfoLists.get(position).getUserRecordOption());
                }

            }
            // Option taps change the model only in answering mode; under the view-only value this
            // class uses, the branch for "2" is empty and taps do nothing.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position1) {
                    String optionId = qInfoLists.get(position).getOptionList().get(position1).getId();
                    if ("1".equals(isSubmit)) {
                        // Types 1 and 3 replace the single choice and move on to the next page.
                        if (type == 1 || type == 3) {
                            //自己写student是自己的， adapter setstuanswer是用来回显和点击的

                            qInfoLists.get(position).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(position1)));
                            qInfoLists.get(position).setStudentAnswerIds(optionId);
                            adapter.setStuAnswer(OptionUtils.numberToLetter(String.valueOf(position1)));
                            instance.onNextFragment(String.valueOf(type));
                        } else if (type == 2) {
                            // Type 2 toggles the tapped letter in the comma list and its id in the
                            // id list; the adapter's own record string is toggled by plain
                            // concatenation with no separators.
                            if (TextUtil.isEmpty(qInfoLists.get(position).getStudentAnswer())) {
                                qInfoLists.get(position).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(position1)));
                                qInfoLists.get(position).setStudentAnswerIds(optionId);
                                adapter.setUserRecordOption(optionId);
                            } else {

                                if (qInfoLists.get(position).getStudentAnswer().contains(OptionUtils.numberToLetter(String.valueOf(position1)))) {
                                    qInfoLists.get(position).setStudentAnswer(OptionUtils.removeFromList(qInfoLists.get(position).getStudentAnswer(), OptionUtils.numberToLetter(String.valueOf(position1))));
                                    qInfoLists.get(position).setStudentAnswerIds(OptionUtils.removeFromList(qInfoLists.get(position).getStudentAnswerIds(), qInfoLists.get(position).getOptionList().get(position1).getId()));

                                } else {
                                    qInfoLists.get(position).setStudentAnswer(qInfoLists.get(position).getStudentAnswer() + "," + OptionUtils.numberToLetter(String.valueOf(position1)));
                                    qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getStudentAnswerIds() + "," + qInfoLists.get(position).getOptionList().get(position1).getId());

                                }

                                if (adapter.getUserRecordOption().contains(optionId)) {
                                    adapter.setUserRecordOption(adapter.getUserRecordOption().replace(optionId, ""));
                                } else {
                                    adapter.setUserRecordOption(adapter.getUserRecordOption() + optionId);
                                }
                            }
                        }
                    } else if ("2".equals(isSubmit)) {

                    }
                }
            });
            String desc = qInfoLists.get(position).getQuestionDescription();
            Log.d("tag", "------------" + desc);
            String questionDescription;
            // A description that opens with "<p>" (and is longer than 5 characters) gets the type
            // badge inside that paragraph so it stays on one line. For example, "<p>Text</p>"
            // becomes "<p><span…>type</span>&nbsp;Text</p>". Any other description gets the badge
            // put in front of it.
            if (desc.length() > 5 && "<p>".equals(desc.substring(0, 3))) {
                String str = "<p><span  style=\"background:#E8EAF2;color:#636880; border-radius:6px;\">&nbsp;" + DataUtils.getQuestionType(type) + "&nbsp;</span>&nbsp;";
                questionDescription = str + desc.substring(3, desc.length());
            } else {
                questionDescription = "<span  style=\"background:#E8EAF2; color:#636880; border-radius:6px;\">&nbsp;" + DataUtils.getQuestionType(type) + "&nbsp;</span>&nbsp;" + desc;
            }
            // The description is wrapped in a 20px div and loaded with no base URL.
            webView.loadDataWithBaseURL(null, "<div style=\"font-size:20px;\">" + questionDescription + "</div>", "text/html", "utf-8", null);
            // The answer WebView gets the same wrapper with an empty base URL before it goes into
            // the emptied container.
            web.loadDataWithBaseURL("", "<div style=\"font-size:20px;\">" + qInfoLists.get(position).getQuestionAnswer() + "</div>", "text/html", "utf-8", null);
            laywebexplanation.addView(web);
            // Same right-answer derivation as in onSuccess; on a list already processed there, it
            // finds the same letters again.
            for (int j = 0; j < qInfoLists.get(position).getOptionList().size(); j++) {
                if (type == 1 || type == 3) {
                    if (qInfoLists.get(position).getOptionList().get(j).getWhetherRightKey() == 1) {
                        qInfoLists.get(position).setAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                        break;
                    }
                } else if (type == 2) {
                    if (qInfoLists.get(position).getOptionList().get(j).getWhetherRightKey() == 1) {
                        if (TextUtil.isEmpty(qInfoLists.get(position).getAnswer())) {
                            qInfoLists.get(position).setAnswer(OptionUtils.numberToLetter(String.valueOf(j)));
                        } else if (!qInfoLists.get(position).getAnswer().contains(OptionUtils.numberToLetter(String.valueOf(j)))) {

                            qInfoLists.get(position).setAnswer(qInfoLists.get(position).getAnswer() + OptionUtils.numberToLetter(String.valueOf(j)));
                        }
                    }
                }
            }

            // The label is written only when some option is marked right, so a page without one
            // keeps the layout's text.
            if (!Validate.isEmpty(qInfoLists.get(position).getAnswer())) {
                answer.setText("正确答案: " + qInfoLists.get(position).getAnswer());

            }
            List<QInfoList.OptionListBean> optionList = qInfoLists.get(position).getOptionList();
            // Type, options and student answer reach the adapter after the replay above, so the
            // options render the restored selection.
            adapter.setQuType(type);
            adapter.replaceData(optionList);
            adapter.setStuAnswer(qInfoLists.get(position).getStudentAnswer());
            // The correction dialog posts the question id, text and feedback type only for button
            // type 1; the reply is handled in onSuccess.
            jiucuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ErrorCorrectionDialog errorCorrectionDialog = new ErrorCorrectionDialog(mContext, "", new ErrorCorrectionDialog.OnDialogClickListener() {
                        @Override
                        public void clickListener(String questionContent, String feedbackType, int butType) {
                            if (butType == 1) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("quesInfoId", qInfoLists.get(position).getId());
                                map.put("questionContent", questionContent);
                                map.put("feedbackType", feedbackType);
                                basePresenter.getPostData(mContext, BaseUrl.saveOrEditQuesFeedback, map, true);

                            }
                        }
                    });
                    errorCorrectionDialog.showDialog();

                }
            });

            // The page is added to the container and returned as its own key, which
            // isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        /**
         * In answering mode the explanation is hidden unless mode 1 already has a student answer;
         * otherwise it is shown and the correction link hidden. It acts on the current
         * layExplanation and jiucuo fields, so it must run after they point at the page.
         */
        public void hideExplanation(String isSubmit, int position) {


            isShowExplanation = false;
            if ("1".equals(isSubmit)) {
                layExplanation.setVisibility(View.GONE);//没操作隐藏
                if ("1".equals(questiontype)) {
                    if (!Validate.isEmpty(qInfoLists.get(position).getStudentAnswer())) {  //已经点击显示
                        layExplanation.setVisibility(View.VISIBLE);

                    } else {
                        layExplanation.setVisibility(View.GONE);

                    }
                }
            } else {
                jiucuo.setVisibility(View.GONE);
                layExplanation.setVisibility(View.VISIBLE);

            }

        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Required by the option adapter's callback interface; nothing happens here.
         */
        @Override
        public void setAnswert(int position) {

        }
    }


    /**
     * Changes only the icon, never a question's collectType.
     */
    public void setCollectionType(Boolean isType) {
        imgCollection.setImageResource(isType ? R.drawable.shoucanged : R.drawable.shoucang);
    }

    /**
     * Handles the back button, guide overlay, grid backdrop, page counter and collection toggle;
     * the autonext and submit ids are bound but have no case.
     */
    @OnClick({R.id.ll_back, R.id.tev_look, R.id.lay, R.id.img_autonext, R.id.lay_collection, R.id.tev_endquestion, R.id.lay_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.lay_hint:
                Log.d("tag", "点击了");
                layHint.setVisibility(View.GONE);
                break;
            case R.id.lay:
                isShowTiLiang = false;
                lay.setVisibility(View.GONE);
                layTiliang.setVisibility(View.GONE);
                break;
            // The counter toggles the number grid; before showing it, each grid adapter gets the
            // current page through setPos and is redrawn.
            case R.id.tev_look:
                if (isShowTiLiang) {
                    isShowTiLiang = false;
                    lay.setVisibility(View.GONE);
                    layTiliang.setVisibility(View.GONE);
                } else {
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
            case R.id.lay_collection:
                collectIndex = questIndex;
                // The request is chosen from the model's collectType, not the icon, and sends the
                // question id with type "1" either way; the icon switches before the reply.
                if (qInfoLists.get(questIndex).getCollectType() == 1) {
                    setCollectionType(false);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("questionInfoId", qInfoLists.get(questIndex).getId());
                    map.put("type", "1");
                    basePresenter.getPostData(this, "/api/userCenter/delUserQuestion", map, false);
                } else {
                    setCollectionType(true);

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("questionInfoId", qInfoLists.get(questIndex).getId());
                    map.put("type", "1");
                    basePresenter.getPostData(this, "/api/userCenter/saveUserQuestion", map, false);
                }
                break;
        }
    }

    /**
     * Needs userQuestionTitleListInfo, which only the finished-paper path sets; onSuccess has no
     * branch for this path, so its reply only closes the dialog if it is open.
     */
    public void delLastQues() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("questionParentId", userQuestionTitleListInfo.getQuestionParentId());
        map.put("questionTitleId", userQuestionTitleListInfo.getId());
        basePresenter.getPostData(mContext, BaseUrl.delLastQues, map, false);
    }

    /**
     * The parameter is the question type and hides the mode field, read here as this.questiontype.
     * In mode 1, types 2 and 4 always move on while others wait for the autonext preference; other
     * modes always move on. The move is a Handler message one second later carrying the next page,
     * and the last page gets a toast instead: on page 4 of 5, index 5 is out of range.
     */
    public void onNextFragment(String questiontype) {
        int index = questIndex + 1;
        Log.d("tag", "index===========" + index + "===========" + qInfoLists.size());
        if (index < qInfoLists.size()) {
            if ("1".equals(this.questiontype)) {
                if ("4".equals(questiontype) || "2".equals(questiontype)) {
                    handler.sendEmptyMessageDelayed(index, 1000);

                } else {
                    if ((boolean) SharedPreferencesUtil.getData(LookQuestionActivity.this, "autonext", true) == true) {
                        handler.sendEmptyMessageDelayed(index, 1000);
                    }
                }
            } else {

                handler.sendEmptyMessageDelayed(index, 1000);
            }
        } else {
            Toaster.show("没有更多了，请交卷！");
        }
    }

    /**
     * Posts the previous page one second later; on page 0 it shows the same toast as the last
     * page.
     */
    public void onLastFragment() {
        int index = questIndex - 1;
        if (index >= 0) {
            if ("1".equals(questiontype)) {
                handler.sendEmptyMessageDelayed(index, 1000);
            } else {
                handler.sendEmptyMessageDelayed(index, 1000);
            }
        } else {
            Toaster.show("没有更多了，请交卷！");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if no newer instance has replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * msg.what is the target page, and the jump skips the scroll animation. The Handler is bound
     * to the looper of the thread that creates the activity, the main thread here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mqViewpager.setCurrentItem(msg.what, false);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press first closes an open number grid and is consumed.
        if (isShowTiLiang) {
            isShowTiLiang = false;
            lay.setVisibility(View.GONE);
            layTiliang.setVisibility(View.GONE);
            return true;
        }
        switch (keyCode) {
            // Home, call, star, symbol and volume keys are swallowed, and back closes the screen.
            case KeyEvent.KEYCODE_HOME:
                return true;
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_STAR:
            case KeyEvent.KEYCODE_SYM:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
