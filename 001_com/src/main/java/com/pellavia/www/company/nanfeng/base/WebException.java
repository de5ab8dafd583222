/*
 * Reports a web-layer failure as an IOException, carrying either a message or a cause.
 */
package com.pellavia.www.company.nanfeng.base;

import java.io.IOException;

public class WebException extends IOException {

    public WebException(String message) {

        super(message);
    }

    public WebException(Throwable cause) {
        super(cause);
    }

}
