/*
 * Update prompt shown as an activity, driven by the "data" and "versionPicUrl" intent extras: "1"
 * in data hides the cancel button, and a non-empty picture URL is loaded with Glide. The btn
 * button opens an app-store page in a browser and, in the "1" case, kills the process. The update
 * button checks storage permission and then downloads the APK with OkGo, while the static
 * Const.loading_process and a Handler keep the progress bar current. When the download finishes,
 * the file is kept only if its package name and signatures equal the installed app's; the system
 * installer is then started and the process exits.
 */
package com.cysarix.onlineschool.ui;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiangjun.library.global.Const;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.FileUtils;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.RLog;
import com.jiangjun.library.utils.Validate;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.YourBroadcastReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * app更新弹出框
 */

public class SplashA extends Activity implements View.OnClickListener{
    private View layout;/*更新*/
    private View btn;/*下载*/
    private View btn1;/*取消*/
    public TextView content;/*内容*/
    private String info;
    private String versionPicUrl;
    /**
     * Divisor for getUserId; for example uid 1010123 / 100000 gives user 10.
     */
    public static final int PER_USER_RANGE = 100000;

    @BindView(R.id.img_updateimg)
    ImageView imgUpdateimg;
    @BindView(R.id.tev_update)
    ImageView tevUpdate;
    @BindView(R.id.progressBarHorizontal)
    ProgressBar progressBarHorizontal;
    @BindView(R.id.lay_up)
    LinearLayout layUp;
    @BindView(R.id.tev_progressnum)
    TextView tevProgressnum;
    @BindView(R.id.lay_jindu)
    LinearLayout layJindu;
    /**
     * Created on the activity's thread, so the view updates in handleMessage run on the UI thread.
     * Every message reaches the default branch whatever its what value.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    // Const.loading_process holds 0–100 during a download; -1 means failure and
                    // switches the layout back to the update button.
                    if (Const.loading_process != -1) {
                        progressBarHorizontal.setProgress(Const.loading_process);
                        tevProgressnum.setText(Const.loading_process+"%");
                    } else {
                        updateFail();
                    }
                    break;
            }
        }
    };

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spalsh);
        // Binding must happen before init, which uses imgUpdateimg and tevUpdate.
        ButterKnife.bind(this);
        // Touches outside the window don't close the prompt; back presses are ignored too, in
        // onBackPressed.
        setFinishOnTouchOutside(false);
        init();
    }

    private void init() {
        layout = findViewById(R.id.layout);
        btn = findViewById(R.id.btn);
        btn1 = findViewById(R.id.btn1);
        content = (TextView) findViewById(R.id.content);
        btn.setOnClickListener(this);
        btn1.setOnClickListener(this);

        info = getIntent().getStringExtra("data");
        versionPicUrl = getIntent().getStringExtra("versionPicUrl");
        if("1".equals(info)){
            btn1.setVisibility(View.GONE);
        }
        // With no picture URL, the default image and the tevUpdate image are shown; otherwise only
        // the loaded rounded picture is shown.
        if (Validate.isEmpty(versionPicUrl)) {
            imgUpdateimg.setVisibility(View.VISIBLE);
            tevUpdate.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loadRoundIMG(this,imgUpdateimg,versionPicUrl,0);
            imgUpdateimg.setVisibility(View.VISIBLE);
        }
        data();
    }

    /**
     * With the permission granted, it swaps the button area for the progress area and downloads;
     * otherwise it asks, and onRequestPermissionsResult calls back here once the permission is
     * granted.
     */
    private void checkSelfPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            layUp.setVisibility(View.GONE);
            layJindu.setVisibility(View.VISIBLE);
            RLog.d("tag","下载地址是========="+"http://download.app-host.example/index_files/onlineschool.apk");
            downloadFile();
        } else {
            requestContactsPermission();
        }
    }

    /**
     * 下载文件
     */
    public void downloadFile() {
        // An older APK at the target path is deleted first, so the existence check after download
        // can only see the new file.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/OnlineSchool/", Const.APK_NAME);
        File saveFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/OnlineSchool/");
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        String url = "http://download.app-host.example/index_files/onlineschool.apk";
        // Tagged with this activity so OkGo can cancel the request by tag.
        final GetRequest request = (GetRequest) OkGo.<File>get(url).tag(SplashA.this);
        request.headers("referer","http://" + UserConfig.getUser().getHostName());
        // The FileCallback writes to the same folder and name that onFinish later checks.
        request.execute(new FileCallback(Environment.getExternalStorageDirectory().getAbsolutePath() + "/OnlineSchool/", Const.APK_NAME) {

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                Log.d("tag","开始下载文件DDDDD");
            }

            @Override
            public void onSuccess(Response<File> response) {
                Log.d("tag","下载文件成功DDDDD"+response.body().length());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.d("tag","下载文件完成,开始安装APKDDDDD");

                Intent intent = new Intent();

                intent.setAction(android.content.Intent.ACTION_VIEW);
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/OnlineSchool/", Const.APK_NAME);
                File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/OnlineSchool/");
                Boolean b = FileUtils.fileIsExists(Environment.getExternalStorageDirectory().getAbsolutePath() + "/OnlineSchool/" + Const.APK_NAME);
                if (!file.exists() || !hasMatchingSignature(file)) {
                    file.delete();
                    updateFail();
                    return;
                }
                if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                    try {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                            Uri apkUri = FileProvider.getUriForFile( SplashA.this, "com.cysarix.onlineschool.fileprovider", file);
                            Log.d("tag", "+++++++++++++++++++" + b);
                            Log.d("tag", "********************" + apkUri);
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            startActivity(intent);
                    } catch (Exception e) {
                        // Fallback builds a second VIEW intent with the authority spelled
                        // "fileProvider" and NEW_TASK added.
                        File file3 = new File(file1,Const.APK_NAME);
                        Log.d("tag", "xxxxxxxxxxxxxxxxxssssssssssssssssssss");
                        Uri uri3 = FileProvider.getUriForFile(SplashA.this, "com.cysarix.onlineschool.fileProvider", file3);
                        Intent intent1 = new Intent("android.intent.action.VIEW");
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent1.setDataAndType(uri3,"application/vnd.android.package-archive");
                        startActivity(intent1);
                    }
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    startActivity(intent);
                }
                // The process is killed right after the installer is launched, so the app closes
                // whether or not the user finishes installing.
                int myPid = android.os.Process.myPid();
                android.os.Process.killProcess(myPid);
                System.exit(0);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                Log.d("tag","下载文件出错DDDDD"+response.message());
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // The fraction is turned into a whole percent by cutting the decimal string at the
                // dot: 0.4567f × 100 gives "45.67", stored as 45.
                Const.loading_process = Integer.parseInt(String.valueOf(progress.fraction * 100).split("\\.")[0]);
                // The what value 2 is not checked; any message triggers a refresh from
                // Const.loading_process.
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Returns true only when the archive can be parsed, its package name equals this app's, and
     * its non-empty signature array equals the installed app's element by element. An unreadable
     * file or a missing installed package returns false.
     */
    private boolean hasMatchingSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && installed.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Streams the APK into a PackageInstaller session in 64 KiB chunks, syncs it with fsync, and
     * commits with an "INSTALL_COMPLETE" broadcast as the status receiver. IOException is only
     * printed.
     */
    public  void silentInstall(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInstaller installer = pm.getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            int sessionId = installer.createSession(params);
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
            try (InputStream in = new FileInputStream(apkPath);
                 OutputStream out = session.openWrite("install", 0, -1)) {
            byte[] buffer = new byte[65536];
            int c;
            while ((c = in.read(buffer)) != -1) {
                out.write(buffer, 0, c);
            }
            session.fsync(out);
            }
            session.commit(PendingIntent.getBroadcast(this, 0, new Intent("INSTALL_COMPLETE"), 0).getIntentSender());
            }
            Log.d("tag","应用程序安装完成!");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private IntentSender createIntentSenderForBroadcast(Context context) {
        Intent intent = new Intent(context, YourBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent.getIntentSender();
    }

    /**
     * 反射完成安装过程
     */
    private void installApkInSilence(String filePath, String packageName, Uri fileUri) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("android.app.ActivityThread");

            Method getPackageManager = clazz.getMethod("getPackageManager", getParamTypes(clazz, "getPackageManager"));
            Object iPackageManager = getPackageManager.invoke(clazz);
            Class<?> mPack = iPackageManager.getClass();
            Method installPackageAsUser = mPack.getMethod("installPackageAsUser", getParamTypes(mPack, "installPackageAsUser"));
            installPackageAsUser.invoke(iPackageManager, filePath, null, 64, packageName, getUserId(Binder.getCallingUid()));

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the parameter types of the last public method with that name in getMethods order, or
     * null if there is none. getMethod treats null as an empty parameter list.
     */
    private Class<?>[] getParamTypes(Class<?> cls, String mName) {
        Class<?>[] cs = null;
        Method[] mtd = cls.getMethods();
        for (int i = 0; i < mtd.length; i++) {
            if (!mtd[i].getName().equals(mName)) {
                continue;
            }
            cs = mtd[i].getParameterTypes();
        }
        return cs;
    }

    public static int getUserId(int uid) {
        return uid / PER_USER_RANGE;
    }
    /**
     * Request code 0x92 is the one onRequestPermissionsResult switches on.
     */
    private void requestContactsPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x92);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0x92:{
                // An empty result array comes from an interrupted request; nothing is done, and
                // the user can tap update again.
                if (grantResults.length == 0) {
                    return;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granted: checking again now takes the download branch.
                    checkSelfPermission();
                } else {
                    // 未授权时提示并跳转到应用详情设置页
                    Toast.makeText(SplashA.this, "请授予存储权限！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                data1();
                break;
            case R.id.btn1:
                finish();
                break;
        }
    }

    /**
     * Restores the update button and hides the progress area so the download can be retried.
     */
    public void updateFail(){
        layUp.setVisibility(View.VISIBLE);
        layJindu.setVisibility(View.GONE);


    }

    private void data() {
        layout.setVisibility(View.VISIBLE);
    }
    private void data1() {
        // The action string passed to the constructor is overwritten by setAction, so only
        // "android.intent.action.VIEW" takes effect.
        Intent intent=new Intent("andoid.intent.action.View");
        intent.setAction("android.intent.action.VIEW");
        Uri content_url=Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.cysarix.onlineschool");
        intent.setData(content_url);
        startActivity(intent);
        finish();
        // When data is "1" the cancel button was hidden, and the process is also ended here after
        // the store page opens.
        if("1".equals(info)){
            int myPid = android.os.Process.myPid();
            android.os.Process.killProcess(myPid);
            System.exit(0);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Empty on purpose in effect: back is ignored, so the prompt can be left only through its
     * buttons or the install path.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Bound by SplashA_ViewBinding through a debouncing listener; it starts the permission check
     * that leads to the download.
     */
    @OnClick(R.id.btn_update)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                checkSelfPermission();
                break;
        }
    }
}
