/*
 * A checked exception with two constructors: one keeps a message, the other wraps a cause whose
 * toString becomes its message.
 */
package com.pellavia.www.company.nanfeng.api.error;

/**
 * Carries a failure or a payload to the crash report as a caught exception.
 */
public class TestException extends Exception {
    public TestException(String message) {
        super(message);
    }

    public TestException(Throwable cause) {
        super(cause);
    }
}
