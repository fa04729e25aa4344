/*
 * Models a tree of questions whose answers are integer codes or free text, and decides for each
 * node whether it is shown and whether it counts as answered. setParentsForQuestions links a flat
 * list through ParentQuestionId; isVisible, isComplete and setDefaults then read the parent's
 * current Value, so linking must come first. The Type string maps to DISCLOSURE_QUESTION_TYPE and
 * answer codes to ANSWER_TYPE. Province answers are checked against locations in the logged-in
 * user's cached lookups.
 */
package com.branotor.branotor.model.vehicle;

import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.model.common.BaseModel;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.common.PBEPair;
import com.branotor.branotor.model.common.PBEPairArray;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.utility.StringUtility;

import java.util.ArrayList;
import java.util.HashMap;

public class PBEQuestion<T extends PBEQuestion> extends PBEModel {
    static {
        // Registers this class and both nested subclasses with BaseModel when the class is first
        // loaded.
        BaseModel.Register(PBEQuestion.class);
        BaseModel.Register(UpsellQuestion.class);
        BaseModel.Register(DisclosureQuestion.class);
    }

    public long QuestionId, ParentQuestionId;
    public Integer ParentToggleValue;
    public String Text, ShortText, Type, AnswerText;
    public int Value, DefaultValue;
    public String DefaultStringValue;
    public String Details;

    public int ExplainValue;
    public String AnswerDetailText;
    public String UseVerboseExplain;
    public ArrayList<PBEPair<String, String>> ValidAnswersList;
    public ArrayList<Long> ChildQuestionIds;
    /**
     * Transient, so serialization that honours the modifier skips both links; they stay empty or
     * null until setParentsForQuestions fills them.
     */
    public transient ArrayList<T> children = new ArrayList<>();
    private transient T parent;
    public T getParent() { return parent; }
    public void setParent(T parent) { this.parent = parent; }

    static public class DisclosureQuestion extends PBEQuestion<DisclosureQuestion> {
    }

    /**
     * Adds ordering, required and disabled flags; its parent and children are typed as plain
     * PBEQuestion.
     */
    static public class UpsellQuestion extends PBEQuestion<PBEQuestion> {
        public long Ordinal;
        public boolean Required;
        public boolean IsDisabled;
    }

    /**
     * A root is always visible. With ParentToggleValue set, the question shows only when the
     * parent's Value equals it, for example toggle 1 and parent Value 1. Otherwise it shows only
     * once the parent has an answer of 0 or more that differs from the parent's DefaultValue.
     */
    public boolean isVisible() {
        if (null == parent) return true;
        if (null != ParentToggleValue) return (ParentToggleValue == parent.Value); // Toggle based

        // Explain and ToggleOff cases
        if (parent.Value < 0 || parent.DefaultValue == parent.Value) return false;
        return true;
    }

    /**
     * True only when an answer exists and equals ExplainValue; for example Value 1 with
     * ExplainValue 1 gives true, while ExplainValue -1 never does.
     */
    public boolean hasExplainField() {
        if (Value < 0) return false; // Need an answer to even determine field state
        if (ExplainValue < 0) return false; // Normal case, field never controlled
        return (ExplainValue == Value) ? true : false;
    }

    //////// Types
    public enum DISCLOSURE_QUESTION_TYPE {
        TEXT("Text", 0),
        YESNO("YesNo", 1),
        YESNONA("YesNoNa", 2),
        PROVINCE("ProvinceBased", 3),
        DATA("DataDropdown", 4),
        MULTILINETEXT("MultiLineText", 5);

        /**
         * Filled by the static block below, which runs after all constants exist; lookups by key
         * are case-sensitive.
         */
        private static HashMap<Integer, DISCLOSURE_QUESTION_TYPE> valueMap = new HashMap<Integer, DISCLOSURE_QUESTION_TYPE>();
        private static HashMap<String, DISCLOSURE_QUESTION_TYPE> keyMap = new HashMap<String, DISCLOSURE_QUESTION_TYPE>();
        private int value;
        private String name;

        public int intValue() {
            return this.value;
        }

