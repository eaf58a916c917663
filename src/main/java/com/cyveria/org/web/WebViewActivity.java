/*
 * Shows a titled toolbar over a TinyWebView. skip packs the address and title into the intent as
 * extras. onCreate sets the title from the title extra and loads whatever pageUrl returns, and
 * subclasses override pageUrl to take the address from elsewhere.
 */
package com.cyveria.org.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyveria.org.R;
import com.cyveria.org.activity.BaseActivity;

/**
 * In-app browser: the toolbar shows the given title and the page below loads the given address.
 */
public class WebViewActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    TinyWebView mWebView;

    /**
     * Starts this class itself, so subclasses that read other intent fields must be started by
     * their own intents.
     */
    public static void skip(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // The toolbar fields mImageBtnBack and mTitleTv are used only after this call, which runs
        // after setContentView.
        initMyToolbarView();
        mImageBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleTv.setText(getIntent().getStringExtra(EXTRA_TITLE));
        mWebView = (TinyWebView) findViewById(R.id.web_view);
        // Loads through the overridable pageUrl, so a subclass changes where the address comes
        // from while keeping this setup.
        mWebView.loadUrl(pageUrl());
    }

    /** The address to load: the "url" extra that skip puts in. */
    protected String pageUrl() {
        // Returns null when the intent has no "url" extra.
        return getIntent().getStringExtra(EXTRA_URL);
    }
}
