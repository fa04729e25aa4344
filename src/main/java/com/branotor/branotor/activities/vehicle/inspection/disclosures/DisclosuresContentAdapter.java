/*
 * Table adapter for disclosure content that turns each integer view type into a
 * DisclosureCellObject.ViewType. cellForViewType builds the cell view for that type, and
 * viewHolderForViewType wraps it in the matching DisclosuresContentViewHolder. Section headers get
 * a fixed height.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.branotor.branotor.common.App;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewAdapter;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.cells.CollapsingOptionsTableViewCell;
import com.branotor.branotor.genericviews.cells.EditTextTableViewCell;
import com.branotor.branotor.genericviews.cells.SegmentedControlTableViewCell;
import com.branotor.branotor.genericviews.cells.SingleLabelCell;

public class DisclosuresContentAdapter<W extends TableViewCellViews,
                                     D extends DisclosureCellObject.CellData,
                                     H extends DisclosuresContentViewHolder<D, W>>
        extends TableViewAdapter<TableObject.Section, DisclosuresProtocol.ComponentListener, W, H>{

        @Override
        protected <C extends TableViewCell>  H viewHolderForViewType(C cell, int viewType){

            // The holder built for the type is cast unchecked to H, so H must match what construct
            // returns for that type.
            DisclosureCellObject.ViewType type = DisclosureCellObject.ViewType.valueOf(viewType);
            return (H) DisclosuresContentViewHolder.construct(type, cell);
        }

        @Override
        protected TableViewCell cellForViewType(@NonNull ViewGroup viewGroup, int viewType) {

            DisclosureCellObject.ViewType type = DisclosureCellObject.ViewType.valueOf(viewType);

            // Text, label, segment and option types each get their own cell class; any other type
            // uses the base adapter's cell.
            switch (type) {
                case TEXT:
                 return new EditTextTableViewCell(viewGroup.getContext());

                case LABEL:
                    return new SingleLabelCell(viewGroup.getContext());

                case SEGMENT:
                    return new SegmentedControlTableViewCell(viewGroup.getContext());

                case OPTIONS:
                    return new CollapsingOptionsTableViewCell(viewGroup.getContext());

                default:
                    return super.cellForViewType(viewGroup,viewType);
            }
        }

        @Override
        protected int heightForCellForViewType(int viewType){
            // Row heights are left to the base adapter.
            return super.heightForCellForViewType(viewType);
        }

        @Override
        public int heightForHeaderInSection(int section) {
            // Room for one separator with a vertical margin above and below; for example,
            // separator 1 and margin 8 give 17.
            return App.constants().Separator_Width() + (App.constants().Vertical_Margin() * 2);
        }
}
