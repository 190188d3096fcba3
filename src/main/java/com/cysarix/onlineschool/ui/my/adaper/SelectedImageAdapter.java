/*
 * Shows picked images plus a placeholder entry with id -1 that draws an add icon and hides its
 * delete button. Tapping delete on a real image posts its file name to the delete endpoint through
 * a BasePresenter, for which this adapter acts as the view. It then removes the entry from the
 * list and appends a placeholder if the list does not end with one. The list given to the
 * constructor is kept by reference and returned by getData, so the caller sees the same changes.
 * The presenter callbacks are empty, so the server reply never alters the list.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.my.model.Image;
import com.cysarix.onlineschool.widget.recyclerview.CommonRecycleAdapter;
import com.cysarix.onlineschool.widget.recyclerview.CommonViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectedImageAdapter extends CommonRecycleAdapter<Image> implements BaseContract.View {
    private Context mContext;
    ArrayList<Image> data;
    BasePresenter basePresenter;

    public SelectedImageAdapter(Context context, ArrayList<Image> data, int layoutId) {
        super(context, data, layoutId);

        mContext = context;
        this.data = data;
        basePresenter = new BasePresenter(this);
    }
    public ArrayList<Image> getData() {
        return data;
    }
    @Override
    protected void convert(CommonViewHolder holder, final Image image, int position) {
        ImageView mImg = holder.getView(R.id.iv_selected_image);
        ImageView imgDel = holder.getView(R.id.img_del);
        // The click handler removes the entry at this tag; notifyDataSetChanged rebinds every row,
        // which refreshes the tags after each removal.
        imgDel.setTag(position);
        if (image.getId()==-1){
            mImg.setImageResource(R.drawable.ic_tianjiaicon);
            imgDel.setVisibility(View.GONE);
        }else {
            imgDel.setVisibility(View.VISIBLE);
            if (!Validate.isEmpty(image.getPath())) {
                Glide.with(mContext).load(image.getPath()).centerCrop().into(mImg);
            }
        }
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,Object> params=new HashMap<>();
                params.put("fileName",image.getFileName());
                // The request is sent and the entry is removed at once, without waiting for the
                // reply.
                basePresenter.getPostData(mContext, BaseUrl.delFile, params, false);
                data.remove((int)v.getTag());
                // re-append the "add" placeholder if the list no longer ends with one
                if (!"".equals(data.get(data.size()-1).getPath())){
                    // A placeholder has id -1 and an empty path, which is what the check above and
                    // the branch at the top of convert look for.
                    Image image1=new Image();
                    image1.setId(-1);
                    image1.setPath("");
                    data.add(image1);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onSuccess(String type, Object t) {

    }

    @Override
    public void onFail(String message) {

    }
}
