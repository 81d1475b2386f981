/*
 * Opens a local file in another app: the MIME type comes from the file extension, and the file is
 * shared through the FileProvider of this app with temporary read permission.
 */
package com.neusoft.edu.wecampus.gangkeda.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * 用系统中能处理该类型的应用打开文件
 */
public class FileOpen {

    /**
     * 按扩展名取MIME类型, 未知时用通配类型
     */
    public static void openFile(Context context, File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot counts, lower-cased, so "Report.PDF" looks up "pdf"; a
        // name without a dot looks up an empty extension.
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            type = "*/*";
        }
        // The authority must match the provider declared for the app, and the file must lie under
        // one of its configured paths.
        Uri uri = FileProvider.getUriForFile(context, "com.neusoft.edu.wecampus.gangkeda.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        // NEW_TASK lets a context that is not an activity start the viewer; if no app handles the
        // type, startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
