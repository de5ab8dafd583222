/*
 * Resolves a skin name to a file inside SkinManager's skin directory and reports its own strategy
 * id, which SkinManager passes when loading skins whose names don't end in zip.
 */
package com.pellavia.www.company.nanfeng.skin;

import android.content.Context;

import java.io.File;

import skin.support.load.SkinSDCardLoader;

public class CustomSDCardLoader extends SkinSDCardLoader {
    public static final int SKIN_LOADER_STRATEGY_SDCARD = Integer.MAX_VALUE;

    @Override
    protected String getSkinPath(Context context, String skinName) {
        File file = new File(SkinManager.getInstance().getSkinDir(), skinName);
        return file.getAbsolutePath();
    }

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_SDCARD;
    }
}
