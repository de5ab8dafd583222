/*
 * Loads the media menu into a list and opens the entry the user taps. initAdapter must run before
 * getData, because menuObserver fills the adapter that initAdapter creates. getData shows
 * progress, and the response then either replaces the list and shows content or, when the data is
 * null or empty, leaves the list cleared and shows the empty state. A failed request shows the
 * error state instead. Each row is a MediaHolder that shows the entry's name and loads its picture
 * at 20 dp square.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.gutils.GUtils;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.AllMediaEntity;
import com.pellavia.www.company.nanfeng.api.entity.MediaTitleEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.ActivitySwitch;
import com.pellavia.www.company.nanfeng.comm.contract.MediaContract;
import com.pellavia.www.company.nanfeng.image.GlideApp;
import com.pellavia.www.company.nanfeng.weight.ItemClickProxy;

import java.util.List;

import rx.Observer;

public class MediaPresenter extends BasePresenter<BaseModel, MediaContract.IView> implements MediaContract.IPresenter {

    /**
     * Created in initAdapter and shared by the click listener and menuObserver; it is null until
     * initAdapter runs.
     */
    private MediaAdapter adapter;

    public MediaPresenter(MediaContract.IView mRootView) {
        super(mRootView);
    }

    @Override
    public void initAdapter(final Context context) {
        adapter = new MediaAdapter(context);
        mRootView.setAdapter(adapter);
        // The listener is wrapped in ItemClickProxy, and a click opens whichever item the adapter
        // holds at that position at click time.
        adapter.setOnItemClickListener(new ItemClickProxy(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ActivitySwitch.startMedia(context, adapter.getItem(position));
            }
        }));
    }

    public void getData() {
        // Progress is shown before the request starts, and menuObserver later replaces it with the
        // content, empty or error state.
        mRootView.showProgress();
        addSubscrebe(ApiHelper.getMediaMenu(menuObserver));
    }

    private Observer<WrapperRspEntity<List<AllMediaEntity>>> menuObserver =
            new Observer<WrapperRspEntity<List<AllMediaEntity>>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mRootView.showError();
                }

                @Override
                public void onNext(WrapperRspEntity<List<AllMediaEntity>> entity) {
                    // Clearing first makes each response replace the list rather than add to it,
                    // so an empty reply leaves no stale rows.
                    adapter.clear();
                    if (entity.getData() != null && !entity.getData().isEmpty()) {
                        adapter.addAll(entity.getData());
                        mRootView.showContent();
                    } else {
                        mRootView.showEmpty();
                    }
                }
            };

    public class MediaHolder extends BaseViewHolder<AllMediaEntity> {

        @BindView(R.id.item_media_roundImage)
        ImageView item_media_roundImage;
        @BindView(R.id.item_media_text)
        TextView item_media_text;

        public MediaHolder(ViewGroup parent) {
            super(parent, R.layout.item_media);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(AllMediaEntity entity) {
            super.setData(entity);
            // Appending an empty string turns a null name into the text "null" rather than passing
            // null to setText.
            item_media_text.setText(entity.name + "");
            RequestOptions options = new RequestOptions().centerCrop().fitCenter()
                    .override(GUtils.dip2px(20), GUtils.dip2px(20));
            GlideApp.with(getContext()).load(entity.pic + "").apply(options).into(item_media_roundImage);
        }
    }

    public class MediaAdapter extends RecyclerArrayAdapter<AllMediaEntity> {

        public MediaAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type gets the same holder and item_media layout.
            return new MediaHolder(parent);
        }
    }

    /**
     * API 标题
     */
    private Observer<WrapperRspEntity<MediaTitleEntity>> titleObserver =
            new Observer<WrapperRspEntity<MediaTitleEntity>>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(WrapperRspEntity<MediaTitleEntity> entity) {
                    // The appended empty string makes a null name show as the text "null".
                    mRootView.setMediaTitle(entity.getData().name + "");
                }
            };

}
