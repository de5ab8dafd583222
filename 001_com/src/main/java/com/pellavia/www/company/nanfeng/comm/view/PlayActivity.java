package com.pellavia.www.company.nanfeng.comm.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pellavia.videoplayer.SampleVideoPlayer;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Plays one stream (a live channel, a programme or a page's video) under its title.
 */
public class PlayActivity extends BaseActivity {
    private SampleVideoPlayer player;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("DATA", url);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("TITLE");
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        findViewById(R.id.back_img).setOnClickListener(v -> onBackPressed());
        player = findViewById(R.id.video_player);
        player.getBackButton().setOnClickListener(v -> onBackPressed());
        player.setUp(getIntent().getStringExtra("DATA"), true, title);
    }

    @Override
    public void initData() {
        player.startPlayLogic();
    }

    @Override
    public void onBackPressed() {
        // Back leaves full screen first.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
