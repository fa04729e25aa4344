/*
 * Adapter for a tab bar of string titles. onCreateViewHolder builds each tab as a centered
 * TextView styled from a shared TabbarParameters object. onBindViewHolder colors the tab by
 * whether its position equals the selected index, then hands the title to TabBarViewHolder.
 * setParameters must be called before any holder is created or bound, since both read parameters
 * without a null check.
 */
package com.branotor.branotor.genericviews.activities.tabbar;

import android.util.Size;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.list.ItemSelectRecyclerListener;
import com.branotor.branotor.genericviews.activities.list.MKRecyclerView;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewAdapter;

public class TabBarAdapter extends RecyclerViewAdapter<String, ItemSelectRecyclerListener, TabBarViewHolder> {

    private MKRecyclerView.TabbarParameters parameters;

    @Override
    public TabBarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());

        textView.setLines(parameters.numberOfLines);
        textView.setSingleLine(parameters.numberOfLines <= 1);
        textView.setPadding(parameters.padding, parameters.padding, parameters.padding, parameters.padding);
        TextViewCompat.setTextAppearance(textView, parameters.font);
        // The layout params say WRAP_CONTENT, but setWidth then fixes the width to itemSize's
        // width, so itemSize must be set before tabs are created.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setWidth(parameters.itemSize.getWidth());
        return new TabBarViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(TabBarViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        boolean selected = position == getSelectedIndex();
        holder.view.setTextColor(textColor(selected));
        holder.view.setBackgroundColor(selected ? parameters.selectedColor : parameters.deselectedColor);
        holder.bindData(getItem(position), itemSelectLstener, getView());
    }

    /**
     * When a text color is 0, falls back to the opposite background color. A selected tab with no
     * selectedTextColor draws deselectedColor text over selectedColor, and a deselected tab draws
     * selectedColor over deselectedColor.
     */
    private int textColor(boolean selected) {
        if ( selected ) {
            return parameters.selectedTextColor != 0 ? parameters.selectedTextColor : parameters.deselectedColor;
        } else {
            return parameters.deselectedTextColor != 0 ? parameters.deselectedTextColor : parameters.selectedColor;
        }
    }

    /**
     * Writes into the shared parameters object, so every holder of that object sees it; width is
     * applied only in onCreateViewHolder, so it reaches tabs created afterwards.
     */
    public void setItemSize(Size size) {
        parameters.itemSize = size;
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        super.setSelectedIndex(selectedIndex);
        // Full rebind rather than two item updates, so both the previously selected tab and the
        // new one pick up their colors.
        notifyDataSetChanged();
    }

    public void setParameters(MKRecyclerView.TabbarParameters parameters) {
        this.parameters = parameters;
    }

    public MKRecyclerView.TabbarParameters getParameters() {
        return parameters;
    }

}
