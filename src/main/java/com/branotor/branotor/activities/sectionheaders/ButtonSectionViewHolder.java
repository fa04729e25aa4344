/*
 * Binds a section header row that can carry an image button and a subtitle, drawing into
 * InteriorSectionCell's views. Only SectionController.SectionObject sections with a non-null
 * object are drawn; other sections keep whatever the base binding set. The header shows the
 * expansion state on its accessory, the object's title, and an optional white-tinted image from
 * ButtonSectionData. Its subtitle is the title of the first selected LIST cell. Presses on the
 * image button go to the listener together with the row.
 */
package com.branotor.branotor.activities.sectionheaders;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;

import java.util.ArrayList;

public class ButtonSectionViewHolder extends TableViewHolder<TableViewSelectComponentListener, InteriorSectionCell.InteriorSectionCellViews> {

    /**
     * Header payload: hasImageButton decides the button's visibility and Image supplies its
     * background.
     */
    public static class ButtonSectionData extends TableObject.SectionData {
        public boolean hasImageButton;
        public Drawable Image;

        public ButtonSectionData(String title){
            super(title);
        }
    }

    public ButtonSectionViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindDataForSection(TableObject.Section section, Integer row, TableViewSelectComponentListener selectComponentListener, RecyclerView recyclerView) {
        super.bindDataForSection(section, row, selectComponentListener, recyclerView);
        if (section instanceof SectionController.SectionObject) {
            SectionController.SectionObject sectionObject = (SectionController.SectionObject) section;
            // With no object there is no header content to draw, so only the base binding applies.
            if (sectionObject.object == null) return;
            if (sectionObject instanceof SectionController.SectionObject) {
                views.setAccessoryDisclosure(sectionObject.isExpanded);
                views.getContentView().setBackgroundColor(AppTheme.mediumBlueColorWithAlpha(1));
                views.getTitleLabel().setText(sectionObject.object.title);
                if (sectionObject.object instanceof ButtonSectionData) {
                    ButtonSectionData data = (ButtonSectionData) sectionObject.object;
                    Drawable image=null;
                    // An image is used only when hasImageButton is set; otherwise the button
                    // background becomes null.
                    if (data.hasImageButton) {
                        image = data.Image;
                        if (image != null){
                            DrawableCompat.setTint(image, Color.WHITE);
                        }
                    }
                    // INVISIBLE rather than GONE keeps the button's space in the layout, so the
                    // subtitle anchored to the button's start does not shift.
                    views.imageButton.setVisibility(data.hasImageButton ? View.VISIBLE : View.INVISIBLE);
                    views.imageButton.setBackground(image);
                }
                // The listener is set on every bind, replacing the one from this holder's previous
                // row.
                views.getImageButton().setOnClickListener( v -> {
                    selectComponentListener.sectionComponentPressed(views.imageButton, row);
                });
                ArrayList<SectionController.CellObject> listCells = sectionObject.selectedCellObjectsForGroupType(SectionController.OPTION_CELL_TYPE.LIST);
                // Only the first selected LIST cell is shown; setting empty text otherwise clears
                // a value left by a recycled holder.
                if(listCells.size() > 0){
                    String listValue = listCells.get(0).getTitle();
                    views.leftSubtitleLabel.setText(listValue);
                } else {
                    views.leftSubtitleLabel.setText("");
                }
            }
        }
    }
}
