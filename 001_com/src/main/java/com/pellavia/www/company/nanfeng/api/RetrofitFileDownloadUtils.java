/*
 * Copies a response body into a file in 8 KB chunks, reporting each new whole percent to one
 * IProgress listener and finishing with onDone, or with onError when the body is null or an I/O
 * step fails.
 */
package com.pellavia.www.company.nanfeng.api;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded body to a file, reporting progress in percent.
 */
public class RetrofitFileDownloadUtils {

    public interface IProgress {
        void onProgress(int progress);

        void onDone();

        void onError(String errorMessage);
    }

    /**
     * Blocks while reading, so call it off the main thread. True when the whole body was written;
     * otherwise onError has the reason.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String path, IProgress progress) {
        if (body == null) {
            progress.onError("下载内容为空");
            return false;
        }
        long total = body.contentLength();
        long written = 0;
        // Starting at -1 makes the first chunk always report, e.g. 8192 bytes of a 1048576-byte
        // body give 8192*100/1048576 = 0.
        int percent = -1;
        // FileOutputStream truncates an existing file at the path, and both streams are closed
        // even when a read or write fails.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                written += n;
                // Skipped when contentLength is -1 (unknown) or 0, which also avoids dividing by
                // zero.
                if (total > 0 && (int) (written * 100 / total) != percent) {
                    percent = (int) (written * 100 / total);
                    progress.onProgress(percent);
                }
            }
            out.flush();
        } catch (IOException e) {
            progress.onError(e.getMessage());
            return false;
        }
        progress.onDone();
        return true;
    }
}
