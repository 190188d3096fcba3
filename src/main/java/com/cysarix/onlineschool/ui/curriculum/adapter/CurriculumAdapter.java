/*
 * Binds course cards, each showing its picture, a struck-through original price, name, present
 * price and sign-up count. A type label and a content line are chosen from classParentType and,
 * for type 1, liveAndRecord. The action button's text and colour depend on userBuyType.
 */
package com.cysarix.onlineschool.ui.curriculum.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.Validate;
import com.kproduce.roundcorners.RoundImageView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.model.FindOfficeClassPage;

public class CurriculumAdapter extends BaseQuickAdapter<FindOfficeClassPage.DataBean.ListBean, BaseViewHolder> {

    public CurriculumAdapter() {
        super(R.layout.item_recommendedcourses);
    }

    String type = "0";

    public void isHotSale(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindOfficeClassPage.DataBean.ListBean item) {
        RoundImageView imageView = helper.getView(R.id.image_pic);

        GlideUtils.loadIMG(mContext, imageView, item.getAppHomePicUrl(), mContext.getResources().getColor(R.color.color_8C8C8C));
        TextView tv = helper.getView(R.id.tv_original_price);
        // Strike-through is added to the existing paint flags.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        String text = "￥" + item.getSaleOriginalPrice();
        tv.setText(text);

        helper.setText(R.id.tv_name, item.getClassName());
        helper.setText(R.id.tv_price, item.getSalePresentPrice());
        // The hot-sale badge is hidden on every card.
        helper.setVisible(R.id.img_hotsale, false);
        // A sale count of zero shows empty text instead of "0人已报名".
        if (!(item.getSaleNumber() == 0)) {
            helper.setText(R.id.tv_num, item.getSaleNumber() + "人已报名");
        } else {
            helper.setText(R.id.tv_num, "");
        }

        // The value is compared through String.valueOf, so the checks match the digits "0" and
        // "1". Type 0 hides the type label and shows the lesson count with the precomputed length
        // string.
        if ("0".equals(String.valueOf(item.getClassParentType()))) {
            helper.setText(R.id.tev_course_type, "");
            helper.getView(R.id.tev_course_type).setVisibility(View.GONE);
            helper.setText(R.id.tv_content, item.getVideoTotalNumber() + "课时" + " | " + "共" + item.getStrVideoTotalLength() + "小时");
        } else if ("1".equals(String.valueOf(item.getClassParentType()))) {
            helper.getView(R.id.tev_course_type).setVisibility(View.VISIBLE);
            //精品课  1直播  2  录播+直播
            if ("1".equals(String.valueOf(item.getLiveAndRecord()))) {
                helper.setText(R.id.tev_course_type, "直播");

                // Only the first ten characters of a longer valid time are shown; shorter values
                // are shown whole, and an empty value clears the line.
                if (!Validate.isEmpty(item.getLiveValidTime())) {
                    if (item.getLiveValidTime().length() > 10) {
                        helper.setText(R.id.tv_content, "有效期:" + item.getLiveValidTime().substring(0, 10));
                    } else {
                        helper.setText(R.id.tv_content, "有效期:" + item.getLiveValidTime());
                    }
                } else {
                    helper.setText(R.id.tv_content, "");
                }
            } else if ("2".equals(String.valueOf(item.getLiveAndRecord()))) {
                helper.setText(R.id.tev_course_type, "直播+录播");

                // With no total length, only the lesson count is shown.
                if (Validate.isEmpty(item.getVideoTotalLength())) {
                    helper.setText(R.id.tv_content, item.getVideoTotalNumber() + "课时");
                } else {
                    // Converts the length to hours by dividing by 3600. The result is rounded
                    // to two decimals, so 5400 gives 1.5 and 5000 gives
                    // 1.39.
                    double videoTotalLength = Math.round((Integer.parseInt(item.getVideoTotalLength())) * 100 / 3600.0) / 100.0;
                    helper.setText(R.id.tv_content, item.getVideoTotalNumber() + "课时" + " | " + "共" + videoTotalLength + "小时");
                }
            }
        }

        // userBuyType 1 shows 立即观看 on color_e65462; any other value shows 立即报名 on main_tab_text.
        if (item.getUserBuyType() == 1) {
            helper.setText(R.id.tv_ntered, "立即观看");
            helper.setBackgroundColor(R.id.tv_ntered, mContext.getResources().getColor(R.color.color_e65462));
        } else {
            helper.setText(R.id.tv_ntered, "立即报名");
            helper.setBackgroundColor(R.id.tv_ntered, mContext.getResources().getColor(R.color.main_tab_text));
        }
    }
}
