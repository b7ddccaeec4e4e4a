/*
 * Applies the spinner's choice as a media filter to whichever status page the view pager is
 * showing. Position 0 selects ALL, 1 selects IMAGES and 2 selects VIDEO. Page 0 of the pager gets
 * the change in the all-media fragment, and any other page gets it in the saved fragment. Other
 * positions do nothing.
 */
package app.status;

import android.view.View;
import android.widget.AdapterView;

import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityWhatsappStatus;

public final class FilterSelectListener implements AdapterView.OnItemSelectedListener {
    public final ActivityWhatsappStatus status;

    public FilterSelectListener(ActivityWhatsappStatus activityWhatsappStatus) {
        this.status = activityWhatsappStatus;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        StatusImagesFragment fragment;
        if (position == 0) {
            // The target fragment is read from the pager at the moment of selection. A filter
            // chosen on one page is not applied to the other.
            fragment = this.status.viewPager.getCurrentItem() == 0
                ? this.status.allMediaFragment
                : this.status.savedFragment;
            MediaFilter mediaFilter = MediaFilter.ALL;
            fragment.applyFilter(mediaFilter);
            return;
        }
        if (position == 1) {
            fragment = this.status.viewPager.getCurrentItem() == 0
                ? this.status.allMediaFragment
                : this.status.savedFragment;
            MediaFilter mediaFilter = MediaFilter.IMAGES;
            fragment.applyFilter(mediaFilter);
            return;
        }
        if (position == 2) {
            if (this.status.viewPager.getCurrentItem() == 0) {
                fragment = this.status.allMediaFragment;

            } else {
                fragment = this.status.savedFragment;
            }
            MediaFilter mediaFilter = MediaFilter.VIDEO;
            fragment.applyFilter(mediaFilter);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
