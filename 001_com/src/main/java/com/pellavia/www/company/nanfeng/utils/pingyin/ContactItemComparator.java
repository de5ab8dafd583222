package com.pellavia.www.company.nanfeng.utils.pingyin;

import java.util.Comparator;

/**
 * Orders items by getItemForIndex. If either key is null, it returns -1, which puts oL first.
 */
public class ContactItemComparator implements Comparator<ContactItemInterface> {

	@Override
	public int compare(ContactItemInterface oL, ContactItemInterface oR) {
		if(oL.getItemForIndex() != null && oR.getItemForIndex() != null){
			return oL.getItemForIndex().compareTo(oR.getItemForIndex());
		}
		else
			return -1;
	}
}
