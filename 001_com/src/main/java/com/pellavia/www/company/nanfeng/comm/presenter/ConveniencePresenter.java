/*
 * Gives the convenience page MainWebPresenter's behaviour, passing the view and null as the second
 * constructor argument.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import com.pellavia.www.company.nanfeng.comm.contract.ConvenienceContract;

/**
 * The convenience page's presenter is the web tab's: the volunteer login from the page.
 */
public class ConveniencePresenter extends MainWebPresenter {

    public ConveniencePresenter(ConvenienceContract.IView view) {
        super(view, null);
    }
}
