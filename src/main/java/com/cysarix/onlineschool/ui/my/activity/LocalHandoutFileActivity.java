/*
 * Lists the files of a handout that is stored as a zip archive, unpacking the archive on first
 * use. The intent supplies path, the target folder, and file, the archive. onCreate shows a
 * progress dialog and runs getData on a new thread. getData lists the files under path, unzipping
 * file into path first if the folder is missing. It posts the adapter update and the dialog
 * dismissal back to the UI thread. Tapping a row opens ReadFileActivity with that file's path and
 * name.
 */
package com.cysarix.onlineschool.ui.my.activity;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.jiangjun.library.model.FileBean;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.utils.FileUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.LoadingDialog;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalHandoutFileActivity extends BaseActivity1 {
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    LocalHandoutFileAdapter mAdapter;
    List<FileBean> fileBeans = new ArrayList<>();
    @BindView(R.id.img_nocontent)
    ImageView imgNocontent;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    /**
     * path is both the unzip destination and the root that is listed; its part before the first
     * dot is what the existence check tests. file is the archive to unpack.
     */
    String path, file;
    public LoadingDialog progress;//提示进度条

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("讲义列表");
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.recyclerview);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra("path");
        file = getIntent().getStringExtra("file");
        progress = new LoadingDialog.Builder(this)
                .setMessage("加载中...")
                .create();
        // Shown while getData unzips and lists on a worker thread, and dismissed at its end.
        progress.show();
        init();
        // getData runs off the main thread, so every UI change in it goes through runOnUiThread.
        new Thread(this::getData).start();
    }

    public void init() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myRecyclerView.addItemDecoration(Utils.getRecyclerViewDivider(mContext, R.drawable.search_history_solid));
        mAdapter = new LocalHandoutFileAdapter(R.layout.item_textview, new ArrayList<FileBean>());
        myRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Row data is read from the adapter's current list, which getData last replaced.
                bundle.putString("path", mAdapter.getData().get(position).getPath());
                bundle.putString("fileName", mAdapter.getData().get(position).getName());
                ActivityUtils.jump(LocalHandoutFileActivity.this, ReadFileActivity.class, -1, bundle);
            }
        });
    }

    public void getData() {
        // Only the text before the first dot is checked; for example, "a/b.c" checks "a/b".
        boolean isExist = FileUtils.fileIsExists(path.split("\\.")[0]);
        Log.d("tag", "文件夹是否存在==========" + isExist + "-------" + path.split("\\.")[0]);
        if (isExist) {
            if (!Validate.isEmpty(path)) {
                // A null or empty listing leaves the adapter empty, and the dialog is still
                // dismissed below.
                if (FileUtils.getAllFiles(path, "") != null &&
                        FileUtils.getAllFiles(path, "").size() > 0) {
                    fileBeans = new ArrayList<>();
                    fileBeans.addAll(FileUtils.getAllFiles(path, ""));
                    // fileBeans is reassigned before posting, and the lambda reads the field when
                    // it runs on the UI thread.
                    runOnUiThread(() -> mAdapter.replaceData(fileBeans));
                }
            }
        } else {
            Toaster.show("正在解压文件请稍后...");
            // Unzipping happens on this worker thread before listing, so the progress dialog stays
            // up for the whole extraction.
            FileUtils.unZipFile(new File(file), path);
            if (!Validate.isEmpty(path)) {
                if (FileUtils.getAllFiles(path, "") != null &&
                        FileUtils.getAllFiles(path, "").size() > 0) {
                    fileBeans = new ArrayList<>();
                    fileBeans.addAll(FileUtils.getAllFiles(path, ""));
                    runOnUiThread(() -> mAdapter.replaceData(fileBeans));
                }
            }
        }
        // Runs on both branches, whether or not any files were found.
        runOnUiThread(() -> {
            if (progress!=null&&progress.isShowing()){
                progress.dismiss();
            }
        });
    }


    /**
     * Each row shows only the file's name in tev_name.
     */
    public class LocalHandoutFileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {


        public LocalHandoutFileAdapter(int layoutResId, List<FileBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileBean item) {
            helper.setText(R.id.tev_name, item.getName());
        }
    }
}
