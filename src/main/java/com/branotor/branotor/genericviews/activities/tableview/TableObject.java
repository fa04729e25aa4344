/*
 * Model classes for a sectioned table: a Section holds a header object and an ordered list of
 * items. TableViewAdapter flattens sections and their items into adapter positions and uses each
 * one's viewType. Items can carry an optional spinner or badge. MenuSection and MenuItem
 * specialise the generic pair for items that carry an extra key and a serializable value.
 */
package com.branotor.branotor.genericviews.activities.tableview;

import android.util.Size;

import com.branotor.branotor.genericviews.activities.list.IndexPath;

import java.io.Serializable;
import java.util.ArrayList;

public class TableObject {

    /**
     * Negative, so it cannot collide with any real height of 0 or more.
     */
    public static final int AutomaticDimension    = -1;

    public enum TABLE_ACCESSORY_TYPE {
        None,
        DisclosureIndicator,
        DisclosureIndicatorDown,
        DetailDisclosureButton,
        Checkmark,
        DetailButton,
        Image,
    }

    public static class CellData {}

    public static class Item<T extends CellData> {
        public Class    VCClass;
        public boolean    isRoot;
        public int      viewType;

        public boolean hasSpinner;
        public SpinnerItem spinner;

        public boolean hasBadge;
        public BadgeItem badge;

        public int     actionEnumValue;
        public String  actionExtraName;
        public T object;
    }

    public static class SpinnerItem {
        public boolean inProgress;
        public IndexPath indexPath;
    }

    public static class BadgeItem {
        public Integer count;
        public String name;
    }

    public static class CellInfo {
        public int estimatedHeight;
        public boolean hidden;
        /**
         * A hidden cell reports 0 whatever its estimate, so hiding needs no change to
         * estimatedHeight; for example, estimatedHeight 44 reads 44 when visible and 0 when
         * hidden.
         */
        public int getHeight() { return hidden ? 0 : estimatedHeight; }
    }

    public static class Section<T extends SectionData, I extends Item>{
        public boolean              isHidden;
        /**
         * Private so it changes only through setCollapsable, which keeps the expanded rule below.
         */
        private boolean             isCollapsable;
        public boolean              isExpanded;
        public boolean              isEnabled;
        public boolean              hasCustomHeader;
        public int                  viewType;

        public T          object;
        public ArrayList<I> items = new ArrayList<>();

        /**
         * Making a section non-collapsable also forces it expanded, so its rows cannot stay
         * hidden; enabling collapsing leaves isExpanded as it was.
         */
        public void setCollapsable(boolean isCollapsable) {
            this.isCollapsable = isCollapsable;
            if(!isCollapsable){
                this.isExpanded = true;
            }
        }

        public boolean isCollapsable() {
            return isCollapsable;
        }

        public boolean isHidden() {
            return isHidden;
        }
    }

    public static class SectionData extends CellData {
        public String title;
        public String  subTitle;
        public int  accessoryImage;
        public Size  accessorySize;

        public SectionData(String title, String subTitle) {
            this.title = title;
            this.subTitle = subTitle;
        }

        /**
         * Missing strings default to empty rather than null.
         */
        public SectionData(String title) {
            this.title = title;
            this.subTitle = "";
        }

        public SectionData() {
            title = "";
            subTitle = "";
        }
    }

    /**
     * Extends the raw Item type, so its inherited object field is typed only as CellData.
     */
    public static class MenuItem extends Item {
        public String extraKey;
        public Serializable extraValue;
    }

    public static class MenuSection extends Section<SectionData, MenuItem> {
    }
}
