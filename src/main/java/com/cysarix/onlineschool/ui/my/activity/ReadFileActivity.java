/*
 * Shows a local file inside the activity using Tencent TBS's TbsReaderView. onCreate reads the
 * "path" extra. init then adds a full-size reader view to the tbsView container and passes the
 * path to displayFile. displayFile makes sure a TbsReaderTemp folder exists on external storage,
 * asks the reader whether it can open the file's extension, and opens the file only if so.
 * onDestroy stops the reader, and the back image finishes the activity.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiangjun.library.ui.base.BaseActivity1;
import com.tencent.smtt.sdk.TbsReaderView;
import com.cysarix.onlineschool.R;

import java.io.File;

/**
 * 用TBS展示文件
 */
public class ReadFileActivity extends BaseActivity1 implements TbsReaderView.ReaderCallback {
    @BindView(R.id.tbsView)
    RelativeLayout tbsView;
    @BindView(R.id.img_back)
    ImageView imgBack;


    private TbsReaderView mTbsReaderView;

    String path;
    String fileName;

    /**
     * This scratch folder is handed to the reader as tempPath. The path is built from the external
     * storage root once, when the activity object is created.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_readfile);
        // Binding must follow baseSetContentView, because the bound views live in that layout.
        ButterKnife.bind(this);
        path = getIntent().getStringExtra("path");
        commonTitleView.setTitle(fileName);
        Log.d("tag", "文件路径是======" + path);
        init();
    }

    public void init() {
        mTbsReaderView = new TbsReaderView(this, this);
        tbsView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        displayFile(path);
    }

    /**
     * 展示文件
     *
     * @param mFileName 目标文件所在路径
     */
    private void displayFile(String mFileName) {
        Log.d("tag", "tbs打开文件");
        File bsReaderTemp = new File(tbsReaderTemp);
        // mkdir creates only the last folder. A failure is only logged, and opening still goes
        // ahead.
        if (!bsReaderTemp.exists()) {
            Log.d("tag", "准备创建/TbsReaderTemp！！");
            boolean mkdir = bsReaderTemp.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", mFileName);//   mFileName目标文件所在路径
        bundle.putString("tempPath", tbsReaderTemp);//临时目录的设置
        if (!(mTbsReaderView != null)) {
            mTbsReaderView = new TbsReaderView(this, this);
        }
        // The extension comes from getFileType, for example "docx" for /sdcard/a/report.docx. If
        // preOpen returns false, openFile is skipped and the container stays empty.
        boolean result = mTbsReaderView.preOpen(getFileType(mFileName), false);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }

    /**
     * 文件格式
     *
     * @param paramString 文件路径
     * @return 扩展名，没有时为空串
     */
    private String getFileType(String paramString) {
        String str = "";

        if (TextUtils.isEmpty(paramString)) {
            return str;
        }

        // Only the text after the last dot is kept: "a.tar.gz" gives "gz", "notes" gives "", and
        // "file." gives "".
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }
        str = paramString.substring(i + 1);
        return str;
    }

    @Override
    public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
