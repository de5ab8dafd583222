/*
 * Builds the fixed rows of the mine menu as MineEntity objects through one factory, getItem.
 * getDefaults returns a new list on every call, so a caller may insert rows into it without
 * affecting later calls.
 */
package com.pellavia.www.company.nanfeng.comm.model;

import com.pellavia.www.company.nanfeng.api.entity.MineEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.LoadingActivity;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the mine menu. MinePresenter adds the shop, ad and gold rows when the system URLs
 * carry them, and fills the web rows' urls from those URLs.
 */
public class MineModel extends BaseModel {

    /**
     * 活动中心 (web, its url from the system URLs), 夜间模式 (switch), 返回封面 (the splash in its
     * isBack mode). The ad row goes in before the last two.
     */
    public List<MineEntity> getDefaults() {
        List<MineEntity> list = new ArrayList<>();
        list.add(getItem("活动中心", MineEntity.TYPE_NORMAL, MineEntity.ENTER_TYPE_WEB, EasyWebActivity.class, false, null));
        // The night row's switch is read from ThemeUtils.isDark when the list is built, so a list
        // built before a theme change still shows the old state.
        MineEntity night = getItem("夜间模式", MineEntity.TYPE_SWITCH, MineEntity.ENTER_TYPE_NORMAL, null, false, null);
        night.isSwitch = ThemeUtils.isDark();
        list.add(night);
        list.add(getItem("返回封面", MineEntity.TYPE_NORMAL, MineEntity.ENTER_TYPE_ACTIVITY, LoadingActivity.class, false, null));
        return list;
    }

    public MineEntity getItem(String title, int type, int enterType, Class<?> cls, boolean isHaveLogin, String url) {
        // Every row gets "" as its second constructor argument, and none of the default rows
        // requires login, since isHaveLogin is false for all three.
        return new MineEntity(title, "", type, enterType, cls, isHaveLogin, url);
    }
}
