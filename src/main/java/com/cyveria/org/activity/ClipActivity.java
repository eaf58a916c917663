/*
 * Hosts a ClipImgFragment for an image path passed in the intent and returns the clip result to
 * the caller. Callers start it through actionIntent with their own request code. onClick then
 * closes the screen with RESULT_OK, either with no data or with the launching intent carrying the
 * fragment's clip path under "clip_img".
 */
package com.cyveria.org.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telrotro.andbase.AndBaseActivity;
import com.telrotro.andbase.fragment.ClipImgFragment;
import com.cyveria.org.R;

public class ClipActivity extends AndBaseActivity implements View.OnClickListener {
    ClipImgFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_img);
        // The path comes from the "imgPath" extra that actionIntent sets; if the extra is absent,
        // null is passed to the fragment.
        mFragment = ClipImgFragment.newInstance(getIntent().getStringExtra("imgPath"), true);
        getSupportFragmentManager().beginTransaction().replace(R.id.clip_img_content, mFragment).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clip_img_cancel: {
                // Cancel also reports RESULT_OK, so the caller can tell it apart from a confirmed
                // clip only by the null data.
                setResult(RESULT_OK, null);
                break;
            }
            case R.id.clip_img_sure: {
                // Reuses the intent that started this activity, so the returned data still carries
                // "imgPath" next to "clip_img".
                setResult(RESULT_OK, getIntent().putExtra("clip_img", mFragment.getClipImgPath()));
                break;
            }
        }
        // Every click routed here finishes the screen, including ids outside the switch, which
        // leave the result unset.
        finish();
    }

    public static void actionIntent(Activity context, String imgPath, int reqCode) {
        context.startActivityForResult(new Intent(context, ClipActivity.class).putExtra("imgPath", imgPath), reqCode);
    }
}
