/*
 * Hooks view inflation so that, while the gray theme is on, the android:id/content FrameLayout of
 * any context other than LoadingActivity is built as a GrayFrameLayout. Every other case,
 * including any exception, returns null and leaves the view to be created elsewhere.
 */
package com.pellavia.www.company.nanfeng.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellavia.www.company.nanfeng.comm.view.LoadingActivity;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.weight.GrayFrameLayout;

import skin.support.app.SkinLayoutInflater;

public class SkinGrayViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return createViewFromGray(context, name, attrs);
    }

    private View createViewFromGray(Context context, String name, AttributeSet attrs) {
        // Fully qualified tags are skipped, so only a bare "FrameLayout" tag can qualify.
        if (name.contains(".")) {
            return null;
        }
        try {
            if (context instanceof LoadingActivity) {
                return null;
            }
            if (!TextUtils.equals(name, "FrameLayout")) {
                return null;
            }
            if (!ThemeUtils.isGray()) {
                return null;
            }
            int attrsCount = attrs.getAttributeCount();

            for (int i = 0; i < attrsCount; i++) {
                String attrName = attrs.getAttributeName(i);
                String attrValue = attrs.getAttributeValue(i);
                if (attrName.equals("id")) {
                    // An id attribute arrives as "@" followed by the numeric id, for example
                    // "@123" parses to 123; a value that isn't numeric throws and is caught below.
                    int id = Integer.parseInt(attrValue.substring(1));
                    String idVal = context.getResources().getResourceName(id);
                    // Only the frame whose resource name is android:id/content is replaced; other
                    // FrameLayouts inflate as usual.
                    if ("android:id/content".equals(idVal)) {
                        return new GrayFrameLayout(context, attrs);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
