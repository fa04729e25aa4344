/*
 * Central registry of image resources. Int getters return fixed R.drawable ids, plus one R.mipmap
 * id, and Drawable getters load those ids against the context from PBEApplication.getContext().
 * Some loaders go through Image_From_ID, which returns null for id 0, while the rest call
 * ContextCompat.getDrawable directly. assetWithTint loads a Drawable, mutates it and tints that
 * copy. Drawables loaded from one resource share state, so callers that change a returned Drawable
 * should call mutate() on it first.
 */
package com.branotor.branotor.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.branotor.branotor.R;

public class Assets {

    /**
     * Static and protected: a subclass can declare its own context(), but the loaders here keep
     * calling this one, because static methods are hidden, not overridden.
     */
    protected static Context context() {
        return PBEApplication.getContext();
    }

    /**
     * Returns null for any id at or below 0, so assetWithTint(0, color) gives null without
     * touching resources. Otherwise mutate() detaches the loaded Drawable's state, so setTint
     * colors only this copy; without it, other Drawables from the same resource would take on the
     * same tint.
     */
    public static Drawable assetWithTint(int assetId, int tint) {
        if (assetId <= 0) return null;
        Drawable asset = ContextCompat.getDrawable(context(), assetId).mutate();
        DrawableCompat.setTint(asset, tint);
        return asset;
    }

    /**
     * Guards only id 0, the value meaning no resource, and returns null for it. Unlike
     * assetWithTint, a negative id goes on to getDrawable, which throws
     * Resources.NotFoundException for ids it cannot resolve.
     */
    public static Drawable Image_From_ID(int imageId) {
        if (imageId == 0) return null;
        return ContextCompat.getDrawable(context(), imageId);
    }

    /**
     * The only id here taken from mipmap rather than drawable resources; ContextCompat.getDrawable
     * and Image_From_ID load it the same way.
     */
    public static int App_Round_Icon() {
        return R.mipmap.app_logo_round;
    }

    public static int App_Logo() {
        return R.drawable.checked_checkbox;
    }
    public static int Logo_Image() {
        return R.drawable.logo;
    }
    /**
     * Loads R.drawable.checked_checkbox through Checkbox_Checked_ID(), so changing that id changes
     * this Drawable too. The same pairing of an int getter with a Drawable loader repeats through
     * the class.
     */
    public static Drawable Checkbox_Checked_Icon() {
        return ContextCompat.getDrawable(context(), Checkbox_Checked_ID());
    }
    public static int Checkbox_Checked_ID() {
        return R.drawable.checked_checkbox;
    }
    public static int Checkbox_Unchecked_ID() {
        return R.drawable.unchecked_checkbox;
    }
    /**
     * Despite the _Icon suffix this returns an int id; Cross_Icon_Drawable and Cross_Drawable turn
     * it into a Drawable.
     */
    public static int Cross_Icon() {
        return R.drawable.cross;
    }

        /**
         * The loaders in this block go through Image_From_ID and so keep its zero guard. Generated
         * resource ids are never 0, so the guard only takes effect if an id getter is changed to
         * return 0.
         */
        public static Drawable Hamburger_Drawable() {
        return Image_From_ID(Hamburger_ID());
    }

        /**
         * Resolves to R.drawable.checkmark, a different resource from check_mark_square, which
         * Checkmark_Square_Drawable loads.
         */
        public static Drawable Checkmark_Round_Drawable() {
        return Image_From_ID(Checkmark_Round_ID());
    }
        /**
         * Maps to R.drawable.warning; Warning_Icon loads a different resource, warning_icon.
         */
        public static Drawable Incomplete_Warning_Drawable() {
        return Image_From_ID(Incomplete_Warning_ID());
    }

        public static Drawable Chevron_Left_Drawable() {
        return Image_From_ID(Chevron_Left_ID());
    }

        /**
         * Plus round, plus and plus fill are three separate resources, and each has a guarded
         * loader in this block.
         */
        public static Drawable Plus_Round_Drawable() {
        return Image_From_ID(Plus_Round_ID());
    }
        public static Drawable Minus_Round_Drawable() {
        return Image_From_ID(Minus_Round_ID());
    }
        public static Drawable Chevron_Right_Drawable() {
        return Image_From_ID(Chevron_Right_ID());
    }
        /**
         * Loads the same resource as Cross_Drawable below, which skips the zero guard; both
         * resolve Cross_Icon().
         */
        public static Drawable Cross_Icon_Drawable() {
        return Image_From_ID(Cross_Icon());
    }

        /**
         * Same resource as Home_Image_Icon, reached here through the guarded path.
         */
        public static Drawable Home_Icon_Drawable() {
        return Image_From_ID(Home_Image_ID());
    }

