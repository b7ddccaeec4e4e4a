/*
 * Dexter listener for the storage permission check: the report of granted and denied permissions
 * is ignored.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class StoragePermissionsListener implements MultiplePermissionsListener {

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {

    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> requests, PermissionToken token) {
            // Continuing the token makes Dexter go on and show the system permission dialog, with
            // no explanation shown first.
            token.continuePermissionRequest();
    }
}
