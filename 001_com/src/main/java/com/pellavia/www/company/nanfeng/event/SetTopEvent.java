/*
 * Empty marker class; receivers can only tell it apart by type.
 */
package com.pellavia.www.company.nanfeng.event;

public class SetTopEvent {
}
