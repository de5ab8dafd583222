/*
 * Shows a catalog of paper sections that arrive in a Bundle. Each row shows a section name and a
 * vertical list of article titles, and tapping a title opens PaperDetailActivity. The constructor
 * stores the list and the url. initAdapter creates the adapter and hands it to the view, and
 * loadData then fills it with the stored list, so initAdapter has to run first.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.paper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.PaperEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.paper.CatalogContract;
import com.pellavia.www.company.nanfeng.comm.view.paper.PaperDetailActivity;
import com.pellavia.www.company.nanfeng.weight.ClickProxy;

import java.util.ArrayList;

import skin.support.content.res.SkinCompatResources;

public class CatalogPresenter extends BasePresenter<BaseModel, CatalogContract.IView> implements CatalogContract.IPresenter {
    private String url;
    private ArrayList<PaperEntity.Data2Bean> catalogData;
    private CatalogAdapter adapter;

    public CatalogPresenter(CatalogContract.IView mRootView, Bundle data) {
        super(mRootView);
        // Without a bundle, catalogData and url stay null.
        if (data != null) {
            catalogData = data.getParcelableArrayList("DATA");
            this.url = data.getString("url");
        }
    }

    @Override
    public void initAdapter(Context mContext) {
        adapter = new CatalogAdapter(mContext);
        mRootView.setAdapter(adapter);
    }

    /**
     * Needs initAdapter to have run first, because adapter is only created there.
     */
    public void loadData() {
        adapter.addAll(catalogData);
    }

    public class CatalogAdapter extends RecyclerArrayAdapter<PaperEntity.Data2Bean> {

        public CatalogAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new CatalogHolder(parent);
        }
    }

    public class CatalogHolder extends BaseViewHolder<PaperEntity.Data2Bean> {
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.catalog_ly)
        LinearLayout catalog_ly;

        public CatalogHolder(ViewGroup parent) {
            super(parent, R.layout.item_catalog);
            // Binding has to happen before the next line, since catalog_ly is null until
            // ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            // The divider is loaded through SkinCompatResources instead of the plain context
            // resources.
            catalog_ly.setDividerDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.divider_horizontal_bg));
        }

        @Override
        public void setData(PaperEntity.Data2Bean data) {
            super.setData(data);
            // Concatenating with an empty string shows a null name as the text "null" instead of
            // throwing.
            title_tv.setText("" + data.getNews_name());
            // Holders are reused for other items, so the previous item's title views must be
            // removed; otherwise titles from several sections would pile up in one row.
            catalog_ly.removeAllViews();
            for (PaperEntity.Data2Bean.NewstitleBean title : data.getNewstitle()) {
                // The view is inflated with a null parent, so the root layout params from the XML
                // are dropped and addView later gives it the LinearLayout defaults.
                TextView tvCatalog = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_catalog_tv, null, false);
                tvCatalog.setText("" + title.getNews_title());
                tvCatalog.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own loop variable, so the tap opens the
                        // detail for that title's content id and paper id.
                        PaperDetailActivity.startActivity(getContext(), title.getContentid(), title.getPaper_id());
                    }
                }));
                catalog_ly.addView(tvCatalog);
            }
        }
    }
}
