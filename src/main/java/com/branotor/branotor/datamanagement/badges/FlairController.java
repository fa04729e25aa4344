/*
 * Holds one controller's flair objects and tracks which sale-light types are shown and which are
 * active. constructor picks a subclass by screen type and then calls createFlairs, which builds
 * green, red, yellow and blue flairs in that order with the subclass's layout and customization;
 * three subclasses also append a premium flair. Visibility is a hidden flag on each flair that
 * getFlairs filters on. Activity is mirrored in activeFlairTypes and limited to the bitmask
 * combinations listed in permittedMutuallyActiveFlairTypes. Lookups use bitmask membership and
 * return the first matching flair.
 */
package com.branotor.branotor.datamanagement.badges;

import static com.branotor.branotor.datamanagement.badges.FlairObject.FLAIR_LAYOUT_TYPE.SUBTITLE;
import static com.branotor.branotor.datamanagement.badges.FlairObject.FLAIR_OPTIONS.BLUE;
import static com.branotor.branotor.datamanagement.badges.FlairObject.FLAIR_OPTIONS.FLAG;
import static com.branotor.branotor.datamanagement.badges.FlairObject.FLAIR_OPTIONS.GREEN;
import static com.branotor.branotor.datamanagement.badges.FlairObject.FLAIR_OPTIONS.PREMIUM;
import static com.branotor.branotor.datamanagement.badges.FlairObject.FLAIR_OPTIONS.RED;
import static com.branotor.branotor.datamanagement.badges.FlairObject.FLAIR_OPTIONS.YELLOW;

import androidx.annotation.Nullable;

import com.branotor.branotor.datamanagement.badges.FlairObject.FLAIR_LAYOUT_TYPE;
import com.branotor.branotor.datamanagement.badges.FlairObject.FLAIR_OPTIONS;
import com.branotor.branotor.model.appraisallookups.SaleLights;

import java.util.ArrayList;

public class FlairController implements FlairControllerProtocol {

    public enum FlairControllerType {
        DESCRIPTION_SELLER,
        DESCRIPTION_BUYER,
        DISCLOSURES_SELLER,
        DETAIL_BUYER,
        LIST_BUYER;
    }

    /**
     * Flairs in creation order; getFlairs and flairOfItem walk it from front to back.
     */
    protected ArrayList<FlairObject> flairObjects = new ArrayList<>();

    /**
     * Options currently active; setActive updates it alongside each flair's own active state.
     */
    private ArrayList<FLAIR_OPTIONS> activeFlairTypes = new ArrayList<>();

    /**
     * Each entry is the OR of the intValue bits of types that may be active together. Whole values
     * are compared, so an unlisted mix such as RED with GREEN is refused.
     */
    private static ArrayList<Integer> permittedMutuallyActiveFlairTypes = new ArrayList<>();

    static {

        permittedMutuallyActiveFlairTypes.add(RED.intValue() | BLUE.intValue());

        permittedMutuallyActiveFlairTypes.add(GREEN.intValue() | BLUE.intValue());

        permittedMutuallyActiveFlairTypes.add(YELLOW.intValue() | BLUE.intValue());

        permittedMutuallyActiveFlairTypes.add(YELLOW.intValue() | GREEN.intValue());

        permittedMutuallyActiveFlairTypes.add(YELLOW.intValue() | RED.intValue());

        permittedMutuallyActiveFlairTypes.add(YELLOW.intValue() | GREEN.intValue() | BLUE.intValue());

        permittedMutuallyActiveFlairTypes.add(YELLOW.intValue() | RED.intValue() | BLUE.intValue());
    }

    public FlairController() {}

    /**
     * The subclass is chosen before createFlairs runs, so overridden createFlairs and layoutType
     * take effect.
     */
    public static FlairController constructor(FlairControllerType type) {
        FlairController instance;
        switch (type) {
            case DESCRIPTION_BUYER:
                instance = new DescriptionBuyer();
                break;
            case DESCRIPTION_SELLER:
                instance = new DescriptionSeller();
                break;
            case DETAIL_BUYER:
                instance = new DetailBuyer();
                break;
            case DISCLOSURES_SELLER:
                instance = new DisclosuresSeller();
                break;
            case LIST_BUYER:
                instance = new ListBuyer();
                break;
            default:
                instance = new FlairController();
        }

        instance.createFlairs();
        return instance;
    }

