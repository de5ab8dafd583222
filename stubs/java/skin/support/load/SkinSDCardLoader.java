// Stand-in for Android-skin-support (skin.support): strategy for a skin file on storage; its resources come from the file when it is an APK, other lookups go through the subclass.
package skin.support.load;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

public abstract class SkinSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        String path = getSkinPath(context, skinName);
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        Resources resources = null;
        String packageName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            if (info != null && info.applicationInfo != null) {
                info.applicationInfo.sourceDir = path;
                info.applicationInfo.publicSourceDir = path;
                resources = pm.getResourcesForApplication(info.applicationInfo);
                packageName = info.packageName;
            }
        } catch (Exception e) {
            // not an APK: only the subclass's own getColor/getDrawable answer for this skin
            resources = null;
        }
        // Unlike the library, which activates nothing and returns null when the file gives no
        // resources or package name, this stub activates the skin regardless.
        SkinCompatResources.getInstance().setupSkin(resources, packageName, skinName, this);
        return skinName;
    }

    protected abstract String getSkinPath(Context context, String skinName);
}
