/*
 * Runs an Android runtime-permission flow for an activity and calls a callback once every
 * requested permission is granted. The caller sets the permission list, calls getPermissionStart,
 * and forwards the activity's permission result to permissionRequestOperation. getPermissionStart
 * first requires mounted external storage, then collects the ungranted permissions; if there are
 * none it runs the callback, otherwise it asks the system with request code 1. On results it
 * remembers a denied permission for which no rationale would be shown, and showPermissionDialog
 * later names that permission in a single reused dialog that opens app settings or finishes the
 * activity. The context must be an Activity.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class DynamicPermission {
    /**
     * Must be set through setRequestPermissions before any check, because getNoPermissions
     * iterates this array directly.
     */
    private String[] permissions;
    private List<String> noPermissions;
    private int requestCode;
    /**
     * Stays empty until a denial without rationale is seen; getPermissionName("") returns "", so
     * the dialog text then names no permission.
     */
    private String permissionForbidName = "";
    /**
     * Also acts as a flag: it is non-null once the dialog has been created, which
     * checkPermissionPassState relies on.
     */
    AlertDialog permissionDialog = null;
    private Context mContext;
    private PassPermission passPermission;

    public interface PassPermission {
        public void operation();
    }

    public DynamicPermission(Context context, PassPermission pp) {
        mContext = context;
        passPermission = pp;
        init();
    }

    public void setRequestPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public void getPermissionStart() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            judgePermission();//判断权限
        } else {
            Toast.makeText(mContext, "此设备无sd卡", Toast.LENGTH_SHORT).show();
        }
    }

    //未弹出过禁用提示框时直接通过，否则检查是否仍有未授予的权限
    public boolean checkPermissionPassState() {
        // Before the dialog exists this returns true without checking anything; after that it
        // passes only when no permission is still missing.
        if (permissionDialog != null) {
            getNoPermissions();
            if (noPermissions.size() > 0) {
                return false;
            }
        }

        return true;
    }

    public boolean checkPermissionStatus() {
        getNoPermissions();
        //在执行一个主要加载操作前 调用一次本方法 为false就无需加载了
        if (noPermissions.size() > 0) {
            return false;
        }
        return true;
    }

    public void permissionRequestOperation(int requestCode, String[] permissions, int[] grantResults) {
        boolean hasAllGranted = true;
        switch (requestCode) {
            // Matches the requestCode of 1 set in init, so results for other request codes are
            // ignored and never run the callback.
            case 1:
                // An empty result array, as when the request is interrupted, counts as not granted.
                hasAllGranted = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hasAllGranted = false;
                        // For example, if CAMERA is denied and the system would show no rationale,
                        // its name is kept; with several such denials the last one wins.
                        if (!isRequestAllow(permissions[i])) {
                            permissionForbidName = permissions[i];
                        }
                    }
                }
                break;

            default:
                break;
        }
        // The callback runs only when the result array was non-empty and contained no denial.
        if (hasAllGranted) {
            passPermission.operation();
        }
    }

    private boolean isRequestAllow(String permission) {
        //如果用户点击了不在提示 此方法返回false
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, permission)) {

            return true;
        }
        return false;
    }

    private void init() {
        noPermissions = new ArrayList<String>();
        requestCode = 1;
    }

    private void judgePermission() {

        // Rebuilds the missing list from the current grant state, so permissions granted earlier
        // are not requested again.
        getNoPermissions();
        if (noPermissions.isEmpty()) {
            passPermission.operation();
        } else {
            // Only the ungranted permissions are sent, and their results come back to
            // permissionRequestOperation under code 1.
            String[] missingPermissions = noPermissions.toArray(new String[noPermissions.size()]);
            for (String permission : missingPermissions) {
                System.out.println("getPermissions:" + permission);
            }
            ActivityCompat.requestPermissions((Activity) mContext, missingPermissions, requestCode);
        }
    }

    public void showPermissionDialog() {

        showPermissionDialog(permissionForbidName);

    }

    private void showPermissionDialog(String forbidName) {

        if (null == permissionDialog) {
            //对话框只创建一次
            createPermissionDialog();
        }
        // The message is rebuilt on every show, so the reused dialog always names the latest
        // forbidden permission.
        permissionDialog.setMessage("已禁用" + getPermissionName(forbidName) + "相关权限，请手动授予");
        permissionDialog.show();
    }



    private void createPermissionDialog() {
        permissionDialog = new AlertDialog.Builder(mContext)
                .setMessage("已禁用相关权限，请手动授予")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //关闭对话框 跳转到应用设置界面
                        permissionDialog.dismiss();
                        // A package: URI lets the details-settings intent open this app's own
                        // settings page.
                        Uri uri = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        mContext.startActivity(intent);

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //关闭对话框 并且关闭Activity
                        permissionDialog.dismiss();
                        ((Activity) mContext).finish();

                    }
                }).setCancelable(false).create();

    }

    /**
     * Checks the substrings in order and returns the first match, so READ_EXTERNAL_STORAGE gives
     * 存储 and RECORD_AUDIO gives 麦克风; an unmatched name gives "".
     */
    private String getPermissionName(String englishName) {
        String chineseName = "";
        if (englishName.contains("STORAGE")) {
            chineseName = "存储";
        } else if (englishName.contains("PHONE")) {
            chineseName = "电话";
        } else if (englishName.contains("CAMERA")) {
            chineseName = "摄像头";
        } else if (englishName.contains("AUDIO")) {
            chineseName = "麦克风";
        } else if (englishName.contains("BLUETOOTH")) {
            chineseName = "蓝牙";
        }else if (englishName.contains("CALENDAR")) {
            chineseName = "日历";
        }
        return chineseName;
    }

    //获得未授权的权限集合
    private void getNoPermissions() {
        // Clearing first keeps repeated checks from piling up duplicates.
        noPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(mContext, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                noPermissions.add(permissions[i]);
            }
        }
    }

}
