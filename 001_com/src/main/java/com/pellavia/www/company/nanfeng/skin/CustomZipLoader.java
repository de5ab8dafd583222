/*
 * Serves colors and drawables for a zip skin from data that SkinManager prepared: the unpacked
 * images folder, plus the drawable name list and color map read from the skin's config. For each
 * requested resource id it takes the entry name when the resource type matches and looks that name
 * up in the data. Results go into weakly held caches, and each cache has its own lock. Ids of any
 * other type are handed to the SkinSDCardLoader implementation.
 */
package com.pellavia.www.company.nanfeng.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.SkinCompatManager;
import skin.support.load.SkinSDCardLoader;

public class CustomZipLoader extends SkinSDCardLoader {

    /**
     * One below CustomSDCardLoader's id, so the two loaders never share a type; SkinManager passes
     * this one when the skin name ends in zip.
     */
    public static final int SKIN_LOADER_STRATEGY_ZIP = Integer.MAX_VALUE - 1;

    /**
     * Keyed by the color string itself, such as "#FF0000", so entries with equal values share one
     * ColorStateList; keys and values are both weak, so entries can vanish and are rebuilt on
     * demand.
     */
    private final WeakHashMap<String, WeakReference<ColorStateList>> mColorCaches = new WeakHashMap<>();
    private final Object mColorCacheLock = new Object();
    /**
     * Keyed by drawable name; the weak values let unused images be collected and reloaded from
     * disk on the next request.
     */
    private final WeakHashMap<String, WeakReference<Drawable>> mDrawableCaches = new WeakHashMap<>();
    private final Object mDrawableCacheLock = new Object();

    /**
     * Subfolder of SkinManager.getZipSkinDir() where the skin's PNG files are expected after
     * unzipping.
     */
    private static final String IMAGES_DIR = "images";

    public static final String KEY_TYPE_COLOR = "color";
    public static final String KEY_TYPE_DRAWABLE = "drawable";


    @Override
    protected String getSkinPath(Context context, String skinName) {
        File file = new File(SkinManager.getInstance().getSkinDir(), skinName);
        return file.getAbsolutePath();
    }

    @Override
    public Drawable getDrawable(Context context, String skinName, int resId) {
        // A name comes back only for drawable-typed ids; for a color id passed here the name is
        // null and the parent loader answers.
        String name = getEntryName(resId, KEY_TYPE_DRAWABLE);
        if (!TextUtils.isEmpty(name)) {

            // Once the id is a drawable, the result comes only from the zip data: a name missing
            // from the config list or from the images folder gives null, with no fallback to the
            // parent.
            return getCacheDrawable(context, name);
        }

        return super.getDrawable(context, skinName, resId);
    }

    private Drawable getCacheDrawable(Context context, String name) {
        synchronized (mDrawableCacheLock) {
            String drawableName = getDrawableName(name);
            if (!TextUtils.isEmpty(drawableName)) {
                WeakReference<Drawable> weakReference = mDrawableCaches.get(drawableName);
                Drawable drawable = null;
                if (weakReference != null) {
                    drawable = weakReference.get();
                    if (drawable != null) {
                        return drawable;
                    }
                }
                // Not cached yet or already collected: load it from the unpacked skin images
                File file = new File(SkinManager.getInstance().getZipSkinDir() + File.separator + IMAGES_DIR, drawableName + ".png");
                if (file.exists()) {
                    drawable = Drawable.createFromPath(file.getAbsolutePath());
                    // Cached under the drawable name, so later calls reuse this instance for as
                    // long as something else still holds it strongly.
                    mDrawableCaches.put(drawableName, new WeakReference<>(drawable));
                    return drawable;
                }
            }
        }
        return null;
    }

    private ColorStateList getCacheColor(String name) {
        synchronized (mColorCacheLock) {
            // The config maps an entry name to a color string, and that string, not the entry
            // name, is the cache key.
            final String colorValue = getColorValue(name);
            if (!TextUtils.isEmpty(colorValue)) {
                WeakReference<ColorStateList> weakReference = mColorCaches.get(colorValue);
                ColorStateList colorStateList = weakReference == null ? null : weakReference.get();
                if (colorStateList == null) {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException on anything else, which is not caught here;
                    // "#FF0000" becomes a single-state red list.
                    colorStateList = ColorStateList.valueOf(Color.parseColor(colorValue));
                    mColorCaches.put(colorValue, new WeakReference<>(colorStateList));
                }
                return colorStateList;
            }
        }

        return null;
    }

    /**
     * Returns the name itself when the drawable list parsed from config.json contains it, and null
     * otherwise; SkinManager.loadSkin rebuilds that list for each zip skin.
     */
    private String getDrawableName(String name) {
        if (SkinManager.getInstance().getDrawables() != null) {
            List<String> drawables = SkinManager.getInstance().getDrawables();
            if (drawables != null && !drawables.isEmpty() && drawables.contains(name)) {
                int index = drawables.indexOf(name);
                return drawables.get(index);
            }
        }

        return null;
    }

    /**
     * Gives null when the color object is absent, the key is missing or getString throws.
     */
    private String getColorValue(String name) {
        if (SkinManager.getInstance().getColors() != null) {
            JSONObject jsonObject = SkinManager.getInstance().getColors();
            if (jsonObject != null && jsonObject.has(name)) {
                try {
                    return jsonObject.getString(name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    @Override
    public ColorStateList getColor(Context context, String skinName, int resId) {

        String name = getEntryName(resId, KEY_TYPE_COLOR);
        if (!TextUtils.isEmpty(name)) {
            return getCacheColor(name);
        }

        return super.getColor(context, skinName, resId);
    }

    /**
     * Returns the entry name of the resource if its type matches, otherwise null.
     */
    private String getEntryName(int resourceId, String resourceType) {
        // The id is resolved against the app context that SkinCompatManager holds;
        // getResourceTypeName throws Resources.NotFoundException for an unknown id.
        Context context = SkinCompatManager.getInstance().getContext();
        String type = context.getResources().getResourceTypeName(resourceId);
        // The comparison ignores case, so type "drawable" matches KEY_TYPE_DRAWABLE, and an id
        // such as R.drawable.ic_back yields "ic_back".
        if (resourceType.equalsIgnoreCase(type)) {
            return context.getResources().getResourceEntryName(resourceId);
        }
        return null;
    }

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_ZIP;
    }
}
