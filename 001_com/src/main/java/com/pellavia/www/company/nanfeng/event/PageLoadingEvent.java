/*
 * Empty marker class with no data; only its type matters.
 */
package com.pellavia.www.company.nanfeng.event;

public class PageLoadingEvent {
}
