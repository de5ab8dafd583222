/*
 * Fragment base for presenter-backed pages. onCreateView inflates through the subclass's initView
 * and binds ButterKnife; onActivityCreated then stores the host BaseActivity and calls initData.
 * It implements BaseView for presenters, reports its page name to Umeng on resume and pause, and
 * routes back presses to child fragments through HandleBackUtil. Starting activities adds the
 * push_left transition on the host, and killMyself closes the host.
 */
package com.pellavia.www.company.nanfeng.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gutils.GUtils;
import com.hjq.toast.ToastUtils;
import com.pellavia.umeng.UmengConfig;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.utils.HandleBackUtil;
import com.pellavia.www.company.nanfeng.utils.LoadingUtils;

/**
 * BaseFragment: the pages without a web view. BaseWebFragment is its AgentWeb twin.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView, HandleBackInterface {


    /**
     * 类名用作TAG
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * 页面名称，用于统计
     */
    private String mPageName;
    /**
     * 自定义的loading框
     */
    protected LoadingUtils loadingUtils;
    /**
     * 是否活跃中
     */
    private boolean isActive;
    /**
     * Set by a cast in onActivityCreated, so the host must be a BaseActivity. startActivity and
     * killMyself use it and fail if called before onActivityCreated.
     */
    protected BaseActivity mActivity;
    /**
     * P层
     */
    protected P mPresenter;

    /**
     * 根布局
     */
    protected View mRootView;

    /**
     * log
     *
     * @param message 消息
     */
    protected void log(String message) {
        // TAG is already the simple class name, so tag and message both start with it; for
        // example, the tag HomeFragment with the message "HomeFragment--->onCreate".
        GUtils.LogD(TAG, getClass().getSimpleName() + "--->" + message);
    }

    /**
     * 是否是深色模式
     *
     * @return ture 是
     */

    @Override
    public boolean isDark() {
        // Read once in onCreate to build loadingUtils; this value is separate from the host
        // activity's isDark.
        return false;
    }

    /**
     * 处理 fragment 的back事件
     */
    @Override
    public boolean onBackPressed() {
        // Only child fragments are asked. Unlike BaseSuperFragment, WebView history is not checked
        // here.
        return HandleBackUtil.handleBackPress(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("onCreate");
        // The subclass name is reported to Umeng as page start in onResume and page end in
        // onPause.
        mPageName = getClass().getSimpleName();
        //loadingUtils
        loadingUtils = new LoadingUtils(isDark());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must return the inflated root, because ButterKnife binds against it. The
        // inflater and container passed in are not used.
        mRootView = initView();
        log("onCreateView");
        // 绑定到butterknife
        ButterKnife.bind(this, mRootView);
        // The same root is kept in mRootView for subclasses to use after onCreateView.
        return mRootView;
    }

    /**
     * initData runs here, once the host activity exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        log("onActivityCreated");
        // A host that is not a BaseActivity throws ClassCastException here.
        mActivity = (BaseActivity) getActivity();
        //初始化数据
        initData();
    }

    @Override
    public void onDestroyView() {
        // Hides the dialog before the view is torn down.
        loadingUtils.hideProgressDialog();
        super.onDestroyView();
        log("onDestroyView");
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition is applied on the host activity, because the fragment itself has no
        // overridePendingTransition.
        mActivity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        mActivity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * 销毁P层
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        log("onDestroy");
        if (mPresenter != null) {
            mPresenter.onDestroy(); //释放资源
        }
    }


    @Override
    public void showLoading() {
        // getContext is the host activity here and is null once the fragment is detached.
        loadingUtils.showTransparentLoadingDialog(getContext());
    }

    @Override
    public void showLoading(int msg) {
        loadingUtils.showTransparentLoadingDialog(getContext(), msg);

    }

    @Override
    public void hideLoading() {
        loadingUtils.hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);

    }

    @Override
    public void showMessage(int message) {
        ToastUtils.show(message);

    }

    @Override
    public void launchActivity(Intent intent) {
        // Reuses the overridden startActivity, so the transition applies here too.
        startActivity(intent);

    }

    @Override
    public void killMyself() {
        // Finishes the whole host activity, not just this fragment.
        mActivity.finish();
    }

    /**
     * 初始化布局
     *
     * @return 填充后的布局view
     */
    protected abstract View initView();

    /**
     * 初始化数据,包括布局的信息
     */
    protected abstract void initData();


    @Override
    public void onStart() {
        super.onStart();
        log("onStart");
        // True from onStart to onStop, matching the activity's meaning of active.
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        log("onStop");
        isActive = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd runs after super.onPause and onPageStart after super.onResume, so each page
        // start is paired with one end under the same name.
        UmengConfig.onPageEnd(mPageName);
        log("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengConfig.onPageStart(mPageName);
        log("onResume");
    }


    /**
     * 是否真的活跃
     *
     * @return true的话，真的活跃
     */
    @Override
    public boolean isActive() {
        // False before the first onStart and after onStop.
        return isActive;
    }
}
