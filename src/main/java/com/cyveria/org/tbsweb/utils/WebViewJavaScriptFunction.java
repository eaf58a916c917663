/*
 * Callback that receives a String tag through onJsFunctionCalled.
 */
package com.cyveria.org.tbsweb.utils;

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
