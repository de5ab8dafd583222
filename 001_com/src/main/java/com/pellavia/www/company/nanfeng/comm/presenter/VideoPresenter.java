/*
 * Builds a tabbed video section whose tabs come from a column list for one model id. initTab and
 * initAdapter must run before loadData, because the later steps fill both adapters they create.
 * loadData fetches the columns; on success the stored columns for the group are replaced, and then
 * initColumn reads them back. On a network error or a null list it goes straight to initColumn and
 * uses whatever is already stored. initColumn fills the tab titles and then initFragment builds
 * one page per column.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gutils.GTimeTransform;
import com.gutils.GUtils;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.adapter.MainMenuAdapter;
import com.pellavia.www.company.nanfeng.adapter.VideoTitlesAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.SubscribeEntity;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.VideoContract;
import com.pellavia.www.company.nanfeng.comm.view.NewsListFragment;
import com.pellavia.www.company.nanfeng.comm.view.NewsWebFragment;
import com.pellavia.www.company.nanfeng.comm.view.paper.PaperFragment;
import com.pellavia.www.company.nanfeng.comm.view.video.NewsVideoFragment;
import com.pellavia.www.company.nanfeng.config.SystemConfig;
import com.pellavia.www.company.nanfeng.db.DBHelper;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPresenter extends BasePresenter<BaseModel, VideoContract.IView> implements VideoContract.IPresenter {
	
	private VideoTitlesAdapter adapter;
	private BaseFragmentStateAdapter stateAdapter;
	private String modelId;
	
	/**
	 * 构造方法中，Bundle作为参数传递。
	 *
	 * @param mBaseView
	 */
	public VideoPresenter(VideoContract.IView mBaseView, Bundle bundle) {
		super(mBaseView);
		// Falls back to the debug video model id; the value is parsed with Integer.valueOf in the
		// database calls, so it must be numeric.
		modelId = bundle.getString("ID", DebugUtils.getInstance().getVideoModelId());
	}
	
	@Override
	public void initTab(Context context) {
		CommonNavigator commonNavigator = new CommonNavigator(context);
		adapter = new VideoTitlesAdapter();
		adapter.setOnItemClickListener(new MainMenuAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// A tab tap selects the page at the same position.
				mRootView.setCurrentItem(position);
			}
		});
		commonNavigator.setAdapter(adapter);
		mRootView.setTab(commonNavigator);
	}
	
	@Override
	public void initAdapter(FragmentManager fragmentManager) {
		ArrayList<Fragment> fragments = new ArrayList<>();
		// Starts with no pages; initFragment later replaces them through setData.
		stateAdapter = new BaseFragmentStateAdapter(fragmentManager, fragments);
		mRootView.setAdapter(stateAdapter);
	}
	
	public void loadData() {
		addSubscrebe(ApiHelper.getVodeoColumn(modelId, indexObserver));
	}
	
	private Observer<WrapperRspEntity<SubscribeEntity>> indexObserver = new Observer<WrapperRspEntity<SubscribeEntity>>() {
		@Override
		public void onError(Throwable e) {
			// A failed request falls back to the columns stored earlier.
			initColumn();
		}
		
		@Override
		public void onNext(WrapperRspEntity<SubscribeEntity> entity) {
			List<Column2Entity> main = entity.getData().main;
			// An empty list still runs the delete, so stored columns are cleared; initColumn then
			// finds none and shows the error screen.
			if (null == main) {
				initColumn();
			} else {
				// The delete and the map run on the IO scheduler, and the follow-up runs on the
				// main thread.
				addSubscrebe(DBHelper.deleteAll(Integer.valueOf(modelId))
					.map(b -> {
						if (null != main && !main.isEmpty()) {
							List<Column2Entity> data = new ArrayList<>();
							for (int i = 0; i < main.size(); i++) {
								// Each column is copied and tagged with this group; only the ones
								// SystemConfig.checkColumn accepts are inserted.
								Column2Entity column = new Column2Entity();
								column.type = main.get(i).type;
								column.url = main.get(i).url;
								column.parenId = main.get(i).parenId;
								column.channelId = main.get(i).channelId;
								column.channelName = main.get(i).channelName;
								column.group = Integer.valueOf(modelId);
								column.catId = main.get(i).catId;
								column.isTop = main.get(i).isTop;
								if (SystemConfig.checkColumn(column)) {
									data.add(column);
								}
							}
							DBHelper.getColumn2Dao().insertAll(data);
						}
						GUtils.LogD("save video column success");
						return true;
					})
					.unsubscribeOn(Schedulers.io())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(b -> {
						GUtils.LogD("save video column success");
						initColumn();
					}));
			}
		}
		
		@Override
		public void onCompleted() {
		
		}
	};
	
	public void initColumn() {
		addSubscrebe(DBHelper.getAll(Integer.valueOf(modelId))
			.map(list -> {
				List<Column2Entity> temp = new ArrayList<>();
				if (list != null && !list.isEmpty()) {
					temp.addAll(list);
				}
				return temp;
			})
			.unsubscribeOn(Schedulers.io())
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(list -> {
				// The titles are set before initFragment because it reads its columns back from
				// adapter.getAll.
				if (list.isEmpty()) {
					mRootView.showError();
				} else {
					adapter.setData(list);
					initFragment();
				}
			}));
	}
	
	public void initFragment() {
		List<Column2Entity> all = adapter.getAll();
		List<Fragment> fragments = new ArrayList<>();
		for (int i = 0; i < all.size(); i++) {
			BaseFragment fragment;
			// Type 7 opens a web page at the column url, 10 a paper page with parenId or "", and
			// 13 a video list; 8 and every other type get a news list. For example, types 7, 13
			// and 99 give web, video and news pages.
			if (all.get(i).type == 7) {
				fragment = NewsWebFragment.getInstance("" + all.get(i).url);
			} else if (all.get(i).type == 8) {
				fragment = NewsListFragment.getInstance(all.get(i).channelId, modelId);
			} else if (all.get(i).type == 10) {
				fragment = PaperFragment.getInstance(true, TextUtils.isEmpty(all.get(i).parenId) ? "" : all.get(i).parenId, "");
			} else if (all.get(i).type == 13) {
				fragment = NewsVideoFragment.getInstance(all.get(i).channelId, modelId);
			} else {
				fragment = NewsListFragment.getInstance(all.get(i).channelId, modelId);
			}
			if (null != fragment) {
				fragments.add(fragment);
			}
		}
		// All pages are replaced at once, the build time is logged, and the content view is
		// revealed.
		stateAdapter.setData(fragments);
		GUtils.LogD("video fragments init time  " + new GTimeTransform().toString("HH:mm:ss"));
		mRootView.showContent();
	}
	
	public void updateTab() {
		adapter.notifyDataSetChanged();
	}
}
