/*
 * Binds each offline course to a row: a rounded picture, the name, and two labels built from the
 * end time and the number of downloaded files.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.utils.GlideUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.model.OfflineCourseBean;

import java.util.List;

/**
 * Courses with downloaded lessons: picture, name, validity and number of lessons on disk.
 */
public class OfflineCourseAdapter extends BaseQuickAdapter<OfflineCourseBean, BaseViewHolder> {
    public OfflineCourseAdapter(int layoutResId, List<OfflineCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfflineCourseBean item) {
        GlideUtils.loadRoundIMG(mContext, (ImageView) helper.getView(R.id.img_classicon), item.getAppHomePicUrl(), 5);
        helper.setText(R.id.tev_classname, item.getClassName());
        helper.setText(R.id.tev_time, "有效期至：" + item.getEndTime());
        // For example, filesNum 4 puts 4 between the label's two fixed parts.
        helper.setText(R.id.tev_num, "已下载" + item.getFilesNum() + "节");
    }
}
