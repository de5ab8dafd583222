/*
 * Loads a paged news list for one column and feeds it to a News2ListAdapter, and can switch the
 * user's location column to the city where the device is. A request goes through
 * ApiHelper.getNewsList to the shared newsObserver, which queues a ListTask. That task builds the
 * list in the background with the model and then, on its success callback, fills the adapter and
 * advances page. When type is 0 or less, the column must first be read from the database in
 * loadData before getData can send anything. Both the adapter and mRootView must be set before
 * responses arrive, because the callbacks use them directly.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.gutils.GUtils;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.adapter.news2.News2ListAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.NewsListContract;
import com.pellavia.www.company.nanfeng.comm.model.NewsListModel;
import com.pellavia.www.company.nanfeng.comm.view.NewsListFragment;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.db.DBHelper;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.location.BaiduLocationInfos;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.silencedut.taskscheduler.Task;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListPresenter extends BasePresenter<NewsListModel, NewsListContract.IView> implements NewsListContract.IPresenter {

	private News2ListAdapter adapter;
	/**
	 * Next page to request. A refresh resets it to 1, and only ListTask.onSuccess increments it.
	 */
	private int page = 1;
	private String columnId;
	private Column2Entity column;
	private Column2Entity subColumn;
	private ListTask task;
	/**
	 * Index of the selected sub column, which the adapter reads back through getPosition. It is -1
	 * when no sub column is in use.
	 */
	private int oldPosition = -1;
	private int newCount = 0;
	/**
	 * When greater than 0, requests use columnId and this type directly and column is never
	 * loaded.
	 */
	private int type = 0;
	private String modelId;
	private NewsListFragment.OnSwitchCityListener mOnSwitchCityListener;

	/**
	 * Shared by every getNewsList request. Errors go to showError, which looks at page to choose
	 * between the full error view and pausing load-more.
	 */
	private Observer<WrapperRspEntity<List<News2Entity>>> newsObserver = new Observer<WrapperRspEntity<List<News2Entity>>>() {
		@Override
		public void onCompleted() {

		}

		@Override
		public void onError(Throwable e) {
			showError();
		}

		@Override
		public void onNext(WrapperRspEntity<List<News2Entity>> entity) {
			// A new ListTask for each response, so a second response cannot replace the list of one
			// still queued. The task reads page and column when it runs, not when the request was sent.
			task = new ListTask();
			task.setData(entity.getData());
			TaskScheduler.execute(task);
		}
	};

	public News2ListAdapter getAdapter() {
		return adapter;
	}

	public NewsListPresenter(NewsListContract.IView iView, String columnId, int type, String modelId, NewsListFragment.OnSwitchCityListener mOnSwitchCityListener) {
		super(new NewsListModel(), iView);
		this.columnId = columnId;
		this.modelId = modelId;
		this.type = type;
		this.mOnSwitchCityListener = mOnSwitchCityListener;
	}

	@Override
	public void initAdapter(Activity activity, RecyclerView recyclerView) {

		// Must run before any list response, since ListTask.onSuccess and showError call adapter
		// without a null check.
		adapter = new News2ListAdapter(activity, columnId, recyclerView);
		mRootView.setAdapter(adapter);
		adapter.setOnNewsListListener(new News2ListAdapter.OnNewsListListener() {
			@Override
			public void onMoreShow() {
				getData(false);
			}

			@Override
			public void onErrorClick() {
				// Re-enables the load-more footer that showError paused, then retries the same
				// page.
				adapter.resumeMore();
				getData(false);
			}
		});
		adapter.setOnSubColumnSelectListener(new News2ListAdapter.OnSubColumnSelectListener() {
			@Override
			public void OnSubColumnSelect(int position, Column2Entity column) {
				oldPosition = position;
				mRootView.showLoadingDialog();
				// A null column keeps the previous sub column, but the list still refreshes.
				if (column != null) {
					NewsListPresenter.this.subColumn = column;
				}
				getData(true);
			}

			@Override
			public int getPosition() {
				return oldPosition;
			}
		});
	}

	public void updateTheme() {
		// A refresh happens only when a sub column has been chosen.
		if (subColumn != null) {
			getData(true);
		}
	}

	private void loadList() {
		// A type 5 column with a listener is location based, so location starts before the first
		// load.
		if (column != null && column.type == 5 && mOnSwitchCityListener != null)
			mRootView.startLocation();
		getData(true);
	}

	private String getCityName(String areaName) {
		// Null or empty names come back unchanged; any other name loses its suffix through
		// LocationPresenter.deleteSuffix.
		if (!TextUtils.isEmpty(areaName)) {

			return LocationPresenter.deleteSuffix(areaName);
		}
		return areaName;
	}

	public void autoSwitchCity() {
		if (column != null && column.type == 5 && mOnSwitchCityListener != null) {
			// Runs on the UI thread after 500 ms. The lookup itself then runs on the io scheduler.
			TaskScheduler.runOnUIThread(() -> autoCitySubscrebe(), 500);
		}
	}

	private void autoCitySubscrebe() {
		addSubscrebe(Observable.unsafeCreate((Observable.OnSubscribe<Boolean>) subscriber -> {
			// Resolve the column by district, then by city, then fall back to the default area
			String areaName = getCityName(BaiduLocationInfos.getInstance().getLocationInfo(BaiduLocationInfos.LocationType.District));
			if (TextUtils.isEmpty(areaName)) areaName = AppConstant.CITY;
			Column2Entity areaColumn = DBHelper.getByCityName(areaName);
			if (areaColumn == null) {
				areaName = getCityName(BaiduLocationInfos.getInstance().getLocationInfo(BaiduLocationInfos.LocationType.City));
				areaColumn = DBHelper.getByCityName(areaName);
				if (areaColumn == null) {
					areaName = AppConstant.CITY;
					areaColumn = DBHelper.getByCityName(areaName);
				}
			}
			if (areaColumn != null) {
				// The stored type 5 column for USER_GROUP, whose channelName is the city currently
				// shown.
				Column2Entity city = DBHelper.getColumn2Dao().getByType(5, Column2Entity.USER_GROUP);
				String selectCity = UserHelper.getInstance().getCity();
				// No switch when the located area name contains the stored city, or when the
				// stored city is the one the user selected.
				if (city != null && areaName.contains(city.channelName)) {
					subscriber.onNext(false);
					subscriber.onCompleted();
					return;
				} else if (!TextUtils.isEmpty(selectCity) && city != null && city.channelName.equals(selectCity)) {
					subscriber.onNext(false);
					subscriber.onCompleted();
					return;
				}
				if (city != null) {
					// Overwrites the stored city column with the located area's fields and saves
					// it. This is the only path that emits true.
					city.url = areaColumn.url;
					city.parenId = areaColumn.parenId;
					city.channelName = areaColumn.channelName;
					city.channelId = areaColumn.channelId;
					DBHelper.getColumn2Dao().insert(city);
					subscriber.onNext(true);
					subscriber.onCompleted();
					return;
				}
			}
			subscriber.onNext(false);
			subscriber.onCompleted();
		}).unsubscribeOn(Schedulers.io())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(b -> {
			// The listener is called only when the stored column was rewritten.
			if (mOnSwitchCityListener != null && b) {
				mOnSwitchCityListener.onSwitchCity(true);
			}
		}));
	}

	public void loadData() {
		// Uses USER_GROUP when modelId matches the debug news model id. Otherwise modelId must be
		// numeric, or Integer.valueOf throws NumberFormatException.
		int group = TextUtils.equals(modelId, DebugUtils.getInstance().getNewsModelId()) ? Column2Entity.USER_GROUP : Integer.valueOf(modelId);
		// For type greater than 0 the database lookup is skipped.
		if (type > 0) {
			loadList();
		} else {
			addSubscrebe(DBHelper.getById(columnId, group).unsubscribeOn(Schedulers.io())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(column -> {
						NewsListPresenter.this.column = column;
						loadList();
					}));
		}
	}

	public void getData(boolean isRefresh) {
		if (isRefresh)
			page = 1;
		if (type > 0) {
			if (subColumn != null)
				addSubscrebe(ApiHelper.getNewsList(modelId, columnId, subColumn.channelId, type, page, newsObserver));
			else {
				// With no sub column, the selection index is cleared so the adapter reports none
				// selected.
				oldPosition = -1;
				addSubscrebe(ApiHelper.getNewsList(modelId, columnId, "", type, page, newsObserver));
			}
		} else {
			// Until the column is read from the DB, the request is deferred to loadData. That ends
			// in getData(true), so a load-more issued early becomes a refresh. Without a column id
			// there is nothing to read, and the error view shows.
			if (column == null) {
				if (TextUtils.isEmpty(columnId)) showError(); else loadData();
				return;
			}
			if (subColumn != null) {
				addSubscrebe(ApiHelper.getNewsList(modelId, column.channelId, subColumn.channelId, column.type, page, newsObserver));
			} else {
				oldPosition = -1;
				addSubscrebe(ApiHelper.getNewsList(modelId, column.channelId, "", column.type, page, newsObserver));
			}
		}
	}


	private void showError() {
		if (mRootView == null) return;
		mRootView.hideLoadingDialog();
		// A failure on page 1 shows the full error view. A later page pauses the footer instead,
		// so onErrorClick can resume it.
		if (page == 1)
			mRootView.showError();
		else adapter.pauseMore();
		mRootView.hideLoading();
	}

	public void bannerRestart(boolean isRestart) {
	}

	public void showCount() {
		mRootView.setNewCount(newCount);
	}

	public void getNewsNum() {
		// Errors are ignored, so newCount keeps its previous value and the view is not updated.
		addSubscrebe(ApiHelper.getNewsNum(columnId, new Observer<WrapperRspEntity<Integer>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(WrapperRspEntity<Integer> entity) {
				// The count is stored before showCount, so a later showCount call shows the same
				// value again.
				newCount = entity.getData();
				showCount();
			}
		}));
	}

	private class ListTask extends Task<List<News2Entity>> {
		private List<News2Entity> entities;

		public ListTask() {
		}

		public List<News2Entity> getData() {
			return entities;
		}

		public void setData(List<News2Entity> data) {
			this.entities = data;
		}

		@Override
		public List<News2Entity> doInBackground() throws InterruptedException {
			// In the else branch, column is not null, because getData sends a request for type 0
			// or less only after column is set.
			if (type > 0) {
				return mModel.createNewsList(type, page, entities);
			} else {
				return mModel.createNewsList(column.type, page, entities);
			}
		}

		@Override
		public void onFail(Throwable e) {
			super.onFail(e);
			GUtils.LogD(e.getMessage());
			showError();
		}

		@Override
		public void onSuccess(List<News2Entity> list) {
			if (mRootView == null) return;
			// The first page replaces the list. If it is empty, the empty view shows and page is
			// not incremented, so the next load asks for page 1 again.
			if (page == 1) {
				adapter.clear();
				if (list.isEmpty()) {
					mRootView.showEmpty();
					mRootView.hideLoading();
					mRootView.hideLoadingDialog();
					return;
				}
			}
			adapter.addAll(list);
			GUtils.LogD("loadMoreSize" + list.size());
			// An empty later page ends load-more, but page still advances.
			if (list.size() == 0) {
				adapter.stopMore();
			}
			if (page == 1) {
				mRootView.showContent();
			}
			// For example, after the first page loads, page becomes 2, so getData(false) from
			// onMoreShow asks for page 2.
			page++;
			mRootView.hideLoading();
			mRootView.hideLoadingDialog();
		}
	}
}