        public static Drawable Plus_Icon_Drawable() {
        return Image_From_ID(Plus_icon_ID());
    }

        public static Drawable Plus_Icon_Fill_Drawable() {
        return Image_From_ID(Plus_icon_fill_ID());
    }

    /**
     * From here on, the Drawable loaders call ContextCompat.getDrawable directly, with no zero
     * check. Each call returns a new Drawable object that still shares constant state with others
     * loaded from the same resource.
     */
    public static Drawable Cross_Drawable() {
        return ContextCompat.getDrawable(context(), Cross_Icon());
    }
    public static Drawable Scroll_More_Icon_Drawable() {
        return ContextCompat.getDrawable(context(), Scroll_More_Icon_ID());
    }

    public static int Scroll_More_Icon_ID() {
        return R.drawable.scroll_more_icon;
    }

    /**
     * The paired getter is named ..._Icon rather than ..._ID, but it returns an int id, not a
     * Drawable.
     */
    public static Drawable Photo_Library_Border_Drawable() {
        return ContextCompat.getDrawable(context(), Photo_Library_Border_Icon());
    }

    /**
     * Id getters return compile-time resource constants; passing one to assetWithTint yields a
     * tinted, mutated copy instead of the shared-state Drawable that the loaders return.
     */
    public static int Hamburger_ID() {
        return R.drawable.hamburger;
    }

    public static int Checkmark_Round_ID() {
        return R.drawable.checkmark;
    }

    public static int Photo_Library_Border_Icon() {
        return R.drawable.photo_library_border_icon;
    }
    public static int Chevron_Left_ID() {
        return R.drawable.chevron_left;
    }
    public static int Chevron_Right_ID() {
        return R.drawable.chevron_right;
    }
    /**
     * The up and down chevron ids also have loaders further down: Chevron_Up_Icon and
     * Chevron_Down_Icon.
     */
    public static int Chevron_Up_ID() {
        return R.drawable.chevron_up;
    }
    public static int Chevron_Down_ID() {
        return R.drawable.chevron_down;
    }
    public static int Incomplete_Warning_ID() {
        return R.drawable.warning;
    }
    public static int Plus_Round_ID() {
        return R.drawable.plus_round;
    }
    /**
     * No loader for this id exists in the class; callers load it with Image_From_ID or
     * assetWithTint.
     */
    public static int Lock_Icon_ID() {
        return R.drawable.lock_icon;
    }
    /**
     * Overlay_Icon loads this id directly.
     */
    public static int Overlay_Icon_ID() {
        return R.drawable.overlay_dark_128x256;
    }
    public static int Minus_Round_ID() {
        return R.drawable.minus_round;
    }
    public static int Plus_icon_ID() {
        return R.drawable.plus_icon;
    }
    public static int Plus_icon_fill_ID() {
        return R.drawable.plus_icon_fill;
    }
    public static Drawable Checkmark_Square_Drawable() {
        return ContextCompat.getDrawable(context(), Checkmark_Icon_Square());
    }

    public static int Checkmark_Icon_Square() {
        return R.drawable.check_mark_square;
    }

    public static Drawable Info_Image_Drawable() {
        return ContextCompat.getDrawable(context(), Info_Image_icon());
    }

    public static int Info_Image_icon() {
        return R.drawable.info_icon;
    }

    public static Drawable Exit_Image_Icon() {
        return ContextCompat.getDrawable(context(), Exit_Image_ID());
    }

    public static int Exit_Image_ID() {
        return R.drawable.exit_icon;
    }


    public static Drawable Car_Image_Icon() {
        return ContextCompat.getDrawable(context(), Car_icon());
    }

    public static int Car_icon() {
        return R.drawable.car_icon;
    }

    public static Drawable No_Image_Icon() {
        return ContextCompat.getDrawable(context(), No_Image_ID());
    }

    public static int No_Image_ID() {
        return R.drawable.no_image;
    }
    public static Drawable Snap_Icon() {
        return ContextCompat.getDrawable(context(), Snap_Icon_ID());
    }

    public static int Snap_Icon_ID() {
        return R.drawable.snap_icon;
    }
    public static Drawable View_Details_Icon() {
        return ContextCompat.getDrawable(context(), View_Details_ID());
    }

    public static int View_Details_ID() {
        return R.drawable.view_details;
    }

    public static Drawable View_Icon() {
        return ContextCompat.getDrawable(context(), View_ID());
    }

    public static int View_ID() {
        return R.drawable.view;
    }

    public static Drawable UnView_Icon() {
        return ContextCompat.getDrawable(context(), UnView_ID());
    }

