package com.pellavia.www.company.nanfeng.utils.pingyin;

import java.util.Comparator;

/**
 * Orders items by getItemForIndex. Items with a null key come first.
 */
public class ContactItemComparator implements Comparator<ContactItemInterface> {

	@Override
	public int compare(ContactItemInterface oL, ContactItemInterface oR) {
		if(oL.getItemForIndex() != null && oR.getItemForIndex() != null){
			return oL.getItemForIndex().compareTo(oR.getItemForIndex());
		}
		else
			return oL.getItemForIndex() == null ? (oR.getItemForIndex() == null ? 0 : -1) : 1;
	}
}
