/*
 * Models one badge and builds the Android view that shows it. The nested Builder picks the
 * subclass for a FLAIR_OPTIONS value, stores the type and layout, then calls constructView.
 * constructView sizes the frame from the layout's icon size plus padding and border, and
 * subclasses may create their view there. Callers then choose a view style with setImageView,
 * setIconTitleView or setCircleView. setActive changes the highlight only on enabled flairs. Each
 * FLAIR_OPTIONS value is a single bit, so several can be combined in one int mask.
 */
package com.branotor.branotor.datamanagement.badges;

import android.content.res.ColorStateList;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.PBEApplication;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.GroupedCircleViews;
import com.branotor.branotor.genericviews.IconTextView;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.utility.MKRect;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;
import java.util.HashMap;

public class FlairObject extends PBEModel implements FlairObjectProtocol {
    /**
     * Starts false, and setActive ignores every call until it is set true.
     */
    public boolean enabled;
    /**
     * Set by FlairControllerProtocol.customizeFlairObject for a blue flair, true when the blue
     * sale light is turned off.
     */
    public boolean hidden;
    protected boolean active;
    protected FLAIR_LAYOUT_TYPE layoutType;
    private View view;
    protected MKRect viewFrame;
    /**
     * Set by the Builder and read by customizeFlairObject and by SaleLightController's click
     * handlers.
     */
    protected FLAIR_OPTIONS type;

    public boolean getActive() {
        return active;
    }

    public static FlairObject flairWithType(FLAIR_OPTIONS type, FLAIR_LAYOUT_TYPE layoutType) {
        return new Builder().create(type, layoutType);
    }

    public static FlairObject flairWithType(FLAIR_OPTIONS type) {
        return new Builder().create(type, FLAIR_LAYOUT_TYPE.PLAIN);
    }

    @Override
    public void constructView() {
        constructViewWithFrame(frame());
    }

    @Override
    public Size iconSize() {
        // layoutType must already be set, which Builder does before constructView, because a
        // switch on a null enum throws. SUBTITLE uses the Dimen_36 square and every other layout
        // the Dimen_18 square.
        switch (layoutType) {
            case SUBTITLE: return new Size(Constants.Dimen_36(), Constants.Dimen_36());
            case PLAIN:
            case BORDER:
            default: return new Size(Constants.Dimen_18(), Constants.Dimen_18());
        }
    }

    @Override
    public void constructViewWithFrame(MKRect viewFrame) {
        this.viewFrame = viewFrame;
    }

