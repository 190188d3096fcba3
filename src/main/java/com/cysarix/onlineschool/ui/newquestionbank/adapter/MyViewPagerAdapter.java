/*
 * Builds one page per question for a ViewPager. Each page shows the question stem in a WebView
 * with a type label, a list of options from a QuestionOptionAdapter, an answer box, a
 * correct-answer line and an explanation area. The answers the student picks or types are written
 * straight back into the shared QInfoList models, so they remain when a page is destroyed and
 * rebuilt. isSubmit decides whether a page accepts answers or only shows them, and questiontype
 * decides whether the explanation and the error-report link appear. Moving between questions goes
 * through the static MakeQuestionActivity.instance.
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.timeselector.Utils.TextUtil;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.newquestionbank.activity.MakeQuestionActivity;
import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;
import com.cysarix.onlineschool.utils.DataUtils;
import com.cysarix.onlineschool.utils.OptionUtils;
import com.cysarix.onlineschool.utils.WebViewSetting;
import com.cysarix.onlineschool.widget.ErrorCorrectionDialog;

import java.util.HashMap;
import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter implements QuestionOptionAdapter.getAnswer {
    /**
     * Question models passed in by the caller. instantiateItem fills in studentAnswer,
     * studentAnswerIds and answer on these same objects, and getCount follows the list's size.
     */
    List<QInfoList> qInfoLists;
    /**
     * These view fields are reassigned on every instantiateItem call, so they point at the most
     * recently built page. The listeners set up there use the captured position and view tags
     * instead, so each page keeps working.
     */
    RecyclerView myRecyclerView;
    Activity mContext;
    BasePresenter basePresenter;
    LinearLayout layExplanation;
    WebView webView;
    LinearLayout laywebexplanation;
    TextView answer;
    EditText qstudentanswer;
    String questiontype;
    //"1"可以做题,其他为查看
    String isSubmit;
    Button lastquestion;
    Button nextquestion;
    TextView tev_sco;
    EditText edit_sco;
    LinearLayout questiongiehuan;
    RelativeLayout pingfen;
    TextView dragView;
    TextView jiucuo;
    TextView confirm;
    public MyViewPagerAdapter(Activity mContext, BasePresenter basePresenter, String questiontype, String isSubmit, List<QInfoList> qInfoLists) {
        this.qInfoLists = qInfoLists;
        this.mContext = mContext;
        this.isSubmit = isSubmit;
        this.questiontype = questiontype;
        this.basePresenter = basePresenter;
    }

    @Override
    public int getCount() {
        return qInfoLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page view itself as the key, so comparing identity
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh page is inflated on every call and never reused; destroyItem only removes it.
        final View inflate = View.inflate(mContext, R.layout.item_makequestion, null);
        confirm = inflate.findViewById(R.id.tev_confirm);
        myRecyclerView = inflate.findViewById(R.id.my_recyclerView);
        layExplanation = inflate.findViewById(R.id.lay_explanation);
        answer = inflate.findViewById(R.id.tev_answer);
        qstudentanswer = inflate.findViewById(R.id.edt_studentanswer);
        lastquestion = inflate.findViewById(R.id.but_lastquestion);
        nextquestion = inflate.findViewById(R.id.but_nextquestion);
        lastquestion.setTag(position);
        nextquestion.setTag(position);
        webView = (WebView) inflate.findViewById(R.id.webview);
        webView.setTag(position);
        webView = (WebView) inflate.findViewById(R.id.webview);
        webView.setTag(position);
        jiucuo = inflate.findViewById(R.id.tev_jiucuo);
        jiucuo.setTag(position);
        myRecyclerView.setTag(position);

        answer.setTag(position);
        layExplanation.setTag(position);
        qstudentanswer.setTag(position);
        // The confirm button carries this page's explanation layout as its tag. Its click handler
        // casts the tag back to LinearLayout to show it, without going through the shared field.
        confirm.setTag(layExplanation);
        WebViewSetting.Setting(mContext, webView);
        laywebexplanation = inflate.findViewById(R.id.lay_webexplanation);
        // Each page gets its own WebView for the explanation, which is added to lay_webexplanation
        // after its content is loaded further down.
        WebView explwebview = new WebView(mContext);
        explwebview.setBackgroundColor(mContext.getResources().getColor(R.color.color_F1F5F6));
        WebViewSetting.Setting(mContext, explwebview);
        laywebexplanation.setTag(position);
        explwebview.setTag(qInfoLists.get(position).getQuestionAnswer());
        //防止webView重复
        laywebexplanation.removeAllViews();
        explwebview.clearHistory();
        questiongiehuan = inflate.findViewById(R.id.lay_questiongiehuan);
        pingfen = inflate.findViewById(R.id.lay_pingfen);
        tev_sco = inflate.findViewById(R.id.tev_sco);
        edit_sco = inflate.findViewById(R.id.edit_sco);
        dragView = inflate.findViewById(R.id.dragView);
        questiongiehuan.setTag(position);
        pingfen.setTag(position);
        edit_sco.setTag(position);
        tev_sco.setTag(position);
        // Every view that hideExplanation touches is assigned by this point; it must run only
        // after layExplanation and jiucuo are looked up for this page.
        dragView.setTag(position);
        //控制是否显示解析
        hideExplanation(isSubmit, position);
        //设置RecyclerView
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Held in a one-element final array so the anonymous listeners below can reach the
        // adapter. It starts from the saved option list and the recorded option ids.
        final QuestionOptionAdapter[] questionOptionAdapter = {new QuestionOptionAdapter(mContext, R.layout.option_item, qInfoLists.get(position).getOptionList(), qInfoLists.get(position).getUserRecordOption(), this, isSubmit, layExplanation, questiontype)};
        myRecyclerView.setAdapter(questionOptionAdapter[0]);
        // Types 1 and 3 take a single option, type 2 takes several, and type 4 takes a typed
        // answer with a score range. Any other value leaves these views as the layout defines
        // them.
        final int type = qInfoLists.get(position).getType();
        if (type == 1 || type == 3) {
            confirm.setVisibility(View.GONE);
            qstudentanswer.setVisibility(View.GONE);
            dragView.setVisibility(View.GONE);
        } else if (type == 2) {
            dragView.setVisibility(View.GONE);
            if ("1".equals(isSubmit)) {
                confirm.setVisibility(View.VISIBLE);
            } else {
                confirm.setVisibility(View.GONE);
            }

            qstudentanswer.setVisibility(View.GONE);
        } else if (type == 4) {//简答题逻辑控制
            dragView.setVisibility(View.VISIBLE);
            questiongiehuan.setVisibility(View.VISIBLE);
            pingfen.setVisibility(View.VISIBLE);
            // The score hint uses the question's scoreNumber as its upper bound, e.g. 10 gives a
            // label ending in 最高10分.
            tev_sco.setText("(最低0分，最高" + qInfoLists.get(position).getScoreNumber() + "分)");
            if ("1".equals(isSubmit)) {
                confirm.setVisibility(View.VISIBLE);
                qstudentanswer.setFocusable(true);
                qstudentanswer.setFocusableInTouchMode(true);
            } else {
                confirm.setVisibility(View.GONE);
                qstudentanswer.setFocusable(false);
                qstudentanswer.setFocusableInTouchMode(false);
            }

            qstudentanswer.setVisibility(View.VISIBLE);
            // The saved text is restored before the TextWatcher below is attached, so this setText
            // does not write back into the model.
            qstudentanswer.setText(qInfoLists.get(position).getStudentAnswer());
        }

        // Every edit is copied into the model's studentAnswer, which hideExplanation and the
        // restore step read when this page is built again.
        qstudentanswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                qInfoLists.get(position).setStudentAnswer(editable.toString());
            }
        });
        //确认按钮显示解析,多选题进入下一题
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With questiontype "1", confirm shows this page's explanation; for type 2 it also
                // moves on to the next question.
                if ("1".equals(questiontype)) {
                    ((LinearLayout) view.getTag()).setVisibility(View.VISIBLE);
                }
                if (type == 2) {//多选题
                    MakeQuestionActivity.instance.onNextFragment(String.valueOf(type));
                }
            }
        });
        lastquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MakeQuestionActivity.instance.onLastFragment();
            }
        });
        nextquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MakeQuestionActivity.instance.onNextFragment(String.valueOf(type));
            }
        });
        //根据已作答记录恢复学生答案
        if (!Validate.isEmpty(qInfoLists.get(position).getUserRecordOption()) && TextUtil.isEmpty(qInfoLists.get(position).getStudentAnswer())) {
            if (type == 1 || type == 3) {
                // For single-answer types the whole record is compared with each option id. The
                // first match sets the letter from OptionUtils.numberToLetter of its index, and
                // the matching id.
                for (int i = 0; i < qInfoLists.get(position).getOptionList().size(); i++) {
                    if (qInfoLists.get(position).getOptionList().get(i).getId().equals(qInfoLists.get(position).getUserRecordOption())) {
                        qInfoLists.get(position).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                        qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getOptionList().get(i).getId());
                        //选中状态
                        questionOptionAdapter[0].setStuAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                        break;
                    }
                }
            } else if (type == 2) {
                // Multi-choice records are comma-separated ids, and options are walked in list
                // order. With options [x, y, z] and the record "z,x", the answer becomes the
                // letters for indexes 0 and 2 joined by a comma, with ids "x,z". The adapter's
                // selection string gets the same letters with no separator.
                String userRecordOptions = qInfoLists.get(position).getUserRecordOption();
                String[] s = userRecordOptions.split(",");
                List<QInfoList.OptionListBean> adapterOptionList = qInfoLists.get(position).getOptionList();
                for (int i = 0; i < adapterOptionList.size(); i++) {
                    for (int m = 0; m < s.length; m++) {
                        String recordOption = s[m];
                        String optionId = adapterOptionList.get(i).getId();
                        if (recordOption.equals(optionId)) {
                            if (TextUtil.isEmpty(qInfoLists.get(position).getStudentAnswer())) {
                                qInfoLists.get(position).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                                qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getOptionList().get(i).getId());
                                //选中状态
                                questionOptionAdapter[0].setStuAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                            } else {
                                // A letter that is already present is removed instead of appended,
                                // so an id listed twice in the record ends up deselected.
                                if (!qInfoLists.get(position).getStudentAnswer().contains(OptionUtils.numberToLetter(String.valueOf(i)))) {
                                    qInfoLists.get(position).setStudentAnswer(qInfoLists.get(position).getStudentAnswer() + "," + OptionUtils.numberToLetter(String.valueOf(i)));
                                    qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getStudentAnswerIds() + "," + qInfoLists.get(position).getOptionList().get(i).getId());
                                } else {
                                    qInfoLists.get(position).setStudentAnswer(qInfoLists.get(position).getStudentAnswer().replace(OptionUtils.numberToLetter(String.valueOf(i)), ""));
                                    qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getStudentAnswerIds().replace(qInfoLists.get(position).getOptionList().get(i).getId(), ""));
                                }
                                if (!questionOptionAdapter[0].getStuAnswer().contains(OptionUtils.numberToLetter(String.valueOf(i)))) {
                                    questionOptionAdapter[0].setStuAnswer(questionOptionAdapter[0].getStuAnswer() + OptionUtils.numberToLetter(String.valueOf(i)));
                                } else {
                                    questionOptionAdapter[0].setStuAnswer(questionOptionAdapter[0].getStuAnswer().replace(OptionUtils.numberToLetter(String.valueOf(i)), ""));
                                }
                            }
                        }
                    }
                }
            }
        }
        questionOptionAdapter[0].setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Selections are recorded only while isSubmit is "1"; in view mode taps change
                // nothing.
                if ("1".equals(isSubmit)) {
                    //记录学生选择的答案
                    if (type == 1 || type == 3) {
                        // Single-answer types overwrite the previous choice and move on to the
                        // next question straight away.
                        qInfoLists.get(position).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                        qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getOptionList().get(i).getId());
                        //选中状态
                        questionOptionAdapter[0].setStuAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                        MakeQuestionActivity.instance.onNextFragment(String.valueOf(type));
                    } else if (type == 2) {
                        // Multi-choice taps toggle. The first pick sets the answer, later picks
                        // append ",letter" together with the id, and tapping a picked option
                        // removes it through OptionUtils.removeFromList. The adapter's own
                        // selection string is toggled in step, without separators.
                        if (TextUtil.isEmpty(qInfoLists.get(position).getStudentAnswer())) {
                            qInfoLists.get(position).setStudentAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                            qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getOptionList().get(i).getId());
                            //选中状态
                            questionOptionAdapter[0].setStuAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                        } else {
                            if (!qInfoLists.get(position).getStudentAnswer().contains(OptionUtils.numberToLetter(String.valueOf(i)))) {
                                qInfoLists.get(position).setStudentAnswer(qInfoLists.get(position).getStudentAnswer() + "," + OptionUtils.numberToLetter(String.valueOf(i)));
                                qInfoLists.get(position).setStudentAnswerIds(qInfoLists.get(position).getStudentAnswerIds() + "," + qInfoLists.get(position).getOptionList().get(i).getId());
                            } else {
                                qInfoLists.get(position).setStudentAnswer(OptionUtils.removeFromList(qInfoLists.get(position).getStudentAnswer(), OptionUtils.numberToLetter(String.valueOf(i))));
                                qInfoLists.get(position).setStudentAnswerIds(OptionUtils.removeFromList(qInfoLists.get(position).getStudentAnswerIds(), qInfoLists.get(position).getOptionList().get(i).getId()));
                            }
                            if (!questionOptionAdapter[0].getStuAnswer().contains(OptionUtils.numberToLetter(String.valueOf(i)))) {
                                questionOptionAdapter[0].setStuAnswer(questionOptionAdapter[0].getStuAnswer() + OptionUtils.numberToLetter(String.valueOf(i)));
                            } else {
                                questionOptionAdapter[0].setStuAnswer(questionOptionAdapter[0].getStuAnswer().replace(OptionUtils.numberToLetter(String.valueOf(i)), ""));
                            }
                        }
                        Log.d("tag", "学生选中的答案是=====" + position);
                    }

                } else if ("2".equals(isSubmit)) {

                }
            }
        });
        //题干前加上题型标签
        String questionDescription = qInfoLists.get(position).getQuestionDescription();
        Log.d("tag", "------------" + questionDescription);
        // Descriptions longer than five characters that start with "<p>" get the type label
        // inserted just after that tag, so it sits on the first line. For example, "<p>Q</p>"
        // becomes "<p><span…>label</span>&nbsp;Q</p>". Every other description gets the label as a
        // plain prefix.
        if (questionDescription.length() > 5) {
            String qustring = questionDescription.substring(0, 3);
            if ("<p>".equals(qustring)) {
                String substring = "<p><span  " + "style=\"background:#E8EAF2;" + "color:#636880;" + " border-radius:6px;\">&nbsp;" + DataUtils.getQuestionType(type) + "&nbsp;</span>&nbsp;";
                String substring2 = questionDescription.substring(3, questionDescription.length());
                questionDescription = substring + substring2;
            } else {
                questionDescription = "<span  " + "style=\"background:#E8EAF2;" + " color:#636880;" + " border-radius:6px;\">&nbsp;" + DataUtils.getQuestionType(type) + "&nbsp;</span>&nbsp;" + questionDescription;

            }
        } else {
            questionDescription = "<span  " + "style=\"background:#E8EAF2;" + " color:#636880;" + " border-radius:6px;\">&nbsp;" + DataUtils.getQuestionType(type) + "&nbsp;</span>&nbsp;" + questionDescription;
        }

        // The stem is rendered as HTML inside a 20px div with no base URL. The explanation view
        // below gets the raw questionAnswer HTML in the same way.
        webView.loadDataWithBaseURL(null, "<div style=\"font-size:" + 20 + "px;\">" + questionDescription + "</div>", "text/html", "utf-8", null);
        explwebview.loadDataWithBaseURL("", "<div style=\"font-size:" + 20 + "px;\">" + qInfoLists.get(position).getQuestionAnswer() + "</div>", "text/html", "utf-8", null);
        laywebexplanation.addView(explwebview);
        //选择题或者判断题的答案展示,多选题拿到全部的答案
        for (int i = 0; i < qInfoLists.get(position).getOptionList().size(); i++) {
            if (type == 1 || type == 3) {
                List<QInfoList.OptionListBean> optionList = qInfoLists.get(position).getOptionList();
                if (optionList.get(i).getWhetherRightKey() == 1) {
                    qInfoLists.get(position).setAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                    break;
                }
            } else if (type == 2) {//多选题将正确选项的字段取出拿到索引显示
                List<QInfoList.OptionListBean> optionList = qInfoLists.get(position).getOptionList();
                if (optionList.get(i).getWhetherRightKey() == 1) {
                    if (TextUtil.isEmpty(qInfoLists.get(position).getAnswer())) {
                        qInfoLists.get(position).setAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                    } else {
                        if (!qInfoLists.get(position).getAnswer().contains(OptionUtils.numberToLetter(String.valueOf(i)))) {
                            qInfoLists.get(position).setAnswer(qInfoLists.get(position).getAnswer() + OptionUtils.numberToLetter(String.valueOf(i)));
                        }
                    }
                }
            }
        }
        // When no answer was derived, the label keeps its layout text; this is the case for type 4
        // unless the model already holds an answer.
        if (!Validate.isEmpty(qInfoLists.get(position).getAnswer())) {
            answer.setText("正确答案: " + qInfoLists.get(position).getAnswer());
        }
        List<QInfoList.OptionListBean> optionList = qInfoLists.get(position).getOptionList();
        // The adapter gets the type, the options and the current student answer only after the
        // restore and answer loops, so it draws the final state. This replaces any selection
        // string set above with the model's comma-separated answer.
        questionOptionAdapter[0].setQuType(type);
        questionOptionAdapter[0].replaceData(optionList);
        questionOptionAdapter[0].setStuAnswer(qInfoLists.get(position).getStudentAnswer());
        jiucuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ErrorCorrectionDialog(mContext, "", new ErrorCorrectionDialog.OnDialogClickListener() {
                    @Override
                    public void clickListener(String msg, String msg3, int type) {
                        // This type is the dialog's callback argument and hides the question type;
                        // the value 1 sends the report. The post carries the question id, the
                        // message text, and msg3 as feedbackType.
                        if (type == 1) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("quesInfoId", qInfoLists.get(position).getId());
                            map.put("questionContent", msg);
                            map.put("feedbackType", msg3);
                            basePresenter.getPostData(mContext, BaseUrl.saveOrEditQuesFeedback, map, true);
                        }
                    }
                }).showDialog();
            }
        });
        // The added view is returned as the page key that isViewFromObject and destroyItem expect.
        container.addView(inflate);
        return inflate;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * In answer mode the explanation stays hidden unless questiontype is "1" and the question
     * already has a student answer, so a revisited answered question shows it. In view mode the
     * explanation is always shown, and the error-report link appears only for questiontype "1". It
     * works on the view fields of the page being built.
     */
    public void hideExplanation(String isSubmit, int position) {
        if ("1".equals(isSubmit)) {//可以做题,隐藏解析
            layExplanation.setVisibility(View.GONE);
            if ("1".equals(questiontype) && !Validate.isEmpty(qInfoLists.get(position).getStudentAnswer())) {
                layExplanation.setVisibility(View.VISIBLE);
            } else {
                layExplanation.setVisibility(View.GONE);
            }
        } else {//查看作业,显示解析
            if ("1".equals(questiontype)) {
                jiucuo.setVisibility(View.VISIBLE);
            } else {
                jiucuo.setVisibility(View.GONE);
            }

            layExplanation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAnswert(int a) {

    }
}
