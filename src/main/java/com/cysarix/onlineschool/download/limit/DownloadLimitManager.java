/*
 * Downloads course videos for the logged-in user into the app's files directory, resuming from a
 * partial file when the server honours a byte range. download asks the server API for the video's
 * URL, and download1 then runs an RxJava chain that marks the user's database row with down state
 * "3", builds a DownloadInfo with saved progress, remote length and local file length, and streams
 * the response in DownloadSubscribe. Progress goes to DownloadLimitObserver on the main thread.
 * The single shared instance keeps in-flight calls in downCalls, keyed by dictVideoInfoId, so they
 * can be cancelled. After a finish or a pause, downNext starts the first row in state "5".
 */
package com.cysarix.onlineschool.download.limit;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.global.Constant;
import com.jiangjun.library.user.UserConfig;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.download.DownloadIO;
import com.cysarix.onlineschool.download.DownloadInfo;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.curriculum.model.FindVideoUrl;
import com.cysarix.onlineschool.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频下载管理类，按队列逐个下载并支持断点续传
 */
public class DownloadLimitManager {


    private static final AtomicReference<DownloadLimitManager> INSTANCE = new AtomicReference<>();
    /**
     * Lazy singleton without a lock. If two threads both see null, only one compareAndSet
     * succeeds; the other thread drops its new object, loops, and returns the winning instance.
     */
    public static DownloadLimitManager getInstance() {
        for (; ; ) {
            DownloadLimitManager instance = INSTANCE.get();
            if (instance != null) return instance;
            instance = new DownloadLimitManager();
            if (INSTANCE.compareAndSet(null, instance)) return instance;
        }
    }
    Context context;
    private int maxCount = 1;
    private HashMap<String, Call> downCalls;//用于存放正在下载的视频缓存队列
    private OkHttpClient mClient;//OKhttp请求
    private List<String> downWait;
    private List<String> downWaitFileName ;
    private List<TextView> viewIdlist;
    private DownloadLimitManager() {
        downCalls = new HashMap<>();
        mClient = new OkHttpClient.Builder().build();
        downWait = new ArrayList<>();
        downWaitFileName = new ArrayList<>();
        viewIdlist = new ArrayList<>();
    }
    /**
     * Looks the argument up among the downCalls keys, which DownloadSubscribe fills with
     * dictVideoInfoId values. It is true from when that request is created until a finish or a
     * pause removes it.
     */
    public boolean getDownloadUrl(String url){
        return downCalls.containsKey(url);
    }
    public boolean getWaitUrl(String url){
        // Compares the argument against each entry of downWait with equals, one at a time.
        for (String s : downWait) {
            if(s.equals(url)){
                return true;
            }
        }
        return false;
    }
    /**
     * 开始下载
     */
    public void download(Context context, String dictVideoInfoId, String classParentId) {
        // The context is stored for downNext and for the file-path code, so the context from the
        // most recent call is the one used.
        this.context = context;
        HashMap<String, Object> map = new HashMap<>();
        map.put("dictVideoInfoId", dictVideoInfoId);
        map.put("classParentId", classParentId);
        // The request carries both ids. On success the returned URL starts download1; the error
        // callback does nothing, so no row is marked and no file is touched.
        NovateUtils.getInstance().Post(MyApplication.getApplication(), "api/class/findUserVideoUrl", map, true, new NovateUtils.setRequestReturn<FindVideoUrl>() {
                    @Override
                    public void onSuccee(FindVideoUrl response) {
                        download1(response.getData().getVideoUrl(),dictVideoInfoId,classParentId);
                    }

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {

                    }
                }
        );

    }
    public void download1(String url ,String dictVideoInfoId, String classParentId) {
        // subscribeOn(io) applies to the whole upstream even though it comes after observeOn. The
        // filter, the blocking length request and the file writing therefore run on an io thread,
        // while each emission reaches DownloadLimitObserver on the main thread.
        Observable.just(url)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) {
                            // The predicate accepts every item. What it contributes is the
                            // database update that marks the user's row for this class and video
                            // with down state "3" before any network work.
                            downCalls.containsKey(dictVideoInfoId);
                            CatalogListBean2Dao bean2Dao = MyApplication.getDaoSession().getCatalogListBean2Dao();
                            CatalogListBean2 bean = bean2Dao.queryBuilder().where(
                                    CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                                    CatalogListBean2Dao.Properties.ClassId.eq(classParentId),
                                    CatalogListBean2Dao.Properties.DictVideoInfoId.eq(dictVideoInfoId)
                            ).unique();
                            bean.setDownState("3");
                            bean2Dao.update(bean);
                            Log.d("tag", "开始准备下载");
                            return true;

                    }
                })
                .flatMap(new Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(String s) {
                        // The name passed is mobile_dictVideoInfoId.mp4, the same name the file
                        // gets on disk.
                        return Observable.just(createDownInfo(url, dictVideoInfoId, UserConfig.getUser().getMobile() + "_" + dictVideoInfoId + ".mp4"));
                    }
                })
                .map(new Function<Object, DownloadInfo>() {
                    @Override
                    public DownloadInfo apply(Object o) {
                        // Adds the size of any local partial file as the starting offset.
                        return getRealFileName((DownloadInfo) o);
                    }
                })
                .flatMap(new Function<DownloadInfo, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply(DownloadInfo downloadInfo) {
                        // Each DownloadInfo gets its own DownloadSubscribe, which emits that
                        // object again each time a chunk arrives.
                        return Observable.create(new DownloadSubscribe(downloadInfo));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DownloadLimitObserver());
    }

    /**
     * 队列顺序执行下载
     */
    public void downNext() {
        CatalogListBean2Dao bean2Dao = MyApplication.getDaoSession().getCatalogListBean2Dao();
        List<CatalogListBean2> Wait_bean = bean2Dao.queryBuilder().where(
                CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                CatalogListBean2Dao.Properties.DownState.eq("5")
        ).list();
        // Only the current user's rows in state "5" are candidates. The first returned row is
        // started with the context saved by the last download call, and an empty result starts
        // nothing.
        if (Wait_bean.size() > 0) {
            //有序执行列表第一个
            download(context, Wait_bean.get(0).getDictVideoInfoId(), Wait_bean.get(0).getClassId());
        }
    }

    /**
     * 暂停下载
     *
     * @param dictVideoInfoId
     *            视频dictVideoInfoId
     */
    public void pauseDownload(String dictVideoInfoId) {
        // Cancelling the call makes its blocking execute or read in DownloadSubscribe fail with an
        // IOException, so that task ends in an error and never reaches its own downNext.
        Call call = downCalls.get(dictVideoInfoId);
        if (call != null) {
            call.cancel();
        }//取消  移除掉  下一个任务就开始了
        downCalls.remove(dictVideoInfoId);
        downNext();//取消下载 调用下个方法
    }
    /**
     * 暂停下载
     *
     * @param dictVideoInfoId
     *            视频dictVideoInfoId
     */
    public void pauseDownload1(String dictVideoInfoId) {
        // Cancels and removes the call the same way pauseDownload does, but does not start the
        // next queued video.
        Call call = downCalls.get(dictVideoInfoId);
        if (call != null) {
            call.cancel();
        }//取消  移除掉
        downCalls.remove(dictVideoInfoId);
    }

    /**
     * 取消下载
     *
     * @param downloadInfo
     *            下载信息
     */
    public void cancelDownload(DownloadInfo downloadInfo) {
        // This goes through pauseDownload, so the next row in state "5" is requested before this
        // video's progress is reset and its file deleted.
        pauseDownload(downloadInfo.getDictVideoInfoId());
        downloadInfo.setProgress("0");
        downloadInfo.setDownloadStatus("cancel");
        // Subscribers receive the same DownloadInfo with progress "0" and status "cancel".
        EventBus.getDefault().post(downloadInfo);
        // When the info came through download1, getFileName holds the bare name set by
        // getRealFileName, not a full path.
        Constant.deleteFile(downloadInfo.getFileName());
    }

    /**
     * 创建DownInfo
     *
     * @param url
     *            下载地址
     * @param id
     *            ID
     * @return DownInfo
     */
    private DownloadInfo createDownInfo(String url, String id, String fileName) {
        DownloadInfo downloadInfo = new DownloadInfo(url);
        CatalogListBean2Dao bean2Dao = MyApplication.getDaoSession().getCatalogListBean2Dao();

        List<CatalogListBean2> list = bean2Dao.queryBuilder().where(
                CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                CatalogListBean2Dao.Properties.DictVideoInfoId.eq(id)
        ).list();
        // If the user has a row for this video, its saved downProgress becomes the initial
        // progress; with several rows, the first one is used.
        if (list.size() > 0) {
            String downState = list.get(0).getDownProgress();
            downloadInfo.setProgress(downState);
        }
        // 获得文件长度
        long contentLength = getContentLength(url);
        // The length comes from a blocking request, so this method has to run off the main thread,
        // as the io scheduler in download1 ensures. It is -1 when the length is unknown.
        downloadInfo.setTotal(contentLength);
        downloadInfo.setDictVideoInfoId(id);
        downloadInfo.setFileName(fileName);
        return downloadInfo;
    }
    /**
     * 因为涉及到断点续传,所以要动态改变断点续传的状态
     *
     * @param downloadInfo
     *            downloadInfo
     */
    private DownloadInfo getRealFileName(DownloadInfo downloadInfo) {
        long finished = 0;
        String fileName = downloadInfo.getFileName();
        long total = downloadInfo.getTotal();
        // Builds the full path in the files directory, reads the partial file's length, and keeps
        // only the bare file name on the info.
        fileName = context.getFilesDir() + "/" + UserConfig.getUser().getMobile() + "_" +downloadInfo.getDictVideoInfoId()+ ".mp4";
        File file = new File(fileName);
        if (file.exists()) {
            finished = file.length();
        }
        DecimalFormat df=new DecimalFormat("0.00");
        // Progress is shown in megabytes with two decimals. A 3,145,728-byte partial file gives
        // "3.00", and a missing file gives "0.00".
        String format = df.format(finished / 1024.0f / 1024.0f);
        downloadInfo.setProgress(format);
        // progress1 holds raw bytes, which DownloadSubscribe reads as the length already
        // downloaded.
        downloadInfo.setProgress1(finished);
        downloadInfo.setFileName(file.getName());
        return downloadInfo;
    }
    /**
     * 获取下载长度
     */
    private long getContentLength(String downloadUrl) {
        // Sends a full GET with a referer header built from the user's host name, and reads only
        // the body length before closing.
        Request request = new Request.Builder().url(downloadUrl).addHeader("referer", "http://" + UserConfig.getUser().getHostName()).build();
        try {
            Response response = mClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                // A zero length is reported as -1, the same value returned for an unknown length,
                // a failed status or an IOException.
                return contentLength == 0 ? -1L : contentLength;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1L;
    }
    /**
     * 断点续传下载任务
     */
    private class DownloadSubscribe implements ObservableOnSubscribe<DownloadInfo> {
        private DownloadInfo downloadInfo;
        public DownloadSubscribe(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }
        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> e) throws Exception {
            String url = downloadInfo.getUrl();
            long downloadLength = downloadInfo.getProgress1();//已经下载好的长度
            long contentLength = 0;
            // Here contentLength is the size of the local partial file, or 0 when none exists. It
            // becomes both the range start and the starting byte count.
            if (FileUtils.fileIsExists(context.getFilesDir() + "/" + UserConfig.getUser().getMobile() + "_" + downloadInfo.getDictVideoInfoId() + ".mp4"))
            {
                contentLength = new File(context.getFilesDir() + "/" + UserConfig.getUser().getMobile() + "_" + downloadInfo.getDictVideoInfoId() + ".mp4").length();//本地已下载文件的长度
            }
            CatalogListBean2Dao bean2Dao = MyApplication.getDaoSession().getCatalogListBean2Dao();
            List<CatalogListBean2> list = bean2Dao.queryBuilder().where(
                    CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                    CatalogListBean2Dao.Properties.DictVideoInfoId.eq(downloadInfo.getDictVideoInfoId())
            ).list();
            // The first emit below carries this saved database progress, so listeners see it
            // before any byte is fetched.
            if (list.size() > 0) {
                String downState = list.get(0).getDownProgress();
                downloadInfo.setProgress(downState);
            }
            double finished = contentLength;//已经下载的长度
            // total is the remote length from createDownInfo and ends the requested range. With
            // 1,000,000 local bytes and 5,000,000 total, the header asks for
            // bytes=1000000-5000000.
            long total = downloadInfo.getTotal();
            // 即将开始下载
            e.onNext(downloadInfo);
            //这样支持断点续传
            Request request = new Request.Builder()
                    // 确定下载的范围,添加此头,则服务器就可以跳过已经下载好的部分
                    .addHeader("RANGE", "bytes=" + contentLength + "-" + total)
                    .addHeader("referer", "http://" + UserConfig.getUser().getHostName())
                    .url(url)
                    .build();
            Call call = mClient.newCall(request);
            // The call is registered before the blocking execute, so pauseDownload can cancel it
            // while the request is pending or streaming.
            downCalls.put(downloadInfo.getDictVideoInfoId(), call);
            Response response = call.execute();
            // An error status is a failed download, not bytes of the video.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            // A 200 ignores the range and carries the whole file, which then replaces the partial one.
            boolean resumed = response.code() == 206;
            if (!resumed) {
                finished = 0;
            }
            File file = new File(MyApplication.getApplication().getFilesDir(),UserConfig.getUser().getMobile() + "_" + downloadInfo.getDictVideoInfoId() + ".mp4");
            InputStream is = null;
            byte[] buf = new byte[2048];
            int len = 0;
            FileOutputStream fos = null;
            try {
                is = response.body().byteStream();
                // The append flag follows resumed. A 206 appends to the partial file, and any
                // other success truncates it and counts from 0.
                fos = new FileOutputStream(file, resumed);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    finished += len;
                    // progress1 grows by each chunk from its starting value, while finished drives
                    // the megabyte string. Each update is emitted.
                    long processDownloadLength = downloadInfo.getProgress1() + len;
                    DecimalFormat df=new DecimalFormat("0.00");
                    // For example, resuming at 1,048,576 bytes and reading 2048 more gives
                    // finished 1,050,624 and the string "1.00".
                    String processValue = df.format((float) finished / (1024.0f * 1024.0f));  //循环的时候实时返回当前文件的大小
                    downloadInfo.setProgress1(processDownloadLength);
                    downloadInfo.setProgress(processValue);
                    e.onNext(downloadInfo);
                }
                fos.flush();
                // 下载完成

                //移除当前下载任务并开始下一个
                downCalls.remove(downloadInfo.getDictVideoInfoId());
                // The next queued video is requested here on the io thread, before onComplete
                // reaches the observer.
                downNext();
            } finally {
                // Runs whether the loop ends normally or throws, for example after a cancel, so
                // both streams are closed through DownloadIO.
                DownloadIO.closeAll(is, fos);
            }
            // Reached only after a full read; an exception skips it and goes to the observer's
            // error path.
            e.onComplete();
        }
    }
}
