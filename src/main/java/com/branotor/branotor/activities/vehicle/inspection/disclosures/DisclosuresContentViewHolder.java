/*
 * Binds one row or section of the disclosures list to its views, with one private subclass per
 * cell view type, picked by construct. Each bind call goes through the base class first. It checks
 * that the item's view type matches the holder's own type, and only then casts the payload and
 * hands it to the subclass hook. Subclasses set text, fonts, colors and delegates, then size the
 * cell through setHeight or evaluateHeight. Both of these collapse a hidden cell to zero height
 * with no padding. Section binding only copies the hidden flag into a holder-owned CellData before
 * calling the section hook.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import android.util.Size;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.TableViewCellViews;
import com.branotor.branotor.genericviews.activities.tableview.TableViewHolder;
import com.branotor.branotor.genericviews.cells.CollapsingOptionsTableViewCell;
import com.branotor.branotor.genericviews.cells.EditTextTableViewCell;
import com.branotor.branotor.genericviews.cells.SegmentedControlTableViewCell;
import com.branotor.branotor.genericviews.groupedviews.GroupedCheckBoxes;
import com.branotor.branotor.utility.EdgeInsets;
import com.branotor.branotor.utility.StringUtility;
import com.branotor.branotor.utility.ViewUtility;

public abstract class DisclosuresContentViewHolder<D extends DisclosureCellObject.CellData, W extends TableViewCellViews> extends TableViewHolder<DisclosuresProtocol.ComponentListener, W> {

    /**
     * Each subclass constructor sets this after the base constructor returns, so it is still null
     * while the base constructor runs. Both bind paths compare it with the incoming item's view
     * type.
     */
    protected DisclosureCellObject.ViewType type;
    /**
     * Holder-owned data for section binding. Only its hidden flag is refreshed on each bind; the
     * estimated height set in the constructor is never changed here.
     */
    protected DisclosureCellObject.CellData sectionData = new DisclosureCellObject.CellData();

    public DisclosuresContentViewHolder(@NonNull View itemView) {
        super(itemView);
        this.sectionData.info.estimatedHeight = App.constants().Separator_Width();
    }

    /**
     * Maps a view type to its holder subclass. BLANK, and any value without a case of its own,
     * gets a Blank holder.
     */
    public static DisclosuresContentViewHolder construct(DisclosureCellObject.ViewType type, View itemView) {
        switch (type) {
            case TEXT:
                return new Text(itemView);
            case LABEL:
                return new Label(itemView);
            case SEGMENT:
                return new Segment(itemView);
            case OPTIONS:
                return new Options(itemView);
            case BLANK:
            default:
                return new Blank(itemView);
        }
    }

    /**
     * Binds only when the object is an Item carrying this holder's view type. Any other object, or
     * a mismatched type, leaves the views as the superclass bind left them. The payload is
     * expected to be of type D for this view type, because the cast to D is unchecked.
     */
    public void bindDataForRow(Object object, IndexPath indexPath, DisclosuresProtocol.ComponentListener delegate, RecyclerView recycyclerview) {
        super.bindDataForRow(object, indexPath, delegate, recycyclerview);

        if (object instanceof DisclosureCellObject.Item) {
            DisclosureCellObject.Item item = (DisclosureCellObject.Item) object;
            if (item.viewType == type.intValue()) {
                bindDataForRowData((D) item.object, delegate);
            }
        }
    }

    /**
     * Drops the index, delegate and list arguments and uses the one-argument overload.
     */
    public void bindDataForSection(TableObject.Section object, Integer sectionIndex, DisclosuresProtocol.ComponentListener delegate, RecyclerView recycyclerview) {
        bindDataForSection(object);
    }

    public void bindDataForSection(TableObject.Section section) {
        super.bindDataForSection(section);

        // For a matching section, only the hidden flag comes from the section. The rest of
        // sectionData keeps what the constructor set.
        if (section instanceof DisclosureCellObject) {
            DisclosureCellObject item = (DisclosureCellObject) section;
            if (item.viewType == type.intValue()) {
                sectionData.info.hidden = item.isHidden();
                bindDataForSectionData(sectionData);
            }
        }
    }

    protected abstract void bindDataForRowData(D object, DisclosuresProtocol.ComponentListener delegate);
    protected abstract void bindDataForSectionData(DisclosureCellObject.CellData data);

    /**
     * Uses the height stored in cellInfo, truncated to an int. A hidden cell gets empty insets and
     * height 0, so it takes no space while staying in the list.
     */
    protected void setHeight(TableObject.CellInfo cellInfo, EdgeInsets insets) {
        EdgeInsets insets1 = cellInfo.hidden ? new EdgeInsets() : insets;
        views.setPadding(insets1);
        int height = cellInfo.hidden ? 0 : (int) cellInfo.getHeight();
        views.setHeight(height);
    }

    /**
     * Works like setHeight, but a visible cell asks its views to measure their own height instead
     * of using the stored value. This fits content whose size depends on what was just bound, such
     * as a list of options.
     */
    protected void evaluateHeight(TableObject.CellInfo cellInfo, EdgeInsets insets) {
        EdgeInsets insets1 = cellInfo.hidden ? new EdgeInsets() : insets;
        views.setPadding(insets1);
        if (!cellInfo.hidden) {
            views.evaluateHeight();
        } else {
            views.setHeight(0);
        }
    }

    /**
     * Vertical margin on top and bottom and horizontal margin on both sides, shared by the Text,
     * Segment and Options cells.
     */
    private static EdgeInsets EditText_Cell_Insets() {
        return new EdgeInsets(App.constants().Vertical_Margin(), App.constants().Horizontal_Margin(), App.constants().Vertical_Margin(), App.constants().Horizontal_Margin());
    }

    /**
     * Spacer cell drawn only from section data; row data is ignored.
     */
    private static class Blank extends DisclosuresContentViewHolder<DisclosureCellObject.CellData, TableViewCellViews> {

        public Blank(@NonNull View itemView) {
            super(itemView);
            type = DisclosureCellObject.ViewType.BLANK;
        }

        @Override
        protected void bindDataForSectionData(DisclosureCellObject.CellData cellData) {
            // Caps the content view at the height reported by the section's cell info, then tints
            // it and pads it vertically.
            views.getContentView().setMaxHeight((int) cellData.info.getHeight());
            // No horizontal padding, so the tinted strip runs the full width of the cell.
            EdgeInsets insets = new EdgeInsets(App.constants().Vertical_Margin(), 0, App.constants().Vertical_Margin(), 0);
            views.setPadding(insets);
            views.getContentView().setBackgroundColor(AppTheme.mediumSilverColorWithAlpha(0.7f));
        }

        @Override
        protected void bindDataForRowData(DisclosureCellObject.CellData object, DisclosuresProtocol.ComponentListener delegate) {

        }
    }

    private static class Label extends DisclosuresContentViewHolder<DisclosureCellObject.CellData, TableViewCellViews> {

        public Label(@NonNull View itemView) {
            super(itemView);
            type = DisclosureCellObject.ViewType.LABEL;
        }

        @Override
        protected void bindDataForRowData(DisclosureCellObject.CellData object, DisclosuresProtocol.ComponentListener delegate) {
            views.getTitleLabel().setText(StringUtility.nonNull(object.text));
            // Parent questions get the medium bold font and dark blue text; child questions get
            // the small bold font and silver text.
            TextViewCompat.setTextAppearance(views.getTitleLabel(), object.isParent ? AppTheme.mediumBoldLabelFont() : AppTheme.smallBoldLabelFont());
            views.getTitleLabel().setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            views.getTitleLabel().setTextColor(object.isParent ? AppTheme.blackBlueColorWithAlpha(1.0f) : AppTheme.darkSilverColorWithAlpha(1.0f));
            // The label carries its own start and top padding, which is why the cell itself is
            // sized with empty insets on the next line.
            views.getTitleLabel().setPadding(App.constants().Horizontal_Margin(), App.constants().Vertical_Margin(), 0, 0);
            setHeight(object.info, new EdgeInsets());
        }

        @Override
        protected void bindDataForSectionData(DisclosureCellObject.CellData data) {

        }
    }

    private static class Text extends DisclosuresContentViewHolder<DisclosureCellObject.CellData, EditTextTableViewCell.Views> {

        public Text(@NonNull View itemView) {
            super(itemView);
            type = DisclosureCellObject.ViewType.TEXT;
        }

        @Override
        protected void bindDataForRowData(DisclosureCellObject.CellData object, DisclosuresProtocol.ComponentListener delegate) {
            // A null text shows as empty through nonNull, with a fixed hint asking for an
            // explanation.
            views.getEditText().getEditText().setText(StringUtility.nonNull(object.text));
            views.getEditText().getEditText().setHint(PBEConstants.Please_Explain_STR());
            // Clears any click listener that an earlier binding of this reused view may have left
            // on the content view.
            views.getContentView().setOnClickListener(null);
            // The edit text gets the delegate and this row's index path, so what it reports is
            // tied to this row.
            views.getEditText().setDelegate(delegate);
            views.getEditText().setIndexPath(object.indexPath);
            // A row that is not enabled becomes unfocusable and cannot take typed input.
            // Select-all on focus lets an existing answer be replaced in one step.
            views.getEditText().getEditText().setFocusable(object.enabled);
            views.getEditText().getEditText().setSelectAllOnFocus(true);
            setHeight(object.info, EditText_Cell_Insets());
        }

        @Override
        protected void bindDataForSectionData(DisclosureCellObject.CellData data) {

        }
    }

    private static class Segment extends DisclosuresContentViewHolder<DisclosureCellObject.SegmentItem.SegmentCellData, SegmentedControlTableViewCell.Views> {

        public Segment(@NonNull View itemView) {
            super(itemView);
            type = DisclosureCellObject.ViewType.SEGMENT;
        }

        @Override
        protected void bindDataForRowData(DisclosureCellObject.SegmentItem.SegmentCellData object, DisclosuresProtocol.ComponentListener delegate) {
            views.indexPath = object.indexPath;
            views.setEnabled(object.enabled);
            views.getTitleLabel().setText(StringUtility.nonNull(object.text));
            views.getSegmentedControl().setObjects(object.titles);
            // Parent questions get larger segments (Dimen_80 by Dimen_32) than child questions
            // (Dimen_56 by Dimen_28).
            views.getSegmentedControl().setItemSize(new Size(object.isParent ? Constants.Dimen_80() : Constants.Dimen_56(), object.isParent ? Constants.Dimen_32() : Constants.Dimen_28()));
            views.getSegmentedControl().itemPadding = App.constants().Separator_Width();
            views.getSegmentedControl().containerPadding = App.constants().Separator_Width();
            views.getSegmentedControl().getContainerView().setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1.0f));
            // Lays out the control after the titles, item size and paddings are set, so the layout
            // uses them. The selected index and colors are applied afterwards.
            views.getSegmentedControl().constraintLayout();
            views.getSegmentedControl().setSelectedIndex(object.selectedIndex);
            views.getSegmentedControl().setSelectedColor(AppTheme.blackBlueColorWithAlpha(1.0f));
            views.getSegmentedControl().setDeselectedColor(AppTheme.whiteBlueColorWithAlpha(1.0f));
            views.getSegmentedControl().setFont(object.isParent ? AppTheme.segmentedControlFont() : AppTheme.smallBoldLabelFont());
            // The delegate is attached only after the index path, state and selection are in place
            // for this row.
            views.setComponentDelegate(delegate);
            setHeight(object.info, EditText_Cell_Insets());
        }

        @Override
        protected void bindDataForSectionData(DisclosureCellObject.CellData data) {

        }
    }

    private static class Options extends DisclosuresContentViewHolder<DisclosureCellObject.CollapsingOptionsItem.OptionsCellData, CollapsingOptionsTableViewCell.Views> {

        public Options(@NonNull View itemView) {
            super(itemView);
            type = DisclosureCellObject.ViewType.OPTIONS;
        }

        @Override
        protected void bindDataForRowData(DisclosureCellObject.CollapsingOptionsItem.OptionsCellData object, DisclosuresProtocol.ComponentListener delegate) {
            views.indexPath = object.indexPath;
            views.setEnabled(object.enabled);
            views.getContentView().setPadding(App.constants().Horizontal_Margin(), 0, App.constants().Horizontal_Margin(), 0);
            views.getCheckBoxes().getView().setSeparatorColor(AppTheme.mediumBlueColorWithAlpha(1.0f));
            ((GroupedCheckBoxes) views.getCheckBoxes().getView()).setCheckBoxTitles(object.titles);
            views.getCheckBoxes().getView().setTheme(AppTheme.darkBlueColorWithAlpha(1.0f), AppTheme.darkBlueColorWithAlpha(1.0f), AppTheme.XsmallBoldLabelFont());
            ((GroupedCheckBoxes) views.getCheckBoxes().getView()).onImage = Assets.Tick_Image_ID();
            ViewUtility.addRoundCorners(views.getCheckBoxes(), App.constants().Corner_Radius(), App.constants().Border_Width(), AppTheme.mediumBlueColorWithAlpha(1.0f), 0);
            views.getCheckBoxes().getTitleLabel().setTextColor(AppTheme.mediumSilverColorWithAlpha(1.0f));
            views.getCheckBoxes().setButtonTextColor(AppTheme.mediumBlueColorWithAlpha(1.0f));
            views.getCheckBoxes().getTitleLabel().setText(StringUtility.nonNull(object.text));
            // Passes the selected value, or an empty string when it is null, as the on-title.
            views.getCheckBoxes().setOnTitle(StringUtility.nonNull(object.selected));
            views.setComponentDelegate(delegate);
            // Measures rather than using a stored height, because the option titles bound above
            // decide the size.
            evaluateHeight(object.info, EditText_Cell_Insets());
        }

        @Override
        protected void bindDataForSectionData(DisclosureCellObject.CellData data) {

        }
    }
}
