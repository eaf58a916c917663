/*
 * Shared base for the app's activities: onCreate builds a toast helper and a progress dialog and
 * registers the activity with addActivity, and onDestroy unregisters it and releases ImmersionBar
 * state. Subclasses that use the common toolbar layout call initNormalToolbar or
 * initNormalToolbar2 after setContentView to wire its back button and right-hand menu. Volume keys
 * are sent to the voice-call stream through ajustSpeaker. Runtime permission results are passed on
 * to the PermissionsManager singleton that requestPermissions uses.
 */
package com.cyveria.org.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.immersionbar.ImmersionBar;
import com.evlaza.library_comres.utils.MyProgressDialog;
import com.evlaza.library_comres.utils.ToastUtils;
import com.telrotro.andbase.mvpbase.AndBaseMVPActivity;
import com.telrotro.andbase.mvpbase.AndBasePresenter;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;
import com.telrotro.andbase.runtimePermissions.PermissionsManager;
import com.telrotro.andbase.runtimePermissions.PermissionsResultAction;
import com.telrotro.andbase.utils.BugFixUtil;
import com.cyveria.org.R;

/**
 * Generic over the MVP view and presenter types, so subclasses such as CategoryActivity get a
 * typed presenter from createPresenter.
 */
public class BaseActivity<V extends IAndBaseMVPView, P extends AndBasePresenter<V>> extends AndBaseMVPActivity<V, P> {

    /**
     * Toolbar views, filled only by initMyToolbarView; they stay null in subclasses that never
     * call it.
     */
    protected RelativeLayout mToolbarRoot;
    protected ImageView mImageBtnBack;
    protected TextView mTitleTv;
    protected ImageView mMenuIv;
    protected TextView mMenuText;

    /**
     * Both helpers are created in onCreate, so showToast and the progress methods work only after
     * super.onCreate has run.
     */
    protected ToastUtils mToastUtils;
    protected MyProgressDialog mProgressDialog;

    /**
     * 权限检测
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void requestPermissions() {
        // Asks for the permissions declared in the manifest; both callbacks are empty, so grant or
        // denial is not acted on here, and the raw results are handed to the manager in
        // onRequestPermissionsResult.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(BaseActivity.this,
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(String permission) {
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToastUtils = new ToastUtils(this);
        mProgressDialog = new MyProgressDialog(this);
        // Paired with removeActivity in onDestroy, so the activity stays registered only while it
        // is alive.
        addActivity(this);
    }

    /**
     * Looks up the shared toolbar by id; the layout set with setContentView must contain these
     * ids, otherwise findViewById returns null and the first call on that view in
     * initNormalToolbar throws NullPointerException.
     */
    protected void initMyToolbarView() {
        mToolbarRoot = (RelativeLayout) this.findViewById(R.id.comres_toolbar_layout_view);
        mImageBtnBack = (ImageView) this.findViewById(R.id.comres_toolbar_back_icon);
        mTitleTv = (TextView) this.findViewById(R.id.comres_toolbar_title);
        mMenuText = (TextView) this.findViewById(R.id.comres_toolbar_right_menu_text);
        mMenuIv = (ImageView) this.findViewById(R.id.comres_toolbar_right_menu_icon);
    }

    /**
     * Text-menu variant: the back button finishes the activity and the right side shows the given
     * text with the given listener; the icon is made INVISIBLE rather than GONE, so it keeps its
     * space in the layout.
     */
    protected void initNormalToolbar(String text, View.OnClickListener listener) {
        initMyToolbarView();
        mImageBtnBack.setImageResource(R.drawable.comres_selector_ic_back);
        mImageBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mMenuIv.setVisibility(View.INVISIBLE);
        mMenuText.setVisibility(View.VISIBLE);
        mMenuText.setText(text);
        mMenuText.setOnClickListener(listener);
    }

    /**
     * Icon-menu variant of initNormalToolbar: same back button, but the right side shows the
     * drawable res and the text view is hidden instead.
     */
    protected void initNormalToolbar2(int res, View.OnClickListener listener) {
        initMyToolbarView();
        mImageBtnBack.setImageResource(R.drawable.comres_selector_ic_back);
        mImageBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mMenuIv.setVisibility(View.VISIBLE);
        mMenuText.setVisibility(View.INVISIBLE);
        mMenuIv.setImageResource(res);
        mMenuIv.setOnClickListener(listener);
    }

    /**
     * Returns no presenter; activities that need one, such as CategoryActivity, override this.
     */
    @Override
    protected P createPresenter() {
        return null;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any visible toast when the activity leaves the foreground, so it does not stay
        // over the next screen.
        if (mToastUtils != null) {
            mToastUtils.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ImmersionBar state for this activity and unregisters it from the list it joined
        // in onCreate.
        ImmersionBar.with(this).destroy();
        removeActivity(this);
        BugFixUtil.fixInputMethodManagerLeak(BaseActivity.this);
    }


    public void showToast(String msg) {
        // No null check: callable only after onCreate has created the helper.
        mToastUtils.showShort(msg);
    }

    public void showProgressBar(String msg) {
        if (mProgressDialog != null)
            mProgressDialog.show(msg);
    }

    public void dimissProgressBar() {
        // The isShowing check makes this a no-op when nothing is shown, so it can be called on
        // every result path.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 打开扬声器
     */
    @Deprecated
    protected void openSpeaker() {
        // Reads the voice-call volume before switching to MODE_IN_CALL and turning the speaker on,
        // then writes that value back with flags 0, so no volume UI appears. Nothing happens if
        // the speaker is already on; any exception is printed and swallowed.
        try {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        currentVolume, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 调节扬声器音量
     */
    @Deprecated
    protected void ajustSpeaker(boolean add) {
        try {
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // One step up or down on the voice-call stream, with the system volume panel shown and
            // a feedback sound played.
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, add ? AudioManager.ADJUST_RAISE :
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭扬声器
     */
    @Deprecated
    public void closeSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Only acts when the speaker is on; after switching it off it re-applies the
                // stream's current voice-call volume with flags 0. The audio mode set by
                // openSpeaker is left as it is.
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setStreamVolume(
                            AudioManager.STREAM_VOICE_CALL,
                            audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL),
                            0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys act on the voice-call stream through ajustSpeaker; the event still goes to
        // super, whose result is returned, so its default handling also runs.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            ajustSpeaker(true);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            ajustSpeaker(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on to the same PermissionsManager singleton that requestPermissions
        // used.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
