// Stand-in for the GUtils library (com.gutils): a named file cache under the app's cache dir, one file per key.
package com.gutils.cache;

import com.gutils.GUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class GCacheUtils {
    private static final Map<String, GCacheUtils> INSTANCES = new HashMap<>();
    private final File dir;

    private GCacheUtils(File dir) {
        this.dir = dir;
    }

    public static synchronized GCacheUtils getInstance(String name) {
        GCacheUtils cache = INSTANCES.get(name);
        if (cache == null) {
            cache = new GCacheUtils(new File(GUtils.getContext().getCacheDir(), name));
            INSTANCES.put(name, cache);
        }
        return cache;
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        try {
            return f.exists() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, String value) {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            GUtils.LogE("GCacheUtils", e.getMessage());
        }
    }

    public String getString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public String getString(String key, String defaultValue) {
        String value = getString(key);
        return value == null ? defaultValue : value;
    }

    public Object getSerializable(String key) {
        byte[] data = read(key);
        if (data == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return (Serializable) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
    }
}