        public String stringValue() {
            return name;
        }

        private DISCLOSURE_QUESTION_TYPE(String key, int value) {
            this.value = value;
            name = key;
        }

        static {
            for (DISCLOSURE_QUESTION_TYPE type : DISCLOSURE_QUESTION_TYPE.values()) {
                valueMap.put(type.value, type);
                keyMap.put(type.name, type);
            }
        }

        /**
         * Returns null for a key that matches no constant, such as "yesno" or a null Type.
         */
        public static DISCLOSURE_QUESTION_TYPE typeForKey(String key) {
            return keyMap.get(key);
        }

    }

    /**
     * Answer codes stored in Value; -1 is the code the rest of the class treats as unanswered.
     */
    public enum ANSWER_TYPE {
        NC(-1),
        NO(0),
        YES(1),
        NA(2);

        private int value;

        private ANSWER_TYPE(int value) { this.value = value; }

        private static HashMap<Integer, ANSWER_TYPE> map = new HashMap<Integer, ANSWER_TYPE>();
        static {
            for (ANSWER_TYPE type : ANSWER_TYPE.values()) { map.put(type.value, type); }
        }

        public int intValue() { return value; }

        /**
         * Overloads the built-in valueOf(String); codes outside -1 to 2 give null.
         */
        public static ANSWER_TYPE valueOf(int val) { return map.get(val); }
    }



    public DISCLOSURE_QUESTION_TYPE questionType() { return DISCLOSURE_QUESTION_TYPE.typeForKey(Type); }
    /**
     * Adds a check for the question found by isNAAAQuestion: when hadEngineIssue is true, it must
     * also hold a code above NO. For example Value 0 fails and Value 1 or 2 passes; any other
     * question depends on isComplete alone.
     */
    public boolean isCompleteWithLights(boolean hadEngineIssue) {
        return isComplete() && (!isNAAAQuestion() || Value > ANSWER_TYPE.NO.intValue() || !hadEngineIssue);
    }


    /**
     * A root first requires every child to be complete, then is checked itself. A child without
     * ParentToggleValue counts as complete while its answered parent sits at its default; a
     * toggled child counts as complete while the parent's answered Value differs from the toggle.
     * Otherwise the question's own answer is checked by type.
     */
    public boolean isComplete() {
        if (null == parent) {
            for (T q : children)
                if (!q.isComplete()) return false;
        }
        else if (null == ParentToggleValue) {
            if (parent.Value == parent.DefaultValue && parent.Value >= 0) return true; // ToggleOff case
        }
        else if (parent.Value != ParentToggleValue && parent.Value >= 0) return true; // Toggle based

        // Normal completion, all children complete or n/a
        DISCLOSURE_QUESTION_TYPE qtype = questionType();
        ANSWER_TYPE atype = ANSWER_TYPE.valueOf(Value);
        // Text kinds need only non-empty Details; their Value is not consulted.
        if (qtype == DISCLOSURE_QUESTION_TYPE.TEXT || qtype == DISCLOSURE_QUESTION_TYPE.MULTILINETEXT) {
            if (!StringUtility.isNotEmpty(Details)) return false;
        }
        else {
            // Now handle the rest
            if (qtype != DISCLOSURE_QUESTION_TYPE.PROVINCE && (Value >= 0 && ExplainValue >= 0 && Value == ExplainValue) && !StringUtility.isNotEmpty(Details))
                return false;

            // Before this switch, an answer equal to ExplainValue without Details has already
            // returned false, except for province questions; for example YesNo with Value 1,
            // ExplainValue 1 and empty Details is incomplete.
            switch(qtype) {
                case YESNO:
                    switch(atype) {
                        case YES:
                        case NO:
                            return true;
                        default:
                            return false;
                    }
                // NA, code 2, is accepted here but not for plain YesNo.
                case YESNONA:
                    switch(atype) {
                        case YES:
                        case NO:
                        case NA:
                            return true;
                        default:
                            return false;
                    }
                // A province YES is complete only when it is the explain answer and
                // AnswerDetailText appears among the cached location values; NO needs nothing
                // more.
                case PROVINCE:
                    switch(atype) {
                        case YES:
                            return (Value == ExplainValue
                                    && PBEPairArray.allValuesInArray(PBELoggedInUser.getInstance().CachedAppraisalLookups.getLocations()).contains(String.valueOf(AnswerDetailText)));
                        case NO:
                            return true;
                        default:
                            return false;
                    }
                // Compares the answer code as text with the keys of ValidAnswersList, so Value 3
                // needs a key "3".
                case DATA:
                    return (PBEPairArray.allKeysInArray(ValidAnswersList).contains(String.valueOf(Value)) );
            }
        }

        // Only text kinds with non-empty Details get here, since every other kind returns inside
        // the switch.
        return true;
    }

