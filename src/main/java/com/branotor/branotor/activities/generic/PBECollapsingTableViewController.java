package com.branotor.branotor.activities.generic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.CheckboxView;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.collapsing.CollapsingTableViewController;
import com.branotor.branotor.genericviews.activities.tableview.listeners.CollapsingTableViewCellComponentListener;
import com.branotor.branotor.genericviews.activities.tableview.listeners.EditTextSelectComponentListener;
import com.branotor.branotor.genericviews.groupedviews.CollapsingView;
import com.branotor.branotor.genericviews.textedit.CellEditText;
import com.branotor.branotor.genericviews.textedit.MKEditText;

/**
 * Links row selection, text edits and collapsing-cell callbacks to the adapter's
 * SectionConstructor model.
 */
public class PBECollapsingTableViewController
<
	A extends PBECollapsingTableViewAdapter
>
extends CollapsingTableViewController<A>
implements EditTextSelectComponentListener, CollapsingTableViewCellComponentListener
{
	protected ActionDelegate actionDelegate;
	
	protected A createAdapter()
	{
		return (A)new PBECollapsingTableViewAdapter();
	}
	
	protected void createSections()
	{
		// The order matters: the constructor must exist before its sections can be loaded into the
		// adapter.
		super.createSections();
		this.createSectionConstructor();
		this.updateSectionConstructor();
	}
	
	protected void updateSectionConstructor()
	{
		// Replaces the adapter's items with the controller's sections. Call it again whenever
		// those sections change.
		this.getListAdapter().setItems(this.getListAdapter().constructor.getController().sections);
	}
	
	public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object item, IndexPath indexPath)
	{
		// Taps are ignored, including the base handling, while the vehicle is not editable.
		if(!PBEVehicle.getInstance().getVehicle().isEditable()){return;}
		
		
		super.recyclerViewDidSelectItemAtIndexPath(recyclerView, item, indexPath);
		
		if(item instanceof TableObject.Item)
		{
			TableObject.Item tableItem = (TableObject.Item) item;
			// The model is updated first, so that the refresh below reflects the new selection.
			this.setCellSelected(tableItem, indexPath);
	
			// In auto-collapsable sections the tap is passed on as a selection of the section
			// header. Other sections just redraw everything.
			if(this.getListAdapter().constructor.getController().sections.get(indexPath.section).isAutoCollapsable)
			{
				Object section = this.getListAdapter().itemForSection(indexPath.section);
	
				this.recyclerViewDidSelectItemAtIndex(recyclerView, section, indexPath.section);
			}
			else
			{
				this.getListAdapter().notifyDataSetChanged();
			}
		}
	}
	
	protected SectionController.CellObject setCellSelected(TableObject.Item item, IndexPath indexPath)
	{
		final SectionController.CellObject cell = this.getListAdapter().constructor.getController().cellObjectForIndexPath(indexPath);
		// Disabled cells are returned without changing any state.
		if(!cell.getEnabled()){return cell;}
		
		// The state is written to the group at the cell's position within its group, not at the
		// row index.
		boolean selected = cell.cellStateWhenSelected();
		this.getListAdapter().constructor.getController().groupObjectForIndexPath(indexPath)
				.setSelected(selected, this.getListAdapter().constructor.getController().sections
				.get(indexPath.section).indexOfCellInGroupForRow(indexPath.row));
		
		return cell;
	}
	
	public void textFieldDidBeginEditing(MKEditText editText){}
	public void textFieldDidEndEditing(MKEditText editText)
	{
		// Only CellEditText carries an index path. If the cell or constructor is gone, the edit is
		// dropped silently.
		if(CellEditText.class.isInstance(editText))
		{
			CellEditText cellEdit = (CellEditText)editText;
			try
			{
				SectionController.CellObject object = this.getListAdapter().constructor.getController().cellObjectForIndexPath(cellEdit.getIndexPath());
				if(object != null)
					object.setValue(cellEdit.getText());
			}
			catch (NullPointerException e)
			{
			
			}
			
		}
	}
	
	public void setActionDelegate(ActionDelegate actionDelegate){this.actionDelegate = actionDelegate;}
	
	/**
	 * This is the call back to be used when the user presses a section component.
	 */
	public void sectionComponentPressed(View sender, Integer section)
	{
		((View)getListAdapter().getView().getParent().getParent()).requestFocus();
		// The delegate is optional. Without one, a press only moves the focus.
		if(this.actionDelegate != null){this.actionDelegate.sectionButtonPressed(section);}
	}
	
	/**
	 * This is the call back that used by @ref CollapsingTableViewCellComponentListener to know when the collapsing cell is expanded or contracted.
	 *
	 * @param collapsingView The collapsing view within the cell.
	 * @param isExpanded A boolean noting if the view is currently expanded.
	 * @param indexPath The indexPath of the cell it belongs to.
	 */
	public void viewIsExpanded(CollapsingView collapsingView, boolean isExpanded, IndexPath indexPath)
	{
		// Redraws the rows so the cell reflects the new expanded state.
		this.getListAdapter().notifyDataSetChanged();
	}
	
	/**
	 * This is the call back that is used by @ref CollapsingTableViewCellComponentListener in the delegate when an option is pressed but it's the responsibility of the controller to handle the action.
	 *
	 * @param collapsingView The collapsing view within the cell.
	 * @param optionCheckbox The checkbox of the option within the collapsing view that was pressed.
	 * @param optionIndex The integer index of the option that was pressed, zero-based, that the controller uses to look up within the delegate.
	 * @param indexPath The indexPath of the cell it belongs to.
	 */
	public void optionIsPressed(CollapsingView collapsingView, CheckboxView optionCheckbox, Integer optionIndex, IndexPath indexPath)
	{
		this.getListAdapter().notifyDataSetChanged();
	}
	
	/**
	 * Hook for subclasses. It must set the adapter's constructor before updateSectionConstructor
	 * runs.
	 */
	protected void createSectionConstructor(){}
}