    public void createFlairs() {
        // Read once, so all four base flairs share one layout; DisclosuresSeller changes it by
        // overriding layoutType.
        FLAIR_LAYOUT_TYPE layoutType = layoutType();

        ArrayList<FlairObject> list = new ArrayList<>();

        {
            FlairObject iconSubtitle = new FlairObject();
            list.add(iconSubtitle.flairWithType(GREEN, layoutType));

            list.add(iconSubtitle.flairWithType(RED, layoutType));

            list.add(iconSubtitle.flairWithType(YELLOW, layoutType));

            list.add(iconSubtitle.flairWithType(BLUE, layoutType));
        }

        for (FlairObject item : list) {
            // Each flair passes through customizeFlairObject before being stored; several
            // subclasses override it with an empty body.
            customizeFlairObject(item);
            flairObjects.add(item);
        }
    }

    public ArrayList<FlairObject> getFlairs() {
        ArrayList<FlairObject> flairs = new ArrayList<>();

        for (FlairObject flair : flairObjects) {
            // A new list is built on each call, so callers may change it without touching
            // flairObjects; the order follows creation.
            if (!flair.hidden) {
                flairs.add(flair);
            }
        }

        return flairs;
    }

    /// Returns the first item found by the specified option.
    @Nullable
    public FlairObject flairOfItem(FLAIR_OPTIONS option) {
        for (FlairObject flair : flairObjects) {
            // Type is a bit mask (000100). Pick the first one we find.
            if (flair.type.isOption(option.intValue())) {
                return flair;
            }
        }

        // Null when no flair carries the option; setHidden and setActive then do nothing.
        return null;
    }

    /**
     * Returns true if there's an active item matching the specified criteria.
     *
     * @param option - The type of item to be picked.
     * @return True if there is at least one active item matching the requested type.
     */
    public boolean hasActiveFlairOfType(int option) {

        // Checks the recorded active list, not each flair's own active state.
        for (FLAIR_OPTIONS activeLightType : activeFlairTypes) {
            if (activeLightType.isOption(option)) return true;
        }

        return false;
    }

    /**
     * Visibility options.
     */
    public void setHidden(Boolean flag, FLAIR_OPTIONS option) {
        FlairObject flair = flairOfItem(option);

        // Only the first flair matching the option is changed.
        if (flair != null) flair.hidden = flag;
    }

    /**
     * Active options.
     */
    public void setActive(boolean flag, FLAIR_OPTIONS option) {
        FlairObject flair = flairOfItem(option);

        if (flair == null) {
            return;
        }

        if (!flag) {
            flair.setActive(false);
            // Removes by the flair's own type; if that type is not in the list, nothing changes.
            activeFlairTypes.remove(flair.type);
            return;
        }
        // Activate the item!

        // We need to treat first item separately.
        if (activeFlairTypes.size() == 0) {
            // A single active type is always accepted, although the permitted table lists only
            // pairs and triples.
            flair.setActive(true);
            activeFlairTypes.add(option);
            return;
        }

        // Is (newFlag + activateFlagItem) + all the activeFlagItems an allowed combination?
        FLAIR_OPTIONS checkItem = null;

        boolean isAllowedCombination = true;

        // Each already active type is paired with the new option on its own, and the first pair
        // missing from the table stops the loop and stays in checkItem. Example: with YELLOW and
        // BLUE active, activating RED checks RED|YELLOW and then RED|BLUE, both listed, so all
        // three become active.
        for (FLAIR_OPTIONS activeItem : activeFlairTypes) {
            checkItem = activeItem;

            isAllowedCombination = isPermittedMultiFlairActive(option.intValue() | activeItem.intValue());

            if (!isAllowedCombination) break;
        }

        if (isAllowedCombination) {
            flair.setActive(true);
            activeFlairTypes.add(option);
            return;
        }

        // The new item goes on top so we turn off checkItem.
        FlairObject cIt = flairOfItem(checkItem); // CheckIt
        if (flair == null) {
            return;
        }

        // The new option wins over the conflicting type. Example: with GREEN active, activating
        // RED fails on RED|GREEN, so GREEN is switched off and RED takes its slot in
        // activeFlairTypes.
        cIt.setActive(false);
        flair.setActive(true);
        activeFlairTypes.set(activeFlairTypes.indexOf(checkItem), flair.type);
    }


