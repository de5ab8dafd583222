// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): a list adapter with header views, item clicks and a
// "more" footer that asks for the next page when shown and switches to no-more or error views.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_MORE = -2001, TYPE_NO_MORE = -2002, TYPE_ERROR = -2003;
    private static final int STATE_NONE = 0, STATE_MORE = 1, STATE_NO_MORE = 2, STATE_ERROR = 3;

    protected List<T> mObjects;
    private final Context mContext;
    private final List<ItemView> headers = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    private int moreRes, noMoreRes, errorRes;
    private OnMoreListener onMoreListener;
    private OnErrorListener onErrorListener;
    private int state = STATE_NONE;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** The view type of the data row at this data position. */
    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    // ---- data ----

    public void add(T object) {
        // The library skips a null object, counts it as no new data and notifies one inserted row,
        // while this stub adds null as a row, counts it as one and rebinds the whole list.
        mObjects.add(object);
        dataAdded(1);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        // The library notifies only the inserted range, while this stub rebinds every row,
        // including headers and footer.
        if (collection != null) mObjects.addAll(collection);
        dataAdded(collection == null ? 0 : collection.size());
        notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyDataSetChanged();
    }

    public void remove(T object) {
        mObjects.remove(object);
        notifyDataSetChanged();
    }

    public void update(T object, int position) {
        mObjects.set(position, object);
        notifyItemChanged(position + headers.size());
    }

    public void clear() {
        mObjects.clear();
        state = STATE_NONE;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    // ---- headers ----

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- item click ----

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
        notifyDataSetChanged();
    }

    // ---- more / no more / error footer ----

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public void setMore(int res, OnMoreListener listener) {
        moreRes = res;
        onMoreListener = listener;
    }

    public void setNoMore(int res) {
        noMoreRes = res;
    }

    public void setError(int res, OnErrorListener listener) {
        errorRes = res;
        onErrorListener = listener;
    }

    /** Shows the no-more footer: no more pages are asked for. */
    public void stopMore() {
        setState(STATE_NO_MORE);
    }

    /** Shows the error footer; a click on it goes to OnErrorListener.onErrorClick. */
    public void pauseMore() {
        setState(STATE_ERROR);
    }

    /** Shows the more footer again, which asks for the next page when it is shown. */
    public void resumeMore() {
        setState(STATE_MORE);
    }

    private void dataAdded(int length) {
        if (onMoreListener == null) return;
        if (length > 0 && (state == STATE_NONE || state == STATE_MORE)) state = STATE_MORE;
        else if (length == 0 && (state == STATE_NONE || state == STATE_MORE)) state = STATE_NO_MORE;
    }

    private void setState(int newState) {
        boolean had = footerType() != 0;
        state = newState;
        boolean has = footerType() != 0;
        int pos = headers.size() + mObjects.size();
        if (had && has) notifyItemChanged(pos);
        else if (had) notifyItemRemoved(pos);
        else if (has) notifyItemInserted(pos);
    }

    /** The view type of the footer in the current state, or 0 when no footer shows. */
    private int footerType() {
        if (mObjects.isEmpty()) return 0;
        switch (state) {
            case STATE_MORE:
                return moreRes != 0 ? TYPE_MORE : 0;
            case STATE_NO_MORE:
                return noMoreRes != 0 ? TYPE_NO_MORE : 0;
            case STATE_ERROR:
                return errorRes != 0 ? TYPE_ERROR : 0;
            default:
                return 0;
        }
    }

    private View footerView(ViewGroup parent, int type) {
        int res = type == TYPE_MORE ? moreRes : type == TYPE_NO_MORE ? noMoreRes : errorRes;
        View view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        view.setOnClickListener(v -> {
            if (state == STATE_MORE && onMoreListener != null) onMoreListener.onMoreClick();
            else if (state == STATE_ERROR && onErrorListener != null) onErrorListener.onErrorClick();
        });
        return view;
    }

    /** Header and footer rows take the whole row of a grid; data rows take one span. */
    public GridSpanSizeLookup obtainGridSpanSizeLookUp(int maxCount) {
        return new GridSpanSizeLookup(maxCount);
    }

    public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final int maxCount;

        public GridSpanSizeLookup(int maxCount) {
            this.maxCount = maxCount;
        }

        @Override
        public int getSpanSize(int position) {
            int dataPos = position - headers.size();
            return dataPos < 0 || dataPos >= mObjects.size() ? maxCount : 1;
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public final int getItemCount() {
        return headers.size() + mObjects.size() + (footerType() != 0 ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER - position;
        int dataPos = position - headers.size();
        if (dataPos >= mObjects.size()) return footerType();
        return getViewType(dataPos);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE || viewType == TYPE_NO_MORE || viewType == TYPE_ERROR) {
            return new FixedHolder(footerView(parent, viewType));
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_HEADER - headers.size()) {
            return new FixedHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPos = position - headers.size();
        if (dataPos >= mObjects.size()) {
            if (state == STATE_MORE && onMoreListener != null) onMoreListener.onMoreShow();
            else if (state == STATE_ERROR && onErrorListener != null) onErrorListener.onErrorShow();
            return;
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getAdapterPosition() - headers.size();
                if (p >= 0 && p < mObjects.size()) mItemClickListener.onItemClick(p);
            });
        }
        OnBindViewHolder(holder, dataPos);
    }

    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    private static class FixedHolder extends BaseViewHolder<Object> {
        FixedHolder(View view) {
            super(view);
        }
    }
}
