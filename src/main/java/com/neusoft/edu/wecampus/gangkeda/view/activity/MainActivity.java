/*
 * Hosts the app's main screen: a bottom bar of four tabs whose fragments sit in the R.id.tb
 * container and are switched by hiding the current one and adding or showing the next. Secondary
 * web and personal-info pages are pushed the same way. mCurrentFragment is the shared state that
 * every switch reads and replaces, and mCurrentBottomIndex remembers which tab to return to. The
 * screen starts on the home tab in obtainData and then asks VersionPresenter for the latest
 * version. A newer version leads through a dialog, a storage-permission check and a background
 * download to the system installer. Licence and privacy popups appear once the window is attached.
 */
package com.neusoft.edu.wecampus.gangkeda.view.activity;

import android.Manifest;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ljy.devring.util.FileUtil;
import com.neusoft.edu.wecampus.gangkeda.R;
import com.neusoft.edu.wecampus.gangkeda.model.entity.AppVersionInfoEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeInfoEntity;
import com.neusoft.edu.wecampus.gangkeda.presenter.HomePresenter;
import com.neusoft.edu.wecampus.gangkeda.presenter.VersionPresenter;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.IHomeView;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.IVersionView;
import com.neusoft.edu.wecampus.gangkeda.util.DynamicPermission;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;
import com.neusoft.edu.wecampus.gangkeda.util.StringUtils;
import com.neusoft.edu.wecampus.gangkeda.util.ToastUtil;
import com.neusoft.edu.wecampus.gangkeda.view.activity.base.BaseActivity;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.HomeFragment;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.MineFragment;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.NewsFragment;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.PersonInfoFragment;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.ServiceFragment;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.WebviewFragment;
import com.neusoft.edu.wecampus.gangkeda.view.fragment.base.BaseFragment;
import com.neusoft.edu.wecampus.gangkeda.view.widget.AcceptLicensePop;
import com.neusoft.edu.wecampus.gangkeda.view.widget.AcceptSecretPop;
import com.neusoft.edu.wecampus.gangkeda.view.widget.BaseDialog;
import com.neusoft.edu.wecampus.gangkeda.view.widget.loadlayout.LoadlingDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class MainActivity extends BaseActivity implements IVersionView, IHomeView {
    private String TAG = MainActivity.class.getSimpleName();
    private VersionPresenter mVersionPresenter;
    private HomePresenter mHomePresenter;
    public DynamicPermission dynamicPermission;
    // 等待存储权限的更新下载, 权限授予后继续
    public Runnable pendingDownload;

    private RelativeLayout menuHomeRl;
    private ImageView menuHomeImg;
    private TextView menuHomeTv;

    private RelativeLayout menuNewsRl;
    private ImageView menuNewsImg;
    private TextView menuNewsTv;

    private RelativeLayout menuServiceRl;
    private ImageView menuServiceImg;
    private TextView menuServiceTv;

    private RelativeLayout menuMineRl;
    private ImageView menuMineImg;
    private TextView menuMineTv;

    /**
     * Each tab fragment is created on first use and kept for reuse, while mWebviewFragment and
     * mPersonInfoFragment get a new instance every time their page is shown.
     */
    private WebviewFragment mWebviewFragment;
    private HomeFragment mHomeFragment;
    private PersonInfoFragment mPersonInfoFragment;
    private MineFragment mMineFragment;
    private NewsFragment mNewsFragment;
    private ServiceFragment mServiceFragment;

    AcceptLicensePop acceptLicensePop;
    AcceptSecretPop acceptSecretPop;

    private BaseFragment mCurrentFragment;
    /**
     * Zero makes the first back press always land in the toast branch, since the current time is
     * far more than 2000 ms past the epoch.
     */
    long startTime = 0;//退出计时

    /**
     * Bottom-bar slot from 0 to 3 (home, news, service, mine). It differs from the positions
     * passed to onTabSelected: slots 2 and 3 correspond to positions 3 and 4, and
     * secondFragmentBack turns a slot back into a position.
     */
    private int mCurrentBottomIndex = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        mVersionPresenter = new VersionPresenter(this);
        mHomePresenter = new HomePresenter(this);

        // Permission helper for the APK download. Whenever it invokes operation(), a waiting
        // pendingDownload is run, so a download stopped for missing storage permission can resume.
        dynamicPermission = new DynamicPermission(this, new DynamicPermission.PassPermission() {
            @Override
            public void operation() {
                if (pendingDownload != null) {
                    pendingDownload.run();
                }
            }
        });


        menuHomeRl = findViewById(R.id.menu_home_rl);
        menuHomeImg = findViewById(R.id.menu_home_bg);
        menuHomeTv = findViewById(R.id.menu_home_text);

        menuNewsRl = findViewById(R.id.menu_news_rl);
        menuNewsImg = findViewById(R.id.menu_news_bg);
        menuNewsTv = findViewById(R.id.menu_news_text);

        menuServiceRl = findViewById(R.id.menu_service_rl);
        menuServiceImg = findViewById(R.id.menu_service_bg);
        menuServiceTv = findViewById(R.id.menu_service_text);

        menuMineRl = findViewById(R.id.menu_mine_rl);
        menuMineImg = findViewById(R.id.menu_mine_bg);
        menuMineTv = findViewById(R.id.menu_mine_text);
    }

    @Override
    protected void obtainData() {
        // Order matters: setDefaultFragment sets mCurrentFragment, which changeBottomMenu reads to
        // pick the highlighted tab and which addOrShowFragment later hides.
        setDefaultFragment();

        changeBottomMenu();

        mVersionPresenter.getAppVersionInfo();
    }

    @Override
    protected void initEvent() {
        // Tab positions are 0, 1, 3 and 4. No button passes position 2, which would fall into the
        // default case of onTabSelected.
        menuHomeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTabSelected(0);
            }
        });

        menuNewsRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTabSelected(1);
            }
        });

        menuServiceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTabSelected(3);
            }
        });

        menuMineRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTabSelected(4);
            }
        });

        setOnKeyListener(new OnKeyClickListener() {
            @Override
            public void clickBack() {
                // A web page handles back itself, and the personal-info page returns to the tab it
                // was opened from. On a tab page, two presses within 2 seconds exit. Example: a
                // press at 10000 ms shows the toast and stores 10000. A press at 11500 (difference
                // 1500) then finishes, while one at 12500 (difference 2500) toasts again and
                // restarts the window.
                if (mCurrentFragment instanceof WebviewFragment) {
                    ((WebviewFragment) mCurrentFragment).onBackPressed();
                } else if (mCurrentFragment instanceof PersonInfoFragment) {
                    secondFragmentBack();
                } else {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime >= 2000) {
                        ToastUtil.show(getString(R.string.click_more_exit));
                        startTime = endTime;
                    } else {
                        finish();
                    }
                }
            }
        });

    }

    public void refreshNoticeCount() {
        // Both values default to the empty string when absent from preferences, and the presenter
        // is called with them either way.
        String idcard = PreferenceUtil.getString(this, "idNumber", "");
        String email = PreferenceUtil.getString(this, "email", "");
        mHomePresenter.getHomeInfo(idcard,email);

    }

    private void setDefaultFragment() {
        // Reuses an existing home fragment. When it is already added, neither a transaction runs
        // nor mCurrentFragment changes.
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment.newInstance(getString(R.string.menu_bottom_home));
        }
        if (!mHomeFragment.isAdded()) {
            // Tag "1" is the same tag onTabSelected gives the home fragment.
            getSupportFragmentManager().beginTransaction().add(R.id.tb, mHomeFragment, "1").commit();
            mCurrentFragment = mHomeFragment;
            mCurrentFragment.setUserVisibleHint(true);
        }
    }


    /**
     * Maps a tab position to its fragment, creates it on first use and records the bottom slot. It
     * then swaps the fragment in through addOrShowFragment and recolours the bar. Positions other
     * than 0, 1, 3 and 4 change nothing. Selecting the tab already on screen leaves the fragments
     * alone but still recolours the bar.
     */
    public void onTabSelected(int position) {

        Log.d(TAG, "onTabSelected() called with: position = [" + position + "]");

        //获取fragment事务
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = HomeFragment.newInstance(getString(R.string.menu_bottom_home));
                }
                mCurrentBottomIndex = 0;
                addOrShowFragment(mHomeFragment, "1");
                changeBottomMenu();
                break;
            case 1:
                if (mNewsFragment == null) {
                    mNewsFragment = NewsFragment.newInstance();
                }
                mCurrentBottomIndex = 1;
                addOrShowFragment(mNewsFragment, "2");
                changeBottomMenu();
                break;
            case 3:
                if (mServiceFragment == null) {
                    mServiceFragment = ServiceFragment.newInstance(getString(R.string.menu_bottom_service));
                }
                // Position 3 becomes bottom slot 2, and position 4 below becomes slot 3.
                mCurrentBottomIndex = 2;
                addOrShowFragment(mServiceFragment, "3");
                changeBottomMenu();
                break;
            case 4:
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance(getString(R.string.menu_bottom_mine));
                }
                mCurrentBottomIndex = 3;
                addOrShowFragment(mMineFragment, "4");
                changeBottomMenu();
                break;
            default:
                break;
        }

        fragmentTransaction.commit();
    }

    /**
     * 展示web页
     */
    public void showWebViewFragment(String title, String url) {
        // A previous web page that is not on screen is removed. When it is the one showing, the
        // addOrShowFragment call below only hides it, and it stays added. Because a new
        // WebviewFragment is built on every call, addOrShowFragment always adds it rather than
        // returning early.
        if (mWebviewFragment != null && mWebviewFragment != mCurrentFragment) {
            // 上一个网页已隐藏, 不再保留
            getSupportFragmentManager().beginTransaction().remove(mWebviewFragment).commit();
        }
        mWebviewFragment = WebviewFragment.newInstance(title, url);
        addOrShowFragment(mWebviewFragment, "5");
    }

    /**
     * 展示个人信息页
     */
    public void showPersonalFragment() {
        // mCurrentBottomIndex is left unchanged here, so back from this page returns to the tab it
        // was opened from.
        mPersonInfoFragment = PersonInfoFragment.newInstance("");
        addOrShowFragment(mPersonInfoFragment, "6");
    }


    /**
     * 展示资讯页面
     *  index  位置下标
     */
    public void gotoNewsFragment(int index) {
        // Same steps as position 1 in onTabSelected: create on first use, record slot 1, swap in
        // and recolour the bar.
        if (mNewsFragment == null) {
            mNewsFragment = NewsFragment.newInstance();
        }
        mCurrentBottomIndex = 1;
        addOrShowFragment(mNewsFragment, "2");
        changeBottomMenu();
    }

    /**
     * 二级页面返回
     */
    public void secondFragmentBack() {
        // Inverse of the mapping in onTabSelected: slot 0 to 0, 1 to 1, 2 to 3 and 3 to 4.
        // Re-selecting the tab hides the personal page and shows the tab fragment, which is still
        // added.
        switch (mCurrentBottomIndex) {
            case 0:
                onTabSelected(0);
                break;
            case 1:
                onTabSelected(1);
                break;
            case 2:
                onTabSelected(3);
                break;
            case 3:
                onTabSelected(4);
                break;
            default:
                break;
        }
    }


    /**
     * 展示或隐藏fragment
     *
     * @param fragment 相应fragment
     */
    private void addOrShowFragment(BaseFragment fragment, String tag) {
        // The same instance is already on screen, and returning here avoids hiding the very
        // fragment that would then be shown.
        if (mCurrentFragment == fragment) {
            return;
        }
        // Requires a non-null mCurrentFragment, which setDefaultFragment provides for the first
        // screen. Hiding rather than removing keeps each fragment's view and state for the next
        // switch.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(mCurrentFragment).add(R.id.tb, fragment, tag).commit();
        } else {
            getSupportFragmentManager().beginTransaction().hide(mCurrentFragment).show(fragment).commit();
        }
        // The outgoing fragment is told it is no longer visible and the incoming one that it is.
        mCurrentFragment.setUserVisibleHint(false);
        mCurrentFragment = fragment;

        mCurrentFragment.setUserVisibleHint(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        showAcceptPops();
    }

    /**
     * 未同意用户协议时弹出协议, 同意后再弹出未同意的隐私政策
     */
    private void showAcceptPops() {
        // While the licence is not accepted, its popup is shown and the flag is read again on
        // dismissal. If the flag is now true, this method runs again and shows the privacy popup
        // if that flag is still false. Dismissing without accepting shows nothing more until the
        // next attach.
        if (!PreferenceUtil.getBoolean(this, "KEY_IS_ACCEPT_LICENSE", false)) {
            showAcceptLicensePop();
            acceptLicensePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (PreferenceUtil.getBoolean(getContext(), "KEY_IS_ACCEPT_LICENSE", false)) {
                        showAcceptPops();
                    }
                }
            });
        } else if (!PreferenceUtil.getBoolean(this, "KEY_IS_ACCEPT_SECRET", false)) {
            showAcceptsecretPop();
        }
    }

    public void showAcceptLicensePop() {
        // Both popups are centred over R.id.main_ll and kept in fields. showAcceptPops sets its
        // dismiss listener on the instance created here, so this call must come first.
        acceptLicensePop = new AcceptLicensePop(getContext(), false);
        acceptLicensePop.showAtLocation((View) findViewById(R.id.main_ll), Gravity.CENTER, 0, 0);
    }

    public void showAcceptsecretPop() {
        acceptSecretPop = new AcceptSecretPop(getContext(), false);
        acceptSecretPop.showAtLocation((View) findViewById(R.id.main_ll), Gravity.CENTER, 0, 0);
    }

    /**
     * 底部选择图标变化
     */
    private void changeBottomMenu() {
        // The primary colour marks the selected tab, and gray_9 marks the others.
        Resources resource = getResources();
        ColorStateList colorStateList = resource.getColorStateList(R.color.colorPrimary);
        ColorStateList grayColorStateList = resource.getColorStateList(R.color.gray_9);

        // The branch depends on the type of mCurrentFragment, not on mCurrentBottomIndex. A web or
        // personal page, or null, falls to the last branch, which highlights home just like the
        // first.
        if (mCurrentFragment instanceof HomeFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.bottom_menu_home_s);
            menuHomeTv.setTextColor(colorStateList);
            menuNewsImg.setBackgroundResource(R.mipmap.bottom_menu_news_n);
            menuNewsTv.setTextColor(grayColorStateList);
            menuServiceImg.setBackgroundResource(R.mipmap.bottom_menu_service_n);
            menuServiceTv.setTextColor(grayColorStateList);
            menuMineImg.setBackgroundResource(R.mipmap.bottom_menu_mine_n);
            menuMineTv.setTextColor(grayColorStateList);
        } else if (mCurrentFragment instanceof MineFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.bottom_menu_home_n);
            menuHomeTv.setTextColor(grayColorStateList);
            menuNewsImg.setBackgroundResource(R.mipmap.bottom_menu_news_n);
            menuNewsTv.setTextColor(grayColorStateList);
            menuServiceImg.setBackgroundResource(R.mipmap.bottom_menu_service_n);
            menuServiceTv.setTextColor(grayColorStateList);
            menuMineImg.setBackgroundResource(R.mipmap.bottom_menu_mine_s);
            menuMineTv.setTextColor(colorStateList);
        } else if (mCurrentFragment instanceof NewsFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.bottom_menu_home_n);
            menuHomeTv.setTextColor(grayColorStateList);
            menuNewsImg.setBackgroundResource(R.mipmap.bottom_menu_news_s);
            menuNewsTv.setTextColor(colorStateList);
            menuServiceImg.setBackgroundResource(R.mipmap.bottom_menu_service_n);
            menuServiceTv.setTextColor(grayColorStateList);
            menuMineImg.setBackgroundResource(R.mipmap.bottom_menu_mine_n);
            menuMineTv.setTextColor(grayColorStateList);
        } else if (mCurrentFragment instanceof ServiceFragment) {
            menuHomeImg.setBackgroundResource(R.mipmap.bottom_menu_home_n);
            menuHomeTv.setTextColor(grayColorStateList);
            menuNewsImg.setBackgroundResource(R.mipmap.bottom_menu_news_n);
            menuNewsTv.setTextColor(grayColorStateList);
            menuServiceImg.setBackgroundResource(R.mipmap.bottom_menu_service_s);
            menuServiceTv.setTextColor(colorStateList);
            menuMineImg.setBackgroundResource(R.mipmap.bottom_menu_mine_n);
            menuMineTv.setTextColor(grayColorStateList);
        } else {
            menuHomeImg.setBackgroundResource(R.mipmap.bottom_menu_home_s);
            menuHomeTv.setTextColor(colorStateList);
            menuNewsImg.setBackgroundResource(R.mipmap.bottom_menu_news_n);
            menuNewsTv.setTextColor(grayColorStateList);
            menuServiceImg.setBackgroundResource(R.mipmap.bottom_menu_service_n);
            menuServiceTv.setTextColor(grayColorStateList);
            menuMineImg.setBackgroundResource(R.mipmap.bottom_menu_mine_n);
            menuMineTv.setTextColor(grayColorStateList);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The result goes to dynamicPermission, whose callback may run pendingDownload. Clearing
        // the field afterwards keeps an old download from being replayed by a later permission
        // request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        dynamicPermission.permissionRequestOperation(requestCode, permissions, grantResults);
        pendingDownload = null;
    }


    public void refreshHomeApp() {
        if (mHomeFragment != null) {
            mHomeFragment.refreshData();
        }
    }

    /**
     * Every listener here sees every touch on the activity. The list holds listeners until
     * unRegisterFragmentTouchListener removes them.
     */
    private ArrayList<FragmentTouchListener> mFragmentTouchListeners = new ArrayList<>();

    public void registerFragmentTouchListener(FragmentTouchListener listener) {
        mFragmentTouchListeners.add(listener);
    }

    public void unRegisterFragmentTouchListener(FragmentTouchListener listener) {
        mFragmentTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
//       通知所有子fragment触摸事件
        for (FragmentTouchListener fragmentTouchListener : mFragmentTouchListeners) {
            fragmentTouchListener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface FragmentTouchListener {
        boolean onTouchEvent(MotionEvent event);
    }

    @Override
    public void getAppVersionSuccess(AppVersionInfoEntity[] entitys) {
        // Only the first entry is checked, so the array must hold at least one element.
        checkUpadteResult(entitys[0]);
    }

    @Override
    public void getAppVersionFail(int code, String msg) {
        LoadlingDialog.hideDialogForLoading();
    }

    @Override
    public void getUnreadCountSuccess(HomeInfoEntity homeInfoEntity) {

    }

    @Override
    public void getUnreadCountFail(int code, String msg) {

    }


    /**
     * 检查版本信息
     *
     * @param versionInfo 版本信息
     */
    public void checkUpadteResult(final AppVersionInfoEntity versionInfo) {

        // If the package lookup fails, versionName stays empty, and that empty string is what the
        // new version is compared against.
        String pName = getApplicationContext().getPackageName();
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(pName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String newVersion = versionInfo.getvERSION();// 获取最新版本
        // Without a download URL or a version string, no dialog is shown.
        if (TextUtils.isEmpty(versionInfo.gethTML_URL()) || TextUtils.isEmpty(newVersion)) {
            return;
        }
        //是否需要更新: 按各段数字比较版本号
        if (StringUtils.compareVersion(newVersion, versionName) > 0) {
            // The dialog appears only when the server version is higher, e.g. "2.1.0" against an
            // installed "2.0.9". The negative button carries the OK label and starts the download.
            // The positive button carries the Cancel label and only closes the dialog.
            new BaseDialog.Builder(getContext())
                    .setTitle(
                            getString(R.string.get_new_version_before)
                                    + versionInfo.getvERSION() + getString(R.string.get_new_version_after))
                    .setNegativeButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 下载最新的版本程序
                            downLoadApk(versionInfo.gethTML_URL(), getContext());
                        }
                    })
                    .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }

    }

    /**
     * When storage permission is missing, this stores a runnable that calls itself again with the
     * same arguments, starts the request and returns. The retry checks permission once more before
     * downloading. With permission granted, a non-cancelable horizontal progress dialog is shown,
     * and the download and install run on a new thread.
     */
    protected void downLoadApk(final String path, final Context context) {

        dynamicPermission.setRequestPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        });

        //权限判断
        boolean permissionStatus = dynamicPermission.checkPermissionStatus();
        if (!permissionStatus) {
            pendingDownload = new Runnable() {
                @Override
                public void run() {
                    downLoadApk(path, context);
                }
            };
            dynamicPermission.getPermissionStart();
            return;
        }

        final ProgressDialog pd = new ProgressDialog(context); // 进度条对话框
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage(getString(R.string.downloading_version));
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The network read blocks, so it runs off the main thread. The dialog is closed both after
        // the installer starts and when an exception is thrown.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(path, pd);
                    // The installer starts 3 seconds after the file is fully written, with the
                    // progress dialog still showing.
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
     * Streams the file at path into wecampus.apk in the external cache directory and updates pd as
     * bytes arrive. It returns that file, and FileOutputStream overwrites it on each download.
     * When external storage is not mounted, nothing is downloaded and null is returned.
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示sd卡存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            File file = FileUtil.getFile(FileUtil.getExternalCacheDir(this), "wecampus.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                //将该次读取的内容写入到文件中
                fos.write(buffer, 0, len);
                total += len;
                // 更新进度条
                pd.setProgress(total);
                // Progress is shown in megabytes with two decimals. After 1572864 of 10485760
                // bytes it reads "1.50M/10.00M".
                double max = pd.getMax() / 1024.0 / 1024.0;
                pd.setProgressNumberFormat(String.format("%.2fM/%.2fM", total / 1024.0 / 1024.0, max));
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
     * 安装应用
     */
    protected void installApk(File file, Context context) {

        // The extension is the text after the last dot: "wecampus.apk" gives "apk". A name without
        // a dot yields the whole name, so only a name ending in ".apk" or exactly "apk" opens the
        // installer.
        String fileName = file.getName();
        String end = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        if (end.equals("apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //给安装程序传递apk文件的路径并且调用安装程序的界面
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(this, "com.neusoft.edu.wecampus.gangkeda.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                //匹配什么样的数据类型
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("TAG", "onRestoreInstanceState");
        // After a state restore, the mine tab (position 4, slot 3) is selected regardless of which
        // tab was showing before.
        activityReset();
    }

    public void activityReset() {
        onTabSelected(4);
    }


    @Override
    public void recreate() {
        // The four tab fragments are removed before the activity is rebuilt.
        // commitAllowingStateLoss is used because it does not throw if state has already been
        // saved. Exceptions are discarded so that super.recreate always runs. Web and personal
        // pages are not removed here.
        try {
            if (mHomeFragment != null) {
                androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(mHomeFragment);
                ft.commitAllowingStateLoss();
            }
            if (mNewsFragment != null) {
                androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(mNewsFragment);
                ft.commitAllowingStateLoss();
            }
            if (mServiceFragment != null) {
                androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(mServiceFragment);
                ft.commitAllowingStateLoss();
            }
            if (mMineFragment != null) {
                androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(mMineFragment);
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {

        }
        super.recreate();
    }


}