    /**
     * Text kinds get Value -1; others get DefaultValue when root or visible, else -1. Details and
     * Value are set before the text fields because TEXT reads Details and DATA reads Value.
     * isVisible reads the parent's current Value, so the result depends on whether the parent was
     * defaulted earlier.
     */
    public void setDefaults() {
        DISCLOSURE_QUESTION_TYPE qType = questionType();
        if (qType == DISCLOSURE_QUESTION_TYPE.TEXT || qType == DISCLOSURE_QUESTION_TYPE.MULTILINETEXT) {
            Value = -1;
        } else {
            Value = (null == getParent() || isVisible()) ? DefaultValue : -1;
        }

        Details         = DefaultStringValue;
        AnswerText = answerTextForType(qType);
        AnswerDetailText = answerDetailTextForType(qType);
    }

    /**
     * Other kinds keep a single space. Data answers become their label from ValidAnswersList, or
     * NA_STR() when the code has no entry, as with Value -1.
     */
    public String answerTextForType(DISCLOSURE_QUESTION_TYPE type) {

        String text = " ";
        switch(type) {
            case TEXT:
            case MULTILINETEXT:
                text = Details;
                break;
            case DATA: {
                text = PBEPairArray.objectForKey(String.valueOf(Value), ValidAnswersList);
                if (null == text) text = PBEConstants.NA_STR();
                break;
            }
        }

        return text;

    }

    /**
     * Non-province kinds return Details; province answers become the cached location label for
     * Value, or NA_STR() when none matches.
     */
    public String answerDetailTextForType(DISCLOSURE_QUESTION_TYPE type) {

        String text = Details;
        if (type == DISCLOSURE_QUESTION_TYPE.PROVINCE) {
            text = PBEPairArray.objectForKey(String.valueOf(Value), PBELoggedInUser.getInstance().CachedAppraisalLookups.getLocations());
            if (null == text) text = PBEConstants.NA_STR();
        }

        return text;

    }

    /**
     * For each question, scans the whole list for the first element whose QuestionId equals its
     * ParentQuestionId, sets that as parent and adds the question to its children once. Questions
     * with no match keep their parent unchanged, so they stay roots, and a repeat call adds no
     * duplicate children.
     */
    public static <T extends PBEQuestion> void setParentsForQuestions(ArrayList<T> arrayList) {
        // 1. For each question
        for (T question : arrayList) {
            int i = -1;
            // 1a. find the index of the parent question within the array
            for (T parentQuestion : arrayList) {
                if (parentQuestion.QuestionId == question.ParentQuestionId) {
                    i = arrayList.indexOf(parentQuestion);
                    break;
                }
            }

            // 1b. Set the parent of the question based on that index
            if (i >= 0 && i < arrayList.size()) {
                T parent = arrayList.get(i);
                question.setParent(parent);
                if (!parent.children.contains(question)) parent.children.add(question);
            }
        }
    }

    //// NA/AA Helpers

    public static <Q extends PBEQuestion> Q NAAAQuestionIn(ArrayList<Q> questions) {
        // Returns the first question with QuestionId 45, the id isNAAAQuestion tests, or null when
        // none is present.
        for (Q q : questions) {
            if (q.QuestionId == 45L) return q; // Known HardCoded!

        }
        return null;
    }

    public boolean isNAAAQuestion() { return QuestionId == 45L; }

}
