/*
 * Full-screen share sheet built on BasePopupWindow. The caller builds it, chains setData and
 * optionally setCollection, setPraise, setDark and the listener setters, then shows it. A platform
 * tap goes through share, which dismisses the sheet, notifies the forward listener and hands the
 * entity and the matching SHARE_MEDIA to a ShareManager. Copy, collection, praise and report taps
 * are handled inside onClick. Collection and praise state live here and are redrawn by
 * updateCollection and updatePraise, while any real change is left to the listeners. A backdrop
 * fade and a translate animation run on show and dismiss.
 */
package com.pellavia.www.company.nanfeng.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.BuildConfig;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.weight.dialog.ReportDialog;

import razerdp.basepopup.BasePopupWindow;

import skin.support.content.res.SkinCompatResources;

public class SharePopup extends BasePopupWindow {
    /**
     * TYPE_PRAISE_2 selects the praise2 icons and its own zero-count label; any other value gets
     * the praise1 set.
     */
    public static final int TYPE_PRAISE_1 = 1,TYPE_PRAISE_2 = 2;

    @BindView(R.id.weichat_ly)
    LinearLayout weichat_ly;
    @BindView(R.id.qq_ly)
    LinearLayout qq_ly;
    @BindView(R.id.weichat_frends_ly)
    LinearLayout weichat_frends_ly;
    @BindView(R.id.weibo_ly)
    LinearLayout weibo_ly;
    @BindView(R.id.collection_ly)
    LinearLayout collection_ly;
    @BindView(R.id.qq_zone_ly)
    LinearLayout qq_zone_ly;


    @BindView(R.id.click_to_dismiss)
    RelativeLayout click_to_dismiss;

    private ShareManager manager;
    private ShareEntity entity;
    private ReportDialog.ReportType type;

    private View popupView;

    @BindView(R.id.collection_iv)
    ImageView collection_iv;
    @BindView(R.id.collection_tv)
    TextView collection_tv;
    @BindView(R.id.other_view)
    HorizontalScrollView other_view;

    @BindView(R.id.report_ly)
    LinearLayout report_ly;
    @BindView(R.id.praise_ly)
    LinearLayout praise_ly;
    @BindView(R.id.praise_iv)
    ImageView praise_iv;
    @BindView(R.id.praise_tv)
    TextView praise_tv;
    @BindView(R.id.copy_url1_ly)
    LinearLayout copy_url1_ly;

    /**
     * Changed only through setCollection; a collection tap reports the current value to the
     * listener without flipping it.
     */
    private boolean isCollection = false;
    private boolean isPraise = false;
    /**
     * Seeded by setPraise and raised locally only by addPraise.
     */
    private int praiseCount = 0;

    /**
     * Both stay null until setPraise runs initPraise.
     */
    private Drawable praiseIcon, unPraiseIcon;

    private int praiseType = TYPE_PRAISE_1;
    private boolean isDark = false;
    /**
     * The count when above zero, otherwise a fixed word chosen by praiseType.
     */
    private String praiseText = "";

    public SharePopup setOnCollectionListener(OnCollectionListener onCollectionListener) {
        mOnCollectionListener = onCollectionListener;
        return this;
    }

    public SharePopup setOnForwardListener(OnForwardListener onForwardListener) {
        mOnForwardListener = onForwardListener;
        return this;
    }

    public SharePopup setOnPraiseListener(OnPraiseListener onPraiseListener) {
        mOnPraiseListener = onPraiseListener;
        return this;
    }

    /**
     * Used only when the report dialog is opened.
     */
    public SharePopup setDark(boolean dark) {
        isDark = dark;
        return this;
    }

    private ReportDialog.OnReportListener mOnReportListener;

    /**
     * Setting a listener makes the report row visible, and updateReport never hides it again; type
     * is passed to the ReportDialog on click.
     */
    public SharePopup setOnReportListener(ReportDialog.OnReportListener onReportListener,ReportDialog.ReportType type) {
        mOnReportListener = onReportListener;
        this.type = type;
        updateReport();
        return this;
    }

    public SharePopup(Activity activity) {
        this(activity, false, false);
    }

