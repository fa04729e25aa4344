/*
 * Binds auction section headers: it hides a header whose section has no items and styles the rest
 * with small bold dark-silver text on a bright-silver background.
 */
package com.branotor.branotor.activities.vehicle.auction;

import android.view.Gravity;
import android.view.View;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;

public class AuctionSectionViewHolder extends TableViewHolder<TableViewSelectComponentListener, TableViewCellViews> {

    public AuctionSectionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindDataForSection(TableObject.Section section, Integer sectionNumber,
                                   TableViewSelectComponentListener listener, RecyclerView adapterView) {
        // Styling runs after the base binding, so the values below replace whatever it set.
        super.bindDataForSection(section, sectionNumber, listener, adapterView);

        // GONE rather than INVISIBLE, so an empty section takes up no space; a section with items
        // is made VISIBLE again, which matters when the holder is reused.
        views.getContentView().setVisibility(section.items.size() == 0 ? View.GONE : View.VISIBLE);
        views.getTitleLabel().setGravity(Gravity.LEFT | Gravity.TOP);
        TextViewCompat.setTextAppearance(views.getTitleLabel(), AppTheme.smallBoldLabelFont());
        views.getTitleLabel().setText(section.object.title);
        views.getTitleLabel().setTextColor(AppTheme.darkSilverColorWithAlpha(1.0f));
        views.getContentView().setBackgroundColor(AppTheme.brightSilverColorWithAlpha(1.0f));
    }
}
