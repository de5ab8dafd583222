/*
 * Hosts the super web view fragment. It starts at a URL passed in its arguments, or at the bundled
 * asset index page when there is none. Native API calls go to a SuperAPIListener built with the
 * host activity when that activity implements SuperPageListener. initHtml5EventListener registers
 * the activity with SuperWebProvider, and onDestroy unregisters it. Back presses go first to the
 * web window stack, then to HandleBackUtil.
 */
package com.pellavia.www.company.nanfeng.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pellavia.superwebview.fragment.SuperFragment;
import com.pellavia.www.company.nanfeng.superweb.SuperAPIListener;
import com.pellavia.www.company.nanfeng.superweb.SuperPageListener;
import com.pellavia.www.company.nanfeng.superweb.SuperWebProvider;
import com.pellavia.www.company.nanfeng.utils.HandleBackUtil;
import com.uzmap.pkg.openapi.APIListener;

/**
 * Super WebView Fragment
 *
 */
public class BaseSuperFragment extends SuperFragment implements HandleBackInterface {


    private SuperPageListener mSuperPageListener;


    public static Fragment getInstance() {
        return getInstance(null);
    }

    /**
     * A null or empty url leaves the arguments unset, so getStartUrl falls back to the asset index
     * page.
     */
    public static Fragment getInstance(String url) {
        Fragment baseSuperFragment = new BaseSuperFragment();
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("DATA", url);
            baseSuperFragment.setArguments(bundle);
        }
        return baseSuperFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof SuperPageListener) {
            mSuperPageListener = (SuperPageListener) context;
        }

    }

    @Override
    public void onDetach() {
        mSuperPageListener = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SuperWebProvider.getInstance(getContext()).unregister(getActivity());
    }

    @Override
    public void initHtml5EventListener() {
        SuperWebProvider.getInstance(getContext()).register(getActivity());
    }

    @Override
    public APIListener getApiListener() {
        // mSuperPageListener is null when the host context does not implement SuperPageListener,
        // and it is cleared again in onDetach.
        return new SuperAPIListener(getSuperWebview(), mSuperPageListener);
    }

    @Override
    public String getStartUrl() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getString("DATA") : "file:///android_asset/widget/index.html";
    }

    @Override
    public boolean onBackPressed() {
        // If windowBack reports that it handled the press, nested fragments are not asked.
        if (windowBack()) {
            return true;
        }
        return HandleBackUtil.handleBackPress(this);
    }
}
