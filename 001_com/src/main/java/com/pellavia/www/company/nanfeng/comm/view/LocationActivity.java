package com.pellavia.www.company.nanfeng.comm.view;

import android.Manifest;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.contract.LocationContract;
import com.pellavia.www.company.nanfeng.comm.presenter.LocationPresenter;
import com.pellavia.www.company.nanfeng.event.LocationEvent;
import com.pellavia.www.company.nanfeng.location.ForegroundLocationService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * City choice for the city column: the located city on top (a tap picks it), then the cities by
 * initial letter. A pick ends with RESULT_OK and extra "isUpdate" true.
 */
public class LocationActivity extends BaseActivity<LocationPresenter> implements LocationContract.IView, EasyPermissions.PermissionCallbacks {
    private static final int PERMISSIONS_LOCATION = 125;
    private final String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private RecyclerView recyclerView;
    private TextView now_city_tv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void initPresenter() {
        mPresenter = new LocationPresenter(this);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        findViewById(R.id.back_img).setOnClickListener(v -> killMyself());
        now_city_tv = findViewById(R.id.now_city_tv);
        now_city_tv.setOnClickListener(v -> mPresenter.switchCity());
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mPresenter.initAdapter(this);
    }

    @Override
    public void initData() {
        mPresenter.getData();
        if (EasyPermissions.hasPermissions(this, permissions)) {
            ForegroundLocationService.getInstance(this).start();
        }
    }

    @Override
    public void setAdapter(RecyclerArrayAdapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void setNowCity(String city) {
        now_city_tv.setText(city);
    }

    @Override
    public void startLocation() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            now_city_tv.setText(R.string.locating);
            ForegroundLocationService.getInstance(this).start();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.message_permission_rationale,
                    TextUtils.join("\n", new String[]{"位置信息"})), PERMISSIONS_LOCATION, permissions);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        ForegroundLocationService.getInstance(this).stop();
        mPresenter.setLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == PERMISSIONS_LOCATION && EasyPermissions.hasPermissions(this, permissions)) {
            startLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ForegroundLocationService.getInstance(this).stop();
    }
}