    /**
     * Only flairs marked enabled are toggled; DisclosuresSeller enables all of its flairs.
     */
    public void switchActiveForType(FLAIR_OPTIONS option) {
        FlairObject flair = flairOfItem(option);

        if (flair != null && flair.enabled) {
            setActive(!flair.getActive(), flair.type);
        }
    }

    /**
     * Checks if the given combination of flag types is allow.
     *
     * @param multiFlagIntValue The combination of flag items (OR of their intValue()).
     * @return True if it's a permitted combination.
     */
    public boolean isPermittedMultiFlairActive(int multiFlagIntValue) {
        // Exact match against the seven combined values listed in the static block.
        return permittedMutuallyActiveFlairTypes.contains(multiFlagIntValue);
    }

    /**
     * Lights are applied in red, blue, green, yellow order, so a later conflicting light wins.
     * Starting with nothing active, Red and Green both true end with GREEN active and RED off.
     */
    public void updateActiveWithSaleLights(SaleLights property) {
        // Update flags:
        setActive(property.Red, RED);

        setActive(property.Blue, BLUE);

        setActive(property.Green, GREEN);

        setActive(property.Yellow, YELLOW);
    }

    /**
     * A light is hidden when its property is false; PREMIUM keeps its current visibility.
     */
    public void updateHiddenWithSaleLights(SaleLights property) {
        // Update flags:
        setHidden(!property.Red, RED);

        setHidden(!property.Blue, BLUE);

        setHidden(!property.Green, GREEN);

        setHidden(!property.Yellow, YELLOW);
    }

    @Override
    public ArrayList<Integer> orderedIndices() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(GREEN.intValue());
        list.add(RED.intValue());
        list.add(YELLOW.intValue());
        list.add(BLUE.intValue());
        list.add(PREMIUM.intValue());
        list.add(FLAG.intValue());
        return list;
    }

    /**
     * Uses the base layout, customization and four lights unchanged.
     */
    static class DescriptionSeller extends FlairController {

    }

    static class DescriptionBuyer extends FlairController {
        public DescriptionBuyer() {
        }

        @Override
        public void customizeFlairObject(FlairObject flairObject) {
        }

        @Override
        public void createFlairs() {
            super.createFlairs();

            FlairObject iconSubtitle = new FlairObject();

            // PREMIUM is added after the four lights without the controller's layoutType and
            // without passing through customizeFlairObject.
            FlairObject premium = iconSubtitle.flairWithType(PREMIUM);
            flairObjects.add(premium);
        }
    }

    static class DisclosuresSeller extends FlairController {
        public DisclosuresSeller() {
        }

        /**
         * Passed by createFlairs to every base flair on this screen.
         */
        @Override
        public FLAIR_LAYOUT_TYPE layoutType() {
            return SUBTITLE;
        }

        @Override
        public void createFlairs() {
            // Enabling every flair lets switchActiveForType toggle them.
            super.createFlairs();
            for (FlairObject flair : flairObjects) {
                flair.enabled = true;
            }
        }
    }

    static class DetailBuyer extends FlairController {
        public DetailBuyer() {
        }

        @Override
        public void customizeFlairObject(FlairObject flairObject) {

        }

        @Override
        public void createFlairs() {
            super.createFlairs();

            FlairObject iconSubtitle = new FlairObject();

            FlairObject premium = iconSubtitle.flairWithType(PREMIUM);

            flairObjects.add(premium);
        }

        @Override
        public ArrayList<FlairObject> getFlairs() {
            return super.getFlairs();
        }
    }

    static class ListBuyer extends FlairController {
        public ListBuyer() {
        }

        @Override
        public void createFlairs() {
            super.createFlairs();

            FlairObject iconSubtitle = new FlairObject();

            FlairObject premium = iconSubtitle.flairWithType(PREMIUM);

            flairObjects.add(premium);
        }

        @Override
        public void customizeFlairObject(FlairObject flairObject) {

        }

        @Override
        public ArrayList<FlairObject> getFlairs() {
            return super.getFlairs();
        }
    }
}
