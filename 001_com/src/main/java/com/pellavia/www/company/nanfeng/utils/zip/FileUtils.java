/*
 * File helpers used when unpacking archives: make folders, test for a file, read a file as UTF-8
 * text, and recreate a file empty.
 */
package com.pellavia.www.company.nanfeng.utils.zip;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

    public static boolean createOrExistsDir(File file) {
        // An existing path that is a plain file yields false rather than a folder.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * The file's UTF-8 text, or null when it cannot be read.
     */
    public static String readFile2String(File file) {
        if (!isFileExists(file)) return null;
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes the file if it is there and creates it empty, with its parent folders.
     */
    public static boolean createFileByDeleteOldFile(File file) {
        if (file == null) return false;
        // Returns false when an old file is there but cannot be deleted, so the caller never
        // writes into stale contents.
        if (file.exists() && !file.delete()) return false;
        // The parent folders must exist before createNewFile, which does not create them.
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
