/*
 * Event holding one message string, set once in the constructor.
 */
package com.pellavia.www.company.nanfeng.event;

/**
 * Posted when the server rejects the login token; carries the server's message.
 */
public class TokenEvent {

    private String message;

    public TokenEvent(String message) {
        this.message = message;
    }
}
