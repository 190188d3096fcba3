/*
 * Binds each wrong-question entry in a RecyclerView list. Each bind builds two fresh WebViews, one
 * for the stem with a type badge and one for the explanation, plus an option sub-list driven by
 * WrongQuestionOptionAdapter. It also sets up an answer EditText for short-answer questions and
 * the collect, delete and show-answer controls. The saletype string from setType changes the
 * behavior: "1" marks every item collected, "2" shows delete, and "3" makes options tappable. The
 * student's answer, correct answer and explanation flag are written back into the QInfoList item,
 * so they outlive row recycling.
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.widget.timeselector.Utils.TextUtil;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;
import com.cysarix.onlineschool.utils.DataUtils;
import com.cysarix.onlineschool.utils.OptionUtils;
import com.cysarix.onlineschool.utils.WebViewSetting;

import java.util.List;

public class WrongQuestionAdapter extends BaseQuickAdapter<QInfoList, BaseViewHolder> {
    /**
     * Mode string; only "1", "2" and "3" are checked, and any other value, or none, gets the
     * default branches.
     */
    String saletype;

    public void setType(String saletype) {
        this.saletype = saletype;
    }

    /**
     * Handed to every option adapter, which uses it when rendering option HTML.
     */
    Activity activity;

    public void setActivity(Activity activity){
        this.activity=activity;
    }

    public WrongQuestionAdapter(int layoutResId, List<QInfoList> data) {
        super(layoutResId, data);

    }

    /**
     * Walks from the last child down so removing one child never shifts the index of children not
     * yet visited. Any WebView among them is destroyed, releasing the views left by an earlier
     * bind of this recycled row.
     */
    private static void destroyWebViews(LinearLayout container) {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            container.removeViewAt(i);
            if (child instanceof WebView) {
                ((WebView) child).destroy();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final QInfoList item) {
        final LinearLayout mLinearLayout = (LinearLayout) helper.getView(R.id.lay_item);
        mLinearLayout.setTag(helper.getLayoutPosition());

        // A new WebView on every bind; the ones attached by the previous bind are destroyed before
        // these are added.
        final WebView mWebQuestionTitle = new WebView(mContext);

        final LinearLayout mLinearWebQuestionTitle = (LinearLayout) helper.getView(R.id.lay_web);
        WebViewSetting.Setting(mContext, mWebQuestionTitle);
        final LinearLayout mWebStaticExplanation = (LinearLayout) helper.getView(R.id.lay_webexplanation);
        final WebView mWebExplanation = new WebView(mContext);
        mWebExplanation.setBackgroundColor(mContext.getResources().getColor(R.color.color_F1F5F6));
        WebViewSetting.Setting(mContext, mWebExplanation);
        mWebStaticExplanation.setTag(helper.getLayoutPosition());
        // The explanation view carries the raw answer HTML as its tag.
        mWebExplanation.setTag(item.getQuestionAnswer());
        destroyWebViews(mWebStaticExplanation);
        mWebStaticExplanation.removeAllViews();

        RecyclerView mOption = (RecyclerView) helper.getView(R.id.my_recyclerView);
        TextView mLookAnswerTxt = (TextView) helper.getView(R.id.tev_lookanswer);
        TextView mTeleteTxt = (TextView) helper.getView(R.id.tev_del);
        LinearLayout mCollectLinear = (LinearLayout) helper.getView(R.id.lay_collection);
        ImageView SetCollectionImg = (ImageView) helper.getView(R.id.img_collection);
        LinearLayout mLinearExplanation = (LinearLayout) helper.getView(R.id.lay_explanation);
        EditText mStuAnswerTxt = (EditText) helper.getView(R.id.edt_studentanswer);
        TextView mAnswerTxt = (TextView) helper.getView(R.id.tev_answer);

        // Every control carries the row's layout position as its tag, so a handler given only the
        // view can find its row.
        mOption.setTag(helper.getLayoutPosition());
        mLookAnswerTxt.setTag(helper.getLayoutPosition());
        mTeleteTxt.setTag(helper.getLayoutPosition());
        mCollectLinear.setTag(helper.getLayoutPosition());
        SetCollectionImg.setTag(helper.getLayoutPosition());
        mLinearExplanation.setTag(helper.getLayoutPosition());
        mAnswerTxt.setTag(helper.getLayoutPosition());
        mStuAnswerTxt.setTag(helper.getLayoutPosition());
        mLinearWebQuestionTitle.setTag(helper.getLayoutPosition());
        destroyWebViews(mLinearWebQuestionTitle);
        mLinearWebQuestionTitle.removeAllViews();
        mLinearWebQuestionTitle.addView(mWebQuestionTitle);


        // The watcher from an earlier bind is kept under this key. Removing it stops a recycled
        // EditText from writing new typing into the item it showed before. The setText further
        // down runs after the new watcher is attached, so it writes the item's own answer back
        // into it unchanged.
        Object oldWatcher = mStuAnswerTxt.getTag(R.id.edt_studentanswer);
        if (oldWatcher instanceof TextWatcher) {
            mStuAnswerTxt.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setStudentAnswer(s.toString());

            }
        };
        mStuAnswerTxt.addTextChangedListener(answerWatcher);
        mStuAnswerTxt.setTag(R.id.edt_studentanswer, answerWatcher);


        // Mode "1" changes the item data itself, not just the icon.
        if ("1".equals(saletype)) {
            item.setCollectType(1);
        }

        //设置收藏,如果设置了收藏就显示收藏图片

        if (item.getCollectType() == 1) {
            SetCollectionImg.setImageResource(R.drawable.shoucanged);
        } else {
            SetCollectionImg.setImageResource(R.drawable.shoucang);
        }

        //如果是简答题
        if (item.getType() == 4) {
            mStuAnswerTxt.setVisibility(View.VISIBLE);
            mStuAnswerTxt.setText(item.getStudentAnswer());


        } else {
            mStuAnswerTxt.setVisibility(View.GONE);

        }


        // The delete control appears only in mode "2".
        if ("2".equals(saletype)) {
            mTeleteTxt.setVisibility(View.VISIBLE);
        } else {
            mTeleteTxt.setVisibility(View.GONE);
        }


        //展示题干

        String html = "";
        // A leading "<p>" is removed so the type badge sits in the same paragraph as the text.
        // substring(3) removes only that leading "<p>". Descriptions of 5
        // characters or fewer are never checked.
        if (item.getQuestionDescription().length() > 5) {
            if ("<p>".equals(item.getQuestionDescription().substring(0, 3))) {//<p>开头
                html = "<p>" + "<span  style=\"background:#E8EAF2;color:#636880; border-radius:6px;\" >&nbsp;" + DataUtils.getQuestionType(item.getType()) + "&nbsp;</span>" + "&nbsp;" + item.getQuestionDescription().substring(3);
            } else {
                html = "<p>" + "<span  style=\"background:#E8EAF2;color:#636880; border-radius:6px;\" >&nbsp;" + DataUtils.getQuestionType(item.getType()) + "&nbsp;</span>" + "&nbsp;" + item.getQuestionDescription();
            }
        } else {
            html = "<p>" + "<span  style=\"background:#E8EAF2;color:#636880; border-radius:6px;\" >&nbsp;" + DataUtils.getQuestionType(item.getType()) + "&nbsp;</span>" + "&nbsp;" + item.getQuestionDescription();
        }

        mWebQuestionTitle.setTag(html);


        // Runs on every bind. It deletes the WebView database files and clears all web storage for
        // the app's WebViews before the stem loads.
        mContext.deleteDatabase("webview.db");
        mContext.deleteDatabase("webviewCache.db");


        mWebQuestionTitle.clearHistory();
        mWebExplanation.clearHistory();
        WebStorage.getInstance().deleteAllData();
        // An empty base URL is used, and the stem is wrapped in a 20px div.
        mWebQuestionTitle.loadDataWithBaseURL("", "<div style=\"font-size:20px;\">" + html + "</div>", "text/html", "utf-8", null);
        mWebQuestionTitle.reload();



        mOption.setLayoutManager(new LinearLayoutManager(mContext));


        final WrongQuestionOptionAdapter questionOptionAdapter;

        // Only mode "3" passes "1", which makes the option adapter register clicks on its option
        // views. In other modes no option child clicks reach the listener below. The student's
        // answer string is passed in as the highlight index.
        if ("3".equals(saletype)) {
            questionOptionAdapter = new WrongQuestionOptionAdapter(activity,R.layout.option_item, item.getOptionList(), null, "1", item.getStudentAnswer());
        } else {
            questionOptionAdapter = new WrongQuestionOptionAdapter(activity,R.layout.option_item, item.getOptionList(), null, "0", item.getStudentAnswer());
        }

        questionOptionAdapter.setQuType(item.getType());

        mOption.setAdapter(questionOptionAdapter);


        // For single choice or true/false, the answer becomes the tapped position, so tapping the
        // third option stores "2". For multiple choice the position's digit is toggled: with "02",
        // tapping 2 gives "0" and tapping 1 gives "021". The option adapter is updated too so its
        // highlight redraws.
        questionOptionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //如果是单选(单选还是有些不同)题 或者是判断题
                if (item.getType() == 1 || item.getType() == 3) {
                    item.setStudentAnswer(String.valueOf(position));
                    questionOptionAdapter.setStuAnswer(String.valueOf(position));
                    //如果是多选（多选还是有些不同）
                } else if (item.getType() == 2) {
                    String stuAnswer = "";
                    if (item.getStudentAnswer().contains(String.valueOf(position))) {
                        stuAnswer = item.getStudentAnswer().replace(String.valueOf(position), "");
                    } else {
                        stuAnswer = item.getStudentAnswer() + String.valueOf(position);
                    }

                    questionOptionAdapter.setStuAnswer(stuAnswer);


                    item.setStudentAnswer(stuAnswer);

                }
            }
        });

        // The correct answer is derived from whetherRightKey. For single choice or true/false, the
        // first correct option's converted index is stored and the loop stops. For multiple choice
        // each correct option's converted index is appended unless already present, so binding
        // again adds nothing new. With correct options 0 and 2, the answer is the conversion of
        // "0" followed by that of "2".
        if (item.getType() != 4) {
            //不是简答题
            for (int i = 0; i < item.getOptionList().size(); i++) {
                //如果是单选题或者是判断
                if (item.getType() == 1 || item.getType() == 3) {
                    if (item.getOptionList().get(i).getWhetherRightKey() == 1) {
                        mAnswerTxt.setText("【正确答案】 " + OptionUtils.numberToLetter(String.valueOf(i)));
                        item.setAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                        break;
                    }
                } else if (item.getType() == 2) {
                    //如果是多选
                    if (item.getOptionList().get(i).getWhetherRightKey() == 1) {
                        if (TextUtil.isEmpty(item.getAnswer())) {
                            item.setAnswer(OptionUtils.numberToLetter(String.valueOf(i)));
                        } else {
                            //如果之前没有设置过这个答案
                            if (!item.getAnswer().contains(OptionUtils.numberToLetter(String.valueOf(i)))) {
                                item.setAnswer(item.getAnswer() + OptionUtils.numberToLetter(String.valueOf(i)));
                            }
                        }
                    }
                }
            }
            // Shows whatever answer the item now holds, including one left from an earlier bind if
            // no option was marked correct.
            mAnswerTxt.setText("【正确答案】 " + item.getAnswer());
            mAnswerTxt.setVisibility(View.VISIBLE);

            mWebExplanation.loadDataWithBaseURL("", "<div style=\"font-size:20px;\">" + item.getQuestionAnswer() + "</div>", "text/html", "utf-8", null);

        } else {
            // Short-answer questions still get the explanation, but the correct-answer line is
            // hidden because there are no option keys to derive it from.
            mWebExplanation.loadDataWithBaseURL("", "<div style=\"font-size:20px;\">" + item.getQuestionAnswer() + "</div>", "text/html", "utf-8", null);
            mAnswerTxt.setVisibility(View.GONE);


        }
        mWebExplanation.reload();

        // Visibility follows the item's flag, so a shown explanation stays shown when the row is
        // recycled and bound again.
        if ("1".equals(item.getIsShowQuestionAnswer())) {
            mLinearExplanation.setVisibility(View.VISIBLE);
        } else {
            mLinearExplanation.setVisibility(View.GONE);
        }


        //查看答案
        mLookAnswerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("1".equals(item.getIsShowQuestionAnswer())) {
                    mLinearExplanation.setVisibility(View.GONE);
                    item.setIsShowQuestionAnswer("0");
                } else {
                    mLinearExplanation.setVisibility(View.VISIBLE);
                    item.setIsShowQuestionAnswer("1");
                }
            }
        });
        // Taps on collect and delete go out through the adapter's child-click listener.
        helper.addOnClickListener(R.id.lay_collection);
        helper.addOnClickListener(R.id.tev_del);
        // Added last, into the container that was emptied earlier in this bind.
        mWebStaticExplanation.addView(mWebExplanation);

    }


}
