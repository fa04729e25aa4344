/*
 * Turns one inspection disclosure question into a table section of rows, and writes user edits
 * back onto that question. The static factory picks a subclass from the question type.
 * Construction fills the title lists, then builds row items whose cell data carries text, enabled
 * state, a hidden flag and an index path. UI callbacks store the new choice in that cell data and
 * ask the controller delegate to reload a section or a row. updateItemWithCellData later copies
 * the cell data into the question's answer fields, and each subclass keeps its row order in step
 * with its indexForCellOfType mapping.
 */
package com.branotor.branotor.activities.vehicle.inspection.disclosures;

import android.util.Size;
import android.widget.Button;

import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.CheckboxView;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.groupedviews.CollapsingView;
import com.branotor.branotor.genericviews.horizontalsegments.HorizontalViewGroup;
import com.branotor.branotor.genericviews.textedit.CellEditText;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.PBEQuestion;
import com.branotor.branotor.utility.ArrayUtility;
import com.branotor.branotor.utility.StringUtility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A section whose items are row Items; Q is the question the rows edit, held in item and changed
 * directly by the update methods.
 */
abstract class DisclosureCellObject<Q extends PBEQuestion> extends TableObject.Section<DisclosureCellObject.SectionData, DisclosureCellObject.Item> implements DisclosuresProtocol.CellObjectProtocol {

    /**
     * The question being edited; the update methods write AnswerText, AnswerDetailText, Details
     * and Value straight onto it.
     */
    protected Q item;
    /**
     * Table section number, used as the first part of every IndexPath this object builds.
     */
    protected Integer section;
    /**
     * Stored by init; the one-argument init takes it from q.questionType().
     */
    protected PBEQuestion.DISCLOSURE_QUESTION_TYPE type;

    public boolean editable;
    /**
     * True when the question's ParentQuestionId is negative; it selects the taller segment row and
     * is copied into the cell data.
     */
    protected boolean isParent;

    /**
     * Optional; when it is null, reload requests from the callbacks are dropped.
     */
    protected DisclosuresProtocol.CellController controllerDelegate;


    /**
     * Filled by setSegmentTitles during init; segment cells are given this same list object.
     */
    protected ArrayList<String> segmentTitles = new ArrayList<String>();
    /**
     * Filled by setListTitles; Data and Province replace the whole list instead of adding to it.
     */
    protected ArrayList<String> listTitles = new ArrayList<String>();

    /**
     * init calls overridable methods before the subclass constructor body runs. Subclass fields
     * set in constructCells keep their values only because they have no initializer; adding one
     * would reset them after this call.
     */
    public DisclosureCellObject(Q q, Integer section, boolean editable){
        init(q, section, editable);
    }

    /**
     * Returns null for any question type not matched below, so callers must check the result. TEXT
     * and MULTILINETEXT share the Text layout.
     */
    public static <T extends PBEQuestion> DisclosureCellObject construct(T q, Integer section, boolean editable){
        PBEQuestion.DISCLOSURE_QUESTION_TYPE type = q.questionType();
        DisclosureCellObject cell = null;
        switch (type) {
            case TEXT:
            case MULTILINETEXT:
                cell = new DisclosureCellObject.Text<T>(q, section, editable);
                break;
            case YESNO:
                cell = new DisclosureCellObject.YesNo<T>(q, section, editable);
                break;
            case YESNONA:
                cell = new DisclosureCellObject.YesNoNA<T>(q, section, editable);
                break;
            case DATA:
                cell = new DisclosureCellObject.Data<T>(q, section, editable);
                break;
            case PROVINCE:
                cell = new DisclosureCellObject.Province<T>(q, section, editable);
                break;
            default:
                break;
        }
        return cell;
    }

    public void setControllerDelegate(DisclosuresProtocol.CellController delegate) {
        controllerDelegate = delegate;
    }

    protected void init(Q q, Integer section, boolean editable){
        init(q.questionType(), q, section, editable);
    }

