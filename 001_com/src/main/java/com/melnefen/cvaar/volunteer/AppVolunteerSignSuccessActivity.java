/*
 * Shows the result of a volunteer check-in or check-out scan and offers two buttons that go back
 * to CvCaptureActivity. The intent decides what is shown: with no "_data" extra it shows the
 * check-in state that CvCaptureActivity saved in SharedPreferencesUtil, and with an
 * AppVolunteerScanSuccessBean under "_data" it shows the check-out summary from that bean.
 * initData runs again on every resume and on each new intent, so a reused instance always shows
 * the latest intent.
 */
package com.melnefen.cvaar.volunteer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerScanSuccessBean;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.utils.AppConfig;

public class AppVolunteerSignSuccessActivity extends CivliBaseActivity<String> {

    private int mType;

    @Override
    protected void onActivityCreate(Bundle bundle) {
        mType = getIntent().getIntExtra("type",0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so that initData, which reads getIntent(), sees the new extras and
        // not the extras of the intent that first launched this screen.
        setIntent(intent);
        initData();
        super.onNewIntent(intent);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_volunteer_sign_success_layout;
    }

    @Override
    protected void onResume() {
        initData();
        super.onResume();
    }

    @Override
    public void click(View view) {
        int id = view.getId();
        // The first button reopens the scanner with no type extra, which CvCaptureActivity reads
        // as 0 (check-in), and the second passes type 1 for check-out. Both finish this screen so
        // it does not stay on the back stack.
        if(R.id.logo_button_root_click1_id == id){
            startMyActivity(CvCaptureActivity.class);
            finish();
        } else  if(R.id.logo_button_root_click2_id == id){
            Intent intent=new Intent();
            intent.putExtra("type",1);
            startMyActivity(intent,CvCaptureActivity.class);
            finish();
        }
        super.click(view);
    }

    private void initData(){
        // If the button row is not found, the layout is not ready and nothing is filled.
        if(findViewById(R.id.logo_button_root_id) == null){
            return;
        }
        AppVolunteerScanSuccessBean appVolunteerScanSuccessBean= (AppVolunteerScanSuccessBean) getIntent().getSerializableExtra("_data");
        // No bean means check-in: the name, time and message come from the values
        // CvCaptureActivity stored after a successful type-0 scan.
        if(appVolunteerScanSuccessBean == null){
            findViewById(R.id.logo_button_root_id).setVisibility(View.VISIBLE);
            findViewById(R.id.logo_root_id).setVisibility(View.VISIBLE);
            findViewById(R.id.logo_stutes_txt_time_id).setVisibility(View.VISIBLE);
            ((TextView)findView(R.id.logo_root_name_id)).setText(AppConfig.base64Totring(SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccessName()));
            ((TextView)findView(R.id.logo_root_time_id)).setText("开始服务时间：" +SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccessTime());
            ((TextView)findView(R.id.logo_root_msg_id)).setText(SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccessMsg());
        }else {
            // Check-out hides the check-in views, fills the sign-out panel with the project name
            // and the start, end and duration values from the bean, and relabels the status text.
            findViewById(R.id.logo_stutes_txt_time_id).setVisibility(View.GONE);
            findViewById(R.id.logout_root_id).setVisibility(View.VISIBLE);
            findViewById(R.id.logo_root_id).setVisibility(View.GONE);
            findViewById(R.id.logo_button_root_id).setVisibility(View.GONE);
            ((TextView)findView(R.id.logout_root_name_id)).setText( AppConfig.base64Totring(appVolunteerScanSuccessBean.getProject_name()));
            TextView logout_root_time1_id= findView(R.id.logout_root_time1_id) ;
            TextView logout_root_time2_id= findView(R.id.logout_root_time2_id);
            TextView logout_root_time3_id= findView(R.id.logout_root_time3_id);
            logout_root_time1_id.setText( "开始服务时间：" +appVolunteerScanSuccessBean.getTime_start());
            logout_root_time2_id.setText( "结束服务时间：" +appVolunteerScanSuccessBean.getTime_end());
            logout_root_time3_id.setText( "本次服务时长：" +appVolunteerScanSuccessBean.getServicetime());
            ((TextView)findView(R.id.logo_stutes_txt_id)).setText("签退成功");
        }
    }

    @Override
    protected String getTitleText() {
        return "签到打卡";
    }

}
