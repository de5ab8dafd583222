/*
 * Shows a content item's comment page as a bottom dialog that fills the width and is most of the
 * screen tall. The page is loaded into a web view from the base dialog, inside the container view.
 * While the page loads, the state view shows loading and network images are blocked. When the page
 * finishes, the content is shown, images are allowed and the comment input is enabled. Sending a
 * comment needs a logged-in user and the numeric column id. It goes through ApiHelper, and on
 * success it records an analytics event and reloads the page so the new comment appears.
 */
package com.pellavia.www.company.nanfeng.comm.view.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gutils.retrofit2.WrapperRspEntity;
import com.hjq.toast.ToastUtils;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.DefaultObserver;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.base.BaseWebDialogFragment;
import com.pellavia.www.company.nanfeng.comm.HtmlUtils;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.utils.LoadingUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.pellavia.www.company.nanfeng.weight.dialog.InputDialog;
import com.pellavia.xhanalytics.AnalyticsManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class VideoCommentFragment extends BaseWebDialogFragment {
  @BindView(R.id.container)
  FrameLayout container;
  @BindView(R.id.multiStateView)
  MultiStateView multiStateView;
  @BindView(R.id.bottom_rl)
  RelativeLayout bottom_rl;
  @BindView(R.id.comment_tv)
  TextView comment_tv;
  @BindView(R.id.collection_img)
  ImageView collection_img;

  /**
   * This is the content item from the "DATA" argument. Its contentid picks both the comment page
   * URL and the item the comment is posted to.
   */
  private News2Entity entity;
  private LoadingUtils loadingUtils;
  protected CompositeSubscription mCompositeSubscription;
  private String columnId;

  /**
   * Stays false until showContent runs after the page has finished, so the comment input cannot
   * open on a page that has not loaded.
   */
  private boolean isEnable = false;

  public static VideoCommentFragment getInstance(News2Entity entity, String columnId) {
    VideoCommentFragment fragment = new VideoCommentFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("DATA", entity);
    bundle.putString("ID", columnId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @OnClick({R.id.close_img, R.id.edt_taste,
      R.id.comment_ly})
  public void onClick(View view) {
    // Closing needs no loaded page, so close_img and comment_ly are handled before the isEnable
    // check.
    if (view.getId() == R.id.close_img || view.getId() == R.id.comment_ly) {
      dismiss();
      return;
    }
    if (isEnable == false) {
      return;
    }
    switch (view.getId()) {
      case R.id.edt_taste:
        openComment(getContext());
        break;
      default:
        break;
    }
  }

  /**
   * 评论
   */
  public void openComment(Context context) {
    // A user who is not logged in is sent to LoginActivity, and no input dialog opens.
    if (login(context)) {
      InputDialog inputDialog = new InputDialog(context);
      inputDialog.setOnDialogClickListener((dialog, content) -> {
        dialog.dismiss();
        // The dialog is dismissed either way, but empty text is not sent.
        if (TextUtils.isEmpty(content)) {
          return;
        }
        sendComment(content);
      });
      inputDialog.show();
      // The hint is set after show(), with empty content, so each dialog starts blank.
      inputDialog.setHintAndContent("我要跟帖", "");
    }
  }

  /**
   * 发送评论
   */
  public void sendComment(String msg) {
    if (entity == null) {
      return;
    }
    // Precondition: columnId must be a decimal integer string, because Integer.valueOf throws
    // NumberFormatException for null or any other text. The two middle arguments are the column id
    // and a fixed 0.
    showLoading(R.string.send_loading);
    addSubscrebe(
        ApiHelper.addAtlasComment(
            entity.contentid,
            Integer.valueOf(columnId),
            0,
            msg,
            new DefaultObserver<WrapperRspEntity>() {
              @Override
              public void onException(Throwable throwable) {
                hideLoading();
                // A failure hides the loading dialog and shows the exception's message as a toast.
                // The page is not reloaded.
                ToastUtils.show(throwable.getMessage());
              }

              @Override
              public void onNext(WrapperRspEntity model) {
                hideLoading();
                ToastUtils.show(model.getMsg());
                AnalyticsManager.getInstance()
                    .onComment("" + entity.contentid, msg);
                // Reloading the web page is what makes the new comment visible in the list.
                mAgentWeb.getUrlLoader().reload();
              }

              @Override
              public void onCompleted() {

              }
            })
    );
  }

  protected void addSubscrebe(Subscription subscription) {
    // The composite is created on the first add. After unSubscribe has run, RxJava 1 unsubscribes
    // anything added later at once.
    if (mCompositeSubscription == null) {
      mCompositeSubscription = new CompositeSubscription();
    }

    this.mCompositeSubscription.add(subscription);
  }

  protected void unSubscribe() {
    if (mCompositeSubscription != null) {
      mCompositeSubscription.unsubscribe();
    }
  }

  /**
   * 登录
   */
  public boolean login(Context context) {
    if (!UserHelper.getInstance().isLogin()) {
      startActivity(new Intent(context, LoginActivity.class));
      return false;
    }
    return true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes a loading dialog still open if the fragment is destroyed mid-send, then cancels any
    // request still running.
    if (loadingUtils != null)
      loadingUtils.hideProgressDialog();
    unSubscribe();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A frameless style plus the bottom-sheet theme; onCreateDialog then places the window at the
    // bottom.
    setStyle(STYLE_NO_FRAME, R.style.BottomFragmentDialog);
    loadingUtils = new LoadingUtils(false);
    Bundle bundle = getArguments();
    if (bundle != null) {
      entity = bundle.getParcelable("DATA");
      columnId = bundle.getString("ID");
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      int height = getPeekHeight();
      // Sets the window size again once the dialog is starting, using the same values that
      // onCreateDialog put in the attributes.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
  }


  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.windowAnimations = R.style.BottomToTopAnim;
    lp.gravity = Gravity.BOTTOM;
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = getPeekHeight();
    window.setAttributes(lp);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottomsheet_comment, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            // The error view retries by showing loading and reloading the same URL.
            mAgentWeb.getUrlLoader().reload();
          }
        });
    // Images are blocked from the first load. onPageStarted blocks them again on every later load,
    // and onPageFinished unblocks them.
    mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(true);
    showProgress();
  }

  protected int getPeekHeight() {
    // Leaves a seventh of the screen above the dialog, using integer division. For example, a 1920
    // px screen gives 1920 / 7 = 274, so the height is 1920 − 274 = 1646.
    int screenHeight = getResources().getDisplayMetrics().heightPixels;
    return screenHeight - screenHeight / 7;
  }


  @Override
  protected ViewGroup getAgentWebParent() {
    return container;
  }


  @Override
  protected void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(true);
  }


  @Override
  protected void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // A finished page enables the comment input as well as showing the content. It then lets the
    // blocked images load.
    showContent();
    mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(false);
  }

  public void showProgress() {
    multiStateView.
        setViewState(MultiStateView.VIEW_STATE_LOADING);
  }


  public void showContent() {
    multiStateView.
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
    // This is the only place isEnable becomes true.
    isEnable = true;
  }

  public void showError() {
    multiStateView.
        setViewState(MultiStateView.VIEW_STATE_ERROR);
  }


  public void showEmpty() {
    multiStateView.
        setViewState(MultiStateView.VIEW_STATE_EMPTY);
  }


  @Override
  protected String getUrl() {
    if (entity != null) {
      // The comment page of the content id, on the host setting. With no entity, the result is an empty
      // string.
      return HtmlUtils.AppendUidAndNight(AppConstant.getCommentUrl(entity.contentid));
    }
    return "";
  }

  public void showLoading(int resid) {
    // Depends on loadingUtils being created in onCreate.
    loadingUtils.showTransparentLoadingDialog(getContext(), resid);
  }

  public void hideLoading() {
    loadingUtils.hideProgressDialog();
  }

}
