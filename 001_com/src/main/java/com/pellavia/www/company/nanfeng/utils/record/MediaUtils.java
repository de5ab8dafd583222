/*
 * Records microphone audio into one file with MediaRecorder. The caller sets the type, folder and
 * name, then calls record. It ends with stopRecordSave to keep the file or stopRecordUnSave to
 * delete it. Every path ends in release, which frees the recorder and clears isRecording, so one
 * instance can record again and again.
 */
package com.pellavia.www.company.nanfeng.utils.record;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Build;

import java.io.File;
import java.io.IOException;

/**
 * Records from the microphone into targetDir/targetName.
 */
public class MediaUtils {

    /** AAC in an MPEG-4 (.m4a) file. */
    public static final int MEDIA_AUDIO = 0;

    private final Activity activity;
    /**
     * Any value other than MEDIA_AUDIO selects AMR narrow band in 3GP.
     */
    private int recorderType = MEDIA_AUDIO;
    private File targetDir;
    private String targetName;
    private File targetFile;
    private MediaRecorder recorder;
    /**
     * True only between a successful start and the next stop or release.
     */
    private boolean isRecording;

    public MediaUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * MEDIA_AUDIO for AAC/MPEG-4; any other type records AMR narrow band into a 3GP file.
     */
    public void setRecorderType(int type) {
        this.recorderType = type;
    }

    public void setTargetDir(File dir) {
        this.targetDir = dir;
    }

    public void setTargetName(String name) {
        this.targetName = name;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean record() {
        // A take still running is stopped and its file deleted before a new one starts.
        if (isRecording) stopRecordUnSave();
        if (targetDir != null && !targetDir.exists()) targetDir.mkdirs();
        // With no targetDir set, the file is just targetName, relative to the process's working
        // directory.
        targetFile = new File(targetDir, targetName);
        // On API 31 and later, the recorder is built with the activity as its context.
        recorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MediaRecorder(activity) : new MediaRecorder();
        // MediaRecorder demands this order: source, then output format, then encoder, then output
        // file, then prepare and start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        if (recorderType == MEDIA_AUDIO) {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        } else {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        }
        recorder.setOutputFile(targetFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            isRecording = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
        }
        return isRecording;
    }

    /**
     * Stops and keeps the file.
     */
    public void stopRecordSave() {
        stop();
    }

    /**
     * Stops and deletes the file.
     */
    public void stopRecordUnSave() {
        stop();
        if (targetFile != null && targetFile.exists()) {
            targetFile.delete();
        }
    }

    /**
     * Calls recorder.stop only while recording; release always runs, so a recorder that never
     * started is still freed.
     */
    private void stop() {
        if (recorder != null && isRecording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() right after start() has no data; the file is unusable then.
                e.printStackTrace();
            }
        }
        release();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        isRecording = false;
    }
}
