/*
 * Shows a start screen with a grid of site shortcuts and a URL field, and each of them opens
 * Browser_SearchActivity with the chosen address in the "URL" extra. On setup it first shows a
 * notice dialog that cannot be cancelled, then sets the layout and appends video URL patterns to
 * the static AppVideoDownloader.fileList. Plain text shared into the activity with ACTION_SEND, at
 * launch or through onNewIntent, goes through handleSharedText and opens the same way after a 200
 * ms delay. The click handlers read the inherited context field that initAndCheckFlags assigns.
 * setupLogoClickListeners needs the layout from steupView to be in place before it looks up views.
 */
package com.dalvirio.xv_downloader.free_status_saver.custombrowser;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;

import base.BaseActivity;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;

public class Browser_Mainactivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in setupLogoClickListeners and read by UrlEditorActionListener, so it is null until
     * that method has run.
     */
    public EditText urlEditText;

    @Override
    public final void showDisclaimerAndSetup() {
        String message = "Youtube videos can not be downloaded for some legal restriction.\n\n Please manage from other websites.";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // Because the dialog is not cancelable, back and outside taps do not close it, and the
        // user must press Accept or Decline.
        builder.setCancelable(false);
        // Accept has an empty handler: the dialog closes by itself after a button press, and the
        // activity stays open.
        AcceptClickListener acceptClickListener = new AcceptClickListener();
        builder.setPositiveButton("Accept", acceptClickListener);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Decline cancels the dialog, then finishAffinity closes this activity and the
                // activities below it in the task that share its affinity.
                dialog.cancel();
                finishAffinity();
            }
        };
        builder.setNegativeButton("Decline", onClickListener);
        builder.create().show();

        // show() does not wait for a choice, so the layout and patterns are set up straight away,
        // behind the dialog that is still on screen.
        steupView();

    }

    /**
     * Sets the content view that later findViewById calls depend on. It then appends eleven regex
     * strings to the static AppVideoDownloader.fileList, and nothing here clears that list or
     * checks for entries already present.
     */
    private void steupView() {
        setContentView(R.layout.browser_main_activity);
        // In these Java literals "\\." becomes the regex escape for a literal dot, while a bare
        // dot matches any single character.
        AppVideoDownloader.fileList.add(".*//vssauth.waqu\\.com/.*/normal\\.mp4.*");
        AppVideoDownloader.fileList.add(".*365yg.com.*/video/[a-z]/.*");
        AppVideoDownloader.fileList.add(".*hotsoon\\.snssdk\\.com/hotsoon/item/video.*");
        AppVideoDownloader.fileList.add(".*music.qqvideo.tc\\.qq\\.com/.*\\.mp4.*");
        AppVideoDownloader.fileList.add(".*v7\\.pstatp.com.*/origin/.*");
        AppVideoDownloader.fileList.add(".*pstatp.com.*/video/.*");
        AppVideoDownloader.fileList.add(".*googlevideo.com.*");
        AppVideoDownloader.fileList.add(".*//video.weibo.com/media/.*");
        AppVideoDownloader.fileList.add(".*tumblr.com/video_file/.*");
        AppVideoDownloader.fileList.add(".*//baobab.kaiyanapp.com.*vid=.*");
        // Matches a URL only if no position before the extension starts one of the four excluded
        // host strings. The extension must be .mp4, .3gp, .swf or .flv, and it must not be
        // followed directly by "?vframe", "%3F", "%22%2C" or "v=". For example, ".../clip.mp4?x=1"
        // matches, while ".../clip.mp4?vframe=2" fails the final lookahead.
        AppVideoDownloader.fileList.add("^((?!vmind\\.qqvideo|btrace\\.video|www\\.facebook\\.com|data\\.video\\.qiyi\\.com).)*(\\.mp4|\\.3gp|\\.swf|\\.flv)(?!\\?vframe|%3F|%22%2C|v=).*$");
    }

    @Override
    public final void initAndCheckFlags() {
        // Fills the inherited fields, and the Intent constructors in onClick and the nested
        // listener classes read context from here.
        activityInstance = this;
        context = this;

        // If the system delivered the launch intent with the brought-to-front flag set, this
        // instance finishes at once. The method still returns normally, so any later setup steps
        // still run on the finishing activity.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back does not call super, so the activity closes only when the callback's onAdFinished
        // runs finish().
        InterstitialAdManager.getInstance(this).showAdOnFrequency(this, new AdActionCallback() {
            @Override
            public final void onAdFinished() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Stays null only on the default branch, which returns before startActivity.
        Intent intent = null;

        switch (v.getId()) {
            case R.id.btn_search:
                // The search button opens the search screen without a "URL" extra, unlike every
                // logo case below.
                intent = new Intent(context, Browser_SearchActivity.class);
                break;
            // Each logo case sends its fixed address in the "URL" extra. For example, tapping
            // nw_logo_2 starts Browser_SearchActivity with "URL" set to the BBC news page.
            case R.id.en_logo_1:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.youtube.com/");
                break;
            case R.id.en_logo_2:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.netflix.com/");
                break;
            case R.id.en_logo_3:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.bilibili.tv/");
                break;
            case R.id.en_logo_4:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.fandom.com/");
                break;
            case R.id.en_logo_5:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.imdb.com/");
                break;
            case R.id.en_logo_6:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.spotify.com/");
                break;
            case R.id.en_logo_7:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://archiveofourown.org/");
                break;
            case R.id.en_logo_8:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.pixiv.net/");
                break;
            case R.id.en_logo_9:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.hotstar.com/");
                break;
            case R.id.en_logo_10:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://worldstarhiphop.com/");
                break;
            case R.id.en_logo_11:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.hotstar.com/");
                break;
            case R.id.en_logo_12:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://syosetu.com/");
                break;
            case R.id.sm_logo_1:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.facebook.com/");
                break;
            case R.id.sm_logo_2:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.instagram.com/");
                break;
            case R.id.sm_logo_3:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.linkedin.com/");
                break;
            case R.id.sm_logo_4:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://telegram.org/");
                break;
            case R.id.sm_logo_5:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://twitter.com/");
                break;
            case R.id.sm_logo_6:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.google.co.in/");
                break;
            case R.id.sm_logo_7:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://gmail.com/");
                break;
            case R.id.sm_logo_8:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://yahoo.com/");
                break;
            case R.id.sm_logo_9:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.aol.com/");
                break;
            case R.id.sm_logo_10:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://9gag.com/");
                break;
            case R.id.sm_logo_11:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.tumblr.com/");
                break;
            case R.id.sm_logo_12:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://photobucket.com/");
                break;
            case R.id.nw_logo_1:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://news.google.com/");
                break;
            case R.id.nw_logo_2:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.bbc.com/news");
                break;
            case R.id.nw_logo_3:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://edition.cnn.com/");
                break;
            case R.id.nw_logo_4:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.moneycontrol.com/");
                break;
            case R.id.nw_logo_5:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://economictimes.indiatimes.com/");
                break;
            case R.id.nw_logo_6:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.techinasia.com/");
                break;
            case R.id.nw_logo_7:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://timesofindia.indiatimes.com/");
                break;
            case R.id.nw_logo_8:
                intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", "https://www.indiatoday.in/");
                break;
            default:
                // Views without a target (e.g. btn_google) open nothing
                return;
        }
        Browser_Mainactivity.this.startActivity(intent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an intent is delivered to the activity while it already exists. It applies the
        // same check as handleLaunchIntent, so only ACTION_SEND with type "text/plain" leads to
        // any action.
        String action = intent.getAction();
        String type = intent.getType();
        // The type != null check comes before the branch bodies, so the startsWith call below
        // cannot throw on a null type.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSharedText(intent);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void setupLogoClickListeners() {
        // findViewById returns null if the layout from steupView is not set yet, and these calls
        // would then throw a NullPointerException.
        findViewById(R.id.en_logo_1).setOnClickListener(this);
        findViewById(R.id.en_logo_2).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.en_logo_3).setOnClickListener(this);
        findViewById(R.id.en_logo_4).setOnClickListener(this);
        findViewById(R.id.en_logo_5).setOnClickListener(this);
        findViewById(R.id.en_logo_6).setOnClickListener(this);
        findViewById(R.id.en_logo_7).setOnClickListener(this);
        findViewById(R.id.en_logo_8).setOnClickListener(this);
        findViewById(R.id.en_logo_9).setOnClickListener(this);
        // btn_google gets this listener, but onClick has no case for it, so tapping it falls
        // through to the default return.
        findViewById(R.id.btn_google).setOnClickListener(this);
        findViewById(R.id.en_logo_10).setOnClickListener(this);
        findViewById(R.id.en_logo_11).setOnClickListener(this);
        findViewById(R.id.en_logo_12).setOnClickListener(this);
        findViewById(R.id.sm_logo_1).setOnClickListener(this);
        findViewById(R.id.sm_logo_2).setOnClickListener(this);
        findViewById(R.id.sm_logo_3).setOnClickListener(this);
        findViewById(R.id.sm_logo_4).setOnClickListener(this);
        findViewById(R.id.sm_logo_5).setOnClickListener(this);
        findViewById(R.id.sm_logo_6).setOnClickListener(this);
        findViewById(R.id.sm_logo_7).setOnClickListener(this);
        findViewById(R.id.sm_logo_8).setOnClickListener(this);
        findViewById(R.id.sm_logo_9).setOnClickListener(this);
        findViewById(R.id.sm_logo_10).setOnClickListener(this);
        findViewById(R.id.sm_logo_11).setOnClickListener(this);
        findViewById(R.id.sm_logo_12).setOnClickListener(this);
        findViewById(R.id.nw_logo_1).setOnClickListener(this);
        findViewById(R.id.nw_logo_2).setOnClickListener(this);
        findViewById(R.id.nw_logo_3).setOnClickListener(this);
        findViewById(R.id.nw_logo_4).setOnClickListener(this);
        findViewById(R.id.nw_logo_5).setOnClickListener(this);
        findViewById(R.id.nw_logo_6).setOnClickListener(this);
        findViewById(R.id.nw_logo_7).setOnClickListener(this);
        findViewById(R.id.nw_logo_8).setOnClickListener(this);

        urlEditText = findViewById(R.id.edittext);
        // The search field opens the typed text through UrlEditorActionListener instead of through
        // onClick.
        urlEditText.setOnEditorActionListener(new UrlEditorActionListener());
        // Keeps the soft keyboard hidden when the window opens, even though the layout contains an
        // editable field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public final void handleLaunchIntent() {
        // Reads the intent that started the activity. Later intents reach onNewIntent instead.
        Intent itent = getIntent();
        String action = itent.getAction();
        String type = itent.getType();
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSharedText(itent);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
            }
        }
    }

    /**
     * Turns the keyboard's Search, Go or Enter action in the URL field into a launch of
     * Browser_SearchActivity.
     */
    public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // UNSPECIFIED also covers a hardware Enter key, which reports action id 0 together
            // with a KeyEvent, once on key down and once on key up; only the down opens a search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && (event == null || event.getAction() == KeyEvent.ACTION_DOWN))
                    || actionId == EditorInfo.IME_ACTION_GO) {
                // The text goes into the "URL" extra exactly as typed, with nothing checked here,
                // so an empty field sends an empty string.
                String s = urlEditText.getText().toString();
                Intent intent = new Intent(context, Browser_SearchActivity.class);
                intent.putExtra("URL", s);
                startActivity(intent);
                // Returning true marks the action as handled. The false below leaves other
                // actions, and the Enter key-up event, to the default handling.
                return true;
            }
            return false;
        }
    }

    public final void handleSharedText(Intent intent) {
        // Only EXTRA_TEXT is used. When it is null, nothing is opened.
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        intent.getStringExtra(Intent.EXTRA_TITLE);
        if (sharedText != null) {
            // The no-argument Handler binds to the calling thread's looper, here the main thread
            // from the lifecycle callbacks, so the search screen starts 200 ms later on that
            // thread.
            new Handler().postDelayed(new SharedTextRunnable(sharedText), 200);
        }
    }

    /**
     * Holds the shared text so that the delayed post can open it. As an inner class it uses the
     * enclosing activity's context and startActivity.
     */
    public final class SharedTextRunnable implements Runnable {
        public final String url;
        public SharedTextRunnable(String url) {
            this.url = url;
        }

        @Override
        public final void run() {
            // The shared text, which may be any sentence and not only an address, is passed
            // unchanged as the "URL" extra.
            Intent intent = new Intent(context, Browser_SearchActivity.class);
            intent.putExtra("URL", url);
            startActivity(intent);
        }
    }
}
