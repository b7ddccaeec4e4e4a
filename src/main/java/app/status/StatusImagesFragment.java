/*
 * Lists status media from a folder, shows it in a two-column grid, and lets the user share, save
 * or delete the selected entries. The "isFromSaved" argument picks the mode: saved mode lists the
 * app's folder under Downloads and offers delete, while the other mode lists the status source and
 * offers download. LoadMediaTask fills the shared lists allItems, items and paths on a worker
 * thread, then builds a StatusAdapter from items and paths and re-applies any non-ALL filter.
 * applyFilter rebuilds items and paths from allItems without reading storage again. Above Q,
 * download mode reads a persisted document-tree grant instead of file paths, so its entries are
 * content URI strings rather than file paths.
 */
package app.status;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.download.PreferencesStore;
import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityWhatsappStatus;

import androidx.documentfile.provider.DocumentFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StatusImagesFragment extends Fragment {
    public String tag = StatusImagesFragment.class.getSimpleName();
    /**
     * Runs in step with items: the same path strings in the same order, and both lists are handed
     * to every StatusAdapter built here.
     */
    public ArrayList<String> paths = new ArrayList<>();
    /**
     * Entries currently shown after filtering. Share, save and delete read each entry's selected
     * flag from this list, not from allItems.
     */
    public ArrayList<StatusItem> items = new ArrayList<>();
    /**
     * Every entry from the last load, whatever its type. applyFilter draws from this list, so a
     * filter shows nothing until a load has filled it.
     */
    public ArrayList<StatusItem> allItems = new ArrayList<>();
    public RecyclerView imagesRecycler;
    /**
     * Set true when doInBackground starts and false at the end of onPostExecute.
     */
    public boolean isLoading = false;
    public StatusAdapter adapter;
    /**
     * The latest load. onResume and onDestroy query it, so it must be set before they run;
     * onViewCreated starts the first one.
     */
    public LoadMediaTask loadTask;
    public TextView notFoundText;
    public SwipeRefreshLayout refreshLayout;
    public ConstraintLayout notFoundLayout;
    public ConstraintLayout optionsLayout;
    /**
     * Last chosen filter. It outlives reloads, so onPostExecute can re-apply it to freshly loaded
     * lists.
     */
    public MediaFilter filter = MediaFilter.ALL;
    /**
     * Folder that the file-based listing reads, set in onCreateView from the mode.
     */
    public String mediaDir;
    public boolean savedMode;
    public PreferencesStore prefStore;
    public LinearLayout shareLayout;
    public LinearLayout downloadLayout;
    /**
     * One listener per view, passed into every adapter this page builds.
     */
    public SelectionListenerBase selectionListener;
    public ImageView actionImage;
    public TextView actionText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frm_whatsapp_status_images, container, false);

        imagesRecycler = view.findViewById(R.id.fwsi_rc_Images);
        notFoundText = view.findViewById(R.id.fwsi_tv_NotFound);
        refreshLayout = view.findViewById(R.id.fwsi_SwipeRefresh);
        notFoundLayout = view.findViewById(R.id.fwsi_cl_NotFound);
        optionsLayout = view.findViewById(R.id.clAdditionalOptions);
        shareLayout = view.findViewById(R.id.llShare);
        downloadLayout = view.findViewById(R.id.llDownload);
        actionImage = view.findViewById(R.id.imgDelete);
        actionText = view.findViewById(R.id.tvDelete);

        // Kept for doInBackground, which reads the stored document-tree URI from it above Q.
        prefStore = PreferencesStore.getInstance(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        imagesRecycler.setLayoutManager(layoutManager);

        // Without arguments savedMode stays false, so the page falls back to download mode.
        Bundle bundle = getArguments();
        if (bundle != null)
            this.savedMode = bundle.getBoolean("isFromSaved");

        // The mode picks both the folder to list and whether the action button deletes or
        // downloads.
        if (savedMode) {
            mediaDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/VideoDownloader/WhatsApp";
            actionImage.setImageResource(R.drawable.ic_delete);
            actionText.setText("Delete");
        } else {
            mediaDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
            actionImage.setImageResource(R.drawable.ic_download);
            actionText.setText("Download");
        }

        // Pull-to-refresh starts a fresh load. Its onPreExecute clears the lists and shows the
        // spinner before any reading starts.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadTask = new LoadMediaTask();
                loadTask.execute();
            }
        });

        selectionListener = new SelectionListener(this);

        ///////// share implementation
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the entries the user has checked. Only shown items count, so entries
                // hidden by the filter are never shared.
                ArrayList<StatusItem> innerItems = new ArrayList<>();
                for (int count = 0; count < items.size(); count++) {
                    if (items.get(count).selected) {
                        innerItems.add(items.get(count));
                    }
                }

                // With nothing selected, no intent is sent and the selection is left as it is.
                if (innerItems.size() != 0) {
                    Intent intentShareFile;
                    // On Q and below, and on the saved page, entries are file paths that must be
                    // wrapped as content URIs. Otherwise they are already content URI strings from
                    // the document tree, so they are parsed as they are.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q || savedMode) {
                        // These entries are file paths, so each is wrapped as a content URI
                        // through AppVideoDownloader.contentUri before it goes into EXTRA_STREAM.
                        // This branch starts the intent directly, without a chooser.
                        intentShareFile = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentShareFile.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intentShareFile.setType("*/*");

                        ArrayList<Uri> filesToSend = new ArrayList<>();
                        for (StatusItem status : innerItems) {
                            File file = new File(status.path);
                            Uri uri = AppVideoDownloader.contentUri(getActivity(), file);
                            filesToSend.add(uri);

                        }
                        intentShareFile.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesToSend);
                        getActivity().startActivity(intentShareFile);
                    } else {

                        // Above Q in download mode, each path is already a document URI string
                        // saved by the loader, so Uri.parse restores it without touching the file
                        // system.
                        intentShareFile = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentShareFile.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intentShareFile.setType("*/*");
                        ArrayList<Uri> filesToSend = new ArrayList<>();
                        for (StatusItem status : innerItems) {
                            Uri uri = Uri.parse(status.path);
                            filesToSend.add(uri);
                        }
                        intentShareFile.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesToSend);
                        getActivity().startActivity(Intent.createChooser(intentShareFile, "Share image using"));
                    }

                    // Rebuilds the grid with selection on and hides the options bar. The activity
                    // then clears its own selection state; the cast assumes the host is
                    // ActivityWhatsappStatus.
                    updateAdapter(false);
                    ((ActivityWhatsappStatus) getContext()).resetSelection();
                }
            }
        });

        //////////// download or delete
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In saved mode the button deletes. Nothing is removed until the user confirms in
                // the dialog.
                if (savedMode) {
                    AppVideoDownloader.showDeleteConfirmation(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            boolean isDeleted = false;

                            for (int count = 0; count < items.size(); count++) {
                                if (items.get(count).selected) {
                                    isDeleted = AppVideoDownloader.deleteMediaFile(getContext().getContentResolver(), new File(items.get(count).path));
                                }
                            }

                            if (isDeleted)
                                Toast.makeText(getContext(), "File deleted successfully...", Toast.LENGTH_SHORT).show();

                            // Reloads after deleting, so removed files drop out of allItems, items
                            // and paths.
                            loadTask = new LoadMediaTask();
                            loadTask.execute();
                        }
                    }, getContext());
                } else {
                    // In download mode each checked entry is copied by saveMedia, one after
                    // another.
                    for (int count = 0; count < items.size(); count++) {
                        if (items.get(count).selected) {
                            saveMedia(getContext(), items.get(count).path);
                        }
                    }
                }

                // Runs in both modes to leave selection mode once the action has been handled.
                updateAdapter(false);
                ((ActivityWhatsappStatus) getContext()).resetSelection();
            }
        });

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops a running load, so its onPostExecute, which updates views, is not
        // delivered after the fragment is destroyed.
        if (!loadTask.isCancelled())
            loadTask.cancel(true);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only saved mode reloads here, so files written by saveMedia since the last load show up.
        // Download mode keeps its list until refreshed. A load still running, such as the one
        // onViewCreated starts, is not run again over the same lists.
        if (savedMode && loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new LoadMediaTask();
            loadTask.execute();
        }

        // Sets the action label again on every resume, so it always matches the mode.
        if (savedMode) {
            actionImage.setImageResource(R.drawable.ic_delete);
            actionText.setText("Delete");
        } else {
            actionImage.setImageResource(R.drawable.ic_download);
            actionText.setText("Download");
        }
    }

    /**
     * Copies one entry into the Downloads subfolder, creating the folder if needed. On Q and below
     * the path is a file and is copied under its own name. Above Q the path is a content URI
     * string: videos are streamed into a new file, and other entries are decoded and written again
     * as JPEG. Names above Q include the current time in milliseconds, so saving the same status
     * twice gives two files.
     */
    public final void saveMedia(Context context, String path) {
        String filename = "";
        File destinationFile;

        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                File image = new File(path);
                File dir;

                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                dir = new File(downloadDir.getAbsolutePath() + "/VideoDownloader/WhatsApp");

                if (dir.exists() == false)
                    dir.mkdirs();

                // The original name gets a "WA_" prefix; for example, status file abc.jpg becomes
                // WA_abc.jpg in the target folder. The existence check that follows relies on this
                // fixed name to skip repeat saves.
                destinationFile = new File(dir + File.separator + "WA_" + image.getName());

                if (destinationFile.exists()) {
                    Toast.makeText(context, "Already downloaded...", Toast.LENGTH_SHORT).show();
                } else {
                    if (AppVideoDownloader.copyFile(image, destinationFile, getContext())) {
                        Toast.makeText(context, "Download successfully...", Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                // The choice rests only on the text ending with ".mp4"; any other entry goes down
                // the image branch.
                if (path.endsWith(".mp4")) {
                    Uri add = Uri.parse(path);
                    File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File dir = new File(downloadDir.getAbsolutePath() + "/VideoDownloader/WhatsApp");
                    String videoFilename = "VID_" + System.currentTimeMillis() + ".mp4";
                    if (dir.exists() == false)
                        dir.mkdirs();

                    File videoDestination = new File(dir.getAbsolutePath() + File.separator + videoFilename);


                    try {
                        // Creates the empty target first; the FileOutputStream below then writes
                        // the content into it.
                        videoDestination.createNewFile();
                        InputStream inputStream = getActivity().getContentResolver().openInputStream(add);
                        // Reads the whole video into memory in 1024-byte chunks before writing, so
                        // memory use grows with the size of the video.
                        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

                        int bufferSize = 1024;
                        byte[] buffer = new byte[bufferSize];

                        int len = 0;
                        while ((len = inputStream.read(buffer)) != -1) {
                            byteBuffer.write(buffer, 0, len);
                        }

                        byte[] data = byteBuffer.toByteArray();
                        FileOutputStream out = new FileOutputStream(videoDestination);
                        out.write(data);
                        out.close();
                        Toast.makeText(getActivity(), "Download successfully...", Toast.LENGTH_SHORT).show();


                    } catch (IOException e) {
                    }

                } else {
                    Uri uri = Uri.parse(path);
                    Bitmap imageBitmap;
                    File imageDestination;

                    try {
                        // Decodes the full image into a bitmap. The saved file is a JPEG encoded
                        // again at quality 90, not a byte-for-byte copy of the source.
                        imageBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                        filename = "IMG_" + System.currentTimeMillis() + ".jpg";

                        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        File dir = new File(downloadDir.getAbsolutePath() + "/VideoDownloader/WhatsApp");

                        if (dir.exists() == false)
                            dir.mkdirs();

                        imageDestination = new File(dir + File.separator + filename);

                        if (imageDestination.exists()) {
                            Toast.makeText(context, "Already downloaded...", Toast.LENGTH_SHORT).show();
                        } else {
                            if (imageDestination.exists())
                                imageDestination.delete();

                            try {
                                FileOutputStream out = new FileOutputStream(imageDestination);
                                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                out.flush();
                                out.close();

                                Toast.makeText(getActivity(), "Download successfully...", Toast.LENGTH_SHORT).show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets filter, then rebuilds items and paths from allItems and installs a new adapter, or
     * shows the not-found view when nothing matches.
     */
    public final void applyFilter(MediaFilter mediaFilter) {
        filter = mediaFilter;
        MediaFilter filterCompare = MediaFilter.ALL;

        // The grid holds no adapter while items and paths, which the old adapter also uses, are
        // cleared and refilled.
        imagesRecycler.setAdapter(null);

        // ALL with loaded data copies every entry, including those typed ALL because they are
        // neither image nor video; such entries show up only under this filter. If allItems is
        // empty, control falls through to the branch below, where ALL matches nothing and
        // not-found is shown.
        if (mediaFilter == filterCompare && allItems != null && allItems.size() != 0) {
            items.clear();
            paths.clear();

            items.addAll(allItems);

            if (allItems != null && allItems.size() != 0) {
                for (StatusItem i : allItems) {
                    paths.add(i.path);
                }
            }

            if (paths != null && paths.size() != 0) {
                notFoundText.setVisibility(View.GONE);
                notFoundLayout.setVisibility(View.GONE);

                adapter = new StatusAdapter(items, paths, getContext(), selectionListener, savedMode, false);
                imagesRecycler.setAdapter(adapter);
            } else {
                notFoundText.setVisibility(View.VISIBLE);
                notFoundLayout.setVisibility(View.VISIBLE);
            }

            // Only this branch stops the spinner. When a filter is re-applied after a load,
            // onPostExecute has already stopped it.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

            return;
        }

        // Non-empty lists are cleared in place; otherwise fresh lists replace them before they are
        // refilled.
        if (items != null && items.size() != 0 && paths != null && paths.size() != 0) {
            items.clear();
            paths.clear();
        } else {
            items = new ArrayList<>();
            paths = new ArrayList<>();
        }

        if (allItems != null && allItems.size() != 0) {
            for (StatusItem statusItem : allItems) {
                // Keeps only entries whose type equals the filter. For example, VIDEO keeps the
                // video-typed entries and drops both images and ALL-typed entries.
                if ((mediaFilter == MediaFilter.IMAGES && statusItem.type == MediaFilter.IMAGES) ||
                        (mediaFilter == MediaFilter.VIDEO && statusItem.type == MediaFilter.VIDEO)) {
                    items.add(statusItem);
                    paths.add(statusItem.path);
                }
            }
        }

        if (items != null && items.size() != 0 && paths != null && paths.size() != 0) {
            notFoundText.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.GONE);

            adapter = new StatusAdapter(items, paths, getContext(), selectionListener, savedMode, false);
            imagesRecycler.setAdapter(adapter);
        } else {
            notFoundText.setVisibility(View.VISIBLE);
            notFoundLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The first load starts here, after onCreateView has bound the views that onPreExecute and
        // onPostExecute use.
        loadTask = new LoadMediaTask();
        loadTask.execute();
    }

    /**
     * onPreExecute runs on the main thread and resets the lists and views. doInBackground fills
     * the three lists on a worker thread. onPostExecute, back on the main thread, binds them to a
     * new adapter. The grid has no adapter while the worker fills the lists, so the view does not
     * read them mid-load.
     */
    public final class LoadMediaTask extends AsyncTask<Void, String, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            if (paths != null)
                paths.clear();
            else
                paths = new ArrayList<>();

            if (items != null)
                items.clear();
            else
                items = new ArrayList<>();

            if (allItems != null)
                allItems.clear();
            else
                allItems = new ArrayList<>();

            refreshLayout.setRefreshing(true);
            imagesRecycler.setAdapter(null);
            // Hides the options bar and clears the activity's selection. The try/catch absorbs a
            // failed cast or a detached fragment, so the load still goes ahead.
            optionsLayout.setVisibility(View.GONE);

            try {
                ((ActivityWhatsappStatus) getContext()).resetSelection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final Void doInBackground(Void... voids) {
            MediaFilter mediaFilterVideo = MediaFilter.VIDEO;
            MediaFilter mediaFilterImages = MediaFilter.IMAGES;
            MediaFilter mediaFilterAll = MediaFilter.ALL;
            String extension;
            isLoading = true;
            String storageDir = mediaDir;

            if (savedMode) {
                storageDir = mediaDir;
                File fileStorageDir = new File(storageDir);

                // list() returns null when the folder is missing or unreadable; nothing is added
                // and onPostExecute shows not-found.
                String[] files = fileStorageDir.list();

                if (files != null) {
                    for (String file : files) {
                        if (new File(file).isHidden() == false) {
                            File f = new File(file);
                            // Takes the text after the last dot, for example "jpg" from "abc.jpg".
                            // With no dot, lastIndexOf gives -1, so the whole name becomes the
                            // extension.
                            extension = f.getName().substring(f.getName().lastIndexOf(".") + 1);

                            MediaFilter type;

                            // String.valueOf turns a missing MIME type into "null", which contains
                            // neither "image" nor "video", so the entry is typed ALL.
                            String mType = String.valueOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));

                            // The type comes from the MIME type. Anything neither image nor video,
                            // an unknown type included, is typed ALL.
                            if (mType.contains("image"))
                                type = mediaFilterImages;
                            else if (mType.contains("video"))
                                type = mediaFilterVideo;
                            else
                                type = mediaFilterAll;

                            // allItems and items get separate StatusItem objects for the same
                            // file, each holding the full path built as folder, "/" and name.
                            allItems.add(new StatusItem(fileStorageDir.getAbsolutePath() + "/" + file, type));
                            items.add(new StatusItem(fileStorageDir.getAbsolutePath() + "/" + file, type));
                            paths.add(fileStorageDir.getAbsolutePath() + "/" + file);
                        }
                    }
                }
            } else {
                // On Q and below, the status folder is read as plain files, the same way as in
                // saved mode.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    storageDir = mediaDir;
                    File fileStorageDir = new File(storageDir);

                    String[] files = fileStorageDir.list();

                    if (files != null) {
                        for (String file : files) {
                            if (new File(file).isHidden() == false) {
                                File f = new File(file);
                                extension = f.getName().substring(f.getName().lastIndexOf(".") + 1);

                                MediaFilter type;

                                String mType = String.valueOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));

                                if (mType.contains("image"))
                                    type = mediaFilterImages;
                                else if (mType.contains("video"))
                                    type = mediaFilterVideo;
                                else
                                    type = mediaFilterAll;

                                allItems.add(new StatusItem(fileStorageDir.getAbsolutePath() + "/" + file, type));
                                items.add(new StatusItem(fileStorageDir.getAbsolutePath() + "/" + file, type));
                                paths.add(fileStorageDir.getAbsolutePath() + "/" + file);
                            }
                        }
                    }
                } else {
                    // Above Q, access comes from a tree URI stored in preferences. A missing or
                    // empty value loads nothing.
                    String uriPath = prefStore.getAndroid11Uri();

                    if (uriPath != null && uriPath.isEmpty() == false) {
                        Uri homeUri = Uri.parse(uriPath);

                        Uri root = null;

                        // The stored URI counts only if it matches a persisted permission exactly,
                        // compared as strings.
                        for (UriPermission permission : getActivity().getContentResolver().getPersistedUriPermissions()) {
                            if (permission.getUri().toString().equals(homeUri.toString())) {
                                root = permission.getUri();
                                break;
                            }
                        }
                        // With the grant gone, for example revoked, nothing is loaded.
                        if (root == null)
                            return null;

                        DocumentFile accessFolder = DocumentFile.fromTreeUri(getActivity(), root);

                        DocumentFile[] documentEntries = accessFolder.listFiles();
                        documentEntries = accessFolder.listFiles();

                        ArrayList<Uri> accessFolderUris = new ArrayList<>();

                        // Entries whose name is null are skipped, and their URIs are never
                        // collected.
                        for (DocumentFile entry : documentEntries) {
                            Uri uri = null;

                            if (entry.getName() != null) {
                                uri = entry.getUri();
                            }

                            if (uri != null) {
                                accessFolderUris.add(uri);
                            }
                        }

                        // A document ID has the form volume:relative path. For "primary", the
                        // relative path is joined to the main external storage root; for example,
                        // "primary:a/b.jpg" becomes that root plus "/a/b.jpg". For another volume,
                        // the second external media dir is cut at "Android" to find that volume's
                        // root. The File built here only feeds the hidden check and the extension.
                        for (Uri uri : accessFolderUris) {
                            File file = null;

                            String p = "";
                            Context context = getActivity();
                            final String docId = DocumentsContract.getDocumentId(uri);
                            final String[] split = docId.split(":");
                            if ("primary".equalsIgnoreCase(split[0])) {
                                p = Environment.getExternalStorageDirectory() + "/" + split[1];
                            } else {
                                File[] dirs = context.getExternalMediaDirs();
                                if (dirs.length > 1) {
                                    p = dirs[1].getAbsolutePath();
                                    p = p.substring(0, p.indexOf("Android")) + split[1];
                                }
                            }

                            file = new File(p);

                            if (file.isHidden() == false) {
                                extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

                                MediaFilter type;

                                String mType = String.valueOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));

                                if (mType.contains("image"))
                                    type = mediaFilterImages;
                                else if (mType.contains("video"))
                                    type = mediaFilterVideo;
                                else
                                    type = mediaFilterAll;

                                // Stores the URI string rather than a file path; the share code
                                // and saveMedia turn it back into a Uri with Uri.parse.
                                allItems.add(new StatusItem(uri.toString(), type));
                                items.add(new StatusItem(uri.toString(), type));
                                paths.add(uri.toString());
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);

            // A load fills items with every entry, so this first binds the unfiltered list.
            if (items != null && items.size() != 0 && paths != null && paths.size() != 0) {
                notFoundText.setVisibility(View.GONE);
                notFoundLayout.setVisibility(View.GONE);

                adapter = new StatusAdapter(items, paths, getContext(), selectionListener, savedMode, false);
                imagesRecycler.setAdapter(adapter);
            } else {
                notFoundText.setVisibility(View.VISIBLE);
                notFoundLayout.setVisibility(View.VISIBLE);
            }

            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

            // Re-applies a narrower filter kept from before the load, which replaces the adapter
            // just set.
            if (filter != MediaFilter.ALL) {
                applyFilter(filter);
            }

            isLoading = false;
        }
    }

    /**
     * Rebuilds the adapter from the current items and paths, passing the selection flag through.
     * Passing false also hides the options bar. Nothing happens before the view has been created.
     */
    public final void updateAdapter(boolean isSelectionOff) {
        if (imagesRecycler != null) {
            adapter = new StatusAdapter(items, paths, getContext(), selectionListener, savedMode, isSelectionOff);
            imagesRecycler.setAdapter(adapter);

            if (!isSelectionOff)
                optionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hands a status cell's save, share, repost and check taps to its page fragment.
     */
    public static final class SelectionListener implements SelectionListenerBase {
        /**
         * The page whose lists and views the callbacks act on.
         */
        public final StatusImagesFragment fragment;

        public SelectionListener(StatusImagesFragment fragment) {
            this.fragment = fragment;
        }
    }
}
