/*
 * Collects a feedback form and posts it through one presenter, while pictures are uploaded one by
 * one as soon as they are picked. init sets up the type grid, the text counter and the picture
 * grid, then asks the server for the feedback types, which onSuccess loads into TypeAdapter. Each
 * path picked in TakingPicturesPopupWindow goes to upload, which stores the returned url in
 * images. onViewClicked later joins those urls into one string for the submit call. images is the
 * same list SelectedImageAdapter draws, so each change to it is followed by notifyDataSetChanged.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.api.FileBaseSubscriber;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.widget.TakingPicturesPopupWindow;
import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.api.MyApi;
import com.cysarix.onlineschool.ui.my.adaper.SelectedImageAdapter;
import com.cysarix.onlineschool.ui.my.model.FeedbackTypeInfo;
import com.cysarix.onlineschool.ui.my.model.Image;
import com.cysarix.onlineschool.ui.my.model.UploadFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈: pick a type, write the text (at most 200 characters), a phone number and up to nine
 * pictures (each uploaded when picked), then submit (saveUserFeedback).
 */
public class QuestionFeedbackActivity extends BaseActivity1 implements BaseContract.View {
    @BindView(R.id.my_recyclerviewqtype)
    RecyclerView myRecyclerviewqtype;
    @BindView(R.id.id_editor_detail)
    EditText idEditorDetail;
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.id_editor_phnoe)
    EditText idEditorPhnoe;
    @BindView(R.id.tev_submit)
    RoundTextView tevSubmit;
    @BindView(R.id.rv_selected_image)
    RecyclerView rvSelectedImage;

    BasePresenter basePresenter;
    TypeAdapter typeAdapter;
    SelectedImageAdapter imageAdapter;
    /**
     * Backing list of the picture grid, shared with imageAdapter: uploaded pictures in pick order,
     * followed by the "add" tile while there are fewer than nine.
     */
    ArrayList<Image> images = new ArrayList<>();
    /**
     * Created near the end of init; the grid's click handler reads it only when a tile is tapped,
     * after init has finished.
     */
    TakingPicturesPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so the bound views exist, and bind
        // must run before init, which uses them.
        baseSetContentView(R.layout.activity_questionfeedback);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("意见反馈");
        return true;
    }

    public void init() {
        basePresenter = new BasePresenter(this);
        myRecyclerviewqtype.setLayoutManager(new GridLayoutManager(this, 3));
        typeAdapter = new TypeAdapter();
        myRecyclerviewqtype.setAdapter(typeAdapter);
        // A tap only records the position and redraws; tapping another type moves the highlight,
        // and nothing clears it.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> typeAdapter.setPostion(position));
        idEditorDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, so 37 characters reads "37/200"; the
                // watcher only displays the count.
                idEditorDetailFontCount.setText(s.length() + "/200");
            }
        });
        // The last entry (id -1) is the "add" tile; tapping it picks a picture.
        Image add = new Image();
        // -1 marks the tile: onViewClicked skips it, and the click handler opens the picker only
        // for it.
        add.setId(-1);
        add.setPath("");
        images.add(add);
        rvSelectedImage.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new SelectedImageAdapter(this, images, R.layout.item_selected_image);
        rvSelectedImage.setAdapter(imageAdapter);
        // Click listeners are attached to each row view as it appears, and the position is looked
        // up at click time, so it follows later changes to the list.
        rvSelectedImage.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> {
                    int position = rvSelectedImage.getChildAdapterPosition(v);
                    // A negative position, meaning the view is no longer bound to an item, is
                    // ignored; tapping a picture does nothing here.
                    if (position >= 0 && images.get(position).getId() == -1) {
                        popupWindow.show(rvSelectedImage, false);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        // Each path the popup reports is handed to upload.
        popupWindow = new TakingPicturesPopupWindow(this);
        popupWindow.setOnCameraClickListener(this::upload);
        // Until this reply fills the grid, the type list is empty and submit is refused because
        // pos stays -1.
        basePresenter.getPostData(this, BaseUrl.feedbackType, new HashMap<>(), false);
    }

    /**
     * Uploads a picked picture; on success it goes before the "add" tile, which leaves at nine.
     */
    private void upload(String path) {
        File file = new File(path);
        // Sent as the multipart field "file" under the file's own name, always typed image/png.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        NovateUtils.getInstance().getNovate(this).call(NovateUtils.getInstance().getNovate(this).create(MyApi.class).uploadUserHeadPic(part),
                new FileBaseSubscriber<UploadFile>(mContext) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.Toast(mContext, e.getMessage());
                    }

                    @Override
                    public void onNext(UploadFile object) {
                        // Reply code "0" means success; any other code shows its msg and leaves
                        // images unchanged.
                        if (!"0".equals(object.getCode())) {
                            ToastUtils.Toast(mContext, object.getMsg());
                            return;
                        }
                        Image image = new Image();
                        // The id is the list size before insertion, at least 1 because the tile is
                        // still there, so it never equals the tile's -1.
                        image.setId(images.size());
                        image.setPath(path);
                        image.setFileName(object.getData().getFileName());
                        image.setUrl(object.getData().getAbsolutelyFilePath());
                        // Inserting at size - 1 puts the picture just before the tile.
                        images.add(images.size() - 1, image);
                        // With eight pictures plus the tile, the ninth picture makes ten entries;
                        // dropping the last one removes the tile, so no further picture can be
                        // picked.
                        if (images.size() > 9) {
                            images.remove(images.size() - 1);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void onViewClicked(View view) {
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // pos stays -1 until a type is tapped.
        if (typeAdapter.pos < 0) {
            ToastUtils.Toast(mContext, "选择反馈类型");
            return;
        }
        // Because the text is trimmed, whitespace alone counts as empty.
        String content = idEditorDetail.getText().toString().trim();
        if (StringUtil.isBlank(content)) {
            ToastUtils.Toast(mContext, "请输入反馈内容");
            return;
        }
        // Joins the uploaded urls with commas in pick order and skips the tile, so two pictures
        // give "u1,u2" and none gives an empty string.
        StringBuilder imgs = new StringBuilder();
        for (Image image : images) {
            if (image.getId() != -1) {
                imgs.append(imgs.length() == 0 ? "" : ",").append(image.getUrl());
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        // pos is the layout position stored on tap, used here as the index into the adapter's
        // data.
        map.put("feedbackTypeId", typeAdapter.getItem(typeAdapter.pos).getId());
        map.put("content", content);
        // The phone number is sent trimmed even when it is empty; nothing checks it.
        map.put("mobile", idEditorPhnoe.getText().toString().trim());
        map.put("imgs", imgs.toString());
        basePresenter.getPostData(this, BaseUrl.saveUserFeedback, map, true);
    }

    @Override
    public void onSuccess(String url, Object data) {
        if (BaseUrl.feedbackType.equals(url)) {
            // The data arrives as an untyped Object, so a Gson round trip turns it into a typed
            // list of FeedbackTypeInfo.
            List<FeedbackTypeInfo> types = new Gson().fromJson(new Gson().toJson(data), new TypeToken<List<FeedbackTypeInfo>>() {
            }.getType());
            // The new list replaces the old one, and pos is not reset.
            typeAdapter.setNewData(types);
        } else if (BaseUrl.saveUserFeedback.equals(url)) {
            ToastUtils.Toast(mContext, "提交成功");
            finish();
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.Toast(mContext, msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result on to the popup as well.
        popupWindow.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Feedback types; the chosen one (pos, -1 for none) is highlighted.
     */
    public static class TypeAdapter extends BaseQuickAdapter<FeedbackTypeInfo, BaseViewHolder> {
        /**
         * Index of the highlighted row, compared with each row's layout position in convert; -1
         * until a tap.
         */
        int pos = -1;

        TypeAdapter() {
            super(R.layout.item_subject);
        }

        /**
         * Redraws every row, so the old highlight is cleared in the same pass that draws the new
         * one.
         */
        void setPostion(int pos) {
            this.pos = pos;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedbackTypeInfo item) {
            // The layout position equals the data index only while the adapter has no header
            // views.
            boolean selected = helper.getLayoutPosition() == pos;
            helper.setBackgroundRes(R.id.tev_tcname, selected ? R.drawable.questiontype_bag : R.color.color_f5f5f5);
            helper.setTextColor(R.id.tev_tcname, mContext.getResources().getColor(selected ? R.color.main_tab_text : R.color.question_noselect_color));
            helper.setText(R.id.tev_tcname, item.getName());
        }
    }
}
