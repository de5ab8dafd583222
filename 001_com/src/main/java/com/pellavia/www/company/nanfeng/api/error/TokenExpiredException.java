/*
 * Unchecked, so it passes through callers that declare no exceptions; it only carries a message.
 */
package com.pellavia.www.company.nanfeng.api.error;

/**
 * The server refused the login token (answer code ApiHelper.CODE_TOKEN_EXPIRED).
 */
public class TokenExpiredException extends RuntimeException {
    public TokenExpiredException(String message) {
        super(message);
    }
}
