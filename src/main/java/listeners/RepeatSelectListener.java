/*
 * Reacts to a spinner selection by looking up the count at that position and writing it as text
 * into edtRepeat; a no-selection event does nothing.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityTextRepeater;

import java.util.ArrayList;

/**
 * The repeater's count spinner: the chosen count goes into the count field.
 */
public final class RepeatSelectListener implements AdapterView.OnItemSelectedListener {
    public final VIDActivityTextRepeater activity;
    public final ArrayList<Integer> counts;

    public RepeatSelectListener(VIDActivityTextRepeater activity, ArrayList<Integer> counts) {
        this.activity = activity;
        this.counts = counts;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // counts must line up with the spinner's items: with counts [10, 50, 100], position 2
        // writes "100".
        activity.edtRepeat.setText(String.valueOf(counts.get(position)));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
