/*
 * Runs on the task scheduler's worker. doInBackground writes the file and builds the JsObject
 * answer, and onSuccess posts that answer to the deliver Handler, whose thread then calls the page
 * through JsWapCallback. The answer carries oldUrl as data whether saving worked or not, so the
 * page can match the answer to its image, while the url field is what is actually read and saved.
 */
package com.pellavia.www.company.nanfeng.jsinterface;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;

import com.pellavia.www.company.nanfeng.image.GlideApp;
import com.silencedut.taskscheduler.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Saves a page's image (an http url, or a "data:image/...;base64," url) into the app's pictures
 * folder, has the media scanner index it, and answers the page's callback with oldUrl (code 0) or
 * a failure (code -1).
 */
public class SaveBitmapToDiskAsyncTask extends Task<JsObject> {

    private final Context context;
    private final Handler deliver;
    private final JsWapCallback jsWapCallback;
    private final String oldUrl;
    private final String url;
    private final String callback;

    public SaveBitmapToDiskAsyncTask(Context context, Handler deliver, JsWapCallback jsWapCallback,
                                     String oldUrl, String url, String callback) {
        // Keeps only the application context, so a task that outlives its screen does not hold on
        // to that screen.
        this.context = context.getApplicationContext();
        this.deliver = deliver;
        this.jsWapCallback = jsWapCallback;
        this.oldUrl = oldUrl;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public JsObject doInBackground() throws InterruptedException {
        try {
            // getExternalFilesDir gives null when external storage is unavailable; the fallback is
            // a pictures folder under the internal files directory.
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            // The name comes from the current time in milliseconds and always ends in .jpg,
            // whatever the image's real format.
            File target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            if (url.startsWith("data:image")) {
                // Everything after the first comma is treated as the base64 payload; for
                // "data:image/png;base64,AAAA" only "AAAA" is decoded.
                byte[] bytes = Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT);
                try (OutputStream out = new FileOutputStream(target)) {
                    out.write(bytes);
                }
            } else {
                // Glide downloads the image, or reuses it from its disk cache, and hands back the
                // cache file. get() blocks this worker until then and throws on failure, and the
                // generic catch turns that into code -1.
                File cached = GlideApp.with(context).asFile().load(url).submit().get();
                // The cache file is copied rather than moved, so Glide's cache stays intact.
                try (InputStream in = Files.newInputStream(cached.toPath()); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
            // Asks the media scanner to index the new file; the call returns without waiting for
            // the scan.
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
            return result(0, "保存图片成功", oldUrl);
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            return result(-1, "保存图片失败", oldUrl);
        }
    }

    @Override
    public void onSuccess(JsObject result) {
        // The JavaScript call runs on the Handler's thread rather than on the thread that called
        // onSuccess.
        deliver.post(() -> {
            try {
                jsWapCallback.apply(result);
            } catch (JsWapCallback.JsCallbackException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Turns the int code into the text code JsObject carries ("0" or "-1") and attaches the page's
     * callback name.
     */
    private JsObject result(int code, String msg, String data) {
        JsObject object = new JsObject(code + "", msg, data);
        object.setCallback(callback);
        return object;
    }
}
