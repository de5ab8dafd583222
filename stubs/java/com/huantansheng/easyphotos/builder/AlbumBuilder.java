// Stand-in for EasyPhotos 2.x (com.huantansheng.easyphotos): starts the system picker or camera for a result and hands the chosen file paths to the SelectCallback.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class AlbumBuilder {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private final FragmentActivity mActivity;
    private final boolean mCameraOnly;
    private final boolean mShowCamera;
    private int mCount = 1;
    private String mAuthority;

    public AlbumBuilder(FragmentActivity activity, boolean cameraOnly, boolean showCamera) {
        mActivity = activity;
        mCameraOnly = cameraOnly;
        mShowCamera = showCamera;
    }

    public AlbumBuilder setCount(int count) {
        mCount = count;
        return this;
    }

    /** FileProvider authority for the camera's output file; without one a file: Uri is handed out. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        mAuthority = authority;
        return this;
    }

    public void start(final SelectCallback callback) {
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        final File output = new File(dir != null ? dir : mActivity.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputUri = mAuthority == null ? Uri.fromFile(output) : FileProvider.getUriForFile(mActivity, mAuthority, output);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent intent;
        if (mCameraOnly) {
            intent = capture;
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mCount > 1);
            intent = pick;
            if (mShowCamera) {
                intent = Intent.createChooser(pick, null);
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
        }
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> l = mActivity.getActivityResultRegistry().register("easyphotos#" + SEQ.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        launcher[0].unregister();
                        if (result.getResultCode() != Activity.RESULT_OK) {
                            return;
                        }
                        ArrayList<Photo> photos = new ArrayList<>();
                        ArrayList<String> paths = new ArrayList<>();
                        collect(result.getData(), output, photos, paths);
                        if (!paths.isEmpty()) {
                            // The original-size flag is always false here, since no such choice is
                            // offered, whereas EasyPhotos passes whether the user picked
                            // originals.
                            callback.onResult(photos, paths, false);
                        }
                    }
                });
        launcher[0] = l;
        l.launch(intent);
    }

    private void collect(Intent data, File output, ArrayList<Photo> photos, ArrayList<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount() && uris.size() < mCount; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) {
                add(new File(path), photos, paths);
            }
        }
        if (paths.isEmpty() && output.length() > 0) {
            add(output, photos, paths);
        }
    }

    private static void add(File file, ArrayList<Photo> photos, ArrayList<String> paths) {
        photos.add(new Photo(file.getName(), file.getAbsolutePath(), file.lastModified(), file.length(), "image/*"));
        paths.add(file.getAbsolutePath());
    }

    /** A file: Uri is used in place; a content: Uri is copied into the cache first. */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(mActivity.getCacheDir(), "easyphotos_" + System.currentTimeMillis() + "_" + SEQ.incrementAndGet());
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
