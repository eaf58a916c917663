/*
 * Gives empty bodies for every OnAnimListener callback, so subclasses override only those they
 * need.
 */
package com.evlaza.library_cocodialog.listener;

public abstract  class AnimListenerAdapter implements  OnAnimListener{
    @Override
    public void onAnimStart() {

    }

    @Override
    public void onAnimEnd() {
    }

    @Override
    public void onAnimCancel() {

    }
}
