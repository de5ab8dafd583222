/*
 * Runs the TV news page of one column. initAdapter creates the news-list adapter and the channel
 * adapter and must run before getData. A refresh looks up an area code from the column's
 * channelName, fetches that area's live channels through getTv and, alongside, the first news
 * page. Later calls load the next page. The page field is shared by every list request and
 * advances after each successful answer, except an empty first page.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.news2.News2ListAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.CodeEntity;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.api.entity.TvLiveEntity;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.NewsTvContract;
import com.pellavia.www.company.nanfeng.comm.model.NewsListModel;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.weight.ItemClickProxy;

import java.util.List;

import rx.Observer;

/**
 * The TV news page of a column: the live channels of the column's area (the first one set in the
 * player, a tap plays another) over the column's news list.
 */
public class NewsTvPresenter extends BasePresenter<NewsListModel, NewsTvContract.IView> implements NewsTvContract.IPresenter {

    private final Column2Entity column;
    private News2ListAdapter listAdapter;
    private TvAdapter tvAdapter;
    /**
     * The next page to request; a refresh resets it to 1.
     */
    private int page = 1;

    public NewsTvPresenter(NewsTvContract.IView view, Column2Entity column) {
        super(new NewsListModel(), view);
        // A null column is replaced by an empty Column2Entity, so the later reads of channelId,
        // channelName and type don't dereference null.
        this.column = column == null ? new Column2Entity() : column;
    }

    @Override
    public void initAdapter(Context context) {
        listAdapter = new News2ListAdapter(context, column.channelId, null);
        listAdapter.setOnNewsListListener(new News2ListAdapter.OnNewsListListener() {
            @Override
            public void onMoreShow() {
                // Reaching the end of the list loads the next page.
                getData(false);
            }

            @Override
            public void onErrorClick() {
                // The footer is resumed before the retry. Since page did not advance on the
                // failure, the same page is requested again.
                listAdapter.resumeMore();
                getData(false);
            }
        });
        tvAdapter = new TvAdapter(context);
        tvAdapter.setOnItemClickListener(new ItemClickProxy(position -> {
            // A tapped channel is set in the player and started at once, unlike the first channel
            // from getTv, which is only set.
            mRootView.setUp(tvAdapter.getItem(position).getUrl(), tvAdapter.getItem(position).getName());
            mRootView.start();
        }));
        mRootView.setAdapter(listAdapter, tvAdapter);
    }

    /**
     * A refresh reloads the channels and the first page; otherwise the next page.
     */
    public void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            // The area lookup uses the column's channelName. A failed lookup, or one with no data,
            // falls back to AppConstant.CITYCODE.
            addSubscrebe(ApiHelper.getCityCode(column.channelName, new Observer<WrapperRspEntity<CodeEntity>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    getTv(AppConstant.CITYCODE);
                }

                @Override
                public void onNext(WrapperRspEntity<CodeEntity> entity) {
                    getTv(entity.getData() == null ? AppConstant.CITYCODE : entity.getData().code);
                }
            }));
        }
        // The news request is made on every call, alongside the area lookup on a refresh, so the
        // two answers may arrive in either order.
        addSubscrebe(ApiHelper.getNewsList(DebugUtils.getInstance().getNewsModelId(), column.channelId, "", column.type, page,
                new Observer<WrapperRspEntity<List<News2Entity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page shows the error state; a failed later page shows the
                        // list's retry footer through pauseMore.
                        if (page == 1) mRootView.showError();
                        else listAdapter.pauseMore();
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onNext(WrapperRspEntity<List<News2Entity>> entity) {
                        // createNewsList drops null rows and, after page 1, banner rows, and tags
                        // each row with column.type.
                        List<News2Entity> items = mModel.createNewsList(column.type, page, entity.getData());
                        mRootView.hideLoading();
                        if (page == 1) {
                            listAdapter.clear();
                            // An empty first page shows the empty state and returns with page
                            // still at 1.
                            if (items.isEmpty()) {
                                mRootView.showEmpty();
                                return;
                            }
                            mRootView.showContent();
                        }
                        listAdapter.addAll(items);
                        // An empty later page stops loading more, but page still advances. For
                        // example, a first page of 20 rows moves page to 2, and the next
                        // onMoreShow asks for page 2.
                        if (items.isEmpty()) listAdapter.stopMore();
                        page++;
                    }
                }));
    }

    private void getTv(String code) {
        addSubscrebe(ApiHelper.getTVList(code, new Observer<WrapperRspEntity<List<TvLiveEntity>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mRootView.showTv(false);
            }

            @Override
            public void onNext(WrapperRspEntity<List<TvLiveEntity>> entity) {
                // The old channels are cleared first, so a refresh replaces them rather than
                // appending to them.
                tvAdapter.clear();
                if (entity.getData() == null || entity.getData().isEmpty()) {
                    mRootView.showTv(false);
                    return;
                }
                tvAdapter.addAll(entity.getData());
                mRootView.showTv(true);
                // The first channel is set in the player but not started.
                mRootView.setUp(tvAdapter.getItem(0).getUrl(), tvAdapter.getItem(0).getName());
            }
        }));
    }

    /**
     * The channel strip: one name per live channel.
     */
    public static class TvAdapter extends RecyclerArrayAdapter<TvLiveEntity> {

        public TvAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<TvLiveEntity>(parent, R.layout.item_tv_channel) {
                @Override
                public void setData(TvLiveEntity data) {
                    ((TextView) itemView.findViewById(R.id.title_tv)).setText("" + data.getName());
                }
            };
        }
    }
}
