/*
 * Central place for storage paths and application-level helpers. Paths under external storage are
 * built in static field initialisers. The static block then tries to create or adjust the root
 * folder, and init on the singleton from ins creates the fixed subfolders once. The resource and
 * display helpers read the static application field, which must be assigned before any of them is
 * called.
 */
package com.cysarix.onlineschool.constant;

import android.app.Application;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;

/**
 * 路径
 */
public class RT {
    public static final String TAG = "RT";
    public static final boolean DEBUG = true;

    public static Application application;
    public static String mLocalExternalPath = Environment.
            getExternalStorageDirectory().getAbsolutePath();

    public static String ROOT = "yingfu";
    /**
     * For an external root of /storage/emulated/0 this gives /storage/emulated/0/yingfu, and the
     * folders below become paths such as /storage/emulated/0/yingfu/images/.
     */
    public static String defaultRootPath = mLocalExternalPath.concat("/").concat(ROOT);


    public static String defaultImage = defaultRootPath.concat("/images/");

    public static String defaultAPK = defaultRootPath.concat("/apk/");

    public static String defaultCache = defaultRootPath.concat("/cache/");

    public static String defaultLog = defaultRootPath.concat("/logs/");

    public static String defaultRecord = defaultRootPath.concat("/record/");

    /**
     * compressImgsPath is relative to external storage, and compressImgs is its absolute form.
     */
    public static String compressImgsPath = ROOT.concat("/compressImgs/");
    public static String compressImgs = mLocalExternalPath.concat("/").concat(compressImgsPath);

    private static RT self = null;

    public static synchronized RT ins() {
        if (self == null) {
            self = new RT();
        }
        return self;
    }


    public static boolean mIsInit = false;

    /**
     * mIsInit is set even when mkdirs throws, so creation is attempted once per process. mkdirs
     * already catches Exception, so the catches here matter only for the two linkage errors.
     */
    public void init() {
        synchronized (RT.this) {
            if (!mIsInit) {
                try {
                    mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                }
                mIsInit = true;
            }
        }
    }

    static {
        // Static initialisers run in text order, so defaultImage, defaultAPK and the other folder
        // paths are already built from the first root value; reassigning defaultRootPath here
        // changes only that field. Catching Throwable keeps a storage failure from breaking the
        // loading of RT.
        try {
            String startPath = defaultRootPath;
            if (!startPath.endsWith("/")) {
                startPath += "/";
            }
            File root = new File(startPath);
            if (!root.exists()) {
                String oldPath = mLocalExternalPath.concat("/").concat(ROOT);
                File oldPathFile = new File(oldPath);
                if (oldPathFile.exists()) {
                    boolean rename = oldPathFile.renameTo(root);
                    if (!rename) {
                        defaultRootPath = oldPath;
                    }
                } else if (!root.mkdirs()) {
                    if (isMount()) {
                        defaultRootPath =   mLocalExternalPath.concat("/").concat(ROOT);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Each folder gets its own try block, so one failure does not stop the rest. Existing folders
     * are skipped, and mkdirs results are ignored apart from the logged one for images.
     */
    public static void mkdirs() {
        try {
            Log.d("tag","1111111111");
            File file=new File(defaultImage);
            if(!file.exists()){
               boolean b= file.mkdirs();
               Log.d("tag","222222222222222==="+b);
            }
            Log.d("tag","xxxxxxxxxxxxxxxxxxx");
        } catch (Exception e) {
            Log.d("tag","3333333333==="+e.toString());
            e.printStackTrace();
        }
        try {
            File file = new File(defaultRecord);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File file = new File(defaultCache);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File file = new File(defaultLog);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File file = new File(defaultAPK);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Throws NullPointerException while application is still null; the same holds for the overload
     * and the display getters.
     */
    public static String getString(final int resId) {
        return application.getString(resId);
    }

    public static String getString(final int resId, final Object... formatArgs) {
        return application.getResources().getString(resId, formatArgs);
    }

    /**
     * Treats the external storage root being writable as mounted.
     */
    public static boolean isMount() {
        File file = new File(mLocalExternalPath);
        return file.canWrite();
    }


    public static int getScreenWidth() {
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static float getDensity() {
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        return dm.density;
    }
}
