package com.cysarix.onlineschool.download.limit;

import android.content.Intent;
import android.widget.TextView;

import com.jiangjun.library.global.Const;
import com.jiangjun.library.user.UserConfig;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.download.DownloadInfo;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.ui.MyApplication;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows a running download on the main thread and records its end: the row's size view gets the
 * received MB, the rows still downloading get the progress and state "2" when the file is complete
 * or "4" when it stopped (failed), and the download list hears it through the "com.scott.sayhi"
 * broadcast (type "1" done, "2" paused).
 */
public class DownloadLimitObserver implements Observer<DownloadInfo> {
    private DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(DownloadInfo info) {
        downloadInfo = info;
        TextView textView = Const.dowmLoadMap == null ? null : Const.dowmLoadMap.get(info.getDictVideoInfoId());
        // A recycled row view stays in the map under its old id; its tag holds the id it shows.
        if (textView != null && info.getDictVideoInfoId().equals(textView.getTag())) {
            textView.setText(info.getProgress() + "MB/");
        }
    }

    @Override
    public void onError(Throwable e) {
        finish("4", "2");
    }

    @Override
    public void onComplete() {
        finish("2", "1");
    }

    private void finish(String downState, String type) {
        if (downloadInfo == null) {
            return;
        }
        // Only rows still downloading ("3"): one the user paused or deleted meanwhile keeps its state.
        CatalogListBean2Dao dao = MyApplication.getDaoSession().getCatalogListBean2Dao();
        List<CatalogListBean2> rows = dao.queryBuilder().where(
                CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                CatalogListBean2Dao.Properties.DictVideoInfoId.eq(downloadInfo.getDictVideoInfoId()),
                CatalogListBean2Dao.Properties.DownState.eq("3")).list();
        if (rows.isEmpty()) {
            return;
        }
        for (CatalogListBean2 bean : rows) {
            bean.setDownState(downState);
            bean.setDownProgress(downloadInfo.getProgress());
            dao.update(bean);
        }
        Intent intent = new Intent("com.scott.sayhi").setPackage(MyApplication.getApplication().getPackageName());
        intent.putExtra("type", type);
        intent.putExtra("dictVideoInfoId", downloadInfo.getDictVideoInfoId());
        MyApplication.getApplication().sendBroadcast(intent);
    }
}
