/*
 * Section and row pair, registered with BaseModel when the class loads, where a missing row marks
 * a whole section.
 */
package com.branotor.branotor.genericviews.activities.list;

import com.branotor.branotor.model.common.BaseModel;

public class IndexPath extends BaseModel {

    public Integer section;
    public Integer row;

    static {
        BaseModel.Register(IndexPath.class);
    }

    public IndexPath() {
        this.row = this.section = 0;
    }

    public IndexPath(int section, int row) {
        this.init(section, row);
    }

    public IndexPath(Integer section, Integer row) {
        this.init(section, row);
    }

    public IndexPath(Integer section, int row) {
        this.init(section, row);
    }

    public IndexPath(int section, Integer row) {
        this.init(section, row);
    }

    /**
     * A negative value becomes null; e.g. (2, -1) gives section 2 and a null row, which isSection
     * reports as true. Integer arguments are unboxed, so they must not be null.
     */
    private void init(int section, int row) {
        this.section = (section >= 0) ? section : null;
        this.row = (row >= 0) ? row : null;
    }

//MARK:- status functions

    public boolean isSection() {
        return this.row == null || this.row < 0;
    }
}
