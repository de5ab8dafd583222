/*
 * Builds a report dialog at construction from the report lists in AppConstant.getUrls(). Each
 * reason becomes a tappable row, and tapping one makes it the single current reason. Submit
 * refuses with a toast until a reason is picked; then it dismisses the dialog and passes the
 * reason text to the listener. updateColors repaints the background, texts and selected row
 * whenever the selection or the dark flag changes.
 */
package com.pellavia.www.company.nanfeng.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.SystemUrlEntity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks why a news item, comment or link is reported: one reason is picked from the server's list for
 * the type (comments have their own, news and links share the news list), and submit hands it to the listener.
 */
public class ReportDialog extends Dialog {

    public enum ReportType {
        NEWS, COMMENT, LINK
    }

    public interface OnReportListener {
        void onReport(String content);
    }

    private final View root;
    private final TextView titleTv;
    private final TextView cancelTv;
    private final TextView submitTv;
    /**
     * The reason rows in list order, kept so updateColors can recolor them.
     */
    private final List<TextView> reasonViews = new ArrayList<>();
    private OnReportListener listener;
    /**
     * The chosen reason text; null until a row is tapped, which blocks submit.
     */
    private String reason;
    private boolean isDark;

    public ReportDialog(Context context, ReportType type) {
        super(context, R.style.ReportDialog);
        root = View.inflate(context, R.layout.dialog_report, null);
        titleTv = root.findViewById(R.id.report_title_tv);
        cancelTv = root.findViewById(R.id.report_cancel_tv);
        submitTv = root.findViewById(R.id.report_submit_tv);
        LinearLayout reasonsLy = root.findViewById(R.id.report_reasons_ly);
        SystemUrlEntity urls = AppConstant.getUrls();
        SystemUrlEntity.ReportData report = urls == null ? null : urls.getReport();
        // Only COMMENT uses the comment list; NEWS and LINK both use the news list. A missing
        // urls, report or list leaves no rows.
        List<String> items = report == null ? null : type == ReportType.COMMENT ? report.getComments() : report.getNews();
        for (String item : items == null ? new ArrayList<String>() : items) {
            TextView tv = (TextView) View.inflate(context, R.layout.item_report_reason, null);
            tv.setText(item);
            tv.setOnClickListener(v -> {
                // A new tap replaces the earlier choice, so only one reason is ever selected.
                reason = item;
                updateColors();
            });
            reasonsLy.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            reasonViews.add(tv);
        }
        cancelTv.setOnClickListener(v -> dismiss());
        submitTv.setOnClickListener(v -> {
            if (reason == null) {
                Toast.makeText(getContext(), R.string.report_choose, Toast.LENGTH_SHORT).show();
                return;
            }
            // Dismisses before calling the listener, so the listener can open other UI without
            // this dialog on top.
            dismiss();
            if (listener != null) listener.onReport(reason);
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The window takes 80% of the screen width, e.g. 864 px on a 1080 px screen, with its
            // height fitted to the content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        updateColors();
    }

    /**
     * Can be called after construction or while showing; the colors are reapplied at once.
     */
    public void setDark(boolean dark) {
        isDark = dark;
        updateColors();
    }

    public void setOnReportListener(OnReportListener listener) {
        this.listener = listener;
    }

    private void updateColors() {
        Context context = getContext();
        int text = ContextCompat.getColor(context, isDark ? R.color.report_text_dark : R.color.report_text);
        int selected = ContextCompat.getColor(context, R.color.report_selected);
        root.setBackgroundResource(isDark ? R.drawable.bg_report_dark : R.drawable.bg_report);
        titleTv.setTextColor(text);
        cancelTv.setTextColor(text);
        for (TextView tv : reasonViews) {
            // Selection is matched by text, so two rows with the same text would both show as
            // selected.
            tv.setTextColor(tv.getText().toString().equals(reason) ? selected : text);
        }
    }
}