    public static int UnView_ID() {
        return R.drawable.unview;
    }
    public static Drawable Alarm_Clock_Icon() {
        return ContextCompat.getDrawable(context(), Alarm_Clock_ID());
    }

    public static int Alarm_Clock_ID() {
        return R.drawable.alarm_clock;
    }

    public static Drawable Star_Icon() {
        return ContextCompat.getDrawable(context(), Star_ID());
    }

    public static int Star_ID() {
        return R.drawable.star;
    }

    public static Drawable Camera_Large_Icon() {
        return ContextCompat.getDrawable(context(), Camera_Large_ID());
    }

    public static int Camera_Large_ID() {
        return R.drawable.camera_icon_large;
    }

    public static Drawable Camera_Icon() {
        return ContextCompat.getDrawable(context(), Camera_ID());
    }

    public static int Camera_ID() {
        return R.drawable.camera_icon;
    }

    public static Drawable Refresh_Image_Icon() {
        return ContextCompat.getDrawable(context(), Refresh_Image_ID());
    }

    /**
     * The getter name and resource name differ here: the refresh id is R.drawable.reset_icon.
     */
    public static int Refresh_Image_ID() {
        return R.drawable.reset_icon;
    }

    public static Drawable Call_Image_Icon() {
        return ContextCompat.getDrawable(context(), Call_Image_ID());
    }

    public static int Call_Image_ID() {
        return R.drawable.call_icon;
    }

    public static Drawable Call_Image_Large_Icon() {
        return ContextCompat.getDrawable(context(), Call_Image_Large_ID());
    }

    public static int Call_Image_Large_ID() {
        return R.drawable.call_icon_large;
    }

    public static Drawable Home_Image_Icon() {
        return ContextCompat.getDrawable(context(), Home_Image_ID());
    }

    public static int Home_Image_ID() {
        return R.drawable.home_icon;
    }

    /**
     * The large home id has no loader; Image_From_ID(Home_Image_Large_ID()) gives a null-guarded
     * Drawable for it.
     */
    public static int Home_Image_Large_ID() {
        return R.drawable.home_icon_large;
    }

    public static Drawable Hut_Image_Icon() {
        return ContextCompat.getDrawable(context(), Hut_Image_ID());
    }

    public static int Hut_Image_ID() {
        return R.drawable.hut;
    }

    public static Drawable Cart_Image_Icon() {
        return ContextCompat.getDrawable(context(), Cart_Image_ID());
    }

    public static int Cart_Image_ID() {
        return R.drawable.cart;
    }

    public static Drawable List_Image_Icon() {
        return ContextCompat.getDrawable(context(), List_Image_ID());
    }

    public static int List_Image_ID() {
        return R.drawable.list;
    }

    public static Drawable Add_Car_Image_Icon() {
        return ContextCompat.getDrawable(context(), Add_Car_Image_ID());
    }

    public static int Add_Car_Image_ID() {
        return R.drawable.add_car_icon;
    }
    public static Drawable Double_Right_Arrow_Icon() {
        return ContextCompat.getDrawable(context(), Double_Right_Arrow_ID());
    }

    public static int Double_Right_Arrow_ID() {
        return R.drawable.double_right_arrow;
    }

    public static Drawable Double_Left_Arrow_Icon() {
        return ContextCompat.getDrawable(context(), Double_Left_Arrow_ID());
    }

    public static int Double_Left_Arrow_ID() {
        return R.drawable.double_left_arrow;
    }

    /**
     * Arrows come in regular and large sizes, and each size is a separate resource with its own id
     * getter and loader.
     */
    public static Drawable Up_Arrow_Image_Icon() {
        return ContextCompat.getDrawable(context(), Up_Arrow_Image_ID());
    }

    public static int Up_Arrow_Image_ID() {
        return R.drawable.up_arrow;
    }

    public static Drawable Up_Arrow_Image_Large_Icon() {
        return ContextCompat.getDrawable(context(), Up_Arrow_Image_Large_ID());
    }

    public static int Up_Arrow_Image_Large_ID() {
        return R.drawable.up_arrow_large;
    }

    public static Drawable Down_Arrow_Image_Icon() {
        return ContextCompat.getDrawable(context(), Down_Arrow_Image_ID());
    }

    public static int Down_Arrow_Image_ID() {
        return R.drawable.down_arrow;
    }

    public static Drawable Down_Arrow_Image_Large_Icon() {
        return ContextCompat.getDrawable(context(), Down_Arrow_Image_Large_ID());
    }

    public static int Down_Arrow_Image_Large_ID() {
        return R.drawable.down_arrow_large;
    }

