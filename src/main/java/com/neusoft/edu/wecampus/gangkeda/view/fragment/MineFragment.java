/*
 * Shows the user's profile, counters and app version, and handles about, privacy, language,
 * version check and logout actions from the "mine" screen. Profile text and counters come from
 * stored preferences in obtainData. A tap on the version row asks VersionPresenter for server
 * versions, and the result flows through getAppVersionSuccess into checkUpadteResult. If the
 * server version is newer and the user confirms, downLoadApk checks storage permission, downloads
 * to the external cache, then hands the file to the package installer. Logout wipes preferences,
 * cookies and web storage before returning to the web login screen.
 */
package com.neusoft.edu.wecampus.gangkeda.view.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ljy.devring.util.FileUtil;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.model.entity.AppVersionInfoEntity;
import com.neusoft.edu.wecampus.gangkeda.presenter.VersionPresenter;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.IVersionView;
import com.neusoft.edu.wecampus.gangkeda.util.BadgeUtils;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.util.StringUtils;
import com.neusoft.edu.wecampus.gangkeda.util.ToastUtil;
import com.neusoft.edu.wecampus.gangkeda.util.log.LogUtil;
import com.neusoft.edu.wecampus.gangkeda.view.activity.LanguageActivity;
import com.neusoft.edu.wecampus.gangkeda.view.activity.MainActivity;
import com.neusoft.edu.wecampus.gangkeda.view.activity.WebLoginActivity;
import com.neusoft.edu.wecampus.gangkeda.view.activity.WebviewActivity;
import com.neusoft.edu.wecampus.gangkeda.view.activity.base.BaseActivity;
import com.neusoft.edu.wecampus.gangkeda.view.activity.base.CommonAction;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.base.BaseFragment;
import com.neusoft.edu.wecampus.gangkeda.view.widget.BaseDialog;
import com.neusoft.edu.wecampus.gangkeda.view.widget.CircleImageView;
import com.neusoft.edu.wecampus.gangkeda.view.widget.loadlayout.LoadlingDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

/**
 * Must be hosted by MainActivity: several methods cast the host to it and use its
 * dynamicPermission and pendingDownload fields.
 */
public class MineFragment extends BaseFragment implements IVersionView {
    private RelativeLayout personInfoRl, unbindRl, languageRl;
    private CircleImageView avaterImg;
    private TextView nameText, idNUmberText, version_text,mail_text,loan_lib_text,overdue_lib_text;
    private ProgressDialog pd;
    private MainActivity activity;
    private VersionPresenter mVersionPresenter;


