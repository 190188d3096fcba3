/*
 * Lists a class's handouts and mind maps in two RecyclerViews and lets the user download, open,
 * share or delete the local copy of each item. onCreate builds both adapters, shows a loading
 * dialog and requests type "1". onSuccess fills the handout list, switches the type field to "2"
 * and requests again. The second response fills the mind-map list, shows the tab bar if that list
 * is non-empty and closes the dialog. Every local copy lives in FileUtils.fileBasePath + "/self/"
 * under the name localFileName derives, so download, view, share and delete all build the same
 * path; tabPos records the visible tab for the delete refresh.
 */
package com.cysarix.onlineschool.ui.curriculum.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.global.Const;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.FileUtils;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.LoadingDialog;
import com.jiangjun.library.widget.PromptDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.tamic.novate.util.NetworkUtil;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.PicActivity;
import com.cysarix.onlineschool.ui.curriculum.adapter.HandoutAdapter;
import com.cysarix.onlineschool.ui.curriculum.model.UserClassHandoutBean;
import com.cysarix.onlineschool.ui.my.activity.LocalHandoutFileActivity;
import com.cysarix.onlineschool.ui.my.activity.ReadFileActivity;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.ShareUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements BaseContract.View so that the BasePresenter created in getData reports back through
 * onSuccess and onFail.
 */
public class HandoutActivity extends BaseActivity1 implements BaseContract.View {

