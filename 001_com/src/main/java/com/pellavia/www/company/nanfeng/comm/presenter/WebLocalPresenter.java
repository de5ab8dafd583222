/*
 * Loads a page from the web cache for the id given in the Bundle, and does nothing when no cache
 * path exists for it.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.WebLocalContract;
import com.pellavia.www.company.nanfeng.superweb.WebCacheHelper;

public class WebLocalPresenter extends BasePresenter<BaseModel, WebLocalContract.IView> implements WebLocalContract.IPresenter {
	private String id;
	
	public WebLocalPresenter(WebLocalContract.IView mBaseView, Bundle bundle) {
		super(mBaseView);
		// With a null bundle the id stays null and is still passed to the cache lookup.
		if (null != bundle) {
			this.id = bundle.getString("ID", "");
		}
	}
	
	public void loadUrl() {
		String cachePath = WebCacheHelper.getInstance().getWebCachePath(id);
		if (!TextUtils.isEmpty(cachePath)) {
			mRootView.loadUrl(WebCacheHelper.makeCachePath(cachePath));
		}
	}
}
