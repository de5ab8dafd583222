/*
 * Drives the account page: a login panel or a user panel with avatar, nickname, gold count and
 * unread-message badge, plus a menu list and shortcuts to favourites, history, cache clearing and
 * messages. The fragment is the passive view of MinePresenter. Clicks go to the presenter, or open
 * an activity once the presenter's login check passes. The presenter answers through the
 * MineContract.IView methods. initData must run first, since it registers with EventBus and
 * creates the presenter, and onDestroy unregisters. Refreshes are triggered by becoming visible,
 * by resuming while visible, and by user, URL-config and theme events delivered on the main
 * thread.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.BuildConfig;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.UserEntity;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BaseMainFragment;
import com.pellavia.www.company.nanfeng.comm.contract.MineContract;
import com.pellavia.www.company.nanfeng.comm.presenter.MinePresenter;
import com.pellavia.www.company.nanfeng.comm.view.mine.CollectionActivity;
import com.pellavia.www.company.nanfeng.comm.view.mine.EditDataActivity;
import com.pellavia.www.company.nanfeng.comm.view.mine.PhoneActivity;
import com.pellavia.www.company.nanfeng.comm.view.record.RecordActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.ThemeEvent;
import com.pellavia.www.company.nanfeng.event.UrlConfigEvent;
import com.pellavia.www.company.nanfeng.event.UserEvent;
import com.pellavia.www.company.nanfeng.image.GlideApp;
import com.pellavia.www.company.nanfeng.utils.CircularAnim;
import com.pellavia.www.company.nanfeng.utils.GlideCatchUtil;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.weight.BetterRecyclerView;
import com.pellavia.www.company.nanfeng.weight.ClickProxy;
import com.pellavia.www.company.nanfeng.weight.dialog.CustomDialog;
import com.silencedut.taskscheduler.TaskScheduler;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

public class MineFragment extends BaseMainFragment<MinePresenter> implements MineContract.IView, View.OnClickListener {

    /**
     * Shown only while no user is set; setUserInfo switches it against user_ly.
     */
    @BindView(R.id.login_ly)
    LinearLayout login_ly;


    /**
     * Login buttons. initViews hides qq, wechat and weibo per BuildConfig.LOGIN_CONFIG; phone's
     * visibility is not changed here.
     */
    @BindView(R.id.phone_img)
    ImageView phone_img;
    @BindView(R.id.wechat_img)
    ImageView wechat_img;
    @BindView(R.id.qq_img)
    ImageView qq_img;
    @BindView(R.id.weibo_img)
    ImageView weibo_img;


    @BindView(R.id.user_ly)
    LinearLayout user_ly;
    @BindView(R.id.edit_data_tv)
    TextView edit_data_tv;
    @BindView(R.id.head_img)
    CircleImageView head_img;
    @BindView(R.id.nickname_tv)
    TextView nickname_tv;

    @BindView(R.id.gold_ly)
    LinearLayout gold_ly;

    @BindView(R.id.my_gold_tv)
    TextView my_gold_tv;

    @BindView(R.id.mine_collection_ly)
    LinearLayout mine_collection_ly;
    @BindView(R.id.mine_history_ly)
    LinearLayout mine_history_ly;
    @BindView(R.id.mine_delete_ly)
    LinearLayout mine_delete_ly;
    @BindView(R.id.mine_msg_fy)
    FrameLayout mine_msg_fy;
    @BindView(R.id.message_number_tv)
    TextView message_number_tv;


    /**
     * Holds the adapter passed to setAdapter; its vertical scrolling is turned off in initViews.
     */
    @BindView(R.id.recycler_view)
    BetterRecyclerView recycler_view;

    /**
     * Overlays animated by startAnim: full is revealed in the light theme, full_image is hidden in
     * the dark theme.
     */
    @BindView(R.id.full)
    LinearLayout full;
    @BindView(R.id.full_image)
    ImageView full_image;


    /**
     * Returns a new instance on each call, with no arguments set.
     */
    public static BaseFragment getInstance() {
        return new MineFragment();
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one action. Collection and history launch their activity only when
        // mPresenter.login(Context) returns true.
        switch (v.getId()) {
            case R.id.phone_img:
                mPresenter.login(getActivity(), MinePresenter.LOGIN_MODE_PHONE);
                break;
            case R.id.wechat_img:
                mPresenter.login(getActivity(), MinePresenter.LOGIN_MODE_WECHAT);
                break;
            case R.id.qq_img:
                mPresenter.login(getActivity(), MinePresenter.LOGIN_MODE_QQ);
                break;
            case R.id.weibo_img:
                mPresenter.login(getActivity(), MinePresenter.LOGIN_MODE_WEIBO);
                break;
            case R.id.edit_data_tv://编辑用户资料
                mPresenter.starUserInfo(getContext());
                break;
            case R.id.mine_collection_ly://收藏列表
                if (mPresenter.login(getContext())) {
                    launchActivity(new Intent(getContext(), CollectionActivity.class));
                }
                break;
            case R.id.mine_history_ly://历史记录
                if (mPresenter.login(getContext())) {
                    launchActivity(new Intent(getContext(), RecordActivity.class));
                }
                break;
            case R.id.mine_delete_ly://清除缓存
                mPresenter.clearCache(getContext());
                break;
            case R.id.mine_msg_fy://消息通知
                mPresenter.starMessage(getContext());
                break;
        }
    }

    /**
     * Dereferences the bound views, so it needs the view binding to be done; initData calls it
     * after the presenter exists.
     */
    private void initViews() {
        // Each view gets its own ClickProxy around this fragment, so taps reach onClick.
        phone_img.setOnClickListener(new ClickProxy(this));
        qq_img.setOnClickListener(new ClickProxy(this));
        wechat_img.setOnClickListener(new ClickProxy(this));
        weibo_img.setOnClickListener(new ClickProxy(this));
        edit_data_tv.setOnClickListener(new ClickProxy(this));
        mine_collection_ly.setOnClickListener(new ClickProxy(this));
        mine_history_ly.setOnClickListener(new ClickProxy(this));
        mine_delete_ly.setOnClickListener(new ClickProxy(this));
        mine_msg_fy.setOnClickListener(new ClickProxy(this));

        // Returning false from canScrollVertically stops the list scrolling vertically on its own.
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // LOGIN_CONFIG index 0 is QQ, 1 is WeChat and 2 is Weibo; false uses GONE, so the button
        // takes no space.
        qq_img.setVisibility(BuildConfig.LOGIN_CONFIG[0] ? View.VISIBLE : View.GONE);
        wechat_img.setVisibility(BuildConfig.LOGIN_CONFIG[1] ? View.VISIBLE : View.GONE);
        weibo_img.setVisibility(BuildConfig.LOGIN_CONFIG[2] ? View.VISIBLE : View.GONE);
    }


    /**
     * The order matters. EventBus registration, the presenter and the listeners come before
     * initAdapter. The cached user is shown at once, before loadData asks the presenter for fresh
     * info.
     */
    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        mPresenter = new MinePresenter(this);
        initViews();
        mPresenter.initAdapter(getContext());
        setUserInfo(UserHelper.getInstance().getUser());
    }

    @Override
    protected void loadData() {
        mPresenter.getUserInfo();
    }


    /**
     * LOGOUT resets the panel to the logged-out state. UPDATE or LOGIN refetch the user, and
     * refresh activity, messages and integral only after data has loaded and while the page is
     * visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        if (event.getState() == UserEvent.UserState.LOGOUT) {
            setUserInfo(null);
        } else if (event.getState() == UserEvent.UserState.UPDATE || event.getState() == UserEvent.UserState.LOGIN) {
            mPresenter.getUserInfo();
            if (mPresenter != null && isDataLoaded && getUserVisibleHint()) {
                mPresenter.getNewActivity();
                mPresenter.getNewMessage();
                mPresenter.getUserIntegral();
            }
        }
    }


    /**
     * Only a successful URL-config event reloads the menu and integral; a failed one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUrlEvent(UrlConfigEvent event) {
        if (event.isSuc()) {
            mPresenter.initMenu();
            mPresenter.getUserIntegral();
        }
    }


    /**
     * Can be called before initData, while mPresenter is still null, which the check guards
     * against.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.getNewActivity();
            mPresenter.showNightMode();
            mPresenter.getNewMessage();
            mPresenter.getUserIntegral();
            mPresenter.initMenu();
        }
    }


    /**
     * Repeats the five refreshes of setUserVisibleHint, but only once isDataLoaded is set and
     * while visible, so a hidden page does not refresh on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null && isDataLoaded && getUserVisibleHint()) {
            mPresenter.getNewActivity();
            mPresenter.showNightMode();
            mPresenter.getNewMessage();
            mPresenter.getUserIntegral();
            mPresenter.initMenu();
        }
    }

    /**
     * Pairs with the register call in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inflated with no parent, so the root's layout params are not resolved against a container.
     */
    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine, null, false);
    }

    @Override
    public void setAdapter(RecyclerArrayAdapter<?> adapter) {
        recycler_view.setAdapter(adapter);
    }

    /**
     * With a null user, shows the login panel, default avatar and empty name, sets gold to 0 and
     * hides the badge. Otherwise, loads the avatar with Glide into a SimpleTarget, using the
     * default image when the URL is empty or loading fails. The gold count is read from
     * UserHelper, not from the entity.
     */
    @Override
    public void setUserInfo(UserEntity user) {
        if (user == null) {
            login_ly.setVisibility(View.VISIBLE);
            user_ly.setVisibility(View.GONE);
            head_img.setImageResource(R.drawable.ic_mine_defult_head);
            nickname_tv.setText("");
            setGoldInfo(0);
            showNewMessage(0);
        } else {
            login_ly.setVisibility(View.GONE);
            user_ly.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(user.getImg())) {
                head_img.setImageResource(R.drawable.ic_mine_defult_head);
            } else {
                GlideApp.with(this).load(user.getImg()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        head_img.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        head_img.setImageResource(R.drawable.ic_mine_defult_head);
                    }
                });
            }
            nickname_tv.setText(user.getName() + "");
            setGoldInfo(UserHelper.getInstance().getGoldCount());
        }
    }

    /**
     * Count 0 or below hides the badge. 5 shows "5" and 1200 shows "999+".
     */
    @Override
    public void showNewMessage(int count) {
        message_number_tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        message_number_tv.setText(count > 999 ? "999+" : (count + ""));
    }

    /**
     * Re-applies gold_ly visibility on every call before formatting R.string.mine_gold with the
     * count.
     */
    @Override
    public void setGoldInfo(int gold) {
        setShowGold();
        my_gold_tv.setText(getString(R.string.mine_gold, gold));
    }

    /**
     * The message embeds the current Glide cache size; the presenter's listener handles the
     * dialog's button.
     */
    @Override
    public void showClearDialog(DialogInterface.OnClickListener onClickListener) {
        new CustomDialog(getContext(),
                getString(R.string.clear_cache_message, GlideCatchUtil.getInstance().getCacheSize()),
                onClickListener).show();
    }

    /**
     * Both screens get the "BOOLEAN" extra set to true. With isPhone, startActivities stacks
     * PhoneActivity on top of EditDataActivity, so back from the phone screen lands on the edit
     * screen.
     */
    @Override
    public void startSetUserInfo(boolean isPhone) {
        Intent intent = new Intent(getContext(), EditDataActivity.class);
        intent.putExtra("BOOLEAN", true);
        if (isPhone) {
            Intent intent2 = new Intent(getContext(), PhoneActivity.class);
            intent2.putExtra("BOOLEAN", true);
            getActivity().startActivities(new Intent[]{intent, intent2});
        } else {
            getActivity().startActivity(intent);
        }
    }

    /**
     * Unlike startSetUserInfo, goes through the base launchActivity rather than the activity
     * directly.
     */
    @Override
    public void startBindPhone() {
        Intent intent = new Intent(getContext(), PhoneActivity.class);
        intent.putExtra("BOOLEAN", true);
        launchActivity(intent);
    }

    /**
     * INVISIBLE keeps the gold row's space when AppConstant.IS_GOLD is false.
     */
    @Override
    public void setShowGold() {
        gold_ly.setVisibility(AppConstant.IS_GOLD ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Applies the immersion bar only while visible and when the base class enables it.
     */
    @Override
    public void updateStatusBar() {
        if (getUserVisibleHint() && immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    /**
     * In the dark theme, full_image is made visible and then shrunk away from the trigger view.
     * Otherwise, full is revealed from it. Both take 500 ms, and the listener, if given, runs when
     * the animation ends.
     */
    @Override
    public void startAnim(View v, CircularAnim.OnAnimationEndListener listener) {
        CircularAnim.VisibleBuilder builder;
        if (ThemeUtils.isDark()) {
            full_image.setVisibility(View.VISIBLE);
            builder = CircularAnim.hide(full_image)
                    .duration(500)
                    .triggerView(v);
        } else {
            builder = CircularAnim.show(full)
                    .duration(500)
                    .triggerView(v);
        }
        builder.go(() -> {
            if (listener != null) {
                listener.onAnimationEnd();
            }
        });
    }


    @Override
    public void initImmersionBar() {
        // When the layout has no top_view, nothing is applied. The navigation bar gets the skin's
        // white, resolved through SkinCompatResources so the active skin can change it.
        View view = mRootView.findViewById(R.id.top_view);
        if (view != null) {
            int color = SkinCompatResources.getColor(getContext(), R.color.white);
            ThemeUtils.setStatusBarBarFont(ImmersionBar.with(this)
                    .statusBarView(view)
                    .navigationBarColorInt(color)).init();
        }
    }

    /**
     * Events before isDataLoaded are ignored. setUserInfo is re-run after 500 ms, the length of
     * the startAnim reveal, so the user panel is redrawn from the cached user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeEvent(ThemeEvent event) {
        if (isDataLoaded) {
            updateStatusBar();
            TaskScheduler.runOnUIThread(() -> setUserInfo(UserHelper.getInstance().getUser()), 500);
        }
    }
}
