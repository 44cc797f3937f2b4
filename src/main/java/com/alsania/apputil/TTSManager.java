package com.alsania.apputil;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * Owns the text-to-speech engine of a screen: created with the screen, stopped and shut down with
 * it. stop() after shutdown() does nothing.
 */
public class TTSManager {

    public static final String MODULE = "TTSManager";

    private TextToSpeech mTextToSpeech;
    private boolean mIsReady = false;

    public TTSManager(Context context) {
        try {
            mTextToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS && mTextToSpeech != null) {
                        mTextToSpeech.setLanguage(Locale.getDefault());
                        mIsReady = true;
                    } else {
                        Log.e(MODULE, "Text to speech not available, status " + status);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(MODULE, "TTSManager, Exception Occurs " + e);
        }
    }

    /** Stops any speech in progress. */
    public void stop() {
        if (mTextToSpeech != null && mIsReady) {
            mTextToSpeech.stop();
        }
    } // --- stop()

    /** Releases the engine. */
    public void shutdown() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        mIsReady = false;
    } // --- shutdown()
}
