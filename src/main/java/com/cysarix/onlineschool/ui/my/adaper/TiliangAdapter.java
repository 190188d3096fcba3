/*
 * Draws a grid of numbered question tiles whose background and text color depend on the question's
 * type, its student answer and the submission settings, and which tile is current. Tile numbers
 * are offset by num, so the grid can show a slice of a longer sequence. pos is compared against
 * that same offset index. Styling runs in two passes: the first pass sets the normal look, and a
 * second pass overwrites it for the current tile. setIsSubmit rebinds every tile, but setNum and
 * setPos do not notify, so the caller has to refresh the grid for those to show.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.widget.timeselector.Utils.TextUtil;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.OptionUtils;

import java.util.List;

public class TiliangAdapter extends BaseQuickAdapter<QInfoList, BaseViewHolder> {
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Only "1" and "2" change how answered tiles are styled; with any other value an answered tile
     * other than type 4 keeps the default numberbag.
     */
    String isSubmit;
    /**
     * This is read only when isSubmit is "1". Then "1" judges each answer with isCorrect, and any
     * other value draws answered tiles with numberbag2 without judging.
     */
    String questiontype;
    /**
     * Offset added to the layout position, both for the number shown and for the comparison with
     * pos.
     */
    int num;
    /**
     * Uses the same offset numbering as num plus the layout position, and defaults to 0.
     */
    private int pos;

    public TiliangAdapter(Activity activity, int layoutResId, List<QInfoList> data, String isSubmit, String questiontype) {
        super(layoutResId, data);
        this.isSubmit = isSubmit;
        this.questiontype = questiontype;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
        notifyDataSetChanged();
    }
    public void setNum(int num) {
        this.num = num;
    }
    public void setPos(int pos) {
        this.pos = pos;
    }
    @Override
    protected void convert(BaseViewHolder helper, QInfoList item) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.lay_solk).getLayoutParams();
        // A pad fits nine tiles across and other devices fit six; a screen 1080 px wide gives 180
        // px tiles.
        if (ActivityUtils.isPad(mContext)) {
            layoutParams.width = metrics.widthPixels / 9;
        } else {
            layoutParams.width = metrics.widthPixels / 6;
        }
        // With num 20, the tile at layout position 0 shows "21".
        helper.setText(R.id.tev_tinum1, String.valueOf(num+helper.getLayoutPosition() + 1));
        // Defaults are set first so the branches that set nothing (for example an empty answer
        // key) still reset a recycled tile.
        helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag);
        helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.color_999999));
        // Type 4 ignores the submission state: any non-empty student answer gives numberbag3 with
        // white text.
        if (item.getType() == 4) {
            // Only the exact empty string counts as unanswered, because "".equals(null) is false.
            if (!"".equals(item.getStudentAnswer())) {
                helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag3);
                helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.white));
            } else {
                helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag);
                helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.color_999999));
            }
        } else {
            if (!"".equals(item.getStudentAnswer())) {
                if ("1".equals(isSubmit)) {
                    if ("1".equals(questiontype)) {
                        if (!TextUtil.isEmpty(item.getAnswer())) {
                            // A true result from isCorrect picks numberbag2 with white text, and false
                            // picks numberbag4.
                            if (OptionUtils.isCorrect(item.getStudentAnswer(), item.getAnswer())) {
                                helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag2);
                                helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.white));
                            } else {
                                helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag4);
                                helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.white));
                            }
                        }
                    } else {
                        helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag2);
                        helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.white));
                    }
                } else if ("2".equals(isSubmit)) {
                    if (!TextUtil.isEmpty(item.getAnswer())) {
                        if (OptionUtils.isCorrect(item.getStudentAnswer(), item.getAnswer())) {
                            helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag2);
                            helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.white));
                        } else {
                            helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag4);
                            helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.white));
                        }
                    }
                }
            } else {
                helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag);
                helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.color_999999));
            }
        }

            // the currently shown question gets the highlighted variants
            if (num+helper.getLayoutPosition() == pos) {
                // This pass overwrites the first. numberbag1 with color_00B19 remains whenever no
                // later branch applies. With num 20 and pos 23, the tile at layout position 3,
                // labelled "24", is current.
                helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag1);
                helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.color_00B19));
                // This mirrors the first pass with numberbag7, 5 and 6 in place of 3, 2 and 4. An
                // unanswered type 4 current tile, though, is drawn with the plain numberbag and
                // grey text.
                if (item.getType() == 4) {
                    if (!"".equals(item.getStudentAnswer())) {
                        helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag7);
                        helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.white));
                    } else {
                        helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag);
                        helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.color_999999));
                    }
                } else {
                    if (!"".equals(item.getStudentAnswer())) {
                        if ("1".equals(isSubmit)) {
                            if ("1".equals(questiontype)) {
                                if (!TextUtil.isEmpty(item.getAnswer())) {
                                    if (OptionUtils.isCorrect(item.getStudentAnswer(), item.getAnswer())) {
                                        helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag5);
                                        helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.white));
                                    } else {
                                        helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag6);
                                        helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.white));
                                    }

                                }
                            } else {
                                helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag5);
                                helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.white));
                            }
                        } else if ("2".equals(isSubmit)) {
                            if (!TextUtil.isEmpty(item.getAnswer())) {
                                if (OptionUtils.isCorrect(item.getStudentAnswer(), item.getAnswer())) {
                                    helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag5);
                                    helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.white));
                                } else {
                                    helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag6);
                                    helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.white));
                                }
                            }
                        }
                    } else {
                        // An unanswered current tile of any other type keeps numberbag1 but
                        // switches to grey text.
                        helper.setBackgroundRes(R.id.tev_tinum1, R.drawable.question_numberbag1);
                        helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.color_999999));
                    }
                }
        }
    }
}
