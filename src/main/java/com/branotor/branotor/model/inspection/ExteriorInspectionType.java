/*
 * Describes an exterior inspection section type: a tag name, a photo tag type id, a section type
 * and its display name, and a list of sub-types. The static nested ExteriorInspectionSubType
 * repeats the tag name and photo tag type id and adds its own sub-section type and name. The
 * fields sit after their accessors, which Java allows, so the order of declarations here has no
 * effect on behaviour.
 */
package com.branotor.branotor.model.inspection;

import com.branotor.branotor.model.common.PBEModel;

import java.util.ArrayList;

public class ExteriorInspectionType extends PBEModel {
    private String TagName;
    private int PhotoTagTypeId;

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public int getPhotoTagTypeId() {
        return PhotoTagTypeId;
    }

    public void setPhotoTagTypeId(int photoTagTypeId) {
        PhotoTagTypeId = photoTagTypeId;
    }

    /**
     * Reads a field declared further down; Java resolves field references across the whole class
     * body, whatever the declaration order.
     */
    public String getExteriorInspectionSectionTypeName() {
        return ExteriorInspectionSectionTypeName;
    }

    public void setExteriorInspectionSectionTypeName(String exteriorInspectionSectionTypeName) {
        ExteriorInspectionSectionTypeName = exteriorInspectionSectionTypeName;
    }

    public String getExteriorInspectionSectionType() {
        return ExteriorInspectionSectionType;
    }

    public void setExteriorInspectionSectionType(String exteriorInspectionSectionType) {
        ExteriorInspectionSectionType = exteriorInspectionSectionType;
    }

    /**
     * Returns the stored list itself, so callers that edit it also change this object; the setter
     * likewise keeps the caller's list.
     */
    public ArrayList<ExteriorInspectionSubType> getExteriorInspectionSubSections() {
        return ExteriorInspectionSubSections;
    }

    public void setExteriorInspectionSubSections(ArrayList<ExteriorInspectionSubType> exteriorInspectionSubSections) {
        ExteriorInspectionSubSections = exteriorInspectionSubSections;
    }

    private String ExteriorInspectionSectionTypeName;
    private String ExteriorInspectionSectionType;

    /**
     * Being a static nested class, it can be created as new
     * ExteriorInspectionType.ExteriorInspectionSubType() with no enclosing ExteriorInspectionType,
     * unlike the inner classes in DecodeDataModel.
     */
    public static class ExteriorInspectionSubType extends PBEModel {
        private String ExteriorInspectionSubSectionType;
        private String TagName;
        private int PhotoTagTypeId;
        private String ExteriorInspectionSubSectionTypeName;

        public String getTagName() {
            return TagName;
        }

        public void setTagName(String tagName) {
            TagName = tagName;
        }

        /**
         * PhotoTagTypeId is a primitive int, so a sub-type that was never set reports 0 rather
         * than null.
         */
        public int getPhotoTagTypeId() {
            return PhotoTagTypeId;
        }

        public void setPhotoTagTypeId(int photoTagTypeId) {
            PhotoTagTypeId = photoTagTypeId;
        }

        public String getExteriorInspectionSubSectionType() {
            return ExteriorInspectionSubSectionType;
        }

        public void setExteriorInspectionSubSectionType(String exteriorInspectionSubSectionType) {
            ExteriorInspectionSubSectionType = exteriorInspectionSubSectionType;
        }

        public String getExteriorInspectionSubSectionTypeName() {
            return ExteriorInspectionSubSectionTypeName;
        }

        public void setExteriorInspectionSubSectionTypeName(String exteriorInspectionSubSectionTypeName) {
            ExteriorInspectionSubSectionTypeName = exteriorInspectionSubSectionTypeName;
        }
    }

    /**
     * Backs getExteriorInspectionSubSections and setExteriorInspectionSubSections above, and is
     * null until the setter is called.
     */
    private ArrayList<ExteriorInspectionSubType> ExteriorInspectionSubSections;
}