    /**
     * The bound views are used right after super(activity), so onCreatePopupView must already have
     * filled them through ButterKnife. LOGIN_CONFIG index 0 controls qq_ly and qq_zone_ly, index 1
     * both weichat rows, and index 2 weibo_ly.
     */
    public SharePopup(Activity activity, boolean isShowCollection, boolean isShowPraise) {
        super(activity);
        setPopupWindowFullScreen(true);

        manager = new ShareManager(activity);

        collection_ly.setVisibility(isShowCollection ? View.VISIBLE : View.GONE);
        praise_ly.setVisibility(isShowPraise ? View.VISIBLE : View.GONE);
        qq_ly.setVisibility(BuildConfig.LOGIN_CONFIG[0] ? View.VISIBLE : View.GONE);
        qq_zone_ly.setVisibility(BuildConfig.LOGIN_CONFIG[0] ? View.VISIBLE : View.GONE);
        weichat_ly.setVisibility(BuildConfig.LOGIN_CONFIG[1] ? View.VISIBLE : View.GONE);
        weichat_frends_ly.setVisibility(BuildConfig.LOGIN_CONFIG[1] ? View.VISIBLE : View.GONE);
        weibo_ly.setVisibility(BuildConfig.LOGIN_CONFIG[2] ? View.VISIBLE : View.GONE);
    }

    public SharePopup setCollection(boolean isCollection) {
        this.isCollection = isCollection;
        updateCollection();
        return this;
    }

    public boolean isCollection() {
        return isCollection;
    }

    /**
     * Updates the view before any reply from the caller: a count of 5 becomes 6 and the selected
     * icon is shown.
     */
    private void addPraise(){
        praiseCount++;
        isPraise = true;
        updatePraise();
    }

    /**
     * initPraise must run before updatePraise so the icons for the new type exist. Example:
     * setPraise(TYPE_PRAISE_1, false, 0) shows the unselected praise1 icon with the type-1 word; a
     * later tap switches to the selected icon and label 1.
     */
    public SharePopup setPraise(int type, boolean isPraise, int num) {
        this.isPraise = isPraise;
        praiseCount = num;
        praiseType = type;
        initPraise();
        updatePraise();
        return this;
    }

    private void initPraise(){
        if(praiseType == TYPE_PRAISE_2){
            // Looked up through SkinCompatResources so the drawable of the active skin is used.
            praiseIcon = SkinCompatResources.getDrawable(getContext(),R.drawable.ic_praise2_select);
            unPraiseIcon = SkinCompatResources.getDrawable(getContext(),R.drawable.ic_praise2);
        }else {
            praiseIcon = SkinCompatResources.getDrawable(getContext(),R.drawable.ic_praise1_select);
            unPraiseIcon = SkinCompatResources.getDrawable(getContext(),R.drawable.ic_praise1);
        }
    }

    private void updatePraise() {
        if (isPraise) {
            praise_iv.setImageDrawable(praiseIcon);
        } else {
            praise_iv.setImageDrawable(unPraiseIcon);
        }

        if(praiseType == TYPE_PRAISE_2){
            praiseText = praiseCount > 0 ? String.valueOf(praiseCount) : "祈祷";
        }else {
            praiseText = praiseCount > 0 ? String.valueOf(praiseCount) : "点赞";

        }

        praise_tv.setText(praiseText);

    }

    public boolean isPraise() {
        return isPraise;
    }

    private OnCollectionListener mOnCollectionListener;

    public interface OnCollectionListener {
        void onCollection(boolean isCollection);
    }

    private OnForwardListener mOnForwardListener;

    public interface OnForwardListener {
        void onForward();
    }

    private OnPraiseListener mOnPraiseListener;

    public interface OnPraiseListener {
        void onPraise();
    }

    /**
     * Every id bound here has a case below, and only the five platform rows fall through with
     * positions 0 to 4, matching ShareManager.medias. So the initial -1 never reaches share.
     */
    @OnClick({R.id.weichat_ly, R.id.qq_ly, R.id.weichat_frends_ly, R.id.weibo_ly, R.id.collection_ly,
            R.id.cancel_tv, R.id.qq_zone_ly, R.id.report_ly, R.id.praise_ly, R.id.copy_url1_ly, R.id.copy_url2_ly})
    public void onClick(View view) {
        int position = -1;
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                return;
            case R.id.weichat_ly:
                position = 0;
                break;
            case R.id.weichat_frends_ly:
                position = 1;
                break;
            case R.id.weibo_ly:
                position = 2;
                break;
            case R.id.qq_ly:
                position = 3;
                break;
            case R.id.qq_zone_ly:
                position = 4;
                break;
            case R.id.collection_ly:
                // The popup does not toggle its own state; a later setCollection call redraws the
                // icon and label.
                if (null != mOnCollectionListener) {
                    mOnCollectionListener.onCollection(isCollection);
                }
                return;
            case R.id.copy_url1_ly:
            case R.id.copy_url2_ly:
                // With no entity the popup stays open and nothing is copied.
                if (null == entity) return;

                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(entity.getUrl());
                manager.showToast("已成功复制到剪切板");
                dismiss();
                return;
            case R.id.report_ly:
                // The popup closes before the dialog opens; dark mode and the listener are applied
                // only after show.
                dismiss();
                ReportDialog dialog = new ReportDialog(getContext(),type);
                dialog.show();
                dialog.setDark(isDark);
                dialog.setOnReportListener(mOnReportListener);
                return;
            case R.id.praise_ly:
                // Needs both a listener and an unpraised state, so a second tap after praising, or
                // any tap without a listener, does nothing.
                if(null != mOnPraiseListener && !isPraise){
                    mOnPraiseListener.onPraise();
                    addPraise();
                }
                return;
        }

