/*
 * The presenter builds the bottom tab navigator from a context and the fragment pager adapter from
 * a FragmentManager, and hands both to the view. It also passes the view a push alias and tag set,
 * and any app update to offer in a dialog.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pellavia.www.company.nanfeng.adapter.BaseFragmentAdapter;
import com.pellavia.www.company.nanfeng.api.entity.UpdateAppEntity;
import com.pellavia.www.company.nanfeng.base.BaseView;

import java.util.Set;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Contract for the main screen: the bottom tabs over the pager of tab fragments.
 */
public class MainContract {

    public interface IView extends BaseView {

        void setTab(CommonNavigator navigator);

        void setCurrentItem(int position);

        void setAdapter(BaseFragmentAdapter adapter);

        void setAliasAndTags(String alias, Set<String> tags);

        void showUpdateDialog(UpdateAppEntity entity);
    }

    public interface IPresenter {

        /**
         * A context is required because the navigator's tab views are built here.
         */
        void initTab(Context context);

        void initAdapter(FragmentManager fm);
    }
}
