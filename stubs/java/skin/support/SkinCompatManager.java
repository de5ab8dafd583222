// Stand-in for Android-skin-support (skin.support): loads a skin through a registered strategy and re-applies it to the SkinCompatSupportable inflaters, activities and views.
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {
    /** Built-in skin: a resource "name" is looked up as "name_skinName" in the app package. */
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static volatile SkinCompatManager sInstance;

    private final Context mAppContext;
    private final SparseArray<SkinLoaderStrategy> mStrategies = new SparseArray<>();
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private final Set<Activity> mActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    public interface SkinLoaderStrategy {
        /** Sets up SkinCompatResources for the skin and returns its name, or null when it cannot be loaded. */
        String loadSkinInBackground(Context context, String skinName);

        /** Entry name of the skin resource standing for resId, or null to use resId's own name. */
        default String getTargetResourceEntryName(Context context, String skinName, int resId) {
            return null;
        }

        /** A colour the strategy gives itself, or null to look it up in the skin's resources. */
        default ColorStateList getColor(Context context, String skinName, int resId) {
            return null;
        }

        /** A drawable the strategy gives itself, or null to look it up in the skin's resources. */
        default Drawable getDrawable(Context context, String skinName, int resId) {
            return null;
        }

        int getType();
    }

    private SkinCompatManager(Context context) {
        mAppContext = context.getApplicationContext();
        // Only the built-in strategy is registered in this stub; Android-skin-support also
        // registers its assets and prefix built-in loaders, so other strategy ids fail here.
        addStrategy(new BuildInLoader());
    }

    /** One manager per application; a new application (as each Robolectric test has) starts from the default skin. */
    public static SkinCompatManager init(Context context) {
        synchronized (SkinCompatManager.class) {
            // Android-skin-support creates its instance on the first call only and keeps it for
            // any later context; this stub replaces it whenever the application context changes.
            if (sInstance == null || sInstance.mAppContext != context.getApplicationContext()) {
                SkinCompatResources.getInstance().reset();
                sInstance = new SkinCompatManager(context);
            }
        }
        return sInstance;
    }

    /** Also follows the application's activities, so their views take the skin and the added inflaters. */
    public static SkinCompatManager withoutActivity(Application application) {
        init(application);
        application.registerActivityLifecycleCallbacks(sInstance.new Lifecycle());
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mAppContext;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        mStrategies.put(strategy.getType(), strategy);
        return this;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public void loadSkin(String skinName, int strategy) {
        loadSkin(skinName, null, strategy);
    }

    /** Loads off the main thread; the listener and the views hear of the result on the main thread. */
    public void loadSkin(final String skinName, final SkinLoaderListener listener, int strategy) {
        final SkinLoaderStrategy loader = mStrategies.get(strategy);
        if (listener != null) {
            listener.onStart();
        }
        if (loader == null) {
            if (listener != null) {
                listener.onFailed("未知的皮肤加载策略: " + strategy);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String loaded;
                try {
                    loaded = loader.loadSkinInBackground(mAppContext, skinName);
                } catch (RuntimeException e) {
                    loaded = null;
                }
                final boolean ok = loaded != null;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // Nothing is saved in this stub; Android-skin-support also stores the
                            // skin name and strategy in its preferences on success, so the skin
                            // can be loaded again on a later start.
                            notifyUpdateSkin();
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else if (listener != null) {
                            listener.onFailed("皮肤资源获取失败");
                        }
                    }
                });
            }
        }, "skin-loader").start();
    }

    public void restoreDefaultTheme() {
        // This stub resets at once on the calling thread; Android-skin-support instead loads an
        // empty skin name through its no-skin strategy, off the main thread.
        SkinCompatResources.getInstance().reset();
        notifyUpdateSkin();
    }

    /** Calls applySkin on each added inflater, live activity and view in its window that supports it. */
    public void notifyUpdateSkin() {
        for (SkinLayoutInflater inflater : mInflaters) {
            if (inflater instanceof SkinCompatSupportable) {
                ((SkinCompatSupportable) inflater).applySkin();
            }
        }
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity instanceof SkinCompatSupportable) {
                ((SkinCompatSupportable) activity).applySkin();
            }
            if (activity.getWindow() != null) {
                applySkin(activity.getWindow().peekDecorView());
            }
        }
    }

    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    private class Lifecycle implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivities.add(activity);
            LayoutInflater inflater = LayoutInflater.from(activity);
            try {
                // The activity's own factory is already set; clearing the flag lets ours go in front of it.
                Field set = LayoutInflater.class.getDeclaredField("mFactorySet");
                set.setAccessible(true);
                set.setBoolean(inflater, false);
                inflater.setFactory2(new Factory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
        }
    }

    /** Asks the added inflaters first; a null answer leaves the tag to the activity's own factory. */
    private class Factory implements LayoutInflater.Factory2 {
        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            for (SkinLayoutInflater inflater : mInflaters) {
                View view = inflater.createView(context, name, attrs);
                if (view != null) {
                    return view;
                }
            }
            return null;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }

    private static class BuildInLoader implements SkinLoaderStrategy {
        @Override
        public String loadSkinInBackground(Context context, String skinName) {
            SkinCompatResources.getInstance().setupSkin(context.getResources(), context.getPackageName(), skinName, this);
            return skinName;
        }

        @Override
        public String getTargetResourceEntryName(Context context, String skinName, int resId) {
            return context.getResources().getResourceEntryName(resId) + "_" + skinName;
        }

        @Override
        public int getType() {
            return SKIN_LOADER_STRATEGY_BUILD_IN;
        }
    }
}
