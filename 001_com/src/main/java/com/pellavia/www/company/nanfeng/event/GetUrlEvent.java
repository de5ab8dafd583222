/*
 * Empty marker class; posting its type is the whole message.
 */
package com.pellavia.www.company.nanfeng.event;

public class GetUrlEvent {
}
