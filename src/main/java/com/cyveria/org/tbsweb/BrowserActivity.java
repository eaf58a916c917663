package com.cyveria.org.tbsweb;

import android.os.Bundle;
import android.view.View;

import com.cyveria.org.R;
import com.cyveria.org.activity.BaseActivity;
import com.cyveria.org.web.TinyWebView;

/**
 * Browser for the page in the intent's data, titled by the intent's "title" extra.
 */
public class BrowserActivity extends BaseActivity {

    TinyWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initMyToolbarView();
        mImageBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleTv.setText(getIntent().getStringExtra("title"));
        mWebView = (TinyWebView) findViewById(R.id.web_view);
        mWebView.loadUrl(getIntent().getDataString());
    }
}
