/*
 * Shows a non-cancelable dialog that records one audio clip and reports its file path. Tapping the
 * record button first checks storage and microphone permissions, asking through EasyPermissions,
 * and offers the system settings screen after a permanent denial. The first toggle starts
 * MediaUtils writing a new .m4a file in the app's music directory and starts the timer. The second
 * toggle stops and saves the recording, passes the path to OnFileCallBackListener and dismisses
 * the dialog. Destroying the fragment while recording discards the clip.
 */
package com.pellavia.www.company.nanfeng.utils.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.hjq.toast.ToastUtils;
import com.pellavia.www.company.nanfeng.R;

import java.io.File;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RecordAudioDialogFragment extends DialogFragment implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = "RecordAudioDialogFragme";

    private ImageView mFabRecord;
    private Chronometer mChronometerTime;
    private ImageView mIvClose;
    /**
     * This request code ties permission results and callbacks back to the request made in
     * startRecord.
     */
    private static final int PERMISSIONS_RECORD = 111;
    /**
     * Results in onRequestPermissionsResult arrive in this same order: read storage, write
     * storage, then audio.
     */
    private String[] record_permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    /**
     * When true, the next toggle starts recording; when false, it stops. The value flips after
     * every onRecord call.
     */
    private boolean mStartRecording = true;
    private MediaUtils mediaUtils;

    /**
     * Set when recording starts, and its path is reported when recording stops.
     */
    private File file;
    private RecordAudioDialogFragment.OnFileCallBackListener mOnFileCallBackListener;

    public RecordAudioDialogFragment.OnFileCallBackListener getOnFileCallBackListener() {
        return mOnFileCallBackListener;
    }

    public void setOnFileCallBackListener(RecordAudioDialogFragment.OnFileCallBackListener mOnFileCallBackListener) {
        this.mOnFileCallBackListener = mOnFileCallBackListener;
    }

    public RecordAudioDialogFragment() {
    }

    public static RecordAudioDialogFragment newInstance() {
        RecordAudioDialogFragment fragment = new RecordAudioDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MediaUtils is set up here, before the dialog exists, so it is ready when the record
        // button is first pressed.
        mediaUtils = new MediaUtils(getActivity());
        mediaUtils.setRecorderType(MediaUtils.MEDIA_AUDIO);
        // This is the same directory used to build the file field, so the reported path points at
        // what MediaUtils writes.
        mediaUtils.setTargetDir(getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC));
    }

    @Override
    public void onDestroy() {
        // If the dialog is closed mid-recording, the recorder is stopped without saving, so no
        // partial file is reported.
        if (mediaUtils != null && mediaUtils.isRecording()) {
            mediaUtils.stopRecordUnSave();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @SuppressLint("CheckResult")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_record_audio, null);
        initView(view);

        mFabRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecord();
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordAudioDialogFragment.this.dismiss();
            }
        });
        // With cancel turned off, the dialog ends only through the close icon or by stopping a
        // recording.
        builder.setCancelable(false);
        builder.setView(view);
        return builder.create();
    }

    /**
     * For example, the first call starts recording and sets the flag to false, and the second call
     * stops recording and dismisses the dialog.
     */
    private void record() {
        onRecord(mStartRecording);
        mStartRecording = !mStartRecording;
    }

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(getContext(), record_permissions);
    }

    private void startRecord() {
        if (hasPermissions()) {
            record();
        } else {
            // The rationale string is filled with the two permission labels, joined by newlines. A
            // grant comes back through the permission callbacks, which then call record.
            EasyPermissions.requestPermissions(
                    RecordAudioDialogFragment.this, getString(R.string.message_permission_rationale,
                            TextUtils.join("\n", new String[]{"储存", "录音"})),
                    PERMISSIONS_RECORD, record_permissions);
        }
    }

    private void initView(View view) {
        mChronometerTime = view.findViewById(R.id.record_audio_chronometer_time);
        mFabRecord = view.findViewById(R.id.record_audio_fab_record);
        mIvClose = view.findViewById(R.id.record_audio_iv_close);
    }

    private void onRecord(boolean start) {
        if (start) {

            mFabRecord.setImageResource(R.drawable.ic_media_stop);

            ToastUtils.show("开始录音...");

            // Setting the base to the current elapsed time restarts the displayed timer at zero
            // for each recording.
            mChronometerTime.setBase(SystemClock.elapsedRealtime());
            mChronometerTime.start();

            // A random UUID name gives each recording its own file, so an earlier clip is never
            // overwritten.
            String name = UUID.randomUUID() + ".m4a";
            mediaUtils.setTargetName(name);

            file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC), name);

            mediaUtils.record();
        } else {

            mFabRecord.setImageResource(R.drawable.ic_mic_white_36dp);

            // finishing the chronometer
            mChronometerTime.stop();

            ToastUtils.show("录音结束...");

            mediaUtils.stopRecordSave();

            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The listener is optional; without one, the saved file is simply left in place.
            if (mOnFileCallBackListener != null && file != null) {
                mOnFileCallBackListener.onFile(file.getPath());
            }
            // Dismissing right after saving means the dialog records at most one clip per showing.
            dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_RECORD) {
            // Recording starts only when the first two results, which are the storage permissions,
            // are granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                record();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // All three permissions are rechecked, because the callback may report only part of the
        // requested set.
        if (hasPermissions() && requestCode == PERMISSIONS_RECORD) {
            record();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a permanent denial, only the settings screen can grant the permission; its result
        // returns through onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings, startRecord is retried only if every permission is now held;
        // otherwise a toast asks for them.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (hasPermissions()) {
                startRecord();
            } else {
                ToastUtils.show("请给予权限用于录制");
            }
        }
    }

    /**
     * Receives the path of the saved recording once the second toggle stops it.
     */
    public interface OnFileCallBackListener {
        public void onFile(String file);
    }

}
