/*
 * Maps the section controller's cell types to cells, view holders and row heights for a collapsing
 * table of SectionObject items. Each factory method turns the integer view type back into
 * OPTION_CELL_TYPE and switches on it, handing unlisted types to the parent adapter. Section
 * headers are 0 high when hidden or blank and the app's standard header height otherwise. The
 * public constructor field holds the SectionConstructor from which the controller and activity
 * read sections and cell objects.
 */
package com.branotor.branotor.activities.generic;

import android.view.View;
import android.view.ViewGroup;

import com.branotor.branotor.activities.sectionheaders.ButtonSectionViewHolder;
import com.branotor.branotor.activities.sectionheaders.InteriorSectionCell;
import com.branotor.branotor.activities.sectionheaders.SectionCell;
import com.branotor.branotor.activities.sectionheaders.SectionViewHolder;
import com.branotor.branotor.activities.sectionheaders.SingleButtonSectionCell;
import com.branotor.branotor.activities.sectionheaders.SingleButtonSectionViewHolder;
import com.branotor.branotor.activities.sectionheaders.TextSubtitleSectionCell;
import com.branotor.branotor.activities.sectionheaders.TextSubtitleSectionViewHolder;
import com.branotor.branotor.activities.sectionheaders.VehicleSectionCell;
import com.branotor.branotor.activities.sectionheaders.VehicleSectionHeaderViewHolder;
import com.branotor.branotor.common.App;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionConstructor;
import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCell;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.activities.tableview.collapsing.CollapsingTableViewAdapter;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.genericviews.cells.CheckboxTableViewCell;
import com.branotor.branotor.genericviews.cells.CollapsingOptionsTableViewCell;
import com.branotor.branotor.genericviews.cells.EditTextSegmentTableViewCell;
import com.branotor.branotor.genericviews.cells.EditTextTableViewCell;
import com.branotor.branotor.genericviews.cells.ListTableViewCell;
import com.branotor.branotor.genericviews.cells.TitleDetailTableViewCell;
import com.branotor.branotor.genericviews.textedit.CellEditText;
import com.branotor.branotor.genericviews.viewholders.CheckboxTableViewHolder;
import com.branotor.branotor.genericviews.viewholders.CollapsingTableViewHolder;
import com.branotor.branotor.genericviews.viewholders.EditTextSegmentViewHolder;
import com.branotor.branotor.genericviews.viewholders.EditTextTableViewHolder;
import com.branotor.branotor.genericviews.viewholders.ListTableViewHolder;
import com.branotor.branotor.genericviews.viewholders.TitleDetailViewHolder;

public class PBECollapsingTableViewAdapter
<
	X extends TableViewCellViews,
	E extends TableViewSelectComponentListener,
	H extends TableViewHolder<E, X>
