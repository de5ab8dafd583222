/*
 * Supplies a display string and the index key that ContactItemComparator sorts by.
 */
package com.pellavia.www.company.nanfeng.utils.pingyin;

public interface ContactItemInterface {

	public String getDisplayInfo();

	public String getItemForIndex();

}
