// Stand-in for Android-skin-support's appcompat module (skin.support.app): creates the views that layouts name (for a
// framework widget the AppCompat version where there is one) and gives their background, text colour and image from
// the layout the active skin's version, when created and at every skin change; a value the code has set since is left
// to the code.
package skin.support.app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * The library's inflater builds its own SkinCompat widgets, each of which skins itself through its
 * helpers. This stub instead builds the AppCompat or framework class by reflection and does the
 * skinning in this class, through mViews and applySkin.
 */
public class SkinAppCompatViewInflater implements SkinLayoutInflater, SkinCompatSupportable {
    private static final String[] PREFIXES = {"androidx.appcompat.widget.AppCompat", "android.widget.", "android.view.", "android.webkit."};
    /** Sorted by id, as obtainStyledAttributes wants. */
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.background, android.R.attr.src};
    private static final Map<String, Constructor<? extends View>> CONSTRUCTORS = new HashMap<>();

    /** The views made here that have skinnable values, with what was last shown of each. */
    private final Map<View, Skinned> mViews = new WeakHashMap<>();

    private static final class Skinned {
        int textColor, background, src;
        ColorStateList shownTextColor;
        Drawable shownBackground, shownImage;
    }

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        Constructor<? extends View> constructor = constructor(name);
        if (constructor == null) {
            return null;
        }
        View view;
        try {
            view = constructor.newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        Skinned s = new Skinned();
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        s.textColor = view instanceof TextView ? appResource(a, 0) : 0;
        s.background = appResource(a, 1);
        s.src = view instanceof ImageView ? appResource(a, 2) : 0;
        a.recycle();
        if (s.textColor != 0 || s.background != 0 || s.src != 0) {
            s.shownTextColor = s.textColor != 0 ? ((TextView) view).getTextColors() : null;
            s.shownBackground = view.getBackground();
            s.shownImage = s.src != 0 ? ((ImageView) view).getDrawable() : null;
            mViews.put(view, s);
            if (!SkinCompatResources.getInstance().isDefaultSkin()) {
                apply(view, s);
            }
        }
        return view;
    }

    @Override
    public void applySkin() {
        for (Map.Entry<View, Skinned> entry : new ArrayList<>(mViews.entrySet())) {
            apply(entry.getKey(), entry.getValue());
        }
    }

    private static void apply(View view, Skinned s) {
        Context context = view.getContext();
        if (s.textColor != 0 && ((TextView) view).getTextColors() == s.shownTextColor) {
            s.shownTextColor = SkinCompatResources.getColorStateList(context, s.textColor);
            ((TextView) view).setTextColor(s.shownTextColor);
        }
        if (s.background != 0 && view.getBackground() == s.shownBackground) {
            SkinCompatBackgroundHelper.apply(view, s.background);
            s.shownBackground = view.getBackground();
        }
        if (s.src != 0 && ((ImageView) view).getDrawable() == s.shownImage) {
            s.shownImage = SkinCompatResources.getDrawable(context, s.src);
            ((ImageView) view).setImageDrawable(s.shownImage);
        }
    }

    /** The app's resource behind the attribute, or 0 for none and for the framework's own. */
    private static int appResource(TypedArray a, int index) {
        int id = a.getResourceId(index, 0);
        return id >>> 24 == 0x7f ? id : 0;
    }

    /** A framework widget by its first class under the prefixes; a name with a package by itself; null for no view. */
    private static Constructor<? extends View> constructor(String name) {
        synchronized (CONSTRUCTORS) {
            if (!CONSTRUCTORS.containsKey(name)) {
                String[] prefixes = name.indexOf('.') >= 0 ? new String[]{""} : PREFIXES;
                Constructor<? extends View> found = null;
                for (int i = 0; i < prefixes.length && found == null; i++) {
                    try {
                        found = Class.forName(prefixes[i] + name).asSubclass(View.class).getConstructor(Context.class, AttributeSet.class);
                    } catch (ReflectiveOperationException | ClassCastException e) {
                        // not under this prefix
                    }
                }
                CONSTRUCTORS.put(name, found);
            }
            return CONSTRUCTORS.get(name);
        }
    }
}
