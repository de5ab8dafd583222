/*
 * A grid of selectable text items anchored near the top of the screen. Tapping an item marks only
 * that item selected, redraws the grid with the accent color on it, and reports the index to an
 * OnSelectListener without dismissing the dialog. Unlike the other dialogs, it builds its views
 * and applies the window size and position inside the constructor. The offset and width are read
 * from x, y and width at that moment, so setX, setY and setWidth take effect only if
 * setLayoutParams is called again afterwards. A single column adds dividers and sizes the window
 * from the item count.
 */
package com.pellavia.www.company.nanfeng.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pellavia.www.company.nanfeng.R;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class GridDialog extends Dialog {
    private int width;

    /**
     * Vertical offset from the top; the constructor replaces this 0 with GUtils.dip2px(32).
     */
    private int y = 0;
    private int x = 0;

    private GridAdapter adapter;
    private OnSelectListener mOnSelectListener;
    private RecyclerView recyclerView;
    private List<ItemEntity> entities;
    private int columnNum = 4;

    public GridDialog(Context context, List<ItemEntity> entities, int columnNum) {
        super(context);
        y = GUtils.dip2px(32);
        this.entities = entities;
        this.columnNum = columnNum;
        width = GUtils.getScreenWidth();
        // Must run last, because it reads entities, columnNum and the width just set.
        init(context);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    /**
     * Only stores the value; the window changes on the next setLayoutParams call.
     */
    public GridDialog setX(int x) {
        this.x = x;
        return this;
    }

    public GridDialog setY(int y) {
        this.y = y;
        return this;
    }

    public GridDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_grid, null);
        recyclerView = view.findViewById(R.id.recycler_view);

        // Must come before setContentView below, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        adapter = new GridAdapter(context, entities);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clears every flag first so that exactly one entity stays selected;
                // notifyDataSetChanged then redraws each row's color.
                for (int i = 0; i < adapter.getCount(); i++) {
                    adapter.getItem(i).isSelected = false;
                }
                adapter.getItem(position).isSelected = true;
                adapter.notifyDataSetChanged();
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelect(position);
                }
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(context,columnNum));
        recyclerView.setAdapter(adapter);

        // Built for every column count but attached only when there is a single column.
        DividerDecoration itemDecoration = new DividerDecoration(SkinCompatResources.getColor(context,R.color.mine_line_color), 1);
        if (columnNum == 1){
            recyclerView.addItemDecoration(itemDecoration);
        }

        setContentView(view);
        setLayoutParams();
    }

    public void setSelect(int index) {
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i).isSelected = false;
        }
        // An index outside 0 to count-1, such as -1, leaves no item selected.
        if (index >= 0 && index <= adapter.getCount() - 1) {
            adapter.getItem(index).isSelected = true;
        }
        adapter.notifyDataSetChanged();
    }

    public void setLayoutParams() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // lp.x and lp.y are offsets from the top-center position that this gravity sets.
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.x = x;
        lp.y = y;
        lp.width = width;

        if (columnNum == 1){
            // Each row counts as GUtils.dip2px(50); if that returns 100, three items give 300 px.
            // A total above the screen height becomes the screen height minus GUtils.dip2px(80),
            // and any result at or below GUtils.dip2px(75) is raised to that value.
            int height = adapter.getCount() * GUtils.dip2px(50);
            lp.height = height > GUtils.getScreenHeight() ? (GUtils.getScreenHeight() - GUtils.dip2px(80)) : height;

            if (lp.height <= GUtils.dip2px(75)){
                lp.height = GUtils.dip2px(75);
            }
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        dialogWindow.setAttributes(lp);
    }

    public class GridAdapter extends RecyclerArrayAdapter<ItemEntity> {

        public GridAdapter(Context context, List<ItemEntity> objects) {
            super(context, objects);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new GridViewHolder(parent);
        }
    }

    public class GridViewHolder extends BaseViewHolder<ItemEntity> {
        @BindView(R.id.title_tv)
        TextView title_tv;

        public GridViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_grid);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(ItemEntity data) {
            super.setData(data);
            title_tv.setText(data.title + "");
            // The selected item uses colorAccent, and every other item uses the gray color.
            if (data.isSelected) {
                title_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } else {
                title_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.pager_textcolor_gray));
            }
        }
    }

    /**
     * The dialog changes isSelected in place on these objects, so the caller sees the selection on
     * its own entities.
     */
    public static class ItemEntity {
        public boolean isSelected = false;
        public String title;
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }
}
