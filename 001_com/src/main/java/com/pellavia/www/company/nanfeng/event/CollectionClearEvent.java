/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.pellavia.www.company.nanfeng.event;

public class CollectionClearEvent {
}
