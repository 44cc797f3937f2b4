/*
 * Wraps one TextToSpeech engine whose start is asynchronous. The constructor starts it, and onInit
 * sets mIsReady and replays a request that arrived early. speak either stores a request while the
 * engine starts or sets the language and speaks at once. stop and shutdown act only on an existing
 * engine, and shutdown drops it so later calls do nothing with it.
 */
package com.alsania.apputil;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

/**
 * Owns the text-to-speech engine of a screen or list: created with it, stopped and shut down with it.
 * stop() after shutdown() does nothing.
 */
public class TTSManager {

    public static final String MODULE = "TTSManager";

    /**
     * Used only for toasts; the engine itself is built on the application context.
     */
    private final Context mContext;
    private TextToSpeech mTextToSpeech;
    private boolean mIsReady = false;
    /**
     * Only one pending request is kept, so a second speak before the engine is ready replaces the
     * first.
     */
    private String mPendingText, mPendingLanguage;

    public TTSManager(Context context) {
        mContext = context;
        try {
            mTextToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // The null check covers shutdown() having dropped the engine before its start
                    // finished.
                    if (status == TextToSpeech.SUCCESS && mTextToSpeech != null) {
                        mIsReady = true;
                        if (mPendingText != null) {
                            // mIsReady is already true here, so this call speaks directly instead
                            // of storing the request again.
                            speak(mPendingText, mPendingLanguage);
                            mPendingText = null;
                        }
                    } else {
                        Log.e(MODULE, "Text to speech not available, status " + status);
                        // The toast appears only when someone asked to speak; a failed start with
                        // no request is just logged.
                        if (mPendingText != null) {
                            Toast.makeText(mContext, "Text to speech is not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // If construction fails, the engine stays null and mIsReady stays false, so speak only
            // stores requests and stop does nothing.
            Log.e(MODULE, "TTSManager, Exception Occurs " + e);
        }
    }

    /**
     * Reads the text aloud in the language (a language tag; null for the device's); a request made while the
     * engine starts is spoken once it is ready.
     */
    public void speak(String text, String languageCode) {
        if (!mIsReady) {
            mPendingText = text;
            mPendingLanguage = languageCode;
            return;
        }
        // The tag is read by Locale.forLanguageTag, for example hi-IN for Hindi in India.
        Locale locale = languageCode == null ? Locale.getDefault() : Locale.forLanguageTag(languageCode);
        int result = mTextToSpeech.setLanguage(locale);
        // When the language cannot be used, nothing is spoken; any speech already playing
        // continues.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Toast.makeText(mContext, "This language is not supported", Toast.LENGTH_SHORT).show();
            return;
        }
        // QUEUE_FLUSH cuts off any speech in progress, so only the newest text is heard.
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "TTSManager");
    } // --- speak()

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
