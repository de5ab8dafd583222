/*
 * Profile edit screen; its presenter loads the user and pushes it to setUserInfo. Tapping the head
 * area opens a one-image picker with the camera allowed, and the first path goes to saveAvatar.
 * Save makes the presenter read getNickname. The "BOOLEAN" extra changes only the title.
 */
package com.pellavia.www.company.nanfeng.comm.view.mine;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.UserEntity;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.contract.mine.EditDataContract;
import com.pellavia.www.company.nanfeng.comm.presenter.mine.EditDataPresenter;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
import com.pellavia.www.company.nanfeng.image.MediaPicker;

import java.util.ArrayList;

/**
 * The user's data: avatar (picked from the album) and nickname. Extra "BOOLEAN" true: opened right
 * after a first login, to complete the data.
 */
public class EditDataActivity extends BaseActivity<EditDataPresenter> implements EditDataContract.IView {
    private ImageView headImg;
    private EditText nicknameEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_data;
    }

    @Override
    public void initPresenter() {
        mPresenter = new EditDataPresenter(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getBooleanExtra("BOOLEAN", false)
                ? R.string.mine_complete_data : R.string.mine_edit_data);
        headImg = findViewById(R.id.head_img);
        nicknameEdit = findViewById(R.id.nickname_edit);
        findViewById(R.id.back_img).setOnClickListener(v -> killMyself());
        // At most one image can be picked; a null or empty result does nothing.
        findViewById(R.id.head_ly).setOnClickListener(v -> MediaPicker.picker(MediaPicker.Builder.create(this)
                .capture(true).maxSelectable(1).type(MediaPicker.TYPE_IMAGE), new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                if (paths != null && !paths.isEmpty()) {
                    mPresenter.saveAvatar(paths.get(0));
                }
            }
        }));
        findViewById(R.id.save_tv).setOnClickListener(v -> mPresenter.saveNickname());
    }

    @Override
    public void initData() {
        mPresenter.loadData();
    }

    @Override
    public void setUserInfo(UserEntity user) {
        // A null user leaves the views as they are.
        if (user == null) {
            return;
        }
        // An empty avatar url shows the default head directly, with no load.
        if (TextUtils.isEmpty(user.getImg())) {
            headImg.setImageResource(R.drawable.ic_mine_defult_head);
        } else {
            ImageLoader.displayImage(this, user.getImg(), headImg, R.drawable.ic_mine_defult_head);
        }
        // A refresh while the user is typing does not overwrite the nickname field.
        if (!nicknameEdit.hasFocus()) {
            nicknameEdit.setText(user.getName());
        }
    }

    @Override
    public String getNickname() {
        // Returned exactly as typed, not trimmed.
        return nicknameEdit.getText().toString();
    }
}
