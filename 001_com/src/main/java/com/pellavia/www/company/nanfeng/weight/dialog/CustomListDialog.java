/*
 * A single-choice list dialog: it shows an optional title over a RecyclerView whose rows display
 * each item's getTitle text. On a tap it dismisses itself and passes the chosen item and its
 * position to an OnListSelectListener. Items only need to implement ListItem. Views are built in
 * onCreate, so they exist only after the first show. Sizing is the same as in CustomDialog: 80% of
 * the screen width, with the height capped at 80% of the screen height by a layout listener.
 */
package com.pellavia.www.company.nanfeng.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列表单选的dialog
 */
public class CustomListDialog<T extends CustomListDialog.ListItem> extends Dialog {
    private Context mContext;
    /**
     * The initial list is replaced by whatever list the constructor receives, including null.
     */
    private List<T> items = new ArrayList<>();
    private String title;
    private OnListSelectListener<T> listener;

    public CustomListDialog(Context context, List<T> items, OnListSelectListener<T> listener) {
        // This form leaves the title null, which hides the title view.
        this(context, null, items, listener);
    }

    public CustomListDialog(Context context, String title, List<T> items, OnListSelectListener<T> listener) {
        super(context);
        this.mContext = context;

        this.items = items;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        final View view = getLayoutInflater().inflate(R.layout.dialog_list, null, false);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = (int) (0.8 * getScreenWidth());
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (0.8 * getScreenWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        view.setLayoutParams(layoutParams);
        view.setMinimumWidth((int) (0.8 * getScreenWidth()));

        final TextView title_tv = view.findViewById(R.id.title_tv);
        // Null and empty titles are both treated as absent, and the view is removed from the
        // layout with GONE.
        if (TextUtils.isEmpty(title)) {
            title_tv.setVisibility(View.GONE);
        } else {
            title_tv.setVisibility(View.VISIBLE);
            title_tv.setText(title);
        }

        final CustomListAdapter adapter = new CustomListAdapter(mContext, items);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Dismisses before calling back, and reads the item from the adapter at the clicked
        // position, so the listener gets the same object the row showed.
        adapter.setOnItemClickListener(position -> {
            dismiss();
            if (listener != null) {
                listener.onSelect(adapter.getItem(position), position);
            }
        });


        //监听view的高度变化
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float viewH = view.getHeight();
                float maxH = 0.8f * getScreenHeight();

                if (viewH > maxH) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    params.height = (int) maxH;
                    view.setLayoutParams(params);
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

    }

    public int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Creates one ItemViewHolder per row; the row text is set in the holder's setData.
     */
    class CustomListAdapter extends RecyclerArrayAdapter<T> {

        CustomListAdapter(Context context, List<T> objects) {
            super(context, objects);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(parent);
        }
    }

    class ItemViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.title_tv)
        TextView title_tv;

        ItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_dialog_list);
            // ButterKnife.bind looks up CustomListDialog$ItemViewHolder_ViewBinding to fill
            // title_tv, which must be set before setData runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(T data) {
            super.setData(data);

            // A null title appears as the text "null" because of the empty-string concatenation.
            title_tv.setText(data.getTitle() + "");
        }
    }

    /**
     * Implemented by any item type the dialog can list; only the title is read.
     */
    public interface ListItem {
        String getTitle();
    }

    /**
     * Receives the selected item and its adapter position after the dialog has been dismissed.
     */
    public interface OnListSelectListener<V> {
        void onSelect(V data, int position);
    }
}
