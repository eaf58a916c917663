/*
 * Builds its view in code: a TinyWebView created without XML attributes, which loads the fixed
 * portal address at once.
 */
package com.cyveria.org.web;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab 2 of MainActivity: the portal's home page in a web view.
 */
public class WebFragment2 extends Fragment {

    private static final String URL = "http://www.portal.example/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new web view is made each time the view is created, so the page reloads whenever the
        // fragment's view is rebuilt.
        TinyWebView webView = new TinyWebView(getActivity(), null);
        webView.loadUrl(URL);
        return webView;
    }
}
