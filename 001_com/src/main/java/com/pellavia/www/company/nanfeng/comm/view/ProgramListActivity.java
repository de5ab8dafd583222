package com.pellavia.www.company.nanfeng.comm.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.ProgramEntity;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

import java.util.List;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

/**
 * The programme list (getProgramList, page by page); a tap fetches the programme
 * (getProgramById) and plays it.
 */
public class ProgramListActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private MultiStateView multiStateView;
    private RecyclerArrayAdapter<ProgramEntity> adapter;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_program_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        findViewById(R.id.back_img).setOnClickListener(v -> killMyself());
        multiStateView = findViewById(R.id.multiStateView);
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(v -> initData());
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProgramAdapter(this);
        adapter.setMore(R.layout.view_program_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                getData(false);
            }

            @Override
            public void onMoreClick() {
                getData(false);
            }
        });
        adapter.setOnItemClickListener(position -> play(adapter.getItem(position).getId()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        getData(true);
    }

    private void getData(boolean refresh) {
        if (refresh) page = 1;
        subscriptions.add(ApiHelper.getProgramList(page, PAGE_SIZE, new Observer<WrapperRspEntity<List<ProgramEntity>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (page == 1) multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                else adapter.pauseMore();
            }

            @Override
            public void onNext(WrapperRspEntity<List<ProgramEntity>> entity) {
                List<ProgramEntity> list = entity.getData();
                if (page == 1) adapter.clear();
                if (list == null || list.isEmpty()) {
                    if (page == 1) multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    else adapter.stopMore();
                    return;
                }
                adapter.addAll(list);
                if (list.size() < PAGE_SIZE) adapter.stopMore();
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                page++;
            }
        }));
    }

    private void play(int id) {
        showLoading();
        subscriptions.add(ApiHelper.getProgramById(id, new Observer<WrapperRspEntity<ProgramEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                showMessage(e.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity<ProgramEntity> entity) {
                hideLoading();
                PlayActivity.start(ProgramListActivity.this, entity.getData().getUrl(), entity.getData().getTitle());
            }
        }));
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    private static class ProgramAdapter extends RecyclerArrayAdapter<ProgramEntity> {

        ProgramAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<ProgramEntity>(parent, R.layout.item_program) {
                private final ImageView pic = itemView.findViewById(R.id.pic_img);
                private final TextView title = itemView.findViewById(R.id.title_tv);
                private final TextView time = itemView.findViewById(R.id.time_tv);

                @Override
                public void setData(ProgramEntity data) {
                    ImageLoader.displayImage(getContext(), data.getPic() + "", pic, R.drawable.ic_news_empty);
                    title.setText(data.getTitle());
                    time.setText(data.getAddTime());
                }
            };
        }
    }
}
