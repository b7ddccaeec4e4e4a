package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.download.PreferencesStore;

import com.dalvirio.xv_downloader.free_status_saver.R;

/**
 * Instagram's login page in a WebView. Once the site has set the session cookies (ds_user_id and
 * sessionid), the whole cookie string is kept in PreferencesStore and the screen returns RESULT_OK
 * to InstagramFragment (request code 2).
 */
public class VIDActivityInstagramlogin extends AppCompatActivity {
    public static final String LOGIN_URL = "https://www.instagram.com/accounts/login/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_login);
        WebView webView = findViewById(R.id.wvLogin);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String cookies = CookieManager.getInstance().getCookie(url);
                if (cookies != null && cookies.contains("ds_user_id") && cookies.contains("sessionid")) {
                    PreferencesStore.getInstance(VIDActivityInstagramlogin.this).setInstaCookies(cookies);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        webView.loadUrl(LOGIN_URL);
    }
}
