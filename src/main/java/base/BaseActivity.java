package base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The browser screens' base: onCreate runs the screen's steps in order (flags, layout, views and
 * listeners, content, the launch intent). A screen overrides the steps it has.
 */
public class BaseActivity extends AppCompatActivity {
    public Context context;
    public Activity activityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activityInstance = this;
        initAndCheckFlags();
        showDisclaimerAndSetup();
        setLayout();
        initViews();
        setupLogoClickListeners();
        loadContent();
        handleLaunchIntent();
    }

    public void initAndCheckFlags() {
    }

    public void showDisclaimerAndSetup() {
    }

    public void setLayout() {
    }

    public void initViews() {
    }

    public void setupLogoClickListeners() {
    }

    public void loadContent() {
    }

    public void handleLaunchIntent() {
    }
}
