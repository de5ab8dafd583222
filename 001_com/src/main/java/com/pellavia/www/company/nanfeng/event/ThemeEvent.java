/*
 * Empty marker class with no state; its type is the message.
 */
package com.pellavia.www.company.nanfeng.event;

public class ThemeEvent {
}