>
extends CollapsingTableViewAdapter<SectionController.SectionObject, X, E, H>
{
	/**
	 * Never assigned in this class; the controller's updateSectionConstructor and selection
	 * handling dereference it, so it must be set before sections are built.
	 */
	public SectionConstructor constructor;
	
	/**
	 * Creates the cell for a view type. This method and viewHolderForViewType must stay paired
	 * type by type, because the holder is built around the cell made here: SECTION_LIST, for
	 * example, pairs InteriorSectionCell with ButtonSectionViewHolder.
	 */
	protected TableViewCell cellForViewType(ViewGroup parent, int viewType)
	{
		// If the lookup yields null, switching on it throws NullPointerException before default is
		// reached.
		final SectionController.OPTION_CELL_TYPE type = SectionController.OPTION_CELL_TYPE.valueOf(viewType);
		switch (type)
		{
			// default is written first but only matches types with no case below; label order does
			// not change matching.
			default: 					return super.cellForViewType(parent, viewType);
			case LIST: 					return new ListTableViewCell(parent.getContext());
			case CHECKBOX: 				return new CheckboxTableViewCell(parent.getContext());
			case COMMENT: 				return new EditTextTableViewCell(parent.getContext());
			case TITLE_DETAIL: 			return new TitleDetailTableViewCell(parent.getContext());
			case COLLAPSING: 			return new CollapsingOptionsTableViewCell(parent.getContext());
			case SECTION_VEHICLE: 		return new VehicleSectionCell(parent.getContext());
			// Custom vehicle headers reuse VehicleSectionCell; only their row height differs,
			// Dimen_64 instead of Dimen_56.
			case SECTION_VEHICLE_CUSTOM: 		return new VehicleSectionCell(parent.getContext());
			case SECTION_CHECKBOX: 		return new SectionCell(parent.getContext());
			case SECTION_LIST: 			return new InteriorSectionCell(parent.getContext());
			case SECTION_SINGLE_BUTTON: return new SingleButtonSectionCell(parent.getContext());
			case SECTION_TEXT_SEGMENT: 	return new EditTextSegmentTableViewCell(parent.getContext());
			case SECTION_TITLE_TEXT: 	return new TextSubtitleSectionCell(parent.getContext());
		}
	}
	/**
	 * Wraps the cell built for the same view type; a new type needs a case here, in
	 * cellForViewType and in heightForCellForViewType.
	 */
	protected H viewHolderForViewType(TableViewCell cell,int viewType)
	{
		final SectionController.OPTION_CELL_TYPE type = SectionController.OPTION_CELL_TYPE.valueOf(viewType);
		switch (type)
		{
			default: 					return super.viewHolderForViewType(cell, viewType);
			case LIST: 					return (H)new ListTableViewHolder(cell);
			case CHECKBOX: 				return (H)new CheckboxTableViewHolder(cell);
			case COMMENT: 				return (H)new EditTextTableViewHolder(cell);
			case TITLE_DETAIL: 			return (H)new TitleDetailViewHolder(cell);
			case COLLAPSING: 			return (H)new CollapsingTableViewHolder(cell);
			case SECTION_VEHICLE: 		return (H)new VehicleSectionHeaderViewHolder(cell);
			case SECTION_VEHICLE_CUSTOM: 		return (H)new VehicleSectionHeaderViewHolder(cell);
			case SECTION_CHECKBOX: 		return (H)new SectionViewHolder(cell);
			case SECTION_LIST: 			return (H)new ButtonSectionViewHolder(cell);
			case SECTION_SINGLE_BUTTON: return (H)new SingleButtonSectionViewHolder(cell);
			case SECTION_TEXT_SEGMENT: 	return (H)new EditTextSegmentViewHolder(cell);
			case SECTION_TITLE_TEXT: 	return (H)new TextSubtitleSectionViewHolder(cell);
		}
	}
	
	/**
	 * List and checkbox rows use the default row height, comment rows the edit text's estimated
	 * height, and SECTION_BLANK rows 0 so they take no space.
	 */
	protected int heightForCellForViewType(int viewType)
	{
		final SectionController.OPTION_CELL_TYPE type = SectionController.OPTION_CELL_TYPE.valueOf(viewType);
		switch (type)
		{
			default:			return super.heightForCellForViewType(viewType);
			case LIST:			return App.constants().Default_Row_Height();
			case CHECKBOX:		return App.constants().Default_Row_Height();
			case COMMENT:		return CellEditText.estimatedHeight();
			case TITLE_DETAIL:	return -1;
			case SECTION_VEHICLE_CUSTOM:return Constants.Dimen_64();
			// These six cases fall through to one block, so they all share Dimen_56;
			// SECTION_VEHICLE_CUSTOM is handled separately above.
			case SECTION_VEHICLE:
			case SECTION_CHECKBOX:
			case SECTION_LIST:
			case SECTION_SINGLE_BUTTON:
			case SECTION_TEXT_SEGMENT:
			case SECTION_TITLE_TEXT: {return Constants.Dimen_56();}
			case SECTION_BLANK:	return 0;
		}
	}
	
	/**
	 * Adds nothing to the parent's header view.
	 */
	public View viewForHeaderInSection(int section)
	{
		return super.viewForHeaderInSection(section);
	}
	
	/**
	 * Casts the item at the section index to TableObject.Section, so getItem must return a section
	 * there. Hidden sections return 0 before their type is read; otherwise only SECTION_BLANK
	 * gives 0, and any other type, such as SECTION_LIST, gets TableView_Section_Header_Height.
	 */
	public int heightForHeaderInSection(int section)
	{
		TableObject.Section tSection = (TableObject.Section)this.getItem(section);
		if(tSection.isHidden){return 0;}
		
		final SectionController.OPTION_CELL_TYPE type = SectionController.OPTION_CELL_TYPE.valueOf(tSection.viewType);
		switch (type)
		{
			default: return App.constants().TableView_Section_Header_Height();
			case SECTION_BLANK: return 0;
		}
	}
}
