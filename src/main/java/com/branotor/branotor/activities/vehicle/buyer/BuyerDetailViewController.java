/*
 * Shows a vehicle's buyer details in a collapsing table and acts on taps. It selects the
 * VEHICLE_BUYER section constructor for the adapter. On a row tap it inspects the
 * TitleDetailCellData: a detail matching the View string opens its subTitle as a web page, and a
 * row titled as the VIN copies its detail to the clipboard and shows a confirmation toast.
 */
package com.branotor.branotor.activities.vehicle.buyer;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.generic.PBECollapsingTableViewAdapter;
import com.branotor.branotor.activities.generic.PBECollapsingTableViewController;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionConstructor;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.viewholders.TitleDetailViewHolder;
import com.branotor.branotor.model.vehicle.Details;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.StringUtility;

public class BuyerDetailViewController extends PBECollapsingTableViewController<PBECollapsingTableViewAdapter> {

    @Override
    protected void createSectionConstructor() {
        // Overrides the base hook; the chosen constructor type decides which sections the adapter
        // fills.
        listAdapter.constructor = SectionConstructor.constructor(SectionConstructor.SECTION_CONSTRUCTOR_TYPE.VEHICLE_BUYER);
    }

    @Override
    public void recyclerViewDidSelectItemAtIndex(RecyclerView adapterView, Object object, Integer index) {
        // Taps reported by plain index get no extra handling here.
        super.recyclerViewDidSelectItemAtIndex(adapterView, object, index);
    }

    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView adapterView, Object object, IndexPath indexPath) {
        super.recyclerViewDidSelectItemAtIndexPath(adapterView, object, indexPath);
        if (object instanceof TableObject.Item) {
            TableObject.Item item = (TableObject.Item) object;
            if (item.object instanceof TitleDetailViewHolder.TitleDetailCellData) {
                TitleDetailViewHolder.TitleDetailCellData cell = (TitleDetailViewHolder.TitleDetailCellData) item.object;

                // The View check is tested first, so a row that matches both cases opens the URL
                // and does not copy.
                if (StringUtility.safeEquals(cell.detail, PBEConstants.View_STR())) {
                    // Without an action delegate, a View tap does nothing.
                    if(actionDelegate != null)
                        actionDelegate.openWebViewWithURL(cell.subTitle);
                }else if (cell.title != null && cell.title.equalsIgnoreCase(Details.PBEBaseDetails.VINTitle())) {

                    // The clipboard copy and the toast both take their context from the adapter's
                    // view.
                    ActivityUtility.copyTextToClipboard(listAdapter.getView().getContext(), cell.detail);
                    Toast.makeText(listAdapter.getView().getContext(), PBEConstants.VIN_Copied_STR(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