    /**
     * Order matters: the title lists must exist before constructCells, because the segment and
     * options cells take those lists when they are built.
     */
    protected void init(PBEQuestion.DISCLOSURE_QUESTION_TYPE type, Q q, Integer section, boolean editable) {
        item = q;
        this.section = section;
        this.editable = editable;
        this.type = type;
        // A ParentQuestionId of -1, for example, marks a parent; 0 or more marks a child.
        this.isParent = q.ParentQuestionId < 0;
        setSegmentTitles();
        setListTitles();
        constructCells();
    }

    private boolean hidden;
    public boolean isHidden(){
        return hidden;
    }

    /**
     * Passes the flag to every item whose object is a CellData, which includes segment and options
     * cell data because both extend it.
     */
    public void setHidden(boolean bool){
        hidden = bool;
        for (DisclosureCellObject.Item i : items){
            if (i.object instanceof DisclosureCellObject.CellData){
                ((CellData) i.object).info.hidden = bool;
            }
        }
    }

    @Override
    public void setVisibility() {
        // Hidden is the inverse of the question's visibility; subclasses may then hide single rows
        // further.
        boolean bool = !this.item.isVisible();
        setHidden(bool);
    }

    protected void updateItemWithText(DisclosureCellObject.CellData data){
        // The typed text is stored in both AnswerDetailText and Details.
        item.AnswerDetailText = data.text;
        item.Details = item.AnswerDetailText;
        return;
    }

    protected void updateItemWithSegment(DisclosureCellObject.SegmentItem.SegmentCellData data){
        // A negative index means no selection, and Value keeps its old value; choosing index 1 of
        // No/Yes sets Value to 1.
        int i = data.selectedIndex;
        if (i >= 0) { item.Value = i; };
    }

    // ********************************** Cells

    protected SegmentItem choiceCellInfo(){
        // Uses the question text as the row caption and the stored Value as the preselected
        // segment.
        return segmentCellWithText(item.Text, this.segmentTitles, item.Value, isParent);
    }

    protected DisclosureCellObject.TextItem commentCellInfo(){
        return commentCellWithText(item.Details);
    }

    protected DisclosureCellObject.LabelItem singleLabelCellInfo(){
        return singleLabelCellWithText(item.Text);
    }

    /**
     * selected becomes the preselected option title: Data passes AnswerText and Province passes
     * AnswerDetailText.
     */
    protected CollapsingOptionsItem listCellInfoWithText(String selected){
        return collapsingOptionsCellWithTitles(this.listTitles, selected);
    }

    // ********************************** Cell Generators

    protected DisclosureCellObject.LabelItem singleLabelCellWithText(String text){
        // Label rows get estimatedHeight -1 and no index path, unlike the other generators.
        DisclosureCellObject.CellData cellData = new DisclosureCellObject.CellData();
        cellData.info.hidden = isHidden();
        cellData.info.estimatedHeight = -1;
        cellData.enabled = editable;
        cellData.text = text;
        cellData.isParent = this.isParent;
        DisclosureCellObject.LabelItem item = new DisclosureCellObject.LabelItem();
        item.object = cellData;
        item.viewType = DisclosureCellObject.ViewType.LABEL.intValue();
        return item;
    }

    protected DisclosureCellObject.TextItem commentCellWithText(String text){
        // The row of the index path comes from the subclass's TEXT mapping, for example 2 for
        // YesNo and 1 for Text.
        DisclosureCellObject.CellData cellData = new DisclosureCellObject.CellData();
        cellData.info.hidden = isHidden();
        cellData.info.estimatedHeight = CellEditText.estimatedHeight();
        cellData.text = text;
        cellData.enabled = editable;
        cellData.indexPath = new IndexPath(section, indexForCellOfType(DisclosureCellObject.ViewType.TEXT));
        DisclosureCellObject.TextItem item = new DisclosureCellObject.TextItem();
        item.object = cellData;
        item.viewType = DisclosureCellObject.ViewType.TEXT.intValue();
        return item;
    }

