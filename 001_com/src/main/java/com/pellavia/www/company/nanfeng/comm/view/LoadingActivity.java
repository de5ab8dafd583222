package com.pellavia.www.company.nanfeng.comm.view;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.contract.LoadingContract;
import com.pellavia.www.company.nanfeng.comm.presenter.LoadingPresenter;
import com.pellavia.www.company.nanfeng.image.GlideApp;

/**
 * 启动页：广告（图片加倒计时，或视频）与首次启动的隐私政策。
 * With the "isBack" extra (the mine menu's "返回封面") it only shows the ad and closes on skip.
 */
public class LoadingActivity extends BaseActivity<LoadingPresenter> implements LoadingContract.IView {

    private static final String PRIVACY_KEY = "privacy_agreed";

    private ImageView advImg;
    private VideoView advVideo;
    private TextView tagTv;
    private TextView wordTv;
    private TextView skipTv;
    private boolean isBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initPresenter() {
        isBack = getIntent().getBooleanExtra("isBack", false);
        mPresenter = new LoadingPresenter(this, isBack);
    }

    @Override
    public void initView() {
        advImg = findViewById(R.id.adv_img);
        advVideo = findViewById(R.id.adv_video);
        tagTv = findViewById(R.id.adv_tag_tv);
        wordTv = findViewById(R.id.adv_word_tv);
        skipTv = findViewById(R.id.skip_tv);
        advImg.setOnClickListener(v -> mPresenter.click(this));
        advVideo.setOnClickListener(v -> mPresenter.click(this));
        skipTv.setOnClickListener(v -> startMain());
    }

    @Override
    public void initData() {
        if (isBack || GUtils.getSharedPreference().getBoolean(PRIVACY_KEY, false)) {
            mPresenter.getData(getIntent());
        } else {
            mPresenter.showPrivacyPolicy();
        }
    }

    @Override
    public void startMain() {
        if (!isBack) {
            startActivity(startMainIntent());
        }
        killMyself();
    }

    @Override
    public Intent startMainIntent() {
        return new Intent(this, MainActivity.class);
    }

    @Override
    public void setAdvTips(String tag, String adWord) {
        tagTv.setText(tag);
        tagTv.setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
        wordTv.setText(adWord);
    }

    @Override
    public void loadVideo(String video) {
        advVideo.setVisibility(View.VISIBLE);
        skipTv.setVisibility(View.VISIBLE);
        skipTv.setText(R.string.skip);
        advVideo.setOnCompletionListener(mp -> startMain());
        advVideo.setVideoPath(video);
        advVideo.start();
    }

    @Override
    public void loadAdv(String thumbUrl) {
        GlideApp.with(this).load(thumbUrl).into(advImg);
        showImage();
    }

    @Override
    public void setSecond(int second) {
        skipTv.setVisibility(View.VISIBLE);
        skipTv.setText(getString(R.string.skip_second, second));
    }

    @Override
    public void showImage() {
        advImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPrivacyPolicy(String text) {
        String content = text == null ? "" : text;
        SpannableString span = new SpannableString(content);
        link(span, content, getString(R.string.privacy_policy), v -> mPresenter.startPrivacyProtocol(this));
        link(span, content, getString(R.string.user_agreement), v -> mPresenter.startUserNote(this));
        TextView message = new TextView(this);
        int padding = GUtils.dip2px(20);
        message.setPadding(padding, padding, padding, 0);
        message.setText(span);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_title)
                .setView(message)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (dialog, which) -> {
                    GUtils.getSharedPreference().edit().putBoolean(PRIVACY_KEY, true).apply();
                    mPresenter.getData(getIntent());
                })
                .setNegativeButton(R.string.disagree, (dialog, which) -> killMyself())
                .show();
    }

    private void link(SpannableString span, String content, String word, View.OnClickListener listener) {
        int start = content.indexOf(word);
        if (start < 0) return;
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        advVideo.stopPlayback();
    }
}
