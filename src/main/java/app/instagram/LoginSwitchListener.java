/*
 * Turning the switch on opens the login activity with request code 2. Turning it off clears the
 * stored cookies and empties both story lists. It reads the fragment's fields, which are set once
 * onCreateView has run.
 */
package app.instagram;

import android.content.Intent;
import android.widget.CompoundButton;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityInstagramlogin;

/**
 * Login switch handler. It relies on onActivityResult getting request code 2 back after login.
 */
public final class LoginSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final InstagramFragment fragment;

    public LoginSwitchListener(InstagramFragment instagramFragment) {
        this.fragment = instagramFragment;
    }

    @Override  // android.widget.CompoundButton$OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            Intent intent = new Intent(fragment.activity, VIDActivityInstagramlogin.class);
            fragment.startActivityForResult(intent, 2);
            return;
        }
        // An empty string is stored, not null; the fragment's checks treat both as logged out.
        fragment.sessionStore.setInstaCookies("");
        fragment.storyList.setAdapter(null);
        fragment.userStoryList.setAdapter(null);
    }
}
