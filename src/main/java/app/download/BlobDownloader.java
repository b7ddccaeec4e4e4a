/*
 * Receives base64 file data from page JavaScript through a WebView bridge, decodes it and writes
 * it to a new file in a folder named after the app under the public Downloads directory. The
 * static fileName and mimeType must hold the current download's values before the call. The
 * extension of fileName picks the saved name's prefix and is kept on the saved name. The MIME type
 * forms the data-URL header that is stripped before decoding. When a callback is set, it is cast
 * to the activity, whose progress dialog is dismissed, and a toast reports the saved path or the
 * error.
 */
package app.download;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityWhatsWeb;
import com.dalvirio.xv_downloader.free_status_saver.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.regex.Pattern;

public final class BlobDownloader {
    public Context context;
    public DownloadCallback callback;
    /**
     * Static, so every instance reads the same two values at the moment getBase64FromBlobData
     * runs.
     */
    public static String mimeType = "";
    public static String fileName = "";

    /**
     * Declares no methods; getBase64FromBlobData only checks it for null and casts it to the
     * activity class.
     */
    public interface DownloadCallback {
    }

    public BlobDownloader(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data) {
        // Milliseconds since the epoch keep names distinct between calls, giving names such as
        // VID_<millis>.mp4.
        String timestamp = String.valueOf(new Date().getTime());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + context.getResources().getString(R.string.app_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // getName drops any directory part, so the dot searched for is in the last path segment
        // only; a name without a dot gives an empty extension and the prefix File_.
        String name = new File(fileName).getName();
        String extension = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."));
        String newFileName = null;
        // Matching ignores case but the extension keeps its original case, so "clip.MP4" is saved
        // as VID_<millis>.MP4.
        if (extension.equalsIgnoreCase(".jpg") || extension.equalsIgnoreCase(".png") || extension.equalsIgnoreCase(".jpeg")) {
            newFileName = "IMG_";
        } else if (extension.equalsIgnoreCase(".mp4")) {
            newFileName = "VID_";
        } else if (extension.equalsIgnoreCase(".pdf")) {
            newFileName = "FILE_";
        } else if (extension.equalsIgnoreCase(".MP3") || extension.equalsIgnoreCase(".ogg") || extension.equalsIgnoreCase(".wav")) {
            newFileName = "AUDIO_";
        } else {
            newFileName = "File_";
        }
        File file = new File(dir.getAbsolutePath() + "/" + newFileName + timestamp + extension);
        String errorMsg = null;
        try {
            // Pattern.quote makes characters such as "+" in a type like image/svg+xml match
            // literally. If the header differs, the text is decoded unchanged and any decode error
            // is caught below.
            String base64 = base64Data.replaceFirst(Pattern.quote("data:" + mimeType + ";base64,"), "");
            byte[] decodedBytes = Base64.decode(base64, 0);
            // false truncates rather than appends.
            FileOutputStream fos = new FileOutputStream(file, false);
            try {
                fos.write(decodedBytes);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null message into "null", so errorMsg is non-null and the
            // failure text is chosen.
            errorMsg = String.valueOf(e.getMessage());
        }
        if (callback != null) {
            String filePath = file.getAbsolutePath();
            VIDActivityWhatsWeb activity = (VIDActivityWhatsWeb) callback;
            // Skips dismissal when there is no dialog or the activity is finishing.
            if (activity.progressDialog != null && !activity.isFinishing()) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity.activity, errorMsg == null ? "File saved at: " + filePath : "Download failed: " + errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
