/*
 * Each click is routed through onClick by view id. A digit key's position in KEY_IDS picks both
 * its tone in KEY_TONES and its character in KEY_CHARS. Every change to the field, whether from a
 * key, delete or clear, reaches the text listener through the TextWatcher. The tone generator
 * exists only between onStart and onStop, and feedBack checks it for null, so keys still type and
 * vibrate without it.
 */
package com.cyveria.org.Dial;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyveria.org.R;

/**
 * A dial pad: the number field, keys 0-9, * and #, a delete key (a long press clears), a call key
 * and a close key. Each key plays its DTMF tone and vibrates unless the feedback is off or the
 * ringer is silent (vibration only in vibrate mode). The owner forwards its onStart, onPause and
 * onStop, which hold the tone generator.
 */
public class DialPadView extends LinearLayout implements View.OnClickListener {

    /**
     * Called with the field's text as it stands, which may be empty when the call key is pressed
     * on an empty field.
     */
    public interface onCallListener {
        void onCall(String num);
    }

    public interface onTextChangedListener {
        void onTextChanged(String newText);
    }

    /**
     * The three tables are parallel: index i of KEY_CHARS, KEY_IDS and KEY_TONES is the same key,
     * e.g. index 10 is the star key, character '*', tone TONE_DTMF_S, so they must keep the same
     * order and length.
     */
    private static final String KEY_CHARS = "0123456789*#";
    private static final int[] KEY_IDS = {R.id.dial_pad_key_0, R.id.dial_pad_key_1, R.id.dial_pad_key_2,
            R.id.dial_pad_key_3, R.id.dial_pad_key_4, R.id.dial_pad_key_5, R.id.dial_pad_key_6, R.id.dial_pad_key_7,
            R.id.dial_pad_key_8, R.id.dial_pad_key_9, R.id.dial_pad_key_star, R.id.dial_pad_key_pound};
    private static final int[] KEY_TONES = {ToneGenerator.TONE_DTMF_0, ToneGenerator.TONE_DTMF_1,
            ToneGenerator.TONE_DTMF_2, ToneGenerator.TONE_DTMF_3, ToneGenerator.TONE_DTMF_4, ToneGenerator.TONE_DTMF_5,
            ToneGenerator.TONE_DTMF_6, ToneGenerator.TONE_DTMF_7, ToneGenerator.TONE_DTMF_8, ToneGenerator.TONE_DTMF_9,
            ToneGenerator.TONE_DTMF_S, ToneGenerator.TONE_DTMF_P};
    /**
     * Volume on ToneGenerator's 0 to 100 scale.
     */
    private static final int TONE_VOLUME = 80;
    /**
     * Length in milliseconds of each key's tone; VIBRATE_MILLIS is the length of its buzz.
     */
    private static final int TONE_MILLIS = 100;
    private static final int VIBRATE_MILLIS = 50;

    private final EditText mInput;
    private onCallListener mCallListener;
    private ITextListener mTextListener;
    private ICloseListener mCloseListener;
    private ToneGenerator mToneGenerator;
    private boolean mFeedBackEnable = true;

    public DialPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is attached to this view, which is what lets the findViewById calls below
        // find the keys.
        inflate(context, R.layout.dial_pad_view, this);
        mInput = findViewById(R.id.dial_pad_input);
        for (int id : KEY_IDS) {
            // All twelve keys share this onClick, which maps the id back to its table index.
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.dial_pad_delete).setOnClickListener(this);
        // Returning true consumes the long press, so the delete click does not also run after the
        // field is cleared.
        findViewById(R.id.dial_pad_delete).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clearInput();
                return true;
            }
        });
        findViewById(R.id.dial_pad_call).setOnClickListener(this);
        findViewById(R.id.dial_pad_close).setOnClickListener(this);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is read at change time; edits made before it is set are not
                // reported.
                if (mTextListener != null) mTextListener.textChange(s.toString());
            }
        });
    }

    public void setOnCallListener(onCallListener listener) {
        mCallListener = listener;
    }

    public void setITextListener(ITextListener listener) {
        mTextListener = listener;
    }

    public void setOnICloseListener(ICloseListener listener) {
        mCloseListener = listener;
    }

    public void setFeedBackEnable(boolean enable) {
        mFeedBackEnable = enable;
    }

    /** Empties the number field; the text listener hears an empty text. */
    public void clearInput() {
        // Clearing the Editable fires the TextWatcher, which is how the empty text reaches the
        // listener.
        mInput.getText().clear();
    }

    public void onStart() {
        // The null check keeps repeated onStart calls from creating a second generator.
        if (mToneGenerator == null) {
            try {
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, TONE_VOLUME);
            } catch (RuntimeException e) {
                // no tone on this device; keys stay silent
                mToneGenerator = null;
            }
        }
    }

    public void onPause() {
        // Cuts off a tone still sounding but keeps the generator for the next press.
        if (mToneGenerator != null) mToneGenerator.stopTone();
    }

    public void onStop() {
        if (mToneGenerator != null) {
            // Setting the field to null lets the next onStart create a fresh generator, and makes
            // feedBack skip the tone in between.
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dial_pad_delete) {
            Editable text = mInput.getText();
            // Removes the last character, e.g. "123" becomes "12"; an empty field is left as is.
            if (text.length() > 0) text.delete(text.length() - 1, text.length());
        } else if (id == R.id.dial_pad_call) {
            if (mCallListener != null) mCallListener.onCall(mInput.getText().toString());
        } else if (id == R.id.dial_pad_close) {
            if (mCloseListener != null) mCloseListener.Iclose();
        } else {
            // Feedback runs before the character is appended, so a tone or buzz accompanies each
            // typed key.
            for (int i = 0; i < KEY_IDS.length; i++) {
                if (KEY_IDS[i] == id) {
                    feedBack(KEY_TONES[i]);
                    // Always appends at the end, whatever the cursor position.
                    mInput.getText().append(KEY_CHARS.charAt(i));
                }
            }
        }
    }

    private void feedBack(int tone) {
        if (!mFeedBackEnable) return;
        // The ringer mode is read on every press, so a change of mode applies from the next key.
        int ringerMode = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
        // In silent mode neither vibration nor tone happens.
        if (ringerMode == AudioManager.RINGER_MODE_SILENT) return;
        ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_MILLIS);
        // In vibrate mode only the buzz above runs; a tone needs normal mode and a live generator.
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL && mToneGenerator != null) {
            mToneGenerator.startTone(tone, TONE_MILLIS);
        }
    }
}
