/*
 * Lists the logged-in volunteer's own projects in a vertical list, using the refresh and adapter
 * setup from RecyclerViewBaseRefreshActivity. A tap opens VolunteerDetailActivity for that
 * project, passing its id as the "id" extra.
 */
package com.melnefen.cvaar.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerListItemBean;
import com.melnefen.cvaar.http.HttpUtils;
import com.melnefen.cvaar.http.OkHttpResponeListener;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class VolunteerMyActivity extends RecyclerViewBaseRefreshActivity<AppVolunteerListItemBean> {

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The adapter is assigned before the base onActivityCreate runs, and mRecyclerView is used
        // only after that call returns.
        mSuperBaseAdapter = new AppVolunteerMyAdapter(this);
        super.onActivityCreate(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyLayoutClick();
    }

    @Override
    protected void emptyLayoutClick() {
        // View state 3 is shown before the request starts, and state 2 replaces it if the request
        // fails.
        isVisableView(3);
        requestData();
        super.emptyLayoutClick();
    }

    @Override
    protected void requestData() {
        // The URL joins the stored volunteer token with whatever getCurrentPageNews(1) returns.
        OkGo.<List<AppVolunteerListItemBean>>get(HttpUtils.myVOLUNTEER + "?uid=" + SharedPreferencesUtil.getInstance().getVolunteerToken() + getCurrentPageNews(1))
                .tag(this).execute(new OkHttpResponeListener<>(new TypeToken<List<AppVolunteerListItemBean>>() {
        }, this));
    }

    @Override
    public void onError(Response<List<AppVolunteerListItemBean>> response) {
        super.onError(response);
        isVisableView(2);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // VolunteerDetailActivity reads this extra with getIntExtra and a default of 0.
        intent.putExtra("id", mSuperBaseAdapter.getAllData(position).getP_id());
        startMyActivity(intent, VolunteerDetailActivity.class);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_volunteer_my_layout;
    }

    @Override
    protected String getTitleText() {
        return "我的项目";
    }
}
