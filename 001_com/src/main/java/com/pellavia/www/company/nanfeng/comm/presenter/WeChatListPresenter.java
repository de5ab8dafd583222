/*
 * Shows a list of links read from the Intent's "ID" and "TYPE" extras, where tapping an item opens
 * its url in the in-app web screen. initAdapter must run before loadData because the response goes
 * into the adapter it creates. When type is "5" the opener is called with an extra false flag. On
 * success the list is replaced and the content view shown; on failure the view shows its error
 * state.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.adapter.WeChatListAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.TvLiveEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.WeChatListContract;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.weight.ItemClickProxy;

import java.util.List;

import rx.Observer;

/**
 * 微信列表
 */
public class WeChatListPresenter extends BasePresenter<BaseModel, WeChatListContract.IView> implements WeChatListContract.IPresenter {
	
	private WeChatListAdapter adapter;
	private String channelId;
	private String type;
	
	public WeChatListPresenter(WeChatListContract.IView mBaseView, Intent intent) {
		super(mBaseView);
		channelId = intent.getStringExtra("ID");
		type = intent.getStringExtra("TYPE");
	}
	
	@Override
	public void initAdapter(final Context context) {
		adapter = new WeChatListAdapter(context);
		mRootView.setAdapter(adapter);
		adapter.setOnItemClickListener(new ItemClickProxy(new RecyclerArrayAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Compared as text, so a null or missing type takes the other branch.
				if (TextUtils.equals(type, "5")) {
					EasyWebActivity.startWebActivity(context, adapter.getItem(position).getName(), false, adapter.getItem(position).getUrl());
				} else {
					EasyWebActivity.startWebActivity(context, adapter.getItem(position).getName(), adapter.getItem(position).getUrl());
				}
			}
		}));
	}
	
	public void loadData() {
		// The logo is set from the type before the request starts, so it shows even when loading
		// fails.
		mRootView.setLogo(type);
		addSubscrebe(ApiHelper.getWeChatList(type, channelId, new Observer<WrapperRspEntity<List<TvLiveEntity>>>() {
			@Override
			public void onError(Throwable e) {
				mRootView.showError();
			}
			
			@Override
			public void onNext(WrapperRspEntity<List<TvLiveEntity>> entity) {
				// Clearing first makes a reload replace the items rather than append to them.
				adapter.clear();
				adapter.addAll(entity.getData());
				mRootView.showContent();
			}
			
			@Override
			public void onCompleted() {
				
			}
		}));
	}
}