    @Override
    public void constructViewWithFrame(MKRect viewFrame, Size iconSize) {
        constructViewWithFrame(viewFrame);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Overrides the protocol default by adding padding and border once to each dimension rather
     * than on both sides. The result is also stored in viewFrame, so each call replaces any frame
     * passed to constructViewWithFrame. Example: an 18-unit icon, 2-unit padding and a 1-unit
     * border give a 21 by 21 frame.
     */
    @Override
    public MKRect frame() {
        int dimension = iconPadding() + App.constants().Border_Width();
        return viewFrame = new MKRect(0, 0,  iconSize().getWidth() + dimension, iconSize().getHeight() + dimension);
    }

    /**
     * Builds a round image badge. The icon is tinted with tintColor, the background uses color(),
     * and the corners are rounded by half the frame height with a color() border.
     */
    public void setImageView() {
        ImageView imageView = new ImageView(PBEApplication.getContext());
        imageView.setImageTintList(ColorStateList.valueOf(tintColor()));
        imageView.setImageDrawable(icon());
        imageView.setBackgroundColor(color());
        ViewUtility.addRoundCorners(imageView, frame().height / 2, App.constants().Border_Width(), color(), color());
        view = imageView;
    }

    /**
     * Builds a SaleLightView showing the icon beside a one-line short title, whose highlight
     * underline uses tintColor. It replaces any view built earlier.
     */
    public void setIconViewWithSize(Size size) {
        IconTextView.Parameters params = new IconTextView.Parameters();
        params.insets = iconInsets();
        params.interItemSpacing = Constants.Dimen_8();
        params.iconSize = size;
        params.iconFramePosition = 3;
        params.iconVerticalAlignment = 5;
        params.textVerticalGravity = Gravity.CENTER;

        SaleLightView view = new SaleLightView(PBEApplication.getContext(), params);
        view.getTitle().setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        view.heighLightColor = this.tintColor();
        TextViewCompat.setTextAppearance(view.getTitle(), AppTheme.XXsmallBoldLabelFont());
        view.getTitle().setTextColor(AppTheme.whiteBlueColorWithAlpha(1.0F));
        view.getTitle().setLines(1);
        view.getImageView().setImageDrawable(this.icon());
        view.getTitle().setText(shortTitle());
        this.view = view;
    }

    public void setIconTitleView() {
        setIconViewWithSize(iconSize());
    }

    /**
     * Does nothing for a flair that is not enabled. Otherwise it stores the state and, when the
     * view is a SaleLightView, redraws its underline to match.
     */
    public void setActive(boolean active) {
        if (!this.enabled) return;

        this.active = active;
        if (view instanceof SaleLightView) ((SaleLightView)view).setHeighLighted(active);
    }

    /**
     * Replaces the view with a GroupedCircleViews that holds only this flair's tint color.
     */
    public void setCircleView() {
        ArrayList<Integer> colorList = new ArrayList<>();
        colorList.add(tintColor());
        this.view = new GroupedCircleViews(PBEApplication.getContext(), colorList);
    }

    public static class Builder {
        /**
         * Picks the subclass for the option, falling back to a plain FlairObject. It sets type and
         * layoutType before constructView, because constructView reaches iconSize, which switches
         * on layoutType.
         */
        public FlairObject create(FLAIR_OPTIONS type, FLAIR_LAYOUT_TYPE layoutType) {
            FlairObject flair;
            switch (type) {
                case RED: flair = new Red(); break;
                case GREEN: flair = new Green(); break;
                case YELLOW: flair = new Yellow(); break;
                case BLUE: flair = new Blue(); break;
                case PREMIUM: flair = new Premium(); break;
                case FLAG: flair = new Flag(); break;
                default: flair = new FlairObject(); break;
            }
            flair.type = type;
            flair.layoutType = layoutType;

            flair.constructView();

            return flair;
        }
    }

    public enum FLAIR_LAYOUT_TYPE {
        PLAIN, BORDER, SUBTITLE
    }

    /**
     * Each option is a distinct bit (1, 2, 4, 8, 16, 32), so options combine with | into one mask
     * and are tested with isOption.
     */
    public enum FLAIR_OPTIONS {
        RED(1 << 0),
        YELLOW(1 << 1),
        GREEN(1 << 2),
        BLUE(1 << 3),
        PREMIUM(1 << 4),
        FLAG(1 << 5);

        private int value;
        private static HashMap<Integer, FLAIR_OPTIONS> map = new HashMap<>();

        static {
            FLAIR_OPTIONS[] valuesArray = FLAIR_OPTIONS.values();
            for (FLAIR_OPTIONS value :
                    valuesArray) {
                map.put(value.value, value);
            }
        }

        FLAIR_OPTIONS(int i) {
            this.value = i;
        }

        public int intValue() {
            return this.value;
        }

        /**
         * Looks up one option by its bit value. It returns null for a combined mask or an unknown
         * value; for example, 3 (RED|YELLOW) gives null.
         */
        public static FLAIR_OPTIONS valueOf(int i) {
            return map.get(i);
        }

        /**
         * True when every bit of this option is set in the mask. With mask 5 (RED|GREEN), GREEN
         * gives 5 & 4 = 4, which is true, and BLUE gives 5 & 8 = 0, which is false.
         */
        public boolean isOption(int i) {
            return (i & this.value) == this.value;
        }
    }
}
