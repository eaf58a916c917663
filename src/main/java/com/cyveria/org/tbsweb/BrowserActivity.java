package com.cyveria.org.tbsweb;

import com.cyveria.org.web.WebViewActivity;

/**
 * Browser for the page in the intent's data, titled by the intent's "title" extra.
 */
public class BrowserActivity extends WebViewActivity {

    @Override
    protected String pageUrl() {
        return getIntent().getDataString();
    }
}
