/*
 * Single-method callback that AdapterDate accepts through setOnSignedSuccess.
 */
package com.cyveria.org.sign;

public interface OnSignedSuccess {
    void OnSignedSuccess();
}