    public static Drawable Tick_Image_Icon() {
        return ContextCompat.getDrawable(context(), Tick_Image_ID());
    }

    public static int Tick_Image_ID() {
        return R.drawable.tick_icon;
    }

    public static Drawable Tick_Image_Large_Icon() {
        return ContextCompat.getDrawable(context(), Tick_Image_Large_ID());
    }

    public static int Tick_Image_Large_ID() {
        return R.drawable.tick_icon_large;
    }

    public static Drawable Transparent_Image_Icon() {
        return ContextCompat.getDrawable(context(), Transparent_Image_ID());
    }

    public static int Transparent_Image_ID() {
        return R.drawable.transparent;
    }

    public static Drawable Warning_Icon() {
        return ContextCompat.getDrawable(context(), Warning_ID());
    }

    public static int Warning_ID() {
        return R.drawable.warning_icon;
    }

    /**
     * Gives the same resource as Chevron_Right_Drawable, but without the zero guard.
     */
    public static Drawable Chevron_Right_Icon() {
        return ContextCompat.getDrawable(context(), Chevron_Right_ID());
    }

    public static Drawable Chevron_Down_Icon() {
        return ContextCompat.getDrawable(context(), Chevron_Down_ID());
    }

    public static Drawable Shadow_Image_Icon() {
        return ContextCompat.getDrawable(context(), Shadow_Image_ID());
    }

    public static int Shadow_Image_ID() {
        return R.drawable.shadow;
    }

    public static Drawable Cursor_White_Icon() {
        return ContextCompat.getDrawable(context(), Cursor_White_ID());
    }

    public static int Cursor_White_ID() {
        return R.drawable.cursor_white;
    }

    public static Drawable Location_Image_Icon() {
        return ContextCompat.getDrawable(context(), Location_Image_ID());
    }

    public static int Location_Image_ID() {
        return R.drawable.location_icon;
    }

    /**
     * Unlike the location id, the position id has no loader here.
     */
    public static int Position_Image_ID() {
        return R.drawable.position_icon;
    }

    public static Drawable Send_Icon() {
        return ContextCompat.getDrawable(context(), Send_Icon_ID());
    }

    public static int Send_Icon_ID() {
        return R.drawable.send_icon;
    }

    public static Drawable Magnify_Icon() {
        return ContextCompat.getDrawable(context(), Magnify_Icon_ID());
    }

    public static int Magnify_Icon_ID() {
        return R.drawable.magnify_icon;
    }

    public static Drawable Question_icon() {
        return ContextCompat.getDrawable(context(), Question_Icon_ID());
    }

    public static int Question_Icon_ID() {
        return R.drawable.question_icon;
    }

    public static Drawable Overlay_Icon() {
        return ContextCompat.getDrawable(context(), Overlay_Icon_ID());
    }
    /**
     * These three copy-padding loaders call id getters declared after them; declaration order has
     * no effect on static calls.
     */
    public static Drawable Copy_Padding_Center_Drawable() {
        return ContextCompat.getDrawable(context(), Copy_Padding_Center_Icon());
    }

    public static Drawable Copy_Padding_Left_Drawable() {
        return ContextCompat.getDrawable(context(), Copy_Padding_Left_Icon());
    }

    public static Drawable Copy_Padding_Right_Drawable() {
        return ContextCompat.getDrawable(context(), Copy_Padding_Right_Icon());
    }

    /**
     * The alert, barcode, chevron-up and focus loaders follow the same unguarded pattern, with
     * their id getters at the end of the class.
     */
    public static Drawable Alert_Icon() {
        return ContextCompat.getDrawable(context(), Alert_ID());
    }

    public static Drawable Barcode_Icon() {
        return ContextCompat.getDrawable(context(), Barcode_ID());
    }

    public static Drawable Chevron_Up_Icon() {
        return ContextCompat.getDrawable(context(), Chevron_Up_ID());
    }

    public static Drawable Focus_Icon() {
        return ContextCompat.getDrawable(context(), Focus_ID());
    }

    /**
     * Getters named _Icon here return ints, and the loaders named _Drawable above load them.
     */
    public static int Copy_Padding_Center_Icon() {
        return R.drawable.copy_padding_center;
    }

    public static int Copy_Padding_Left_Icon() {
        return R.drawable.copy_padding_left;
    }

    public static int Copy_Padding_Right_Icon() {
        return R.drawable.copy_padding_right;
    }

    public static int Alert_ID() {
        return R.drawable.alert_icon;
    }

    public static int Barcode_ID() {
        return R.drawable.barcode_icon;
    }

    public static int Focus_ID() {
        return R.drawable.focus;
    }

}
