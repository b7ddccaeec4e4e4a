package com.dalvirio.xv_downloader.free_status_saver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.download.DownloadCompleteTask;

import com.dalvirio.xv_downloader.free_status_saver.adspojo.AppOpenManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: holds the app-open ad manager and the helpers that the screens share.
 */
public class AppVideoDownloader extends Application {

    /** The config reply's AES IV (its first 16 bytes) and key. */
    public static final String keyA = "xvd-config-iv-16";
    public static final String keyB = "xvd-config-key16";

    /** The patterns of the video addresses that the browser picks out of a page's loads. */
    public static final List<String> fileList = new ArrayList<>();
    /** The shared folder that the browser's downloads go into. */
    public static String downloadsDir = Environment.DIRECTORY_DOWNLOADS;

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }

    /** A byte count for people: 999 B, 1.5 KB, 12.0 MB. */
    public static String formatByteCount(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(java.util.Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    /** The folder, under the public Downloads, that holds the app's saved files, one folder a site. */
    public static File downloadsFolder(String key) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoDownloader" + File.separator + key);
    }

    /** The paths of the files saved under key, newest first. */
    public static ArrayList<String> getDownloadedFiles(String key, Context context) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = downloadsFolder(key).listFiles(File::isFile);
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /** The app's content URI for a file, through the manifest's FileProvider. */
    public static Uri contentUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /** Offers the file to other apps through the chooser. */
    public static void shareFile(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(path.endsWith(".mp4") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri(context, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Downloads url into the site's downloads folder behind a "Please wait" dialog, then tells the
     * user; the file is named after the last part of the address.
     */
    public static void downloadFile(String url, Activity activity, String key) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait");
        dialog.setCancelable(false);
        dialog.show();
        new Thread(() -> {
            try {
                File folder = downloadsFolder(key);
                folder.mkdirs();
                String name = new File(new URL(url).getPath()).getName();
                File target = new File(folder, name.isEmpty() ? key + "_" + System.currentTimeMillis() + ".mp4" : name);
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                activity.runOnUiThread(new DownloadCompleteTask(activity, dialog));
            } catch (IOException e) {
                activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    Toast.makeText(activity, "Download failed. Please try again...", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /** Closes the soft keyboard over the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        android.view.View focused = activity.getCurrentFocus();
        if (focused != null) {
            ((android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /** The value of name in a cookie string such as "k=v; k2=v2", or "" when it is absent. */
    public static String getParamValue(String cookies, String name) {
        for (String pair : cookies.split(";")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return kv[1];
            }
        }
        return "";
    }

    /** A post's media id as text. */
    public static String formatMediaId(long id) {
        return Long.toString(id);
    }

    /** Copies src to dst; true once the copy is whole. */
    public static boolean copyFile(File src, File dst, Context context) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        }
    }

    /** Opens the installed app of the package, or says that it is not installed. */
    public static void openApp(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            Toast.makeText(context, "App is not installed.", Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(launch);
        }
    }

    /** Asks before a delete; yes runs the listener. */
    public static void showDeleteConfirmation(DialogInterface.OnClickListener onYes, Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete this file?")
                .setPositiveButton("Yes", onYes)
                .setNegativeButton("No", null)
                .show();
    }

    /** Deletes the file, then its media-store row where the app may; true when the file is gone. */
    public static boolean deleteMediaFile(ContentResolver resolver, File file) {
        boolean deleted = file.delete() || !file.exists();
        try {
            resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        } catch (SecurityException e) {
            // The media store holds no row that this app may remove.
        }
        return deleted;
    }

    /** Tells the user that a download has finished. */
    public static final class DownloadCompletedTask implements Runnable {
        public final Activity activity;

        public DownloadCompletedTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            Toast.makeText(activity, "Download Completed", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
