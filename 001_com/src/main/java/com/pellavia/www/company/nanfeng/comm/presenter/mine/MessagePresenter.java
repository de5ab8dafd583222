/*
 * Drives the message screen. initTab builds the four-title strip and routes taps to select.
 * initAdapter builds the shared list adapter, whose load-more and retry hooks call loadData, and
 * select starts the chosen kind from page one. All kinds share one adapter, one page counter and
 * one in-flight request, so kind decides which endpoint loadData calls and which responses are
 * still wanted. Each response is tagged with the kind it was asked for and is dropped if the user
 * has moved to another tab. initAdapter must run before select, since the observers write into
 * adapter.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.mine;

import android.content.Context;

import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.MessageDetailsAdapter;
import com.pellavia.www.company.nanfeng.adapter.MessageTitlesAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.MessageDetailsEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.ActivitySwitch;
import com.pellavia.www.company.nanfeng.comm.contract.mine.MessageContract;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.Arrays;
import java.util.List;

import rx.Observer;
import rx.Subscription;

/**
 * The message kinds (push, system, my comments, replies to me), each a paged list. Opening a kind
 * marks it read (v5/user/updateUnReadMessage), which lowers the mine tab's badge.
 */
public class MessagePresenter extends BasePresenter<BaseModel, MessageContract.IView> implements MessageContract.IPresenter {
    /**
     * Tab titles in display order. Their positions are the kind indices used by select, loadData
     * and READ_TYPES, so all three must change together.
     */
    private static final List<String> TITLES = Arrays.asList("通知", "系统", "评论", "回复");
    /**
     * updateUnReadMessage type of each kind; my own comments have no unread state.
     */
    private static final int[] READ_TYPES = {1, 2, 0, 4};
    /**
     * Shared by all four kinds. A tab change clears it when the first page's response arrives, not
     * when the tab is tapped.
     */
    private MessageDetailsAdapter adapter;
    /**
     * Index into TITLES of the kind on screen. It starts at -1 so the first select, even of
     * position 0, is never taken as a repeat.
     */
    private int kind = -1;
    /**
     * Next page to ask for. It is set to 1 on refresh and raised only after a non-empty page is
     * added, so a failed or empty load asks for the same page again.
     */
    private int page = 1;
    /**
     * The one list request in flight. loadData cancels it before starting another, so an older
     * page cannot land after a newer one.
     */
    private Subscription request;

    public MessagePresenter(MessageContract.IView view) {
        super(view);
    }

    @Override
    public void initTab(Context context) {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(true);
        MessageTitlesAdapter titlesAdapter = new MessageTitlesAdapter();
        titlesAdapter.getAll().addAll(TITLES);
        // Tapping a title both moves the pager and loads the kind; select ignores a repeat tap on
        // the current kind.
        titlesAdapter.setOnItemClickListener(position -> {
            mRootView.setCurrentItem(position);
            select(position);
        });
        navigator.setAdapter(titlesAdapter);
        mRootView.setTab(navigator);
    }

    @Override
    public void initAdapter(Context context) {
        adapter = new MessageDetailsAdapter(context);
        adapter.setOnItemClickListener(position -> {
            MessageDetailsEntity item = adapter.getItem(position);
            // Items without a positive contentid have no article to open, so taps on them do
            // nothing.
            if (item.getContentid() > 0) {
                ActivitySwitch.startNews(context, item.getContentid(), item.getTitle());
            }
        });
        // The load-more footer asks for the current page whenever it scrolls into view.
        adapter.setMore(R.layout.view_load_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadData(false);
            }

            @Override
            public void onMoreClick() {
            }
        });
        adapter.setNoMore(R.layout.view_load_nomore);
        // Tapping the error footer (shown by pauseMore after a later page fails) re-arms the
        // footer and retries the page that failed, since page was not advanced.
        adapter.setError(R.layout.view_load_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
                loadData(false);
            }
        });
        mRootView.setAdapter(adapter);
    }

    /**
     * Shows the kind at this tab position from its first page and marks it read.
     */
    public void select(int position) {
        // Re-selecting the current kind keeps its list and scroll position instead of reloading.
        if (position == kind) {
            return;
        }
        kind = position;
        // The progress view stays until the first-page response calls showContent, showEmpty or
        // showError.
        mRootView.showProgress();
        loadData(true);
        // Only kinds with a positive read type are marked read, so no call is made for index 2
        // (type 0). The result is ignored, so a failed mark changes nothing on screen.
        if (READ_TYPES[kind] > 0) {
            addSubscrebe(ApiHelper.clearUnreadMessage(READ_TYPES[kind], new Observer<WrapperRspEntity>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(WrapperRspEntity entity) {
                }
            }));
        }
    }

    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // Cancels the previous list request, for example when the tab changes while a page is
        // still loading.
        unSubscribe(request);
        // Positions 0 to 2 pick their own endpoints; any other value, including 3, falls to the
        // reply list.
        switch (kind) {
            case 0:
                request = ApiHelper.getPushMessage(page, new ListObserver<>(kind));
                break;
            case 1:
                request = ApiHelper.getSystemMessage(page, new ListObserver<>(kind));
                break;
            case 2:
                request = ApiHelper.getCommentMessage(page, new ListObserver<>(kind));
                break;
            default:
                request = ApiHelper.getReplyMessage(page, new ListObserver<>(kind));
                break;
        }
        addSubscrebe(request);
    }

    /**
     * Observer for one list request. forKind records the kind it was asked for, and both callbacks
     * compare it with kind to drop answers for a tab the user has left.
     */
    private class ListObserver<T extends MessageDetailsEntity> implements Observer<WrapperRspEntity<List<T>>> {
        private final int forKind;

        ListObserver(int forKind) {
            this.forKind = forKind;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (forKind != kind) {
                return;
            }
            // A failed first page replaces the list with the error state. A failed later page
            // keeps the rows and turns the footer into its tap-to-retry view.
            if (page == 1) {
                mRootView.showError();
            } else {
                adapter.pauseMore();
            }
        }

        @Override
        public void onNext(WrapperRspEntity<List<T>> entity) {
            if (forKind != kind) {
                return;
            }
            List<T> list = entity.getData();
            // Example: an empty list on page 1 shows the empty state and page stays 1. An empty
            // list on page 3 switches the footer to no-more and page stays 3.
            if (page == 1) {
                adapter.clear();
                if (list == null || list.isEmpty()) {
                    mRootView.showEmpty();
                    return;
                }
                mRootView.showContent();
            }
            if (list == null || list.isEmpty()) {
                adapter.stopMore();
                return;
            }
            adapter.addAll(list);
            // Advanced only here, so the next onMoreShow asks for the page after the one just
            // shown.
            page++;
        }
    }
}
