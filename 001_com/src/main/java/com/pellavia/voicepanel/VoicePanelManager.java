/*
 * A process-wide singleton built on the application context. setData stores an article keyed by
 * the page now on screen. play checks permissions, lazily starts TextToSpeech and either speaks or
 * waits for onInit, while stop and finished clear the speaking state. Every change ends in
 * updatePanel, which shows the floating button only when the stored article belongs to the page
 * recorded by the static onResume, and sets its label.
 */
package com.pellavia.voicepanel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

/**
 * Read-aloud of an article. A page hands its text over with setData (the JS bridge's openVoice);
 * the screen that shows that page (its id, URL or the page that set it) gets a small floating "播报" button (addPanel/removePanel around
 * its resume/pause). Tapping it reads the title and text with the system TextToSpeech, tapping
 * again stops. Leaving a page (onPause) stops the reading.
 */
public class VoicePanelManager implements TextToSpeech.OnInitListener {
    /** What the read-aloud asks for before its first use. */
    public static final String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static VoicePanelManager sInstance;
    /**
     * Static so that onResume can record the page even before any instance exists.
     */
    private static String sCurrentId;

    private final Context mContext;
    private TextToSpeech mTts;
    /**
     * mReady means the engine reported SUCCESS; mPlayWhenReady means play was asked for before
     * that; mSpeaking means speak was accepted and has not yet finished, failed or been stopped.
     */
    private boolean mReady, mPlayWhenReady, mSpeaking;
    private TextView mPanel;
    /**
     * mDataKey is the page id that was current when setData ran, one of the three ids the panel
     * can match.
     */
    private String mDataKey, mNewsId, mTitle, mSound, mUrl;

    private VoicePanelManager(Context context) {
        // Holding the application context keeps the engine and the permission checks independent
        // of any activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized VoicePanelManager getInstance(Context context) {
        if (sInstance == null)
            sInstance = new VoicePanelManager(context);
        return sInstance;
    }

    /** The page (content id or URL) now on screen; the panel shows only for its own page. */
    public static void onResume(String id) {
        sCurrentId = id;
        if (sInstance != null)
            sInstance.updatePanel();
    }

    public static void onPause() {
        if (sInstance != null)
            sInstance.stop();
    }

    public void setData(String newsId, String title, String sound, String url) {
        // Stops the previous article first, then stores the new one and starts reading it at once.
        stop();
        mDataKey = sCurrentId;
        mNewsId = newsId;
        mTitle = title;
        mSound = sound;
        mUrl = url;
        updatePanel();
        play();
    }

    public void addPanel(Activity activity) {
        // Removing first keeps one panel per activity when addPanel runs on every resume.
        removePanel(activity);
        TextView panel = new TextView(activity);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC1E88E5"));
        background.setCornerRadius(60);
        panel.setBackground(background);
        panel.setTextColor(Color.WHITE);
        panel.setGravity(Gravity.CENTER);
        // 12dp as pixels: at density 3 this is 36px, giving 18px vertical padding and a 216px
        // bottom margin.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding / 2, padding, padding / 2);
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSpeaking)
                    stop();
                else
                    play();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        params.setMargins(padding, padding, padding, padding * 6);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(panel, params);
        mPanel = panel;
        updatePanel();
    }

    public void removePanel(Activity activity) {
        // Only the activity that owns the panel can remove it, so a late pause of an older screen
        // leaves a newer screen's panel alone.
        if (mPanel != null && mPanel.getContext() == activity) {
            ((ViewGroup) mPanel.getParent()).removeView(mPanel);
            mPanel = null;
        }
    }

    /** Called once the permissions are granted: starts the speech engine and says so. */
    public void initPermissions() {
        startEngine();
        EventBus.getDefault().post(new PermissionEvent(true));
    }

    private boolean hasPermissions() {
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    private void startEngine() {
        if (mTts == null) {
            mTts = new TextToSpeech(mContext, this);
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    // Progress callbacks may arrive off the main thread, so finished() moves the
                    // state change onto the panel's thread.
                    finished();
                }

                @Override
                public void onError(String utteranceId) {
                    finished();
                }
            });
        }
    }

    @Override
    public void onInit(int status) {
        mReady = status == TextToSpeech.SUCCESS;
        // A pending request is replayed only when init succeeded.
        if (mReady && mPlayWhenReady)
            play();
    }

    private void play() {
        if (mTitle == null && mSound == null)
            return;
        // Missing permissions post PermissionEvent(false) and change no state; the screen answers
        // by calling initPermissions().
        if (!hasPermissions()) {
            EventBus.getDefault().post(new PermissionEvent(false));
            return;
        }
        startEngine();
        // If the engine is not ready yet, the request is remembered so that onInit replays play().
        mPlayWhenReady = !mReady;
        if (!mReady)
            return;
        // Title "A" with sound "B" reads as "A。B"; an empty part drops out, leaving only the
        // other.
        String text = TextUtils.isEmpty(mSound) ? mTitle : (TextUtils.isEmpty(mTitle) ? mSound : mTitle + "。" + mSound);
        // QUEUE_FLUSH drops anything still queued, and mSpeaking turns true only if the engine
        // accepted the text.
        mSpeaking = mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "voice_" + mNewsId) == TextToSpeech.SUCCESS;
        updatePanel();
    }

    private void stop() {
        // Clearing the pending request stops a late onInit from starting speech after a stop.
        mPlayWhenReady = false;
        if (mTts != null && mSpeaking)
            mTts.stop();
        mSpeaking = false;
        updatePanel();
    }

    private void finished() {
        // With a panel, the change is posted to its thread; without one, the flag is cleared at
        // once.
        if (mPanel != null)
            mPanel.post(new Runnable() {
                @Override
                public void run() {
                    mSpeaking = false;
                    updatePanel();
                }
            });
        else
            mSpeaking = false;
    }

    private void updatePanel() {
        if (mPanel == null)
            return;
        // An article must be stored, and the page on screen must match the page, news id or URL it
        // came with.
        boolean mine = (mTitle != null || mSound != null)
                && (TextUtils.equals(sCurrentId, mDataKey) || TextUtils.equals(sCurrentId, mNewsId) || TextUtils.equals(sCurrentId, mUrl));
        mPanel.setVisibility(mine ? View.VISIBLE : View.GONE);
        mPanel.setText(mSpeaking ? "停止播报" : "播报");
    }
}