        share(position);
    }

    /**
     * Dismisses first, so the popup closes even when there is no entity to share.
     */
    private void share(int position) {

        dismiss();

        if (null == entity) {
            return;
        }

        if (null != mOnForwardListener) {
            // Fires before ShareManager's install check, so it runs even if the share stops at the
            // missing-client toast.
            mOnForwardListener.onForward();
        }

        // The position indexes ShareManager.medias directly.
        manager.setEntity(entity).share(ShareManager.medias[position]);
    }

    public SharePopup setData(ShareEntity entity) {
        this.entity = entity;
        return this;
    }

    private void updateReport() {
        if (null != mOnReportListener) {
            report_ly.setVisibility(View.VISIBLE);
        }
    }

    private void updateCollection() {
        if (isCollection) {
            collection_iv.setImageResource(R.drawable.share_collection);
            collection_tv.setText("已收藏");
        } else {
            collection_iv.setImageResource(R.drawable.share_un_collection);
            collection_tv.setText("收藏");
        }
    }

    @Override
    public View onCreatePopupView() {
        // Kept so initAnimaView and getClickToDismissView can search its children; binding here
        // fills every BindView field.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_share, null);
        ButterKnife.bind(this, popupView);

        return popupView;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

        // Closes the soft keyboard once the popup is up; the context must be an Activity for this
        // cast.
        GUtils.closeInputMethod((Activity) getContext());

        // Fades the backdrop in over 300 ms alongside the library's own show animation.
        setShowAnimation(click_to_dismiss, 300);
    }

    @Override
    public void dismiss() {
        // The fade-out starts before super.dismiss; fillAfter holds the backdrop at zero alpha
        // afterwards.
        setHideAnimation(click_to_dismiss, 300);
        super.dismiss();
    }

    private AlphaAnimation mShowAnimation, mHideAnimation;

    /**
     * Cancels any earlier fade so two runs do not overlap. A null view or negative duration is
     * ignored, and fillAfter keeps the view fully opaque at the end.
     */
    public void setShowAnimation(View view, int duration) {
        if ((view != null) && (duration >= 0)) {
            if (mShowAnimation != null) {
                mShowAnimation.cancel();
            }
            mShowAnimation = new AlphaAnimation(0, 1);
            mShowAnimation.setDuration(duration);
            mShowAnimation.setFillAfter(true);

            view.startAnimation(mShowAnimation);
        }
    }


    /**
     * Mirror of setShowAnimation, running from opaque to transparent.
     */
    public void setHideAnimation(View view, int duration) {
        if ((view != null) && (duration >= 0)) {
            if (mHideAnimation != null) {
                mHideAnimation.cancel();
            }
            mHideAnimation = new AlphaAnimation(1, 0);
            mHideAnimation.setDuration(duration);
            mHideAnimation.setFillAfter(true);

            view.startAnimation(mHideAnimation);
        }
    }

    @Override
    public View initAnimaView() {
        // The child that the show and exit animations move; it needs popupView, so it is valid
        // only after onCreatePopupView.
        return popupView.findViewById(R.id.popup_anima);
    }

    @Override
    protected Animation initShowAnimation() {
        // Show and exit call the same helper with the first two arguments swapped, so the exit
        // runs the show motion in reverse.
        return getTranslateVerticalAnimation(500, 0, 300);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 500, 300);
    }

    @Override
    public View getClickToDismissView() {
        // The same backdrop that fades in showPopupWindow and dismiss.
        return popupView.findViewById(R.id.click_to_dismiss);
    }
}
