/*
 * View and presenter interfaces for a paged video screen built on ViewPager2. The view has error
 * and content states and takes a FragmentStateAdapter and a page index. The presenter's
 * initAdapter takes a FragmentActivity.
 */
package com.pellavia.www.company.nanfeng.comm.contract.video;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pellavia.www.company.nanfeng.base.BaseView;

public class VideoPageContract {

    public interface IView extends BaseView {

        void showError();

        void showContent();

        void setAdapter(FragmentStateAdapter adapter);

        void setCurrentItem(int position);

    }

    public interface IPresenter {

        void initAdapter(FragmentActivity activity);

    }

}
