/*
 * Backs a city picker. It loads the stored city list from the database, marks the user's saved
 * city, sorts the list by initial, fills a sticky-header grid and shows the city detected from the
 * device location. Picking a city, or the quick switch that matches the detected name against the
 * list, copies that city into the stored user column and returns RESULT_OK with an isUpdate extra.
 * nowCityName is the shared state: setLocation(list) fills it, getData and setLocation() display
 * it, and switchCity() reads it. initAdapter must run before the other calls, since they use the
 * adapter and the context it stores.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.LocationAdapter;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.LocationContract;
import com.pellavia.www.company.nanfeng.db.DBHelper;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.location.BaiduLocationInfos;
import com.pellavia.www.company.nanfeng.utils.PinYinUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.silencedut.taskscheduler.Task;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

import qdx.stickyheaderdecoration.GridDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationPresenter extends BasePresenter<BaseModel, LocationContract.IView> implements LocationContract.IPresenter {
    LocationAdapter adapter;
    /**
     * Detected location name; when it is null or empty, the quick switch asks the view to locate
     * again instead of searching.
     */
    private String nowCityName;

    public LocationPresenter(LocationContract.IView view) {
        super(view);

    }

    @Override
    public void initAdapter(Context context) {
        adapter = new LocationAdapter(context);
        this.context = context;
        mRootView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switchCity(adapter.getItem(position));

            }
        });
    }

    /**
     * 快速切换城市
     */
    public void switchCity() {
        // Scans the adapter list in a background task for the first city whose channelName is
        // contained in nowCityName, so a detected name carrying a suffix still matches the bare
        // list name; no match shows a message naming the city.
        if (!TextUtils.isEmpty(nowCityName)) {
            TaskScheduler.execute(new Task<Column2Entity>() {
                @Override
                public Column2Entity doInBackground() throws InterruptedException {
                    List<Column2Entity> allData = adapter.getAllData();
                    for (int i = 0; i < allData.size(); i++) {
                        if (nowCityName.contains(allData.get(i).channelName)) {
                            return allData.get(i);
                        }
                    }
                    return null;
                }

                @Override
                public void onSuccess(Column2Entity column2Entity) {
                    if (column2Entity == null) {
                        mRootView.showMessage("城市列表里没有 " + nowCityName);
                    } else {
                        switchCity(column2Entity);
                    }
                }
            });
        } else {
            mRootView.startLocation();
        }
    }

    /**
     * 切换城市
     */
    private void switchCity(Column2Entity city) {
        mRootView.showLoading(R.string.loading_switch);
        // Reads the user-group column of type 5; if it exists, the chosen city's url, parent, name
        // and id are copied onto it and reinserted, and the user's city is updated. A missing row
        // yields false and a failure message.
        addSubscrebe(DBHelper.getByType(5, Column2Entity.USER_GROUP)
                .map(cityColumn -> {
                    if (cityColumn != null) {
                        cityColumn.url = city.url;
                        cityColumn.parenId = city.parenId;
                        cityColumn.channelName = city.channelName;
                        cityColumn.channelId = city.channelId;
                        DBHelper.getColumn2Dao().insert(cityColumn);
                        UserHelper.getInstance().setCity(city.channelName);
                        return true;
                    } else {
                        return false;
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isUpdate -> {
                    mRootView.hideLoading();
                    if (isUpdate) {
                        Intent intent = new Intent();
                        // The isUpdate extra tells the caller the city changed before this screen
                        // closes.
                        intent.putExtra("isUpdate", true);
                        mRootView.setResult(Activity.RESULT_OK, intent);
                        mRootView.killMyself();
                    } else {
                        mRootView.showMessage("切换失败！");
                    }
                }));
    }

    /**
     * Set by initAdapter and used to inflate section headers in getData.
     */
    private Context context;

    /**
     * 获取数据
     */
    public void getData() {
        mRootView.showLoading();
        addSubscrebe(DBHelper.getAll(Column2Entity.CITY_GROUP)
                .map(list -> {
                    if (list != null) {
                        // setLocation runs here on the io thread, so nowCityName is ready when the
                        // subscriber displays it.
                        setLocation(list);
                        Column2Entity select = DBHelper.getColumn2Dao().getByType(5, Column2Entity.USER_GROUP);
                        if (select != null) {
                            // Every flag is reset first, so only the item whose channelId equals
                            // the saved city's ends up selected.
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).isSelected = false;
                                if (TextUtils.equals(list.get(i).channelId, select.channelId)) {
                                    list.get(i).isSelected = true;
                                }
                            }
                        }
                        return PinYinUtils.getSortAndInitialList(list);
                    }
                    // A null list becomes an empty one, so the subscriber still clears the
                    // adapter.
                    return new ArrayList<Column2Entity>();
                })
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    mRootView.hideLoading();
                    if (list != null) {
                        adapter.clear();
                        adapter.addAll(list);
                    }
                    // The decoration is built after the adapter is refilled, since it takes the
                    // item count and reads initials by position.
                    GridDecoration decoration = new GridDecoration(adapter.getCount(), 4) {
                        @Override
                        public String getHeaderName(int pos) {
                            return adapter.getAllData().get(pos).initial;
                        }
                    };
                    decoration.setOnDecorationHeadDraw(pos -> {
                        View inflate = LayoutInflater.from(context).inflate(R.layout.item_city_view, null, false);
                        ((TextView) inflate.findViewById(R.id.sectionTextView)).setText(adapter.getAllData().get(pos).initial);
                        return inflate;
                    });
                    mRootView.addItemDecoration(decoration);

                    // Falls back to a fixed default city name when no location matched.
                    if (TextUtils.isEmpty(nowCityName)) {
                        nowCityName = "南昌市";
                    }
                    mRootView.setNowCity(deleteSuffix(nowCityName));
                }));
    }

    public void setLocation() {
        // Refreshes nowCityName without reloading the grid, and shows a relocate prompt when it
        // stays empty.
        addSubscrebe(DBHelper.getAll(Column2Entity.CITY_GROUP).map(list -> {
            if (list != null) {
                setLocation(list);
            }
            return nowCityName;
        })
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(city -> {
                    if (!TextUtils.isEmpty(nowCityName)) {
                        mRootView.setNowCity(deleteSuffix(nowCityName));
                    } else {
                        mRootView.setNowCity("点击重新定位");
                    }
                })
        );

    }

    public void setLocation(List<Column2Entity> list) {
        String district = BaiduLocationInfos.getInstance().getLocationInfo(BaiduLocationInfos.LocationType.District);
        // An empty district leaves nowCityName unchanged.
        if (TextUtils.isEmpty(district)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Matches in either direction, district inside the name or name inside the district.
            // Each miss resets nowCityName to empty, so an earlier value survives only when the
            // list is empty.
            if (list.get(i).channelName.contains(district) || district.contains(list.get(i).channelName)) {
                nowCityName = district;
                break;
            }
            nowCityName = "";
        }

        // With no district match, the detected city name is used, which may itself be empty.
        if (TextUtils.isEmpty(nowCityName)) {
            nowCityName = BaiduLocationInfos.getInstance().getLocationInfo(BaiduLocationInfos.LocationType.City);
        }
    }

    /**
     * str must not be null. Every marker found is removed, each in every occurrence, not just a
     * trailing one. For example, "江西省南昌市" gives "江西南昌".
     */
    public static String deleteSuffix(String str) {
        String[] removes = new String[]{"省", "市", "县", "区"};
        String rstr = str;
        for (int i = 0; i < removes.length; i++) {
            // Each marker is tested against the original str rather than rstr; the result is the
            // same, because removing one marker never creates another.
            if (str.contains(removes[i])) {
                rstr = rstr.replace(removes[i], "");
            }
        }
        return rstr;
    }
}
