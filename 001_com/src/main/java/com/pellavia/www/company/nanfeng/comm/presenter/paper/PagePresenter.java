/*
 * Turns one newspaper page's sections into clickable MapArea regions and then asks the view to
 * show the page image. loadData builds one MapArea per section inside a TaskScheduler background
 * task. When the task succeeds it calls showImage and setHandler. The view reads the finished list
 * through getMapArea. Each loadData call appends to mMapArea and never clears it.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.paper;

import android.content.Context;
import android.os.Bundle;

import com.pellavia.www.company.nanfeng.api.entity.PaperEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.paper.PageContract;
import com.pellavia.www.company.nanfeng.weight.paper.MapArea;
import com.silencedut.taskscheduler.Task;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;

public class PagePresenter extends BasePresenter<BaseModel, PageContract.IView> implements PageContract.IPresenter {
    private PaperEntity.DataBean.NewsBBean pageData;
    private String url;
    /**
     * Written by the background task and read by the view through getMapArea.
     */
    private ArrayList<MapArea> mMapArea = new ArrayList<>();


    public PagePresenter(PageContract.IView mRootView, Bundle data) {
        super(mRootView);
        if (data != null) {
            pageData = data.getParcelable("DATA");
            this.url = data.getString("url");
        }
    }

    public void loadData(Context context) {
        TaskScheduler.execute(new Task<Void>() {
            @Override
            public Void doInBackground() throws InterruptedException {
                // Needs a bundle with "DATA"; without one, pageData is null and this loop cannot
                // run.
                for (PaperEntity.DataBean.NewsBBean.SectionBean bean : pageData.getSection()) {
                    MapArea area = new MapArea(context, bean.getPos(), bean.getBase());
                    mMapArea.add(area);
                }
                return null;
            }

            @Override
            public void onSuccess(Void taskResult) {
                // onSuccess follows the loop, so every section's MapArea is in the list before
                // setHandler is called.
                mRootView.showImage(pageData.getNews_img());
                mRootView.setHandler();
            }
        });
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<MapArea> getMapArea() {
        return mMapArea;
    }
}
