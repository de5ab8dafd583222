/*
 * Reuses the web tab's view contract, but the page is received as data through
 * loadDataWithBaseURL. loadUrl defaults to doing nothing, so a url sent through the shared
 * contract is ignored.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

/**
 * The convenience page is the web tab's screen (same presenter) that loads its page itself.
 */
public class ConvenienceContract {

    public interface IView extends MainWebContract.IView {

        void loadDataWithBaseURL(String data);

        @Override
        default void loadUrl(String url) {
        }
    }
}