    protected DisclosureCellObject.SegmentItem segmentCellWithText(String text, ArrayList<String> titles, int selectedIndex, boolean isParent){
        DisclosureCellObject.SegmentItem.SegmentCellData cellData = new DisclosureCellObject.SegmentItem.SegmentCellData();
        cellData.info.hidden = isHidden();
        // The height follows the isParent argument, while the isParent stored in the cell data
        // follows the field.
        cellData.info.estimatedHeight = isParent? Constants.Dimen_64() : Constants.Dimen_44();
        cellData.text = text;
        cellData.titles = titles;
        cellData.enabled = editable;
        // This section field receives the row index of the SEGMENT cell, not the table section;
        // the table section goes only into indexPath.
        cellData.section = indexForCellOfType(DisclosureCellObject.ViewType.SEGMENT);
        cellData.isParent = this.isParent;
        cellData.selectedIndex = selectedIndex;
        cellData.indexPath = new IndexPath(section, indexForCellOfType(DisclosureCellObject.ViewType.SEGMENT));
        DisclosureCellObject.SegmentItem item = new DisclosureCellObject.SegmentItem();
        item.object = cellData;
        item.viewType = DisclosureCellObject.ViewType.SEGMENT.intValue();
        return item;
    }

    protected CollapsingOptionsItem collapsingOptionsCellWithTitles(ArrayList<String> titles, String selected){
        CollapsingOptionsItem.OptionsCellData cellData = new CollapsingOptionsItem.OptionsCellData();
        cellData.info.hidden = isHidden();
        cellData.info.estimatedHeight = Constants.Dimen_256();
        // The cell text is always the fixed tap-to-select prompt; the current choice is carried in
        // selected.
        cellData.text = PBEConstants.Tap_TO_Select_STR();
        cellData.titles = titles;
        cellData.enabled = editable;
        cellData.section = indexForCellOfType(DisclosureCellObject.ViewType.OPTIONS);
        cellData.indexPath = new IndexPath(section, indexForCellOfType(DisclosureCellObject.ViewType.OPTIONS));
        cellData.selected = selected;
        cellData.isParent = isParent;
        CollapsingOptionsItem item = new CollapsingOptionsItem();
        item.object = cellData;
        item.viewType = DisclosureCellObject.ViewType.OPTIONS.intValue();
        return item;
    }

    // *********************************** Protocol

    @Override
    public void textFieldDidEndEditing(CellEditText tf) {
        // Every TextItem receives the field's text and is written back. Text, YesNo and YesNoNA
        // each add exactly one text row, and Data and Province add none.
        for (DisclosureCellObject.Item item : items) {
            if (item instanceof DisclosureCellObject.TextItem) {
                DisclosureCellObject.CellData data = (DisclosureCellObject.CellData) item.object;
                data.text = tf.getText();
                updateItemWithText(data);
            }
        }
    }

    @Override
    public void segmentDidSelectItemAtIndex(HorizontalViewGroup segmentView, Button button, int index, IndexPath indexPath) {
        // Reloads the whole section given in the index path; subclasses store the chosen index
        // before calling this so that the reload shows it.
        dispatchControllerDelegateToRelaodSection(indexPath.section);
    }

    @Override
    public void optionIsPressed(CollapsingView collapsingView, CheckboxView checkbox, Integer index, IndexPath indexPath) {
        // Reloads only the tapped row; subclasses record the chosen title first.
        dispatchControllerDelegateToRelaodRowAtIndexPath(indexPath);
    }

    protected void dispatchControllerDelegateToRelaodSection(Integer section) {
        if (controllerDelegate != null) { controllerDelegate.relaodSection(section); };
    }

    protected void dispatchControllerDelegateToRelaodRowAtIndexPath(IndexPath indexPath) {
        if (controllerDelegate != null) { controllerDelegate.relaodRowAtIndexPath(indexPath); };
    }

    /**
     * The default is row 0, the label row that every layout adds first. Subclasses override this
     * for their other rows; a type a layout lacks also falls back to 0.
     */
    protected int indexForCellOfType(ViewType type){
        return 0;
    }

