/*
 * Shows the notes for one course, lets the user delete a note after confirming, and saves a new
 * note typed into a text box. Requests to the findNote, delNote and saveOrEditNote endpoints go
 * through a BasePresenter, and each reply comes back to onSuccess, which tells them apart by the
 * action string and updates the adapter. The click handlers and onSuccess share state: index holds
 * the row whose delete was confirmed, and pageNo decides whether a list reply replaces or appends
 * rows. An EventBus event with the UPDATE_ASWERLIST key reloads from the first page. The fragment
 * is registered on EventBus from init until onDestroy.
 */
package com.cysarix.onlineschool.ui.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.EmptyViewUtils;
import com.jiangjun.library.widget.PromptDialog;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.curriculum.activity.CurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.home.activity.MyCourseDetailsActivity1;
import com.cysarix.onlineschool.ui.home.adapter.NoteAdapter;
import com.cysarix.onlineschool.ui.home.model.NoteListInfo;
import com.cysarix.onlineschool.utils.SoftKeyBoardListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 笔记
 */

public class NoteFragment extends BaseLazyLoadFragment implements BaseContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    BasePresenter basePresenter;
    /**
     * Starts at 1 and goes up by one after every findNote reply; while it is 1, the next reply
     * replaces the rows instead of appending.
     */
    int pageNo = 1;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    String classId;//课程或直播课id
    String dictVideoInfoId;//目录id
    String videoCatalog;//目录id

    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.edt_note)
    EditText edtNote;
    @BindView(R.id.sokl)
    LinearLayout sokl;
    /**
     * Replaced by getActivity() in init, so an instance made with the no-argument constructor has
     * it too.
     */
    Activity activity;
    /**
     * "1" takes the video ids from MyCourseDetailsActivity1 and "2" from CurriculumDetailsActivity
     * when saving; any other value sends neither id.
     */
    String type;

    NoteAdapter mAdapter;
    /**
     * Position of the row last picked for deletion; the delNote reply removes whatever row index
     * holds when it arrives.
     */
    public int index;
    /**
     * When the system recreates the fragment it uses the no-argument constructor; init reads
     * classId and type back from the arguments and takes the host as the activity.
     */
    public NoteFragment(String classId, String type, Activity activity) {
        this.classId = classId;
        this.activity = activity;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("type", type);
        setArguments(args);
    }

    public NoteFragment() {
    }

    public static NoteFragment getInstance(String classId, String type, Activity activity) {
        NoteFragment noteFragment = new NoteFragment(classId, type, activity);
        return noteFragment;
    }


    @Override
    protected void init() {
        classId = getArguments().getString("classId");
        type = getArguments().getString("type");
        activity = getActivity();
        pageNo = 1;
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The listener is built from the host activity.
        setSoftKeyBoardListener();
        tevNocontent.setText("暂无内容");
        basePresenter = new BasePresenter(this);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NoteAdapter(R.layout.item_note, new ArrayList<>());
        mAdapter.bindToRecyclerView(myRecyclerView);

        myRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.getData().get(position);
                // Remembered so the delNote reply knows which row to remove.
                index = position;
                switch (view.getId()) {
                    case R.id.tev_del:
                        // The dialog gets the note's server id; the row position is kept
                        // separately in index.
                        showExitDialog("确定要删除该笔记吗？", mAdapter.getData().get(position).getId());
                        break;

                }
            }
        });
        // The first page is requested here in init, and loadData is left empty.
        getData(classId);
    }

    private void showExitDialog(String tip, String id) {
        PromptDialog promptDialog = new PromptDialog(mContext, tip, new PromptDialog.OnDialogClickListener() {
            @Override
            public void clickListener(String s, int btn) {
                // Only button 1 acts; any other button just closes the dialog without deleting.
                switch (btn) {

                    case 1:
                        // Delete after a short delay, back on the UI thread
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // If the fragment has been detached by the time the timer fires,
                                // getActivity() is null and the delete is dropped.
                                Activity current = getActivity();
                                if (current != null) {
                                    current.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.Toast(mContext, "正在删除，请稍后...");
                                            delData(id);
                                        }
                                    });
                                }
                                cancel();
                            }
                        }, 2000);
                        break;
                }
            }
        });
        promptDialog.setTextSureBtn("确定");
        promptDialog.showDialog();
    }

    /**
     * The reply is handled in onSuccess under the delNote action.
     */
    public void delData(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        basePresenter.getPostData(mContext, BaseUrl.delNote, map, false);
    }

    /**
     * The reply is handled in onSuccess under findNote, where pageNo decides between replacing and
     * appending rows.
     */
    public void getData(String classId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("classParentId", classId);
        basePresenter.getPostData(mContext, BaseUrl.findNote, map, false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_note;
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more uses the same request, and onSuccess appends because pageNo is above 1 after
        // the first reply.
        getData(classId);
    }


    /**
     * EventBus主线程处理事件
     * bean:处理内容实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage bean) {
        if (bean.getKeysEnum() == EventKeys.UPDATE_ASWERLIST) {
            // Resets paging so the reply replaces the list.
            pageNo = 1;
            getData(classId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in init, so no events reach a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSuccess(String action, Object clazz) {
        if (BaseUrl.delNote.equals(action)) {
            // Removes the row at index, the one remembered when delete was tapped.
            mAdapter.remove(index);
            if (mAdapter.getData().size() == 0) {
                mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无内容", -1));
            }
        } else if (BaseUrl.findNote.equals(action)) {
            // clazz arrives as an untyped object, so it is turned back into JSON and parsed as
            // NoteListInfo; the data list then goes through the same round trip with a TypeToken
            // to get a typed list.
            String json = new Gson().toJson(clazz);
            NoteListInfo dyModel = new Gson().fromJson(json, NoteListInfo.class);
            Type type = new TypeToken<List<NoteListInfo.DataListBean>>() {
            }.getType();
            List<NoteListInfo.DataListBean> list = new Gson().fromJson(new Gson().toJson(dyModel.getDataList()), type);
            // Example: with pageNo 3 and an empty list, load-more ends; with pageNo 1 and an empty
            // list, the empty view is shown instead.
            if (pageNo != 1 && !Validate.isNotEmpty(list)) {
                mAdapter.loadMoreEnd();
            } else {
                if (Validate.isNotEmpty(list)) {

                    if (pageNo == 1) {
                        // The list jumps straight to the top before the rows are replaced, then
                        // smoothly scrolls to row 0.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) myRecyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        mAdapter.replaceData(list);
                        myRecyclerView.smoothScrollToPosition(0);
                    } else {
                        mAdapter.addData(list);
                    }
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无内容", -1));
                }


            }
            // Runs after every list reply, so load-more is turned off when the rows do not fill a
            // page.
            mAdapter.disableLoadMoreIfNotFullPage();
            // Goes up even when the reply is empty.
            pageNo++;
        } else if (BaseUrl.saveOrEditNote.equals(action)) {
            // After a save the list goes back to page 1, the box is cleared, and the notes are
            // fetched again so the new note appears.
            pageNo = 1;
            edtNote.setText("");
            getData(classId);
            Toaster.show("保存成功");
        }
    }

    private void setSoftKeyBoardListener() {
        //// 设置软键盘的状态和监听
        new SoftKeyBoardListener(activity)
                .setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        // The cursor shows only while the keyboard is open.
                        edtNote.setCursorVisible(true);
                        Log.d("tag", "--------------显示===============" );

                    }

                    @Override
                    public void keyBoardHide(int height) {
                        Log.d("tag", "--------------隐藏+++++++++++++++++++++" );
                        edtNote.setCursorVisible(false);
                    }
                });
    }

    @Override
    public void onFail(String error) {
        // Only a pending load-more is marked as failed; other failures show nothing and leave the
        // list as it is.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    @OnClick(R.id.tev_save)
    public void onViewClicked() {
        // The text is trimmed, so whitespace-only input is rejected, and the trimmed text is what
        // gets sent.
        if ("".equals(edtNote.getText().toString().trim())) {
            Toaster.show("内容不能为空");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("classParentId", classId);
            if ("1".equals(type)) {
                // The ids come from the static getInstance() of the matching details activity, so
                // that screen must exist when the note is saved.
                map.put("videoCatalog", Validate.isEmptyReturnStr(MyCourseDetailsActivity1.getInstance().getvideoCatalog()));
                map.put("dictVideoInfoId", Validate.isEmptyReturnStr(MyCourseDetailsActivity1.getInstance().getdictVideoInfoId()));
            } else if ("2".equals(type)) {
                map.put("videoCatalog", Validate.isEmptyReturnStr(CurriculumDetailsActivity.getInstance().getvideoCatalog()));
                map.put("dictVideoInfoId", Validate.isEmptyReturnStr(CurriculumDetailsActivity.getInstance().getdictVideoInfoId()));
            }
            map.put("noteContent", edtNote.getText().toString().trim());
            basePresenter.getPostData(mContext, BaseUrl.saveOrEditNote, map, true);
        }
    }
}
