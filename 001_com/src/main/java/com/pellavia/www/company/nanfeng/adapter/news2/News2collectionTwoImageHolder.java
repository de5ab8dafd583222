/*
 * Recycler view holder for a collection row with two images. It builds on the two-image holder
 * with its own layout and adds two click targets. Taps on the content area and on the delete area
 * go to the News2CollectListener along with the holder's current adapter position.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pellavia.www.company.nanfeng.R;

public class News2collectionTwoImageHolder extends News2TwoImageHolder {
    @BindView(R.id.content_rl)
    RelativeLayout content_rl;
    @BindView(R.id.delete_rl)
    LinearLayout delete_rl;
    /**
     * The listener may be null, and then both taps do nothing. getAdapterPosition() is read at
     * click time, so it reflects moves since binding, and it can be RecyclerView.NO_POSITION (-1)
     * while the item is being removed.
     */
    public News2collectionTwoImageHolder(ViewGroup parent, News2CollectListener mNews2CollectListener) {
        super(parent, R.layout.item_news2_collection_two_image);
        content_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNews2CollectListener != null) {
                    mNews2CollectListener.onItemClick(getAdapterPosition());
                }
            }
        });//点击item（非删除）

        delete_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNews2CollectListener != null) {
                    mNews2CollectListener.onDelete(getAdapterPosition());
                }
            }
        });

    }
}
