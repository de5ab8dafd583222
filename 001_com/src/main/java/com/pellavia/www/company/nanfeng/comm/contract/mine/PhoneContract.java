/*
 * Declares the phone-binding screen: the presenter reads the phone and the code from the view, and
 * the view shows a count of seconds through setSecond.
 */
package com.pellavia.www.company.nanfeng.comm.contract.mine;

import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract for binding a phone to the account with an SMS code.
 */
public class PhoneContract {

    public interface IView extends BaseView {

        String getPhone();

        String getCode();

        void setSecond(int second);
    }

    public interface IPresenter {

        void getCode();

        void bindPhone();
    }
}
