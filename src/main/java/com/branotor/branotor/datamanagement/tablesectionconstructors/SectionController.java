/*
 * Models a sectioned option table: the controller holds sections, each section keeps at most one
 * cell group per OPTION_CELL_TYPE in a map, and each group holds typed cell objects plus its
 * selection state. Rows are addressed by section and flat row index, and the row lookups walk the
 * groups in ascending numeric type order, counting cells until the wanted row is reached. When
 * groups are changed through setCells, setCellsForGroupType or setGroup, the section rebuilds its
 * TableObject items from the groups of types LIST through COMMENT. Cell subclasses copy title,
 * value and state into the view-holder data object they own, so changes made through a cell object
 * reach the data the row is drawn from.
 */
package com.branotor.branotor.datamanagement.tablesectionconstructors;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.viewholders.CheckboxTableViewHolder;
import com.branotor.branotor.genericviews.viewholders.CollapsingTableViewHolder;
import com.branotor.branotor.genericviews.viewholders.EditTextTableViewHolder;
import com.branotor.branotor.genericviews.viewholders.ListTableViewHolder;
import com.branotor.branotor.genericviews.viewholders.TitleDetailViewHolder;
import com.branotor.branotor.utility.ArrayUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SectionController
{

    public String title;
    /**
     * One SectionObject per table section; IndexPath.section indexes straight into this list.
     */
    public ArrayList<SectionObject> sections;


    //TableView Cell Protocol

    public interface CellProtocol<T extends TableObject.CellData>
    {
        T tableViewCell();
        void setCellSelected(boolean selected);
        void setCell(T cell);
        /**
         * Reports the state the cell would have after being selected, without changing it.
         */
        boolean cellStateWhenSelected();
    }

    //TableView Group Protocol

    public interface GroupProtocol
    {
        void setSelected(boolean selected, int index);
        void setSelected(boolean selected, ArrayList<Integer> indices, SELECTION_INDEX_TYPE indexType);
    }

    /**
     * Unchecked cast to whatever C the caller expects; a wrong type fails only where the result is
     * used. A section index out of range makes sections.get throw, while a row past the end gives
     * null from cellObjectForRow.
     */
    public <C extends CellObject> C cellObjectForIndexPath(IndexPath indexPath)
    {
        return (C) sections.get(indexPath.section).cellObjectForRow(indexPath.row);
    }

    public <C extends CellObject> C cellObjectForSection(int indexSection, int indexRow)
    {
        return cellObjectForIndexPath(new IndexPath(indexSection, indexRow));
    }

    public <G extends CellGroupObject> G groupObjectForSection(int indexSection, int indexRow)
    {
        return groupObjectForIndexPath(new IndexPath(indexSection, indexRow));
    }

    /**
     * Unlike cellObjectForIndexPath, a section index at or past the end returns null instead of
     * throwing; a negative section still throws from sections.get.
     */
    public <G extends CellGroupObject> G groupObjectForIndexPath(IndexPath indexPath)
    {
        if(indexPath.section >= sections.size())
        {
            return null;
        }
        return (G) sections.get(indexPath.section).groupObjectForRow(indexPath.row);
    }


    /**
     * A table section that owns its cell groups; items inherited from TableObject.Section are the
     * rows actually shown and are derived from the groups.
     */
    public static class SectionObject <D extends TableObject.SectionData> extends TableObject.Section<D,TableObject.Item>
    {
        /**
         * Keyed by type, so there is at most one group per OPTION_CELL_TYPE; putting a group of an
         * existing type replaces the old one.
         */
        private HashMap<OPTION_CELL_TYPE, CellGroupObject> cells;
        /**
         * Read by formattedTitle to decide whether the subtitle is appended to the title.
         */
        public SECTION_HEADER_SUBTITLE_TYPE headerSubtitleType;
        public boolean isAutoCollapsable;
        public boolean isMandatory;

        /**
         * New sections start enabled, with the LIST view type and an empty group map.
         */
        public SectionObject(){
            this.isEnabled = true;
            this.cells  = new HashMap<>();
            this.viewType = OPTION_CELL_TYPE.LIST.intValue();
        }

        public HashMap<OPTION_CELL_TYPE ,CellGroupObject> getCells() {
            return cells;
        }

        // Rebuilds the table items from the groups, ordered by cell type
        public void setCells(HashMap<OPTION_CELL_TYPE ,CellGroupObject> cells) {
            this.cells = cells;
            items.clear();
            for(int i = OPTION_CELL_TYPE.LIST.intValue(); i < OPTION_CELL_TYPE.COUNT.intValue(); i++)
            {
                OPTION_CELL_TYPE type = OPTION_CELL_TYPE.valueOf(i);
                if(cells.keySet().contains(type))
                {
                    CellGroupObject group = cells.get(type);
                    for(int j = 0; j <group.cells.size(); j++)
                    {
                        CellObject cellObject = group.cellObjectAtIndex(j);
                        if(cellObject != null)
                        {
                            TableObject.Item item = new TableObject.Item();
                            // The item's view type comes from the group, so every row of a group
                            // uses the same view holder.
                            item.viewType = group.getType().intValue();
                            // The item stores the cell's own data object, not a copy, so later
                            // setters on the cell object change what this item points to.
                            item.object = cellObject.tableViewCell();
                            items.add(item);
                        }
                    }
                }
            }
        }

        /**
         * Walks type values 0 to 16 in order and counts cells across groups until the count equals
         * indexRow. Example: DATE with 1 cell and LIST with 3 cells; row 2 skips the date cell
         * (row 0) and returns the second LIST cell. A negative or too large row returns null.
         */
        public <C extends CellObject> C cellObjectForRow(int indexRow) {
            int rowsAccountedFor = 0;
            for (int i = 0; i < OPTION_CELL_TYPE.values().length; i++) {
                CellGroupObject group = this.cells.get(OPTION_CELL_TYPE.valueOf(i));
                if (group != null) {
                    for (Object cell:group.cells)
                    {
                        if(rowsAccountedFor == indexRow)
                        {
                            return (C)cell;
                        }
                        rowsAccountedFor++;
                    }
                }

            }
            return null;
        }

        /**
         * Row index here is relative to the one group of the given type, so this is effectively
         * group.cells.get(indexRow) with null for a missing group or an index outside 0..size-1.
         */
        public <C extends CellObject> C cellObjectInGroupType(OPTION_CELL_TYPE type, int indexRow)
        {
            CellGroupObject group = this.cells.get(type);
            if (group != null) {
                int rowsAccountedFor = 0;
                for (int i =0; i<group.cells.size(); i++)
                {
                    if(rowsAccountedFor == indexRow)
                    {
                        return (C)group.cells.get(i);
                    }
                    rowsAccountedFor++;
                }
            }
            return null;
        }

        /**
         * Adds each non-empty group's size to a running total and returns the first group whose
         * total passes indexRow. Example: LIST with 3 cells then CHECKBOX with 2: row 4 gives
         * totals 3 (4 < 3 false) then 5 (4 < 5 true), so the CHECKBOX group.
         */
        public <G extends CellGroupObject> G groupObjectForRow(int indexRow)
        {
            int rowsAccountedFor = 0;
            for (int i = 0; i < OPTION_CELL_TYPE.values().length; i++) {
                CellGroupObject group = this.cells.get(OPTION_CELL_TYPE.valueOf(i));
                if (group != null && group.cells.size()>0) {
                    rowsAccountedFor +=group.cells.size();
                    // A negative indexRow passes this test on the first non-empty group and
                    // returns it.
                    if(indexRow < rowsAccountedFor )
                    {
                        return (G) group;
                    }
                }
            }
            return null;
        }

        public <G extends CellGroupObject> G groupObjectForType(OPTION_CELL_TYPE type)
        {
            return (G)this.cells.get(type);
        }

        /**
         * Counts cells in every group in the map, including types that setCells does not turn into
         * items.
         */
        public int totalCellCount(){
            int rowsAccountedFor = 0;
            for(CellGroupObject group :this.cells.values())
            {
                rowsAccountedFor +=group.cells.size();
            }
            return rowsAccountedFor;
        }

        /**
         * Returns the position of the row inside its own group, using the same type order as
         * cellObjectForRow. Example: LIST with 3 cells then CHECKBOX with 2: row 4 gives 1.
         * Returns -1 when the row is negative or past the last cell.
         */
        public int indexOfCellInGroupForRow(int indexRow) {
            int rowsAccountedFor = 0;
            int groupIndex = -1;
            for (int i = 0; i < OPTION_CELL_TYPE.values().length; i++) {
                CellGroupObject group = this.cells.get(OPTION_CELL_TYPE.valueOf(i));
                if(group != null && group.cells != null)
                {
                    for (int j = 0; j < group.cells.size(); j++) {
                        if(rowsAccountedFor == indexRow)
                        {
                            groupIndex = j;
                            break;
                        }
                        rowsAccountedFor++;
                    }
                }
                // The inner break only leaves the cell loop; this second check stops the walk over
                // later groups once the row is found.
                if(groupIndex >=0)
                {
                    break;
                }
            }
            return groupIndex;
        }
        
        /**
         * Only LIST, SECTION_COLLAPSING and CHECKBOX groups report selections; other types, or a
         * missing group, give a fresh empty list.
         */
        public <C extends CellObject> ArrayList<C> selectedCellObjectsForGroupType(OPTION_CELL_TYPE type)
        {
            switch (type) {
                case LIST:
                case SECTION_COLLAPSING:
                case CHECKBOX:
                    CellGroupObject group =this.groupObjectForType(type);
                    // Returns the group's own selectedCellObjects list, so changing it changes the
                    // group's recorded selection.
                    return group != null ? group.selectedCellObjects : new ArrayList<>();

                default:
                    return new ArrayList<>();
            }
        }

        /**
         * Reads the first cell of the DATE group through the private value field, bypassing any
         * getValue override. A DATE group must hold at least one cell, or get(0) throws.
         */
        public Date dateCellValue(){
            CellGroupObject group = this.cells.get(OPTION_CELL_TYPE.DATE);
            return group != null ? (Date)((CellObject)group.cells.get(0)).value:null;
        }

        public String formattedSubTitle()
        {
            return null;
        }

        /**
         * Precedence: the title of the first selected LIST cell, then the count of selected
         * checkboxes as text, then the DATE value's toString, then "". A missing LIST or CHECKBOX
         * group is skipped.
         */
        public String subtitle()
        {
            CellGroupObject listCellGroupObject =this.groupObjectForType(OPTION_CELL_TYPE.LIST);
            CellGroupObject checkboxCellGroupObject =  this.groupObjectForType(OPTION_CELL_TYPE.CHECKBOX);
            String returnVal;
            if(listCellGroupObject != null && listCellGroupObject.selectedCellObjects.size()>0)
            {
                returnVal = ((CellObject)listCellGroupObject.selectedCellObjects.get(0)).title;
            }else if(checkboxCellGroupObject != null && checkboxCellGroupObject.selectedCellObjects.size()>0) {
                returnVal = String.valueOf(checkboxCellGroupObject.selectedCellObjects.size());
            }else {
                Date dateVal = dateCellValue();
                if(dateVal != null)
                {
                    returnVal = dateVal.toString();
                }else {
                    returnVal = "";
                }
            }
            return returnVal;
        }

        public SpannableString attributedTitle()
        {
            String subtitle = subtitle();
            switch (headerSubtitleType) {
                case TITLE:
                    break;
                default:
                    String returnVal = "  " + subtitle;
                    break;
            }
            return null;
        }

        /**
         * With TITLE the subtitle is joined directly onto the section data's title with no
         * separator; any other header type, including null, gives the title alone.
         */
        public String formattedTitle() {
            return headerSubtitleType == SECTION_HEADER_SUBTITLE_TYPE.TITLE ? this.object.title + subtitle() : this.object.title;
        }

        /**
         * Reuses the existing group of that type or creates a base CellGroupObject, then replaces
         * its cells list with the passed list itself, so later edits to that list show in the
         * group. The existing selection indices and objects are kept as they are.
         */
        public <C extends CellObject> void setCellsForGroupType(ArrayList<C> cellObjects, OPTION_CELL_TYPE type)
        {
            CellGroupObject group =this.groupObjectForType(type);
            if(group == null)
            {
                group = new CellGroupObject(type);
            }
            group.cells = cellObjects;
            HashMap<OPTION_CELL_TYPE ,CellGroupObject> cells = this.cells;
            // The map is the section's own, so put edits it in place; setCells is still needed to
            // rebuild items from it.
            cells.put(type,group);
            this.setCells(cells);
        }

        /**
         * Stores the group under its own type, replacing any group of that type, then rebuilds the
         * items; a null group leaves everything unchanged.
         */
        public <G extends CellGroupObject> void setGroup(G group)
        {
            if(group == null)
            {
                return;
            }
            HashMap<OPTION_CELL_TYPE ,CellGroupObject> cells = this.cells;
            cells.put(group.type,group);
            this.setCells(cells);
        }
    }

    /**
     * Decides how a section header shows its subtitle; only TITLE changes formattedTitle.
     */
    public enum SECTION_HEADER_SUBTITLE_TYPE
    {
        SUBTITLE,
        TITLE,
        SUBTITLE_INDENT
    }
    /**
     * ALL makes setSelected on a group apply to every cell; NONE and FIRST are treated there like
     * any other value, where only the passed indices count.
     */
    public enum SELECTION_INDEX_TYPE{
        ALL, //selects/deselects every cell in the group
        NONE,
        FIRST
    }

    /**
     * The int values define row order: the section lookups visit types by ascending value, and
     * setCells uses values 1 to 6. COUNT (7) is the upper limit for setCells and separates the
     * cell types from the SECTION_* types.
     */
    public enum OPTION_CELL_TYPE {
        DATE(0 ),
        LIST( 1 ),
        CHECKBOX( 2 ),
        TEXT_LABEL( 3 ),
        TITLE_DETAIL( 4 ),
        COLLAPSING( 5 ),
        COMMENT( 6 ),
        COUNT(7),
        SECTION_COLLAPSING (8),
        SECTION_VEHICLE (9),
        SECTION_VEHICLE_CUSTOM (10),
        SECTION_LIST(11),
        SECTION_CHECKBOX(12),
        SECTION_SINGLE_BUTTON(13),
        SECTION_TITLE_TEXT(14),
        SECTION_TEXT_SEGMENT(15),
        SECTION_BLANK(16);
        private int value;
        private OPTION_CELL_TYPE(int value) {
            this.value = value;
        }
        public int intValue() {
            return value;
        }

        /**
         * Reverse lookup from int value to constant, filled once when the enum class is
         * initialised.
         */
        private static Map map = new HashMap<>();
        static {
            for (OPTION_CELL_TYPE optionType : OPTION_CELL_TYPE.values()) {
                map.put(optionType.value, optionType);
            }
        }

        /**
         * Overloads the built-in valueOf(String); an int with no matching constant returns null,
         * which the section lookups then treat as a missing group.
         */
        public static OPTION_CELL_TYPE valueOf(int optionType)
        {
            return  (OPTION_CELL_TYPE)map.get(optionType);
        }

        /**
         * Lists the int values of all constants in declaration order, COUNT included.
         */
        public static ArrayList<Integer> types()
        {
            ArrayList<Integer> types = new ArrayList<>();
            for (OPTION_CELL_TYPE optionType : OPTION_CELL_TYPE.values()) {
                types.add(optionType.value);
            }
            return types;
        }
    }

    /**
     * A group of cells of one OPTION_CELL_TYPE plus its selection, kept twice: as indices into
     * cells and as the matching cell objects. setSelectedCellIndices keeps the two in step, so
     * selection changes should go through it.
     */
    public static class CellGroupObject <O ,T extends TableObject.CellData, C extends CellObject<O,T> > implements GroupProtocol
    {
        public boolean visible;
        public ArrayList<C> cells;
        protected OPTION_CELL_TYPE type;
        protected ArrayList<C> selectedCellObjects;
        protected ArrayList<Integer> selectedCellIndices;

        /**
         * Starts visible with empty cell and selection lists; the type fixed here is the key the
         * group is stored under by setGroup.
         */
        public CellGroupObject(OPTION_CELL_TYPE type)
        {
            this.visible = true;
            this.cells = new ArrayList<>();
            this.selectedCellObjects = new ArrayList<>();
            this.selectedCellIndices = new ArrayList<>();
            this.type = type;
        }

        public ArrayList<C> getSelectedCellObjects() {
            return selectedCellObjects;
        }

        public OPTION_CELL_TYPE getType() {
            return type;
        }

        /**
         * The base version does nothing; the checkbox and list groups override it with their own
         * selection rules.
         */
        @Override
        public void setSelected(boolean selected, int index){
            // overridden by the typed groups
        }

        /**
         * Builds a new list of each cell's view data on every call, in cell order.
         */
        public ArrayList<T> tableViewCells()
        {

            ArrayList<T> returnVal = new ArrayList<>();
            for (C cell:this.cells) {
                returnVal.add(cell.tableViewCell());
            }
            return returnVal;
        }

        /**
         * Out-of-range indices, negative ones included, give null instead of throwing.
         */
        public C cellObjectAtIndex(int index)
        {
            if(index < 0  || index >= cells.size())
            {
                return null;
            }
            else
            {
                return cells.get(index);
            }
        }

        /**
         * Builds the whole view-data list just to pick one entry; the index must not be negative,
         * since only the upper bound is checked.
         */
        public T cellAtIndex(int index)
        {
            ArrayList<T> cells = tableViewCells();
            if (index < cells.size())
            {
                return cells.get(index);
            }else {
                return null;
            }
        }

        /**
         * Uses getState, which subclasses override, so for comment cells "selected" means the text
         * is non-empty and for collapsing cells that a selected title is set.
         */
        public ArrayList<String> selectedCellTitlesArray(){
            ArrayList<String> selectedTitles = new ArrayList<>() ;
            for (C cell:cells) {
                if(cell.getState())
                {
                    selectedTitles.add(cell.getTitle());
                }
            }
            return selectedTitles;
        }

        public ArrayList<String> cellTitlesArray(){
            ArrayList<String> allTitles = new ArrayList<>() ;
            for (C cell:cells) {
                allTitles.add(cell.getTitle());

            }
            return allTitles;
        }

        /**
         * Matches by equals on titles and keeps the group's cell order; every cell whose title is
         * in the list is returned, so cells sharing a title all appear.
         */
        public ArrayList<C> cellsWithTitles(ArrayList<String> titles){
            ArrayList<C> selectedCellObjects = new ArrayList<>();
            for (C cell:cells) {
                if(titles.contains(cell.getTitle()))
                {
                    selectedCellObjects.add(cell);
                }
            }
            return selectedCellObjects;
        }

        /**
         * When selecting, the passed indices become the recorded selection; when deselecting, the
         * recorded selection is cleared. Each cell is then set on only if selected is true and
         * either it is listed or the type is ALL. With ALL the cells all follow selected, but the
         * recorded indices are still just the passed list.
         */
        @Override
        public void setSelected(boolean selected, ArrayList<Integer> indices, SELECTION_INDEX_TYPE selectionIndexType)
        {
            setSelectedCellIndices(selected ? indices:new ArrayList<Integer>());
            for(int i=0; i < cells.size(); i++)
            {
                boolean clicked = false;
                if(indices.contains(i) || selectionIndexType == SELECTION_INDEX_TYPE.ALL)
                {
                    clicked = true;
                }
                C cell = cellObjectAtIndex(i);
                // Every index up to cells.size() is in range, so cellObjectAtIndex cannot return
                // null here.
                cell.setState(clicked && selected);
            }
        }


        /**
         * Keeps the passed list itself as the index list and rebuilds selectedCellObjects from it
         * in the same order. Out-of-range indices stay in the index list but add no object; a
         * repeated index adds the same cell twice.
         */
        public void setSelectedCellIndices(ArrayList<Integer> selectedCellIndices) {
            this.selectedCellIndices = selectedCellIndices;
            this.selectedCellObjects.clear();
            for(int i =0; i < selectedCellIndices.size(); i++)
            {
                C cellObject = cellObjectAtIndex(selectedCellIndices.get(i));
                if(cellObject != null)
                {
                    this.selectedCellObjects.add(cellObject);
                }
            }
        }

        /**
         * Works on a copy of the current indices, adding each index not yet present when selecting
         * and removing it when deselecting. Example: current [0, 2], indices [2], selected false
         * gives [0]. Cell states are not changed here.
         */
        protected void updateSelectedIndices(ArrayList<Integer> indices, boolean selected)
        {
            ArrayList<Integer> selectedIndices = new ArrayList<>(selectedCellIndices);
            for(int i = 0; i < indices.size(); i++)
            {
                int index = indices.get(i);
                if (!selectedIndices.contains(index) && selected)
                {
                    selectedIndices.add(index);

                } else if (selectedIndices.contains(index) && !selected)
                {
                    // Integer.valueOf makes this remove by value; remove(int) would remove by
                    // position instead.
                    selectedIndices.remove(Integer.valueOf(index));
                }
            }
            setSelectedCellIndices(selectedIndices);
        }

    }

    //Cell Objects

    public static class CellObject<O ,T extends TableObject.CellData > implements CellProtocol<T>
    {
        public SpannableStringBuilder attributedTitle;
        private O value;
        /**
         * Starts true in the constructor; state starts false as the field default.
         */
        private boolean enabled;
        public OPTION_CELL_TYPE type;
        protected T cell;
        private String title;
        private boolean state;

        public CellObject(OPTION_CELL_TYPE type)
        {
            this.type = type;
            this.enabled = true;
        }

        @Override
        public T tableViewCell()
        {
            return cell;
        }

        /**
         * Base cells report false and ignore setCellSelected; the checkbox and list cells override
         * both.
         */
        @Override
        public boolean cellStateWhenSelected()
        {
            return false;
        }
        @Override
        public void setCell(T cell)
        {
            this.cell = cell;
        }
        @Override
        public void setCellSelected(boolean selected){}


        public void setTitle(String title)
        {
            this.title = title;
        }

        public String getTitle()
        {
            return this.title;
        }

        public SpannableStringBuilder getAttributedTitle() {
            return attributedTitle;
        }

        public void setAttributedTitle(SpannableStringBuilder attributedTitle) {
            this.attributedTitle = attributedTitle;
        }

        public O getValue() {
            return value;
        }

        public void setValue(O value) {
            this.value = value;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public boolean getState() {
            return state;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public void setIndexPath(IndexPath indexPath)
        {

        }

    }

    /**
     * Checkbox group: any number of cells may be on, and each call changes only one index.
     */
    public static class CheckboxCellGroupObject extends CellGroupObject<Boolean ,CheckboxTableViewHolder.CheckboxCellData, CkeckboxCellObject>
    {
        public CheckboxCellGroupObject()
        {
            super(OPTION_CELL_TYPE.CHECKBOX);
        }

        @Override
        public void setSelected(boolean selected, int index)
        {
            // Updates the recorded indices before flipping the cell; the index must be in range,
            // since cellObjectAtIndex gives null otherwise and setState would throw.
            updateSelectedIndices(ArrayUtility.arrayOf(index), selected);
           cellObjectAtIndex(index).setState(selected);
        }
    }

    /**
     * List group: single selection, where choosing one cell turns off all the others.
     */
    public static class ListCellGroupObject extends CellGroupObject<Boolean ,ListTableViewHolder.ListCellData, ListCellObject>
    {
        public ListCellGroupObject()
        {
            super(OPTION_CELL_TYPE.LIST);
        }

        @Override
        public void setSelected(boolean selected, int index)
        {
            // Selecting records just [index] and deselecting clears the record; a negative index
            // is recorded even when deselecting, though no cell object matches it. Example:
            // selecting 2 in four cells records [2], then the loop turns on cell 2 and turns off
            // 0, 1 and 3.
            setSelectedCellIndices(selected || index < 0 ? ArrayUtility.arrayOf(Integer.valueOf(index)): new ArrayList<>());
            for(int i=0; i < cells.size(); i++)
            {
                CellObject cell = cellObjectAtIndex(i);
                if(cell != null)
                {
                    cell.setState( i == index && selected);
                }
            }
        }
    }



    public static class CommentCellGroupObject extends CellGroupObject<String ,EditTextTableViewHolder.EditTextCellData, CommentCellObject>
    {
        public CommentCellGroupObject()
        {
            super(OPTION_CELL_TYPE.COMMENT);
        }
    }

    public static class TitleDetailGroupObject extends CellGroupObject<String ,TitleDetailViewHolder.TitleDetailCellData, TitleDetailCellObject>
    {
        public TitleDetailGroupObject()
        {
            super(OPTION_CELL_TYPE.TITLE_DETAIL);
        }
    }

    public static class CollapsingCellGroupObject extends CellGroupObject<String ,CollapsingTableViewHolder.CollapsingCellData, CollapsingCellObject>
    {
        public CollapsingCellGroupObject()
        {
            super(OPTION_CELL_TYPE.COLLAPSING);
        }
    }


    /**
     * Collapsing cell: title and value live in the CollapsingCellData, and the getters read them
     * back from there rather than from the base fields.
     */
    public static class CollapsingCellObject extends CellObject<String ,CollapsingTableViewHolder.CollapsingCellData>
    {

        public CollapsingCellObject()
        {
            super(OPTION_CELL_TYPE.COLLAPSING);
            // The view data is created up front because every override below casts and writes to
            // it.
            this.cell = new CollapsingTableViewHolder.CollapsingCellData();
        }

        @Override
        public void setCell(CollapsingTableViewHolder.CollapsingCellData cellData)
        {
            super.setCell( cellData);
        }

        @Override
        public void setTitle(String title)
        {
            super.setTitle(title);
            ((CollapsingTableViewHolder.CollapsingCellData)this.cell).titleText = title;
        }

        @Override
        public String getTitle()
        {
            return ((CollapsingTableViewHolder.CollapsingCellData)this.cell).titleText;
        }

        @Override
        public String getValue()
        {
            return ((CollapsingTableViewHolder.CollapsingCellData)this.cell).selectedTitle;
        }

        @Override
        public void setValue(String value) {
            super.setValue(value);
            ((CollapsingTableViewHolder.CollapsingCellData)this.cell).selectedTitle = value;
        }

        /**
         * Counts as selected once a non-empty selected title is set; selectedTitle must not be
         * null here, or length() throws.
         */
        @Override
        public boolean getState()
        {
            return  ((CollapsingTableViewHolder.CollapsingCellData)this.cell).selectedTitle.length() > 0;
        }

        /**
         * Stores the given height into the data object's evaluatedHeight field.
         */
        public void estimatedHeight( int height)
        {
            ((CollapsingTableViewHolder.CollapsingCellData)this.cell).evaluatedHeight = height;
        }
    }

    /**
     * Title-detail cell: the title feeds the data's title, the value its detail text, and an
     * attributed title is copied to the data as well.
     */
    public static class TitleDetailCellObject extends CellObject<String ,TitleDetailViewHolder.TitleDetailCellData>
    {
        public TitleDetailCellObject()
        {
            super( OPTION_CELL_TYPE.TITLE_DETAIL);
            this.cell = new TitleDetailViewHolder.TitleDetailCellData();
        }


        @Override
        public void setCell(TitleDetailViewHolder.TitleDetailCellData cellData)
        {
            super.setCell( cellData);
        }

        @Override
        public void setTitle(String title)
        {
            super.setTitle(title);
            ((TitleDetailViewHolder.TitleDetailCellData)this.cell).title = title;
       }

        @Override
        public void setValue(String value) {
            super.setValue(value);
            ((TitleDetailViewHolder.TitleDetailCellData)this.cell).detail = value;
        }

        @Override
        public void setAttributedTitle(SpannableStringBuilder attributedTitle) {
            super.setAttributedTitle(attributedTitle);
            ((TitleDetailViewHolder.TitleDetailCellData)this.cell).attributedTitle = attributedTitle;
        }
    }

    /**
     * Comment cell backed by an edit-text row: the title becomes the placeholder and the value is
     * the entered text.
     */
    public static class CommentCellObject extends CellObject<String ,EditTextTableViewHolder.EditTextCellData>
    {
        public CommentCellObject()
        {
            super(OPTION_CELL_TYPE.COMMENT);
            this.cell = new EditTextTableViewHolder.EditTextCellData();
        }

        @Override
        public void setTitle(String title)
        {
            super.setTitle(title);
            ((EditTextTableViewHolder.EditTextCellData)this.cell).placeholder = title;
        }

        /**
         * Reads the text from the view data, so text typed into the row is returned even if
         * setValue was never called.
         */
        @Override
        public String getValue()
        {
            return ((EditTextTableViewHolder.EditTextCellData)this.cell).text;
        }

        @Override
        public boolean getState()
        {
            // The text must not be null, or length() throws; a non-empty comment counts as a
            // selected state.
            return  ((EditTextTableViewHolder.EditTextCellData)this.cell).text.length() > 0;
        }

        @Override
        public void setValue(String value) {
            super.setValue(value);
            ((EditTextTableViewHolder.EditTextCellData)this.cell).text = value;
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            ((EditTextTableViewHolder.EditTextCellData)this.cell).enabled = enabled;
        }
    }

    /**
     * Checkbox cell: value and state are the same flag, held as isOn in the view data.
     */
    public static class CkeckboxCellObject extends CellObject<Boolean ,CheckboxTableViewHolder.CheckboxCellData>
    {
        public CkeckboxCellObject()
        {
            super( OPTION_CELL_TYPE.CHECKBOX);
            this.cell = new CheckboxTableViewHolder.CheckboxCellData();
            // Goes through setState so isOn starts false and matches the value.
            setValue(false);
        }

        @Override
        public void setTitle(String title)
        {
            super.setTitle(title);
            ((CheckboxTableViewHolder.CheckboxCellData)this.cell).title = title;
        }

        /**
         * Reads isOn rather than the base value, so a later setState is reflected in getValue too.
         */
        @Override
        public Boolean getValue()
        {
           return ((CheckboxTableViewHolder.CheckboxCellData)this.cell).isOn;
        }

        @Override
        public void setState(boolean state)
        {
            super.setState(state);
            ((CheckboxTableViewHolder.CheckboxCellData)this.cell).isOn = state;
        }

        @Override
        public boolean getState()
        {
            return  ((CheckboxTableViewHolder.CheckboxCellData)this.cell).isOn;
        }

        /**
         * Keeps value and state in step: a value of false turns the checkbox off. A null Boolean
         * would throw when unboxed for setState.
         */
        @Override
        public void setValue(Boolean value) {
            super.setValue(value);
            setState(value);
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            ((CheckboxTableViewHolder.CheckboxCellData)this.cell).isEnabled = enabled;
        }

        /**
         * Toggles whatever the argument is, so each tap flips the box; cellStateWhenSelected below
         * predicts that flipped state.
         */
        @Override
        public void setCellSelected(boolean selected) {
            setState(!getState());
        }
        @Override
        public boolean cellStateWhenSelected()
        {
            return !getState();
        }
    }


    /**
     * List cell: state is shown as a checkmark accessory, and the value is the state itself.
     */
    public static class ListCellObject extends CellObject<Boolean ,ListTableViewHolder.ListCellData>
    {
        public ListCellObject( )
        {
            super( OPTION_CELL_TYPE.LIST);
            this.cell = new ListTableViewHolder.ListCellData();
            setValue(false);
        }

        @Override
        public void setTitle(String title)
        {
            super.setTitle(title);
            ((ListTableViewHolder.ListCellData)this.cell).title = title;
        }

        @Override
        public Boolean getValue()
        {
            return getState();
        }

        @Override
        public void setValue(Boolean value) {
            super.setValue(value);
            // A null Boolean would throw when unboxed for setState.
            setState(value);
        }

        @Override
        public void setState(boolean state)
        {
            super.setState(state);
            ((ListTableViewHolder.ListCellData)this.cell).accessoryType = state ? TableObject.TABLE_ACCESSORY_TYPE.Checkmark: null;
        }

        /**
         * Unlike the checkbox cell, selection sets the state to the argument instead of toggling
         * it.
         */
        @Override
        public void setCellSelected(boolean selected) {
            super.setCellSelected(selected);
            setState(selected);
        }

        /**
         * A list cell always reports it would be on after selection, matching the single-choice
         * behaviour of ListCellGroupObject.
         */
        @Override
        public boolean cellStateWhenSelected()
        {
            return true;
        }
    }


}
