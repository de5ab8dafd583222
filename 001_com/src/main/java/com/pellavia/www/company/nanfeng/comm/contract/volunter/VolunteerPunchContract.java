/*
 * View interface for a punch screen. It shows a message or an error message, sets a name and
 * number with or without a time, and starts a scan for a request code.
 */
package com.pellavia.www.company.nanfeng.comm.contract.volunter;

import com.pellavia.www.company.nanfeng.base.BaseView;

public class VolunteerPunchContract {

    public interface IView extends BaseView {

        void setMessage(String message);

        void setInfo(String name,
                     String number);

        void shoError(String message);

        /**
         * This overload of setInfo adds a time. Both overloads take the name before the number,
         * the reverse order of VolunteerMainContract's setInfo.
         */
        void setInfo(String name,
                     String number,
                     String time);

        void scan(int requestCode);
    }

    public interface IPresenter {

    }

}
