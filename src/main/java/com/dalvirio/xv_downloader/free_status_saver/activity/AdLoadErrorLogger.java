package com.dalvirio.xv_downloader.free_status_saver.activity;

import w4.c_2;
import w4.j_2;

/**
 * Load failure callback. The error is only converted to a string, and nothing else happens.
 */
public final class AdLoadErrorLogger extends c_2 {
    @Override
    public final void c(j_2 error) {
        error.toString();
    }
}
