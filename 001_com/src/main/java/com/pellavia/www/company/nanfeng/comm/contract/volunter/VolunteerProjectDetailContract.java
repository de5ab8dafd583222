/*
 * View and presenter interfaces for a volunteer project detail screen whose view is filled from
 * one VolunteerProjectEntity. The presenter interface declares no methods.
 */
package com.pellavia.www.company.nanfeng.comm.contract.volunter;

import com.pellavia.www.company.nanfeng.api.entity.VolunteerProjectEntity;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class VolunteerProjectDetailContract {

    public interface IView extends BaseView {

        void setData(VolunteerProjectEntity projectEntity);

    }

    public interface IPresenter {

    }

}
