/*
 * Declares the contracts through which the disclosure screens talk to each other. Outline is the
 * selectable question list, Container is the screen hosting it, Data supplies defaults, saving and
 * selected questions, and Content, CellObjectProtocol and CellController cover the content list
 * and its cells. The outline fragment calls Container to toggle the back and next buttons, to
 * announce selection changes and to read warning lights. It calls Data with each question it
 * selects.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import android.widget.Button;

import com.branotor.branotor.callbacks.CompletionCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.genericviews.CheckboxView;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewComponentListener;
import com.branotor.branotor.genericviews.activities.tableview.listeners.EditTextSelectComponentListener;
import com.branotor.branotor.genericviews.cells.CollapsingOptionsTableViewCell;
import com.branotor.branotor.genericviews.cells.SegmentedControlTableViewCell;
import com.branotor.branotor.genericviews.groupedviews.CollapsingView;
import com.branotor.branotor.genericviews.horizontalsegments.HorizontalViewGroup;
import com.branotor.branotor.genericviews.textedit.CellEditText;
import com.branotor.branotor.model.vehicle.PBEQuestion;

import java.util.ArrayList;

public interface DisclosuresProtocol<Q extends PBEQuestion> {

    enum DISCLOSURE_VIEW_TYPE {
        DISCLOSURES,
        UPSELL
    }

    /**
     * Adds no methods to RecyclerViewComponentListener; it gives the outline adapter a
     * protocol-specific listener type.
     */
    interface OutlineComponentListener extends RecyclerViewComponentListener {}

    interface Outline<Q> {
        void updateWithItems(ArrayList<Q> items);
        Q currentCategory();
        /**
         * In the outline fragment, true redraws the current row and re-sends its selection to the
         * delegates.
         */
        void reloadKeepSelection(boolean expanded);
        /**
         * The outline fragment calls the completion immediately after updating its rows and
         * accepts null.
         */
        void outlineDidChangeExpanded(boolean expanded, CompletionCallback completion);
        void relaodCurrentItem();
        void relaodRowAtIndexPath(IndexPath indexPath);
        void setCurrentCategory(Q category);
        void showNextItem();
        void showPreviousItem();
    }

    interface Container {
        void setExpandButtonImage();
        /**
         * The outline calls this just before passing each selected question to Data.
         */
        void outlineWillChangeExpanded();
        /**
         * The outline passes true when it shows the last item; setContainerBackHidden gets true
         * when it shows the first item.
         */
        void setContainerNextHidden(boolean isHidden);
        void setContainerBackHidden(boolean isHidden);
        int footerHeight();
        /**
         * Read each time the outline reloads its current row, and stored on that row.
         */
        boolean hasWarningLights();
        /**
         * It is empty by default, so a container overrides it only when it has work to do before
         * saving.
         */
        default void prepareVehiclebeforeSave(){}
    }

    /**
     * Lets one object listen to edit-text, collapsing-option and segmented-control cells at once.
     */
    interface ComponentListener extends EditTextSelectComponentListener,
        CollapsingOptionsTableViewCell.Views.ComponentDelegate,
        SegmentedControlTableViewCell.Views.ComponentDelegate {}

    interface Data<Q> {
        void setDefaults();
        void saveDisclosuresWithCompletion(SuccessCallback completion);
        /**
         * Receives the question of each row the outline selects, including the first row when
         * items are loaded.
         */
        void outlineDidSelectItem(Q item);
    }

    interface Content {
        void relaodSection(Integer index);
        void relaodRowAtIndexPath(IndexPath indexPath);
        void updateWithCellObjects(ArrayList<DisclosureCellObject> cellObjects);
        void endEditing();
    }

    interface CellObjectProtocol {
        void setListTitles();
        void setSegmentTitles();
        void setVisibility();
        void constructCells();
        void textFieldDidEndEditing(CellEditText editText);
        void segmentDidSelectItemAtIndex(HorizontalViewGroup segmentedControlView, Button button, int index, IndexPath indexPath);
        void optionIsPressed(CollapsingView optionView, CheckboxView checkboxView, Integer index, IndexPath indexPath);
        void updateItemWithCellData();
        String listKeyForValue(String value);
    }

    interface CellController {
        void relaodSection(Integer index);
        void relaodRowAtIndexPath(IndexPath indexPath);
        void optionIsPressed(CollapsingView optionView, CheckboxView checkboxView, Integer index);
    }
}
