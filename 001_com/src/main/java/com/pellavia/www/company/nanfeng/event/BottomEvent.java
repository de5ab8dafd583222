/*
 * Empty marker class with no fields; its type alone carries meaning.
 */
package com.pellavia.www.company.nanfeng.event;

public class BottomEvent {
}
