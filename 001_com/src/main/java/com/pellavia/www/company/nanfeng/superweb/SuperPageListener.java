/*
 * Callbacks forwarded by SuperAPIListener, each only when a listener was given.
 */
package com.pellavia.www.company.nanfeng.superweb;

/**
 * What the screen hosting a super web page hears of it (the screen implements this).
 */
public interface SuperPageListener {

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onReceivedTitle(String title);
}
