package com.telrotro.andbase.mvpbase;

/**
 * Marker for the views that presenters talk to; it declares nothing, each screen's own view
 * interface adds the callbacks.
 */
public interface IAndBaseMVPView {
}
