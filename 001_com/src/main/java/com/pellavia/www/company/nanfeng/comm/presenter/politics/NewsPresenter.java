/*
 * Shows one leader's news list by reusing the profile request. getData fetches the profile, takes
 * the news list embedded in it, converts each entry into the News2Entity rows that
 * News2ListAdapter takes, and marks the list finished at once. initAdapter must run before
 * getData, since both callbacks use adapter. Errors show the error state only when nothing is
 * listed yet; otherwise a message appears and the old rows stay on screen.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.politics;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.adapter.news2.News2ListAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.DateilsEntity;
import com.pellavia.www.company.nanfeng.api.entity.DetailsEntity;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.politics.NewsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observer;

/**
 * A leader's news. They come whole with the leader's profile (office/getOfficePersonInfo), so
 * there is no next page: every load replaces the list and ends it.
 */
public class NewsPresenter extends BasePresenter<BaseModel, NewsContract.IView> implements NewsContract.IPresenter {
    private final int id;
    private News2ListAdapter adapter;

    public NewsPresenter(NewsContract.IView view, int id) {
        super(view);
        this.id = id;
    }

    @Override
    public void initAdapter(Activity activity, RecyclerView recyclerView) {
        // The adapter receives the leader id as a string; for example, id 12 becomes "12".
        adapter = new News2ListAdapter(activity, "" + id, recyclerView);
        mRootView.setAdapter(adapter);
    }

    public void getData(boolean refresh) {
        addSubscrebe(ApiHelper.getDetailsMore(id, new Observer<WrapperRspEntity<DateilsEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mRootView.hideLoading();
                // With no rows to keep, the full error state replaces the list.
                if (adapter.getCount() == 0) {
                    mRootView.showError();
                } else {
                    mRootView.showMessage(e.getMessage());
                }
            }

            @Override
            public void onNext(WrapperRspEntity<DateilsEntity> entity) {
                // A response without data is treated like an empty news list.
                List<DetailsEntity.DataBean.NewLIstBean> news = entity.getData() == null ? null : entity.getData().getNewLIst();
                // Without refresh the old rows are kept and the new ones are appended after them.
                if (refresh) {
                    adapter.clear();
                }
                if (news == null || news.isEmpty()) {
                    mRootView.showEmpty();
                } else {
                    adapter.addAll(toNews(news));
                    // stopMore follows straight after adding because the whole list arrives in
                    // this one response, so no later page is asked for.
                    adapter.stopMore();
                    mRootView.showContent();
                }
                mRootView.hideLoading();
            }
        }));
    }

    /**
     * Maps each entry field by field, with news_id becoming contentid. The order of the server's
     * list is kept.
     */
    private static List<News2Entity> toNews(List<DetailsEntity.DataBean.NewLIstBean> news) {
        List<News2Entity> list = new ArrayList<>();
        for (DetailsEntity.DataBean.NewLIstBean bean : news) {
            News2Entity item = new News2Entity();
            item.contentid = bean.getNews_id();
            item.title = bean.getTitle();
            item.type = bean.getType();
            item.webLink = bean.getWebLink();
            item.videoUrl = bean.getVideoUrl();
            // Only a non-empty cover URL becomes a one-image titlePics list; otherwise titlePics
            // is left untouched.
            if (!TextUtils.isEmpty(bean.getTitleImgUrl())) {
                News2Entity.NewsTitleImage image = new News2Entity.NewsTitleImage();
                image.url = bean.getTitleImgUrl();
                item.titlePics = Collections.singletonList(image);
            }
            list.add(item);
        }
        return list;
    }
}
