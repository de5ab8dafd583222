/*
 * View interface that shows a VolunteerUserEntity together with an isRegister flag. The presenter
 * interface declares no methods.
 */
package com.pellavia.www.company.nanfeng.comm.contract.volunter;

import com.pellavia.www.company.nanfeng.api.entity.VolunteerUserEntity;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class VolunteerUserDataContract {

    public interface IView extends BaseView {

        void setInfo(VolunteerUserEntity entity,
                boolean isRegister);

    }

    public interface IPresenter {

    }

}