    /**
     * Hooks called from init before the rows are built; they are empty for layouts without segment
     * or list rows.
     */
    public void setListTitles(){}

    public void setSegmentTitles(){}

    /**
     * Copies the current cell data of each row into the question; each layout decides which row
     * types it reads.
     */
    public abstract void updateItemWithCellData();

    /**
     * Does nothing unless overridden by a layout that has an options row.
     */
    protected void updateItemWithList(CollapsingOptionsItem.OptionsCellData data) {}



    // ************** Properties

    public static class SectionData extends TableObject.SectionData {}

    public static abstract class Item<C extends CellData> extends TableObject.Item<C> {}

    /**
     * Per-row state: text, the enabled flag from editable, the index path, and the CellInfo that
     * holds hidden and estimatedHeight.
     */
    public static class CellData extends TableObject.CellData {
        public String text;
        public boolean enabled;
        public IndexPath indexPath;
        public TableObject.CellInfo info = new TableObject.CellInfo();
        public boolean isParent;
    }

    public static class TextItem extends Item<CellData> {};

    public static class LabelItem extends Item<CellData> {};

    public static class SegmentItem extends Item<SegmentItem.SegmentCellData> {

        public static class SegmentCellData extends CellData {
            public int selectedIndex;
            public ArrayList<String> titles;
            /**
             * Set to the row index of the segment cell within its section.
             */
            public Integer section;
            public Size itemSize;
            public int selectedColor;
            public int deselectedColor;
            /**
             * This isParent hides CellData.isParent. segmentCellWithText writes this field, so
             * code that reads a segment cell through a CellData reference sees the inherited field
             * instead.
             */
            public boolean isParent;
        }
    };

    public static class CollapsingOptionsItem extends Item<CollapsingOptionsItem.OptionsCellData> {

        public static class OptionsCellData extends CellData {
            public ArrayList<String> titles;
            public Integer section;
            public String selected;
        }

    };

    public enum ViewType {
        BLANK(0), LABEL(1), TEXT(2), SEGMENT(3), OPTIONS(4);

        private int value;

        private ViewType(int value){
            this.value = value;
        }

        public int intValue(){
            return value;
        }

        /**
         * Reverse lookup from intValue to constant, built once when the enum loads.
         */
        private static HashMap<Integer, ViewType> map = new HashMap<Integer, ViewType>();

        // Populate the HashMap of enums and ints
        static {
            for (ViewType viewType : ViewType.values()) {
                map.put(viewType.value, viewType);
            }
        }

        /**
         * Returns null for an int with no matching constant, for example 5.
         */
        public static ViewType valueOf(int bitmask) {
            return map.get(bitmask);
        }

    };


    /**
     * Layout: label at row 0 and comment text at row 1; it uses the base visibility rule.
     */
    private static class Text<T extends PBEQuestion> extends DisclosureCellObject<T> {

        private DisclosureCellObject.LabelItem labelCell;
        private DisclosureCellObject.TextItem commentCell;

        public Text(T q, Integer section, boolean editable) {
            super(q, section, editable);
        }

        @Override
        public void constructCells() {
            labelCell = singleLabelCellInfo();
            commentCell = commentCellInfo();
            // The order of adding fixes the row positions and must agree with indexForCellOfType.
            items.add(labelCell);
            items.add(commentCell);
        }

        @Override
        protected int indexForCellOfType(DisclosureCellObject.ViewType type) {
            int i;
            switch (type) {
                case TEXT:
                    i = 1;
                    break;
                default:
                    i = super.indexForCellOfType(type);
                    break;
            }
            return i;
        }

        @Override
        public void updateItemWithCellData() {
            for (DisclosureCellObject.Item item : items) {
                if (item instanceof DisclosureCellObject.TextItem) {
                    DisclosureCellObject.CellData data = (DisclosureCellObject.CellData)item.object;
                    this.updateItemWithText(data);
                }
            }
        }

        @Override
        public String listKeyForValue(String val) {
            // There is no list row, so there is no key to look up.
            return null;
        }
    };

