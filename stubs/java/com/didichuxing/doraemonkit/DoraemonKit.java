// Stand-in for DoKit (com.didichuxing.doraemonkit): keeps the installed debug tools (no floating panel here); a test opens one with getKits().get(i).onClick(context).
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.IKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoraemonKit {
    private static final List<IKit> sKits = new ArrayList<>();

    public static void install(Application application, List<IKit> kits) {
        sKits.clear();
        sKits.addAll(kits);
        for (IKit kit : kits) {
            kit.onAppInit(application);
        }
    }

    public static List<IKit> getKits() {
        return Collections.unmodifiableList(sKits);
    }
}
