// Stand-in for Android-skin-support (skin.support): resolves colours and drawables from the active skin, falling back to the app's own.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

public class SkinCompatResources {
    private static final SkinCompatResources sInstance = new SkinCompatResources();

    /** The active skin; null while the default theme is shown. */
    private volatile Skin mSkin;

    private static final class Skin {
        final Resources resources;
        final String packageName;
        final String name;
        final SkinCompatManager.SkinLoaderStrategy strategy;

        Skin(Resources resources, String packageName, String name, SkinCompatManager.SkinLoaderStrategy strategy) {
            this.resources = resources;
            this.packageName = packageName;
            this.name = name;
            this.strategy = strategy;
        }
    }

    public static SkinCompatResources getInstance() {
        return sInstance;
    }

    /** Called by a strategy once its skin is loaded; resources may be null when only the strategy answers. */
    public void setupSkin(Resources resources, String packageName, String skinName, SkinCompatManager.SkinLoaderStrategy strategy) {
        mSkin = new Skin(resources, packageName, skinName, strategy);
    }

    public void reset() {
        mSkin = null;
    }

    public boolean isDefaultSkin() {
        return mSkin == null;
    }

    public static int getColor(Context context, int resId) {
        return getColorStateList(context, resId).getDefaultColor();
    }

    /**
     * Unlike the library, this stub skips the user-theme colours that the library checks before
     * the skin.
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        Skin skin = sInstance.mSkin;
        if (skin != null) {
            ColorStateList color = skin.strategy.getColor(context, skin.name, resId);
            if (color != null) {
                return color;
            }
            int target = targetId(context, skin, resId);
            if (target != 0) {
                return skin.resources.getColorStateList(target, null);
            }
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        Skin skin = sInstance.mSkin;
        if (skin != null) {
            Drawable drawable = skin.strategy.getDrawable(context, skin.name, resId);
            if (drawable != null) {
                return drawable;
            }
            int target = targetId(context, skin, resId);
            if (target != 0) {
                return skin.resources.getDrawable(target, null);
            }
        }
        return ContextCompat.getDrawable(context, resId);
    }

    /** Id of the skin resource of the same type standing for resId, or 0 when the skin has none. */
    private static int targetId(Context context, Skin skin, int resId) {
        if (skin.resources == null || TextUtils.isEmpty(skin.packageName)) {
            return 0;
        }
        try {
            Resources app = context.getResources();
            String entry = skin.strategy.getTargetResourceEntryName(context, skin.name, resId);
            if (TextUtils.isEmpty(entry)) {
                entry = app.getResourceEntryName(resId);
            }
            return skin.resources.getIdentifier(entry, app.getResourceTypeName(resId), skin.packageName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