    /**
     * Layout: label at row 0, No/Yes segment at row 1, comment at row 2. Value stores 0 for No and
     * 1 for Yes.
     */
    private static class YesNo<T extends PBEQuestion> extends DisclosureCellObject<T> {

        private DisclosureCellObject.LabelItem labelCell;
        private DisclosureCellObject.TextItem commentCell;
        private DisclosureCellObject.SegmentItem choiceCell;

        public YesNo(T q, Integer section, boolean editable) {
            super(q, section, editable);
        }

        @Override
        public void constructCells() {
            labelCell = singleLabelCellInfo();
            choiceCell = choiceCellInfo();
            commentCell = commentCellInfo();
            items.add(labelCell);
            items.add(choiceCell);
            items.add(commentCell);
        }

        @Override
        public void setVisibility() {
            super.setVisibility();
            // After the base flag is applied, the comment row stays hidden when the question has
            // no explain field, even if the section is visible.
            commentCell.object.info.hidden = isHidden() || !item.hasExplainField();
        }

        @Override
        protected int indexForCellOfType(DisclosureCellObject.ViewType type) {
            int i;
            switch (type) {
                case TEXT:
                    i = 2;
                    break;
                case SEGMENT:
                    i = 1;
                    break;
                default:
                    i = super.indexForCellOfType(type);
                    break;
            }
            return i;
        }

        @Override
        public void setSegmentTitles() {
            segmentTitles.add(Constants.No_STR());
            segmentTitles.add(Constants.Yes_STR());
        }

        @Override
        public void updateItemWithCellData() {
            for (DisclosureCellObject.Item item : items) {
                if (item instanceof DisclosureCellObject.TextItem) {
                    DisclosureCellObject.CellData data = (DisclosureCellObject.CellData)item.object;
                    this.updateItemWithText(data);
                } else if (item instanceof DisclosureCellObject.SegmentItem) {
                    DisclosureCellObject.SegmentItem.SegmentCellData data = (DisclosureCellObject.SegmentItem.SegmentCellData)item.object;
                    this.updateItemWithSegment(data);
                }
            }
        }

        @Override
        public void segmentDidSelectItemAtIndex(HorizontalViewGroup segmentView, Button button, int index, IndexPath indexPath) {
            // Stored before super so that the section reload renders the new choice;
            // updateItemWithCellData copies it to Value later.
            choiceCell.object.selectedIndex = index;
            super.segmentDidSelectItemAtIndex(segmentView, button, index, indexPath);
        }

        @Override
        public String listKeyForValue(String val) {
            return null;
        }
    };

    /**
     * The same rows as YesNo plus a third segment title, so Value may be 0, 1 or 2.
     */
    private static class YesNoNA<T extends PBEQuestion> extends DisclosureCellObject<T> {

        private DisclosureCellObject.LabelItem labelCell;
        private DisclosureCellObject.TextItem commentCell;
        private DisclosureCellObject.SegmentItem choiceCell;

        public YesNoNA(T q, Integer section, boolean editable) {
            super(q, section, editable);
        }

        @Override
        public void constructCells() {
            labelCell = singleLabelCellInfo();
            choiceCell = choiceCellInfo();
            commentCell = commentCellInfo();
            items.add(labelCell);
            items.add(choiceCell);
            items.add(commentCell);
        }

        @Override
        public void setVisibility() {
            super.setVisibility();
            // The comment row follows the same explain-field rule as in YesNo.
            commentCell.object.info.hidden = isHidden() || !item.hasExplainField();
        }

        @Override
        protected int indexForCellOfType(DisclosureCellObject.ViewType type) {
            int i;
            switch (type) {
                case TEXT:
                    i = 2;
                    break;
                case SEGMENT:
                    i = 1;
                    break;
                default:
                    i = super.indexForCellOfType(type);
                    break;
            }
            return i;
        }

        @Override
        public void setSegmentTitles() {
            segmentTitles.add(Constants.No_STR());
            segmentTitles.add(Constants.Yes_STR());
            segmentTitles.add(PBEConstants.NA_STR());
        }

