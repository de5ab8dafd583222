/*
 * Supplies a MagicIndicator CommonNavigator with column tabs. Title views, the indicator and
 * clicks are delegated to a private MessageTitlesAdapter. setData keeps the column list and the
 * names given to that inner adapter in step, so index i is column i in both.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;

import com.pellavia.www.company.nanfeng.db.model.Column2Entity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Column tabs: the columns' names drawn as the message tabs are (MessageTitlesAdapter).
 */
public class VideoTitlesAdapter extends CommonNavigatorAdapter {

    /**
     * The inner adapter that draws the tabs. Only this class feeds it names.
     */
    private final MessageTitlesAdapter titles = new MessageTitlesAdapter();
    /**
     * Starts empty, so getCount is 0 until setData runs.
     */
    private List<Column2Entity> entities = new ArrayList<>();

    public void setData(List<Column2Entity> entities) {
        // Held, not copied; getAll returns this same list.
        this.entities = entities;
        List<String> names = new ArrayList<>();
        // Prefixing "" shows a null channelName as "null" and keeps one name per column, so the
        // indexes stay aligned.
        for (Column2Entity column : entities) names.add("" + column.channelName);
        titles.setData(names);
        notifyDataSetChanged();
    }

    public List<Column2Entity> getAll() {
        return entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // The inner adapter indexes the names from setData, which match getCount.
        return titles.getTitleView(context, index);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return titles.getIndicator(context);
    }

    /**
     * Clicks are handled by the inner adapter, so the listener follows
     * MainMenuAdapter.OnItemClickListener.
     */
    public void setOnItemClickListener(MainMenuAdapter.OnItemClickListener listener) {
        titles.setOnItemClickListener(listener);
    }
}
