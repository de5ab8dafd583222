/*
 * Shows one video article and handles the reader's actions on it. loadData fetches the detail for
 * the id taken from the launching Intent and stores it in entity. The share, collect, comment and
 * praise methods read that shared field, and most of them do nothing until it is loaded. The
 * collect and comment actions first pass through login(), which sends a logged-out user to the
 * login screen instead. The lifecycle hooks pass the same id, as a string, to the reading-rule,
 * voice-panel and analytics managers.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.voicepanel.VoicePanelManager;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.DefaultObserver;
import com.pellavia.www.company.nanfeng.api.entity.News2DetailEntity;
import com.pellavia.www.company.nanfeng.api.entity.ServerShareEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.VideoContentContract;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.PraiseEvent;
import com.pellavia.www.company.nanfeng.event.ReportEvent;
import com.pellavia.www.company.nanfeng.rule.RuleManager;
import com.pellavia.www.company.nanfeng.share.ShareEntity;
import com.pellavia.www.company.nanfeng.share.SharePopup;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.weight.dialog.InputDialog;
import com.pellavia.www.company.nanfeng.weight.dialog.ReportDialog;
import com.pellavia.xhanalytics.AnalyticsManager;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class VideoContentPresenter extends BasePresenter<BaseModel, VideoContentContract.IView> implements VideoContentContract.IPresenter {
	
	/**
	 * Read from the Intent extra "ID" and 0 when that extra is absent; every API call uses it, and
	 * every event and tracking call uses it converted to a string.
	 */
	private int contentId;
	/**
	 * Null until loadData's onNext runs; openShare, collection and sendComment return early while
	 * it is null, and onPraiseEvent skips the update.
	 */
	private News2DetailEntity entity;
	/**
	 * Starts true, so the first callScrollComment passes true to the view and later calls
	 * alternate.
	 */
	private boolean isComment = true;
	
	/**
	 * 构造方法中，Activity的Intent作为参数传递。
	 *
	 * @param mBaseView
	 */
	public VideoContentPresenter(VideoContentContract.IView mBaseView, Intent intent) {
		super(mBaseView);
		contentId = intent.getIntExtra("ID", 0);
	}
	
	public void loadData() {
		
		// The request also carries the debug video model id; on failure the view shows its error
		// state and hides the spinner, then shows the exception message.
		addSubscrebe(ApiHelper.getVideoDetail(contentId, DebugUtils.getInstance().getVideoModelId(), new Observer<WrapperRspEntity<News2DetailEntity>>() {
			@Override
			public void onError(Throwable e) {
				mRootView.showError();
				mRootView.hideLoading();
				mRootView.showMessage(e.getMessage());
			}
			
			@Override
			public void onNext(WrapperRspEntity<News2DetailEntity> entity) {
				mRootView.hideLoading();
				VideoContentPresenter.this.entity = entity.getData();
				String content = VideoContentPresenter.this.entity.getData();
				mRootView.setVideo(VideoContentPresenter.this.entity.getVideo());
				mRootView.setCollect(VideoContentPresenter.this.entity.isCollect());
				// Concatenating with "" turns a null body into the text "null" rather than passing
				// null.
				mRootView.loadDataWithBaseURL("" + content);
				RuleManager.readNews(contentId + "", VideoContentPresenter.this.entity.getChannelId() + "");
			}
			
			@Override
			public void onCompleted() {
				
			}
		}));
		
	}
	
	public void openShare(Activity activity) {
		// A popup is only shown when both the detail and its share block are present.
		if (entity == null) {
			return;
		}
		ServerShareEntity shareEntity = entity.getShare();
		if (shareEntity == null) {
			return;
		}
		// Server fields map across as content to description, web link to url and title picture to
		// thumbnail.
		ShareEntity share = new ShareEntity();
		share.setTitle(shareEntity.getTitle());
		share.setDescription(shareEntity.getContent());
		share.setUrl(shareEntity.getWebLink());
		share.setThumb_img(shareEntity.getTitlePic());
		
		SharePopup popup = new SharePopup(activity, false, true);
		popup.setData(share);
		// The chosen report reason arrives as s and is posted with the news report type.
		popup.setOnReportListener(s -> EventBus.getDefault().post(new ReportEvent(contentId + "", 1, s, "")), ReportDialog.ReportType.NEWS);
		// Praise state comes from the loaded detail; a praise posts a PraiseEvent and bumps the
		// view at once, while onPraiseEvent updates the stored counts when it receives that event.
		popup.setPraise(entity.getPraiseType(), entity.isDigg(), entity.getDigg()).setOnPraiseListener(() -> {
			EventBus.getDefault().post(new PraiseEvent(contentId + ""));
			mRootView.addPraise();
		});
		popup.setOnForwardListener(() -> AnalyticsManager.getInstance().onForward(contentId + ""));
		popup.showPopupWindow();
		
	}
	
	/**
	 * Matches on the id as text, so contentId 42 matches only the event id "42"; it sets the
	 * praised flag and then adds one to the count.
	 */
	public void onPraiseEvent(PraiseEvent event) {
		if (TextUtils.equals(event.getId(), contentId + "")) {
			if (entity != null) {
				entity.setDigg(true);
				entity.setDigg(entity.getDigg() + 1);
			}
		}
	}
	
	/**
	 * Toggles the favourite: with no login nothing but the login screen happens; a collected item
	 * is removed and any other item is added. Only a success flips the local flag and the view; a
	 * failure shows the message and leaves the flag unchanged.
	 */
	public void collection(Context context) {
		if (login(context)) {
			if (null == entity) {
				return;
			}
			if (entity.isCollect()) {
				mRootView.showLoading(R.string.un_collect_loading);
				addSubscrebe(ApiHelper.deleteCollect(contentId, AppConstant.COLLECT_TYPE_VIDEO, new DefaultObserver<WrapperRspEntity>() {
					@Override
					public void onException(Throwable mException) {
						mRootView.hideLoading();
						mRootView.showMessage(mException.getMessage());
					}
					
					@Override
					public void onNext(WrapperRspEntity entity) {
						mRootView.hideLoading();
						mRootView.showMessage(entity.getMsg());
						// The outer class name is needed because the callback parameter entity
						// shadows the field.
						VideoContentPresenter.this.entity.setCollect(false);
						mRootView.setCollect(VideoContentPresenter.this.entity.isCollect());
					}
					
					@Override
					public void onCompleted() {
						
					}
				}));
			} else {
				mRootView.showLoading(R.string.collect_loading);
				addSubscrebe(ApiHelper.addCollect(contentId, AppConstant.COLLECT_TYPE_VIDEO, new DefaultObserver<WrapperRspEntity>() {
					@Override
					public void onException(Throwable mException) {
						mRootView.hideLoading();
						mRootView.showMessage(mException.getMessage());
					}
					
					@Override
					public void onNext(WrapperRspEntity entity) {
						mRootView.hideLoading();
						mRootView.showMessage(entity.getMsg());
						VideoContentPresenter.this.entity.setCollect(true);
						mRootView.setCollect(VideoContentPresenter.this.entity.isCollect());
					}
					
					@Override
					public void onCompleted() {
					
					}
				}));
			}
		}
	}
	
	/**
	 * Returns true when a user is logged in; otherwise it opens LoginActivity and returns false,
	 * so callers abort their action.
	 */
	public boolean login(Context context) {
		if (!UserHelper.getInstance().isLogin()) {
			mRootView.launchActivity(new Intent(context, LoginActivity.class));
			return false;
		}
		return true;
	}
	
	/**
	 * Any successful response counts as collected and any error counts as not collected. A
	 * logged-out user is marked not collected without a request. Both branches write to entity, so
	 * it must already be loaded.
	 */
	public void isCollect() {
		if (UserHelper.getInstance().isLogin()) {
			mRootView.showLoading();
			addSubscrebe(ApiHelper.isCollect(contentId, AppConstant.COLLECT_TYPE_VIDEO, new DefaultObserver<WrapperRspEntity>() {
				@Override
				public void onException(Throwable mException) {
					mRootView.hideLoading();
					entity.setCollect(false);
					mRootView.setCollect(entity.isCollect());
				}
				
				@Override
				public void onNext(WrapperRspEntity entity) {
					mRootView.hideLoading();
					VideoContentPresenter.this.entity.setCollect(true);
					mRootView.setCollect(VideoContentPresenter.this.entity.isCollect());
				}
				
				@Override
				public void onCompleted() {
					
				}
			}));
		} else {
			entity.setCollect(false);
			mRootView.setCollect(entity.isCollect());
		}
		
	}
	
	public void onPause() {
		// A scroll in the view is reported as a touch before the pause itself is recorded.
		if (mRootView.isScroll()) {
			RuleManager.onTouch(contentId + "");
		}
		RuleManager.onPause(contentId + "");
		VoicePanelManager.onPause();
		AnalyticsManager.getInstance().onPause(contentId + "");
	}
	
	@Override
	public void onDestroy() {
		// Base cleanup runs first, then the reading rule for this id is closed.
		super.onDestroy();
		RuleManager.onDestroy(contentId + "");
	}
	
	public void onRestart() {
		RuleManager.onRestart(contentId + "");
	}
	
	/**
	 * The dialog is dismissed before the text is checked; empty text is dropped silently, and
	 * anything else is posted through sendComment.
	 */
	public void openComment(Context context) {
		if (login(context)) {
			InputDialog dialog = new InputDialog(context);
			dialog.setOnDialogClickListener(new InputDialog.OnDialogClickListener() {
				@Override
				public void onSend(Dialog parentDialog, String content) {
					parentDialog.dismiss();
					if (TextUtils.isEmpty(content)) {
						return;
					}
					sendComment(context, content);
				}
			});
			dialog.show();
			dialog.setHintAndContent("我要跟帖", "");
		}
	}
	
	public void callScrollComment() {
		// Passes the current value and then flips it, giving true, false, true on successive
		// calls.
		mRootView.callScroll(isComment);
		isComment = !isComment;
	}
	
	public void onResume() {
		VoicePanelManager.onResume(contentId + "");
		AnalyticsManager.getInstance().onResume(contentId + "");
	}
	
	public void sendComment(Context context, String content) {
		// The channel id comes from the loaded detail, so nothing is sent before it exists.
		if (entity == null) {
			return;
		}
		mRootView.showLoading(R.string.send_loading);
		// The 0 is passed as a fixed argument; success shows the server message and records the
		// comment text in analytics.
		addSubscrebe(ApiHelper.addAtlasComment(contentId, entity.getChannelId(), 0, content
			, new DefaultObserver<WrapperRspEntity>() {
				@Override
				public void onException(Throwable mException) {
					mRootView.hideLoading();
					mRootView.showMessage(mException.getMessage());
				}
				
				@Override
				public void onNext(WrapperRspEntity entity) {
					mRootView.hideLoading();
					mRootView.showMessage(entity.getMsg());
					AnalyticsManager.getInstance().onComment(contentId + "", content);
				}
				
				@Override
				public void onCompleted() {
				
				}
			}));
	}
}