        @Override
        public void updateItemWithCellData() {
            for (DisclosureCellObject.Item item : items) {
                if (item instanceof DisclosureCellObject.TextItem) {
                    DisclosureCellObject.CellData data = (DisclosureCellObject.CellData)item.object;
                    this.updateItemWithText(data);
                } else if (item instanceof DisclosureCellObject.SegmentItem) {
                    DisclosureCellObject.SegmentItem.SegmentCellData data = (DisclosureCellObject.SegmentItem.SegmentCellData)item.object;
                    this.updateItemWithSegment(data);
                }
            }
        }

        @Override
        public void segmentDidSelectItemAtIndex(HorizontalViewGroup segmentView, Button button, int index, IndexPath indexPath) {
            // Stored before the reload, as in YesNo.
            choiceCell.object.selectedIndex = index;
            super.segmentDidSelectItemAtIndex(segmentView, button, index, indexPath);
        }

        @Override
        public String listKeyForValue(String val) {
            return null;
        }
    };

    /**
     * Layout: label at row 0 and an options list at row 1, built from the question's valid
     * answers; there is no comment row.
     */
    private static class Data<T extends PBEQuestion> extends DisclosureCellObject<T> {
        private DisclosureCellObject.LabelItem labelCell;
        private DisclosureCellObject.CollapsingOptionsItem listCell;

        public Data(T q, Integer section, boolean editable) {
            super(q, section, editable);
        }

        @Override
        protected int indexForCellOfType(DisclosureCellObject.ViewType type) {
            int i;
            switch (type) {
                case OPTIONS:
                    i = 1;
                    break;
                default:
                    i = super.indexForCellOfType(type);
                    break;
            }
            return i;
        }

        @Override
        public void constructCells() {
            labelCell = singleLabelCellInfo();
            // Preselects the option whose title equals the stored AnswerText.
            listCell = listCellInfoWithText(item.AnswerText);
            items.add(labelCell);
            items.add(listCell);
        }

        @Override
        public void updateItemWithCellData() {
            for (DisclosureCellObject.Item item : items) {
                if (item instanceof DisclosureCellObject.CollapsingOptionsItem) {
                    DisclosureCellObject.CollapsingOptionsItem.OptionsCellData data = (DisclosureCellObject.CollapsingOptionsItem.OptionsCellData)item.object;
                    this.updateItemWithList(data);
                }
            }
        }

        @Override
        protected void updateItemWithList(CollapsingOptionsItem.OptionsCellData data) {
            // Reads listCell directly instead of the argument; both are the same cell data,
            // because listCell is the options item that the loop passes in.
            item.AnswerDetailText = listCell.object.selected;
            item.AnswerText = item.AnswerDetailText;
            item.Details = null;
            // Value is the numeric form of the pair key that matches the chosen title, and Details
            // is cleared.
            item.Value = StringUtility.numValue(listKeyForValue(item.AnswerDetailText)).intValue();
        }

        @Override
        public void setListTitles() {
            // The titles are the values of the ValidAnswersList pairs; the keys stay in the
            // question and are looked up again on save.
            listTitles = PBEPairArray.allValuesInArray(item.ValidAnswersList);
        }

        @Override
        public String listKeyForValue(String val) {
            // Reverse lookup: returns the first key whose value equals val.
            ArrayList pair = item.ValidAnswersList;
            ArrayList<String> arr = PBEPairArray.keysForObject(val, pair);
            return ArrayUtility.safeGet(arr, 0);
        }

        @Override
        public void optionIsPressed(CollapsingView collapsingView, CheckboxView checkbox, Integer index, IndexPath indexPath) {
            // The checkbox title is the option value, which is later mapped back to its key.
            listCell.object.selected = checkbox.title();
            super.optionIsPressed(collapsingView, checkbox, index, indexPath);
        }
    };

    /**
     * Layout: label at row 0, No/Yes segment at row 1, and a location list at row 2 taken from the
     * logged-in user's cached lookups.
     */
    private static class Province<T extends PBEQuestion> extends DisclosureCellObject<T> {
        private DisclosureCellObject.LabelItem labelCell;
        private DisclosureCellObject.SegmentItem choiceCell;
        private CollapsingOptionsItem listCell;

