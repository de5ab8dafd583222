/*
 * Implemented by the owner of CollectionAdapter, which passes it unchanged to every row holder.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

/**
 * Taps on a collection row: its content area opens the item, its delete area removes it. Both get
 * the holder's adapter position.
 */
public interface News2CollectListener {

    void onItemClick(int position);

    void onDelete(int position);
}