    public static MineFragment newInstance(String param1) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        // The argument key is spelled "agrs1"; any reader of this bundle must use the same
        // spelling.
        args.putString("agrs1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        activity = (MainActivity) getActivity();
        // Registers the two storage permissions up front, so the later checkPermissionStatus call
        // in downLoadApk has something to check.
        activity.dynamicPermission.setRequestPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE});
        mVersionPresenter = new VersionPresenter(this);
        personInfoRl = findViewById(R.id.personal_rl);
        unbindRl = findViewById(R.id.unbind_rl);
        languageRl = findViewById(R.id.language_rl);
        avaterImg = findViewById(R.id.avater_img);
        nameText = findViewById(R.id.name_text);
        idNUmberText = findViewById(R.id.idnumber_text);
        version_text = findViewById(R.id.version_text);
        mail_text = findViewById(R.id.mail_text);
        loan_lib_text = findViewById(R.id.loan_lib_text);
        overdue_lib_text = findViewById(R.id.overdue_lib_text);

    }

    @Override
    protected void obtainData() {
        // The preference default only covers a missing key; a stored empty string is caught here
        // and replaced by the no_name text, and the same applies to the ID number below.
        if (StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "userName", getString(R.string.no_name)))) {
            nameText.setText(getString(R.string.no_name));
        } else {
            nameText.setText(PreferenceUtil.getString(getContext(), "userName", getString(R.string.no_name)));
        }
        if (StringUtils.isEmpty(PreferenceUtil.getString(getContext(), "idNumber", getString(R.string.no_idnumber)))) {
            idNUmberText.setText(getString(R.string.no_idnumber));
        } else {
            idNUmberText.setText(PreferenceUtil.getString(getContext(), "idNumber", getString(R.string.no_idnumber)));
        }
        // Counters fall back to "0" when no value is stored; only the mail count gets a unit
        // suffix appended.
        mail_text.setText(PreferenceUtil.getString(getContext(), "KEY_UNREAD_EMAIL_COUNT", "0")+" "+getString(R.string.email_unit));
        loan_lib_text.setText(PreferenceUtil.getString(getContext(), "KEY_LOAN_LIB_KEY", "0"));
        overdue_lib_text.setText(PreferenceUtil.getString(getContext(), "KEY_OVERDUE_LIB_KEY", "0"));
        refreshVersionInfo();

    }

    /**
     * Reads the installed versionName from PackageManager for this app's own package.
     */
    private void refreshVersionInfo() {

        //返回当前程序版本信息
        String pName = getActivity().getApplicationContext().getPackageName();

        try {

            PackageManager pm = getActivity().getPackageManager();

            PackageInfo pi = pm.getPackageInfo(pName, 0);

            String versionName = pi.versionName;

            // A versionName of "2.1.0" would be shown as "V2.1.0".
            version_text.setText("V"+versionName);

        } catch (PackageManager.NameNotFoundException e) {

            // If the lookup fails, the label keeps its layout text.
            e.printStackTrace();

        }

    }

    @Override
    protected void initEvent() {
        personInfoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPersonalFragment();
            }
        });
        languageRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageActivity.newInstance(getActivity());
            }
        });
        findViewById(R.id.about_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivity.newInstance(getActivity(), "file:////android_asset/userInfo.html", getString(R.string.mine_about));
            }
        });
        findViewById(R.id.secret_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivity.newInstance(getActivity(), "file:////android_asset/secretInfo.html", getString(R.string.mine_secret));
            }
        });
        findViewById(R.id.version_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog opened here is hidden in both getAppVersionSuccess and
                // getAppVersionFail.
                LoadlingDialog.showDialogForLoading(getContext(), getString(R.string.loading_wait));
                mVersionPresenter.getAppVersionInfo();
            }
        });
        unbindRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative slot carries the OK label and runs the logout, while the positive
                // slot carries the cancel label and only closes the dialog.
                final BaseDialog dialog = new BaseDialog.Builder(getActivity())
                        .setTitle(getString(R.string.logout_title))
                        .setNegativeButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                PreferenceUtil.getString(getContext(), "idNumber", "");
                                // The badge is reset to zero before the preferences are cleared.
                                BadgeUtils.setCount(0, getActivity());
                                ((BaseActivity)getActivity()).clearAllSharepreference();
                                clearCookies(getContext());
                                // These two flags must be written after clearAllSharepreference,
                                // otherwise the clear would wipe them and the user would be asked
                                // to accept the license and privacy terms again.
                                PreferenceUtil.putBoolean(getContext(), "KEY_IS_ACCEPT_LICENSE", true);
                                PreferenceUtil.putBoolean(getContext(), "KEY_IS_ACCEPT_SECRET", true);
                                Intent intent = new Intent(getActivity(), WebLoginActivity.class);
                                startActivity(intent);
                                // OutSign runs after the login activity has been started.
                                CommonAction.getInstance().OutSign();
                            }
                        }).setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
            }
        });

    }

    /**
     * 清楚缓存 （ Webview 缓存 ）
     */
    public void clearCookies(Context context) {
        // Uses the newer removeAllCookies plus flush from Lollipop on, and the older
        // removeAllCookie plus CookieSyncManager sync below it, which is why the sync manager is
        // created first.
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Also drops web storage data, not just cookies, so nothing from the old session stays in
        // WebView storage.
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    public void getAppVersionSuccess(AppVersionInfoEntity[] entitys) {
        LoadlingDialog.hideDialogForLoading();
        // Only the first entry of the returned array is used for the comparison.
        checkUpadteResult(entitys[0]);
    }

    @Override
    public void getAppVersionFail(int errorCode, String message) {
        ToastUtil.show(getString(R.string.get_version_fail));
        LoadlingDialog.hideDialogForLoading();

    }


    /**
     * Compares the server version with the installed versionName and offers a download only when
     * the server reports a newer one.
     */
    public void checkUpadteResult(final AppVersionInfoEntity versionInfo) {
        //返回当前程序版本信息
        String pName = getActivity().getApplicationContext().getPackageName();
        // Stays empty if the package lookup fails, so compareVersion then gets an empty installed
        // version.
        String versionName = "";

        try {

            PackageManager pm = getActivity().getPackageManager();

            PackageInfo pi = pm.getPackageInfo(pName, 0);

            versionName = pi.versionName;


        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }
        String version = versionInfo.getvERSION();

        // No download URL, no server version, or a compareVersion result of zero or less all lead
        // to the "already latest" toast. Only a positive result opens the update dialog.
        if (TextUtils.isEmpty(versionInfo.gethTML_URL()) || TextUtils.isEmpty(version) ||
                StringUtils.compareVersion(version, versionName) <= 0) {
            ToastUtil.show(getString(R.string.get_version_last));
        } else {
            final BaseDialog dialog = new BaseDialog.Builder(getContext())
                    .setTitle(getString(R.string.get_new_version_before)
                            + versionInfo.getvERSION()
                            + getString(R.string.get_new_version_after))
                    .setNegativeButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The HTML URL field is used as the APK download address.
                            downLoadApk(versionInfo.gethTML_URL(), getContext());
                        }
                    }).setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        }


    }

    /**
     * Without storage permission, a copy of this same call with the same url and context is stored
     * on the activity as pendingDownload, the permission request is started, and nothing is
     * downloaded on this pass.
     */
    protected void downLoadApk(final String url, final Context context) {
        boolean granted = activity.dynamicPermission.checkPermissionStatus();
        if (!granted) {
            activity.pendingDownload = new Runnable() {
                @Override
                public void run() {
                    downLoadApk(url, context);
                }
            };
            activity.dynamicPermission.getPermissionStart();
            return;
        }
        // The dialog cannot be cancelled by back or outside touch, so it stays up until the worker
        // thread dismisses it.
        final ProgressDialog pd = new ProgressDialog(context);    //进度条对话框
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage(getString(R.string.downloading_version));
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        // Network and file I/O run off the main thread. Any exception, including one from
        // installApk when getFileFromServer returned null, ends in the catch block that dismisses
        // the dialog.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(url, pd);
                    // Waits three seconds after the download finishes before starting the
                    // installer.
                    sleep(3000);
                    installApk(file, context);
                    pd.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    pd.dismiss();
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Streams the URL into wecampus.apk in the app's external cache directory and updates the
     * dialog's progress after every 1 KB read. It returns null when external storage is not
     * mounted.
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The dialog maximum is set to the response's content length, so progress is measured
            // in raw bytes.
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            // The same file name is used every time, so each download overwrites the previous APK.
            File file = FileUtil.getFile(FileUtil.getExternalCacheDir(getActivity()), "wecampus.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                //获取当前下载量
                pd.setProgress(total);
                // The bytes are turned into megabytes for the label; for example 1572864 of
                // 10485760 bytes is shown as "1.50M/10.00M".
                double max = (double) pd.getMax() / 1024 / 1024;
                pd.setProgressNumberFormat(String.format("%.2fM/%.2fM", (double) total / 1024 / 1024, max));
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        } else {
            return null;
        }
    }

    /**
     * Starts the system installer only when the file name ends in "apk", taken as the text after
     * the last dot, so "wecampus.apk" gives "apk".
     */
    protected void installApk(File file, Context context) {

        String fileName = file.getName();
        String extensionName = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        if (extensionName.equals("apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is added so the installer opens as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N on, a FileProvider content URI with a read grant is used instead of a
            // file URI; the authority string must match the provider declared for the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri fileUri = FileProvider.getUriForFile(getContext(), "com.neusoft.edu.wecampus.gangkeda.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }

    /**
     * Downloads a file with the given cookie header into the public Downloads directory, naming it
     * from Content-Disposition or from the URL path.
     */
    public File getAvaterFromServer(String path, String cookies) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestProperty("cookie", cookies);
            // Requesting the identity encoding asks the server not to compress the body, so the
            // bytes are written as sent.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            int responseCode = conn.getResponseCode();
            //用于保存文件名称的变量
            String fileName = "";
            // For any response other than 200 the file name stays empty.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                //如果存在文件名称
                String disposition = conn.getHeaderField("Content-Disposition");
                // The name is taken as the text after "filename=", URL-decoded, with quotes
                // removed; a header of attachment; filename="a%20b.jpg" gives a b.jpg.
                if (disposition != null && disposition.contains("filename=")) {
                    //去掉文件名名称开头的filename=、""并进行URL解码,以防文件名中带有%
                    fileName = URLDecoder.decode(disposition.substring(disposition.indexOf("filename=") + 9),"UTF-8").replaceAll("\"", "");

                } else {
                    //如果不存在文件名称则从url中进行截取
                    String file = conn.getURL().getFile();
                    // Without the header, the last path segment is used, so a URL file part of
                    // /img/x.png gives x.png.
                    fileName = file.substring(file.lastIndexOf("/") + 1);
                }
            }

            InputStream is = conn.getInputStream();
            LogUtil.e("html5", "path url------>>>:" + path);
            LogUtil.e("html5", "fileName url------>>>:" + fileName);
            // The name is URL-decoded again here, so a name that was already decoded once is
            // decoded a second time.
            String decodedfileName = URLDecoder.decode(fileName,"UTF-8");
            LogUtil.e("html5", "fileName url------>>>:" + decodedfileName);
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(downloadDir, decodedfileName);
            // The resolved path must sit inside the Downloads directory. An empty name resolves to
            // the directory itself, and a name like ../x resolves outside it; both throw after
            // closing the stream.
            if (!file.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
                is.close();
                throw new IOException("Invalid file name: " + decodedfileName);
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        } else {
            return null;
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_mine;
    }

}
