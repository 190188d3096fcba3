/*
 * A bottom popup that offers camera, album or cancel and returns a local image file path to
 * onReturnPicture. Either choice starts another app through a headless ResultFragment added under
 * the tag "TakingPictures". That fragment receives the result, restores the camera file from its
 * arguments and calls back into the window. A camera tap without permission waits for the page to
 * forward onRequestPermissionsResult. A new window built after the page is recreated finds a
 * pending fragment by tag and takes over its result.
 */
package com.jiangjun.library.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jiangjun.library.R;
import com.jiangjun.library.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照 / 从相册选择, 得到的图片文件路径交给 onReturnPicture。
 * 页面需把 onRequestPermissionsResult 转给本窗口 (相机权限)
 */
public class TakingPicturesPopupWindow extends PopupWindow {
    /**
     * The page must forward the permission result with this code, or the photo is never taken.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1001;
    /**
     * The context must be a FragmentActivity, because the fragment manager and the window come
     * from it.
     */
    private final FragmentActivity activity;
    private onCameraClickListener listener;
    /**
     * Set by takePhoto, copied into the fragment's arguments, and read back from them when the
     * result arrives.
     */
    private File photoFile;

    public interface onCameraClickListener {
        void onReturnPicture(String imgpath);
    }

    public TakingPicturesPopupWindow(Context context) {
        // The last argument makes the popup focusable, so outside touches and back dismiss it.
        super(LayoutInflater.from(context).inflate(R.layout.popup_taking_pictures, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activity = (FragmentActivity) context;
        // A result fragment that outlived a recreation of the page hands its result to this window.
        ResultFragment pending = (ResultFragment) activity.getSupportFragmentManager().findFragmentByTag("TakingPictures");
        if (pending != null) {
            pending.window = this;
        }
        setAnimationStyle(R.style.take_photo_anim);
        View view = getContentView();
        view.findViewById(R.id.popup_camera).setOnClickListener(v -> {
            // Dismissing first runs the dismiss listener, which restores the page's opacity before
            // another screen opens.
            dismiss();
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                // The photo then starts from onRequestPermissionsResult once the permission is
                // granted.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        });
        view.findViewById(R.id.popup_album).setOnClickListener(v -> {
            dismiss();
            // This path creates no file; the picked image arrives as a content Uri in the result
            // data.
            startForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        });
        view.findViewById(R.id.popup_cancel).setOnClickListener(v -> dismiss());
        // Restores full opacity however the popup is closed.
        setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    public void setOnCameraClickListener(onCameraClickListener listener) {
        this.listener = listener;
    }

    /**
     * 从底部弹出
     *
     * @param dim 是否让页面变暗
     */
    public void show(View parent, boolean dim) {
        if (dim) {
            // Halves the opacity of the whole page window, not only the area behind the popup.
            setBackgroundAlpha(0.5f);
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            ToastUtils.Toast(activity, "请允许使用相机");
        }
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    private void takePhoto() {
        // The file name is the current time in milliseconds, inside the app's external files
        // directory.
        photoFile = new File(activity.getExternalFilesDir(null), System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".fileprovider", and it must match a FileProvider
        // declared with that authority, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app may write the captured image to the Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startForResult(intent);
    }

    /**
     * 结果由一个不显示的 Fragment 接收, 页面不用转发 onActivityResult;
     * 拍照文件放在它的参数里, 页面重建后仍在
     */
    private void startForResult(Intent intent) {
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        fragment.window = this;
        Bundle args = new Bundle();
        // A camera request stores its file here. An album request stores the current photoFile,
        // which may be null.
        args.putSerializable("photo", photoFile);
        fragment.setArguments(args);
        // commitNow adds the fragment at once, so its onCreate starts the other app before this
        // method returns.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "TakingPictures").commitNow();
    }

    private void onResult(Intent data) {
        String path = null;
        // An album pick returns a content Uri, which is copied to a local file. A camera capture
        // with EXTRA_OUTPUT usually returns no Uri, so the saved file is used if it exists.
        if (data != null && data.getData() != null) {
            path = copyToFile(data.getData());
        } else if (photoFile != null && photoFile.exists()) {
            path = photoFile.getAbsolutePath();
        }
        // No path, or no listener, means no callback at all.
        if (path != null && listener != null) {
            listener.onReturnPicture(path);
        }
    }

    /**
     * 相册返回的 Uri 复制为本地文件
     */
    private String copyToFile(Uri uri) {
        // The copy gets its own time-stamped file in the same directory as camera photos.
        File file = new File(activity.getExternalFilesDir(null), System.currentTimeMillis() + ".jpg");
        // Both streams are closed whether the copy ends normally or throws.
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Reads 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // The user sees a toast, and the null return suppresses the callback.
            ToastUtils.Toast(activity, "读取图片失败");
            return null;
        }
    }

    /**
     * Public and static so the framework can recreate it with the page. Its fields are not saved,
     * so only the arguments survive a recreation; window is linked again by the next window's
     * constructor.
     */
    public static class ResultFragment extends Fragment {
        Intent intent;
        TakingPicturesPopupWindow window;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without an intent the fragment was recreated with the page while the picture app
            // is open; the result still comes to onActivityResult.
            if (intent == null) {
                return;
            }
            // Request code 1 is the fragment's only request, so onActivityResult does not check
            // it.
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Canceled results produce no callback, but the fragment is still removed.
            if (resultCode == Activity.RESULT_OK) {
                // Restores the file from the arguments, because window may be a new instance whose
                // photoFile was never set.
                window.photoFile = (File) getArguments().getSerializable("photo");
                window.onResult(data);
            }
            // Removal stops later windows from finding this fragment by its tag.
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
