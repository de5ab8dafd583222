/*
 * Has no fields or methods; the class type itself is the signal.
 */
package com.pellavia.www.company.nanfeng.event;

public class RecordClearEvent {
}
