/*
 * Unpacks a zip archive into a folder and reports through IProgress as it goes. Every entry's
 * target path is made canonical and checked against the destination before anything is written. An
 * unsafe entry or a failed folder ends the call with onError and false. An I/O failure calls
 * onError and then rethrows. onDone fires only when every entry is written.
 */
package com.pellavia.www.company.nanfeng.utils.zip;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /**
     * Callbacks run on the calling thread, in between entry writes.
     */
    public interface IProgress {
        /**
         * @param progress percent of the archive's entries written so far
         */
        void onProgress(int progress);

        void onDone();

        void onError(String errorMessage);
    }

    /**
     * Unpacks every entry of zipFile into destDir, reporting progress per entry. An entry that
     * would land outside destDir stops the unzip with an error.
     */
    public static boolean unzipFile(File zipFile, File destDir, IProgress progress) throws IOException {
        if (!FileUtils.createOrExistsDir(destDir)) {
            progress.onError("cannot create " + destDir);
            return false;
        }
        // The trailing separator stops a sibling such as "dest2" from passing the prefix test for
        // "dest".
        String destPath = destDir.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            int total = zip.size();
            int done = 0;
            byte[] buffer = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(destDir, entry.getName());
                // A name such as "../x" resolves outside destDir and ends the unzip; entries
                // written before it stay on disk.
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    progress.onError("bad entry " + entry.getName());
                    return false;
                }
                if (entry.isDirectory()) {
                    FileUtils.createOrExistsDir(file);
                } else {
                    // Parent folders are made here, because archives do not always list folder
                    // entries before the files in them.
                    FileUtils.createOrExistsDir(file.getParentFile());
                    try (InputStream in = zip.getInputStream(entry);
                         OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                }
                done++;
                // Integer percent of entries, not bytes; with 8 entries, the third gives 3 * 100 /
                // 8 = 37.
                progress.onProgress(done * 100 / total);
            }
        } catch (IOException e) {
            // onError is called and the exception is still thrown, so the caller sees the failure
            // both ways and onDone is skipped.
            progress.onError(e.getMessage());
            throw e;
        }
        progress.onDone();
        return true;
    }
}
