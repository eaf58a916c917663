package com.telrotro.andbase;

import android.support.v4.app.FragmentActivity;

/**
 * Plain base for screens without a presenter; it gives them the support fragment manager.
 */
public class AndBaseActivity extends FragmentActivity {
}
