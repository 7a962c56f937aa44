/*
 * Shows one of several pages in a WebView, picked by the launching intent's "data" string extra,
 * and sets a matching title above it. The license and privacy pages and one game page load from
 * the app's assets. The "p1" case loads a URL from string resources through a GameWebViewClient
 * that is given an error text resource. The back image triggers the activity's back handling.
 */
package com.velrirel.gamesgo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.web.handlers.GameWebViewClient;

import com.velrirel.gamesgo.R;

public class PlayGo extends AppCompatActivity {

    public WebView webView;
    public TextView titleText;
    public ImageView backButton;
    public String pageKey;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_go);
        webView = findViewById(R.id.webview);
        titleText = findViewById(R.id.txt_play_name);
        backButton = findViewById(R.id.img_back);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages come from the cache while it is valid, and are fetched over the network otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        Intent intent = getIntent();
        // The key must be present, because switching on a null String throws NullPointerException.
        // A key that matches no case leaves the WebView blank and the title unset.
        pageKey = intent.getStringExtra("data");

        switch (pageKey) {
            case "lisans":
                titleText.setText(getString(R.string.lisans));
                webView.loadUrl("file:///android_asset/licenses.html");
                break;
            case "gizlilik":
                titleText.setText(getString(R.string.privacy));
                webView.loadUrl("file:///android_asset/giz.html");
                break;
            case "p1":
                String errorMessage = getString(R.string.blockgameicerik);
                String gameUrl = getString(R.string.blockgamelink);
                // The client is set before loadUrl so that it already handles this first load. The
                // other cases keep the WebView's default client.
                webView.setWebViewClient(new GameWebViewClient(this,errorMessage));
                webView.loadUrl(gameUrl);
                titleText.setText(getString(R.string.game2048));
                break;
            case "p2":
                titleText.setText(getString(R.string.playtower));
                webView.loadUrl("file:///android_asset/3/index.html");
                break;
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same path as the system back key, so the whole screen is left rather
                // than the WebView's own history.
                onBackPressed();

            }
        });

    }
}