    @BindView(R.id.img_back)
    LinearLayout imgBack;
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.tev_titlename)
    TextView tevTitlename;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.my_swrecyclerView)
    RecyclerView mySwrecyclerView;
    @BindView(R.id.xTablayout)
    TabLayout xTablayout;
    /**
     * Tab labels in position order: index 0 is the handout list and index 1 the mind-map list.
     * setTab reads them by index.
     */
    private String longTitles[] = {"讲义", "思维导图"};
    @BindView(R.id.img_nocontent)
    ImageView imgNocontent;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.laymy_recyclerView)
    LinearLayout laymyRecyclerView;


    /**
     * mAdapter backs the handout list (type "1") and swAdapter the mind-map list (type "2"). Both
     * use the same row layout and offer the same child-click actions.
     */
    HandoutAdapter mAdapter, swAdapter;
    BasePresenter basePresenter;
    /**
     * Shown at the start of initView and dismissed only by onFail or by the type "2" response, so
     * it stays up across both chained requests.
     */
    public LoadingDialog progress;
    /**
     * Reread from the launching Intent's "classId" extra on every getData call.
     */
    String classId;
    /**
     * Index of the selected tab, set by the listener that setTab adds. It stays 0 when the tab bar
     * is hidden, and the delete refresh uses it to pick which adapter to rebind.
     */
    int tabPos = 0;
    /**
     * onSuccess branches on this field, not on getData's argument. It advances from "1" to "2"
     * after the first response so that the second response goes to the mind-map list.
     */
    String type = "1";//1查询讲义，2查询思维导图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_handout);
        ButterKnife.bind(this);
        initView();
        // Starts the chain with the handout request; onSuccess issues the mind-map request once
        // this one returns.
        getData("1");
    }

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("讲义");
        return false;
    }

    public void initView() {
        progress = new LoadingDialog.Builder(this)
                .setMessage("加载中...").create();
        if (progress != null) {
            progress.show();
        }
        // The hint needs UserConfig.getUser() to be non-null, since the user's mobile number is
        // part of the folder path it shows.
        tevTitlename.setText("部分安卓手机可能无法查看资料，请自行前往文件管理器查看！路径如下：OnlineSchool/" + UserConfig.getUser().getMobile() + "/self");
        tevNocontent.setText("暂无上传资料");
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HandoutAdapter(R.layout.item_handout, new ArrayList<>());
        myRecyclerView.setAdapter(mAdapter);
        // Child clicks in a handout row: download, view, share or delete, each keyed by the row's
        // position in mAdapter.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tev_download:
                        // On Wi-Fi the download starts at once. On any other connection a prompt
                        // asks first and calls downloadFile only when the user confirms.
                        if (NetworkUtil.isWifi(HandoutActivity.this)) {
                            downloadFile(view, position);
                        } else {
                            showExitDialog(view, position);
                        }
                        break;
                    case R.id.tev_tolook:
                        // Below API 24 (Android 7.0) the handout list only points the user to a
                        // file manager. The mind-map list has no such check.
                        if (Build.VERSION.SDK_INT < 24) {
                            ToastUtils.Toast(HandoutActivity.this, "请前往本地文件管理器查看");
                        } else {
                            // FileUtils.fileList is a static list shared beyond this screen, and
                            // it is emptied before every open.
                            FileUtils.fileList.clear();
                            // Same path the download writes to: the base path, /self, and the last
                            // name component of the item's file name.
                            String filePath = FileUtils.fileBasePath + "/self/" + localFileName(mAdapter.getItem(position).getFileName());
                            Bundle b1 = new Bundle();
                            // "path" is everything before the first dot of the full path. For
                            // example, unit1.zip gives .../self/unit1 when the base path has no
                            // dots. LocalHandoutFileActivity receives that value along with the
                            // archive path in "file".
                            b1.putString("path", filePath.split("\\.")[0]);
                            b1.putString("file", filePath);
                            // Archives are recognised by suffix and then sorted by the segment
                            // after the first dot. "zip" opens LocalHandoutFileActivity, "rar"
                            // only shows a toast, and any other segment does nothing.
                            if (filePath.endsWith(".zip") || filePath.endsWith(".rar")) {
                                Log.d("tag", "文件夹是否存在==========" + FileUtils.fileIsExists(filePath.split("\\.")[0]) + "-------" + filePath.split("\\.")[0]);
                                if ("zip".equals(filePath.split("\\.")[1])) {
                                    ActivityUtils.jump(HandoutActivity.this, LocalHandoutFileActivity.class, -1, b1);
                                } else if ("rar".equals(filePath.split("\\.")[1])) {
                                    Toaster.show("暂不支持rar格式文件查看，请自行前往文件管理器查看");
                                }
                            } else {
                                // Any other file goes to ReadFileActivity with its full path and
                                // bare name.
                                Bundle bundle = new Bundle();
                                bundle.putString("path", filePath);
                                bundle.putString("fileName", localFileName(mAdapter.getItem(position).getFileName()));
                                ActivityUtils.jump(HandoutActivity.this, ReadFileActivity.class, -1, bundle);
                            }

                        }
                        break;
                    case R.id.tev_share:
                        // Shares the local /self copy under the item's display name.
                        ShareUtils.shareToFriend(HandoutActivity.this, mAdapter.getData().get(position).getName(), FileUtils.fileBasePath + "/self/" + localFileName(mAdapter.getItem(position).getFileName()));
                        break;
                    case R.id.tev_del:
                        // Only the local file is removed after the confirm prompt. The adapter's
                        // data stays the same, and the row is just rebound.
                        showExitDialog("确定删除该讲义吗？", FileUtils.fileBasePath + "/self/" + localFileName(mAdapter.getItem(position).getFileName()), position);
                        break;
                }
            }
        });

        mySwrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swAdapter = new HandoutAdapter(R.layout.item_handout, new ArrayList<>());
        mySwrecyclerView.setAdapter(swAdapter);
        // Same actions as the handout list, but against swAdapter, with a picture viewer for
        // images and no API-level check.
        swAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tev_download:
                        if (NetworkUtil.isWifi(HandoutActivity.this)) {
                            downloadSWFile(view, position);
                        } else {
                            showExitSWDialog(view, position);
                        }
                        break;
                    case R.id.tev_tolook:
                        FileUtils.fileList.clear();
                        String filePath = FileUtils.fileBasePath + "/self/" + localFileName(swAdapter.getItem(position).getFileName());
                        Bundle b1 = new Bundle();
                        b1.putString("path", filePath.split("\\.")[0]);
                        b1.putString("file", filePath);
                        if (filePath.endsWith(".zip") || filePath.endsWith(".rar")) {
                            Log.d("tag", "文件夹是否存在==========" + FileUtils.fileIsExists(filePath.split("\\.")[0]) + "-------" + filePath.split("\\.")[0]);
                            if ("zip".equals(filePath.split("\\.")[1])) {
                                ActivityUtils.jump(HandoutActivity.this, LocalHandoutFileActivity.class, -1, b1);
                            } else if ("rar".equals(filePath.split("\\.")[1])) {
                                Toaster.show("暂不支持rar格式文件查看，请自行前往文件管理器查看");
                            }
                        } else if (filePath.endsWith(".jpg") || filePath.endsWith(".png")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", filePath);
                            bundle.putString("type", "0");
                            ActivityUtils.jump(mContext, PicActivity.class, -1, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("path", filePath);
                            bundle.putString("fileName", localFileName(swAdapter.getItem(position).getFileName()));
                            ActivityUtils.jump(HandoutActivity.this, ReadFileActivity.class, -1, bundle);
                        }
                        break;
                    case R.id.tev_share:
                        ShareUtils.shareToFriend(HandoutActivity.this, swAdapter.getData().get(position).getName(), FileUtils.fileBasePath + "/self/" + localFileName(swAdapter.getItem(position).getFileName()));
                        break;
                    case R.id.tev_del:
                        // Mind-map deletes use the same prompt as handouts. Which list is
                        // refreshed afterwards depends on tabPos, not on this adapter.
                        showExitDialog("确定删除该讲义吗？", FileUtils.fileBasePath + "/self/" + localFileName(swAdapter.getItem(position).getFileName()), position);
                        break;
                }
            }
        });

    }

    /**
     * Downloads the handout at position into the /self folder and shows progress in the tapped
     * view. That view must be the row's download TextView, because it is cast and relabelled.
     */
    public void downloadFile(View view, int position) {
        TextView textView = (TextView) view;
        // One download per URL at a time. The URL stays in the shared Const.HandoutDownList until
        // onSuccess or onError removes it, and any tap in the meantime only shows this toast.
        if (Const.HandoutDownList.contains(mAdapter.getItem(position).getFileUrl())) {
            ToastUtils.Toast(HandoutActivity.this, "文件正在下载中");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // A null or empty URL only shows the "file does not exist" toast and is never added to the
        // in-flight list.
        if (!Validate.isEmpty(mAdapter.getItem(position).getFileUrl())) {
            Const.HandoutDownList.add(mAdapter.getItem(position).getFileUrl());
            ToastUtils.Toast(HandoutActivity.this, "文件开始下载...");
            textView.setText("下载中");
            String subDir = "";
            // The file is saved under /self, where the list, view, share and delete look for it;
            // the /lesson and /vedio names picked here for ".jpg" and ".mp4" are not used.
            if (mAdapter.getItem(position).getFileName().contains(".jpg")) {
                subDir = "/lesson";
            } else if (mAdapter.getItem(position).getFileName().contains(".mp4")) {
                subDir = "/vedio";
            } else {
                subDir = "/self";
            }
            // The referer header is built from the logged-in user's host name, and tag(this)
            // groups the request under this activity in OkGo.
            OkGo.<File>get(mAdapter.getItem(position).getFileUrl())
                    .tag(this)
                    .headers("referer", "http://" + UserConfig.getUser().getHostName())
                    .execute(new FileCallback(FileUtils.getFileAbsolutePath("/self"), localFileName(mAdapter.getItem(position).getFileName())) {  //文件下载时需要指定下载的文件目录和文件名
                        @Override
                        public void onStart(Request<File, ? extends Request> request) {
                            super.onStart(request);
                            Log.d("tag", "开始下载文件DDDDD");
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            Const.HandoutDownList.remove(mAdapter.getItem(position).getFileUrl());
                            Log.d("tag", "下载文件成功DDDDD" + response.body().length());
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            Log.d("tag", "下载文件完成DDDDD");
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            Const.HandoutDownList.remove(mAdapter.getItem(position).getFileUrl());
                            Log.d("tag", "下载文件出错DDDDD" + response.message());
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            super.downloadProgress(progress);
                            float fraction = progress.fraction;
                            Log.d("tag", "文件下载的进度DDDDD===========" + fraction);
                            // fraction runs from 0 to 1, and its percentage is cut at the decimal
                            // point. For example, 0.456 gives "45.6" and then "45", while 1.0
                            // gives "100.0" and then "100".
                            String pro = String.valueOf(fraction * 100).split("\\.")[0];
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    textView.setText(pro + "/100");
                                    // Only the final report reads "100". The row is then rebound
                                    // and the label reset to the download text.
                                    if (pro.contains("100")) {
                                        mAdapter.notifyItemChanged(position);
                                        textView.setText("下载");
                                    }
                                }
                            });
                        }
                    });
        } else {
            ToastUtils.Toast(HandoutActivity.this, "文件不存在");
        }
    }


    /**
     * Works like downloadFile for the mind-map list: same in-flight list, folder, naming and
     * progress label, but items are read and rows rebound through swAdapter.
     */
    public void downloadSWFile(View view, int position) {
        TextView textView = (TextView) view;
        if (Const.HandoutDownList.contains(swAdapter.getItem(position).getFileUrl())) {
            ToastUtils.Toast(HandoutActivity.this, "文件正在下载中");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (!Validate.isEmpty(swAdapter.getItem(position).getFileUrl())) {
            Const.HandoutDownList.add(swAdapter.getItem(position).getFileUrl());
            ToastUtils.Toast(HandoutActivity.this, "文件开始下载...");
            textView.setText("下载中");
            String subDir = "";
            if (swAdapter.getItem(position).getFileName().contains(".jpg")) {
                subDir = "/lesson";
            } else if (swAdapter.getItem(position).getFileName().contains(".mp4")) {
                subDir = "/vedio";
            } else {
                subDir = "/self";
            }
            OkGo.<File>get(swAdapter.getItem(position).getFileUrl())
                    .tag(this)
                    .headers("referer", "http://" + UserConfig.getUser().getHostName())
                    .execute(new FileCallback(FileUtils.getFileAbsolutePath("/self"), localFileName(swAdapter.getItem(position).getFileName())) {  //文件下载时需要指定下载的文件目录和文件名
                        @Override
                        public void onStart(Request<File, ? extends Request> request) {
                            super.onStart(request);
                            Log.d("tag", "开始下载文件DDDDD");
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            Const.HandoutDownList.remove(swAdapter.getItem(position).getFileUrl());
                            Log.d("tag", "下载文件成功DDDDD" + response.body().length());
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            Log.d("tag", "下载文件完成DDDDD");
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            Const.HandoutDownList.remove(swAdapter.getItem(position).getFileUrl());
                            Log.d("tag", "下载文件出错DDDDD" + response.message());
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            super.downloadProgress(progress);
                            float fraction = progress.fraction;
                            Log.d("tag", "文件下载的进度DDDDD===========" + fraction);
                            String pro = String.valueOf(fraction * 100).split("\\.")[0];
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    textView.setText(pro + "/100");
                                    if (pro.contains("100")) {
                                        swAdapter.notifyItemChanged(position);
                                        textView.setText("下载");
                                    }
                                }
                            });
                        }
                    });
        } else {
            ToastUtils.Toast(HandoutActivity.this, "文件不存在");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_OK);
    }

    /**
     * Asks before downloading a handout over a non-Wi-Fi connection. Only whichBtn 1 starts
     * downloadFile, which repeats the in-flight check.
     */
    private void showExitDialog(View vv, int position) {
        PromptDialog dialog = new PromptDialog(mContext, "当前为非WIFI网络，是否使用流量\n下载", new PromptDialog.OnDialogClickListener() {
            @Override
            public void clickListener(String msg, int whichBtn) {
                if (whichBtn == 1) {
                    downloadFile(vv, position);
                }
            }
        });
        dialog.setTitleText("下载提醒");
        dialog.setTextSureBtn("使用流量下载");
        dialog.showDialog();
    }

    /**
     * Same prompt for the mind-map list; confirming leads into downloadSWFile.
     */
    private void showExitSWDialog(View vv, int position) {
        PromptDialog dialog = new PromptDialog(mContext, "当前为非WIFI网络，是否使用流量\n下载", new PromptDialog.OnDialogClickListener() {
            @Override
            public void clickListener(String msg, int whichBtn) {
                if (whichBtn == 1) {
                    downloadSWFile(vv, position);
                }
            }
        });
        dialog.setTitleText("下载提醒");
        dialog.setTextSureBtn("使用流量下载");
        dialog.showDialog();
    }


    /**
     * Shared by the delete action of both lists. whichBtn 1 deletes filepath, and any other button
     * does nothing.
     */
    private void showExitDialog(String messsage, String filepath, int position) {
        PromptDialog dialog = new PromptDialog(mContext, messsage, new PromptDialog.OnDialogClickListener() {
            @Override
            public void clickListener(String msg, int whichBtn) {
                if (whichBtn == 1) {
                    // delete the file after a 2 second delay, then refresh the item on the UI thread
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If deleteFile returns false, there is no toast and no
                                    // refresh.
                                    if (FileUtils.deleteFile(filepath)) {
                                        ToastUtils.Toast(HandoutActivity.this, "删除成功");
                                        // Rebinds the row at position in the adapter of the
                                        // visible tab so that the row is drawn again.
                                        if (tabPos == 0) {
                                            mAdapter.notifyItemChanged(position);
                                        } else if (tabPos == 1) {
                                            swAdapter.notifyItemChanged(position);
                                        }
                                    }
                                }
                            });
                            // This cancel() belongs to the TimerTask, not the inner Runnable. A
                            // schedule with only a delay runs the task once anyway.
                            cancel();
                        }
                    }, 2000);
                }
            }
        });
        dialog.setTextSureBtn("确认");
        dialog.showDialog();
    }


    /**
     * Posts findUserClassHandout for the class with the given type. The reply arrives in onSuccess
     * with that URL as the flag, or in onFail. Each call creates a new BasePresenter.
     */
    public void getData(String type) {
        classId = getIntent().getStringExtra("classId");
        basePresenter = new BasePresenter(this);
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        params.put("type", type);
        basePresenter.getPostData(this, BaseUrl.findUserClassHandout, params, false);
    }

    @Override
    public void onFail(String error) {
        // A failure in either request only closes the loading dialog. Nothing is retried, and the
        // chain stops there.
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void onSuccess(String flag, Object data) {
        // The presenter returns a generic object, so it is written to JSON and read back as a
        // typed list of UserClassHandoutBean.
        String s = new Gson().toJson(data);
        // Responses with any other flag are ignored.
        if (flag.equals(BaseUrl.findUserClassHandout)) {
            if ("1".equals(type)) {
                Type listType = new TypeToken<List<UserClassHandoutBean>>() {
                }.getType();
                List<UserClassHandoutBean> cur = new Gson().fromJson(s, listType);
                // An empty or missing handout list shows the no-content view. Either way, the
                // mind-map request follows.
                if (Validate.isNotEmpty(cur)) {
                    layNoorder.setVisibility(View.GONE);
                    mAdapter.replaceData(cur);
                } else {
                    layNoorder.setVisibility(View.VISIBLE);
                }
                // The field is advanced before the call, so the next response is treated as the
                // mind-map list.
                type = "2";
                getData(type);
            } else if ("2".equals(type)) {
                Type listType = new TypeToken<List<UserClassHandoutBean>>() {
                }.getType();
                List<UserClassHandoutBean> sw = new Gson().fromJson(s, listType);
                // When mind maps exist, the plain title is replaced by the two-tab bar. With none,
                // only the plain title and the handout list stay visible.
                if (Validate.isNotEmpty(sw)) {
                    swAdapter.replaceData(sw);
                    longTitles = new String[]{"讲义", "思维导图"};
                    tevTitle.setVisibility(View.GONE);
                    xTablayout.setVisibility(View.VISIBLE);
                    setTab("1");
                } else {
                    tevTitle.setVisibility(View.VISIBLE);
                    xTablayout.setVisibility(View.GONE);
                }
                // Dismissed here, after the second response rather than the first.
                if (progress != null) {
                    progress.dismiss();
                }
            }
        }
    }


    /**
     * Fills the tab bar from longTitles and adds a listener that swaps the visible list and
     * records tabPos.
     */
    public void setTab(String type) {
        // Checking getTabCount stops repeated calls from adding the tabs twice.
        if (xTablayout.getTabCount() == 0) {
            for (int i = 0; i < longTitles.length; i++) {
                xTablayout.addTab(xTablayout.newTab());
                xTablayout.getTabAt(i).setText(longTitles[i]);
            }
        }
        xTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the handout container and list and hides the mind-map list; tab 1
                // does the reverse.
                tabPos = tab.getPosition();
                if (tabPos == 0) {
                    laymyRecyclerView.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.VISIBLE);
                    mySwrecyclerView.setVisibility(View.GONE);
                } else if (tabPos == 1) {
                    laymyRecyclerView.setVisibility(View.GONE);
                    myRecyclerView.setVisibility(View.GONE);
                    mySwrecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Reduces a server file name to its last path component, treating backslashes as separators.
     * For example, a\b\c.pdf gives c.pdf, ../notes.zip gives notes.zip, and a bare "." or ".."
     * becomes "_". Null stays null.
     */
    private static String localFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName.replace('\\', '/')).getName();
        return ".".equals(name) || "..".equals(name) ? "_" : name;
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
