/*
 * Click listener that does nothing, so a view it is set on takes taps without any effect.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    // Nothing.
  }
}