        public Province(T q, Integer section, boolean editable) {
            super(q, section, editable);
        }

        @Override
        protected int indexForCellOfType(DisclosureCellObject.ViewType type) {
            int i;
            switch (type) {
                case SEGMENT:
                    i = 1;
                    break;
                case OPTIONS:
                    i = 2;
                    break;
                default:
                    i = super.indexForCellOfType(type);
                    break;
            }
            return i;
        }

        @Override
        public void constructCells() {
            labelCell = singleLabelCellInfo();
            choiceCell = choiceCellInfo();
            // Preselects from AnswerDetailText, where updateItemWithList stores the chosen
            // location.
            listCell = listCellInfoWithText(item.AnswerDetailText);
            items.add(labelCell);
            items.add(choiceCell);
            items.add(listCell);
        }

        @Override
        public void setVisibility() {
            super.setVisibility();
            // The location list is hidden when the question has no explain field, even if the
            // section is shown.
            listCell.object.info.hidden = isHidden() || !item.hasExplainField();
        }

        @Override
        public void setListTitles() {
            // Read on every construction from the shared logged-in user instance.
            listTitles = PBEPairArray.allValuesInArray(PBELoggedInUser.getInstance().CachedAppraisalLookups.getLocations());
        }

        @Override
        public void setSegmentTitles() {
            segmentTitles.add(Constants.No_STR());
            segmentTitles.add(Constants.Yes_STR());
        }

        @Override
        public void updateItemWithCellData() {
            for (DisclosureCellObject.Item item : items) {
                if (item instanceof DisclosureCellObject.SegmentItem) {
                    DisclosureCellObject.SegmentItem.SegmentCellData data = (DisclosureCellObject.SegmentItem.SegmentCellData)item.object;
                    this.updateItemWithSegment(data);
                } else if (item instanceof DisclosureCellObject.CollapsingOptionsItem) {
                    DisclosureCellObject.CollapsingOptionsItem.OptionsCellData data = (DisclosureCellObject.CollapsingOptionsItem.OptionsCellData)item.object;
                    this.updateItemWithList(data);
                }
            }
        }

        @Override
        protected void updateItemWithSegment(DisclosureCellObject.SegmentItem.SegmentCellData data) {
            int i = data.selectedIndex;
            if (i >= 0) {
                // Also stores the chosen title in AnswerText: index 1 gives the Yes title and
                // Value 1.
                this.item.AnswerText = ArrayUtility.safeGet(segmentTitles, data.selectedIndex);
                item.Value = i;
            };
        }

        @Override
        protected void updateItemWithList(DisclosureCellObject.CollapsingOptionsItem.OptionsCellData data) {
            item.AnswerDetailText = listCell.object.selected;
            // Details gets the location key that matches the chosen title, or null when none
            // matches.
            item.Details = listKeyForValue(item.AnswerDetailText);
        }

        @Override
        public String listKeyForValue(String val) {
            ArrayList arr = PBELoggedInUser.getInstance().CachedAppraisalLookups.getLocations();
            ArrayList<String> list = PBEPairArray.keysForObject(val, arr);
            // Null when no location has that value; otherwise the first matching key.
            return list.size() > 0 ? list.get(0) : null;
        }

        @Override
        public void segmentDidSelectItemAtIndex(HorizontalViewGroup segmentView, Button button, int index, IndexPath indexPath) {
            choiceCell.object.selectedIndex = index;
            super.segmentDidSelectItemAtIndex(segmentView, button, index, indexPath);
        }

        @Override
        public void optionIsPressed(CollapsingView collapsingView, CheckboxView checkbox, Integer index, IndexPath indexPath) {
            // Recorded before super so that the row reload shows the new location.
            listCell.object.selected = checkbox.title();
            super.optionIsPressed(collapsingView, checkbox, index, indexPath);
        }
    };

}
