/*
 * Turns string and dimension resource ids into values through the application context, and reports
 * build and device details for display. The static Dimen_N methods each convert one dp resource to
 * whole pixels. The instance methods of ConstantsProtocol compose them into layout metrics, so
 * those need a subclass instance, while the rest can be called statically. Nothing is cached:
 * every call reads the current resources again, so a value follows the configuration at the moment
 * of the call.
 */
package com.branotor.branotor.constants;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Size;

import com.branotor.branotor.BuildConfig;
import com.branotor.branotor.R;
import com.branotor.branotor.genericviews.activities.application.MKApplication;
import com.branotor.branotor.utility.EdgeInsets;

/**
 * Static resource lookups and the layout metrics, all in pixels. Every lookup reads the
 * application context, so the application must have been created first.
 */
public abstract class Constants implements ConstantsProtocol {

    private static Context context() {
        // Each lookup calls this anew rather than keeping a reference, so the class holds no
        // context of its own.
        return MKApplication.getContext();
    }

    public static String StringResource(int resId) {
        // Resources.getString throws Resources.NotFoundException when resId names no string.
        return context().getString(resId);
    }

    public static int PixelDimension(int dimenResId) {
        // getDimensionPixelSize converts to pixels with the display density and rounds, keeping a
        // nonzero size at least one pixel: dimen_16 at density 2.0 gives 32, and dimen_1 at
        // density 0.75 gives 1 rather than 0.
        return context().getResources().getDimensionPixelSize(dimenResId);
    }

    /**
     * Width and height of the display in pixels.
     */
    public static Size Screen_Size() {
        // A new Size is built on each call from the metrics of the current resources.
        DisplayMetrics metrics = context().getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public static String Yes_STR() {
        return StringResource(R.string.yes);
    }

    public static String No_STR() {
        return StringResource(R.string.no);
    }

    public static String OK_STR() {
        return StringResource(R.string.ok);
    }

    public static String App_Name() {
        return StringResource(R.string.app_name);
    }

    public static String App_Version_Name() {
        // BuildConfig fields are fixed at build time, so this needs no context and works before
        // the application is created.
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Version name and build number for display, e.g. "v6.4.0 (74)".
     */
    public static String App_Version() {
        // VERSION_CODE is an int and is appended as its decimal digits.
        return "v" + App_Version_Name() + " (" + BuildConfig.VERSION_CODE + ")";
    }

    /**
     * The OS release and the device model, e.g. "Android 14 (Pixel 7)".
     */
    public static String OS_Version_Device() {
        // Both values come from the android.os.Build fields rather than from resources, so no
        // context is needed.
        return "Android " + Build.VERSION.RELEASE + " (" + Build.MODEL + ")";
    }

    //region Dimensions: dimen_N is N dp

    public static int Dimen_1() {
        // Each Dimen_N names its resource after its dp size and takes its pixel value from
        // PixelDimension, so Dimen_1 is 3 px at density 3.0.
        return PixelDimension(R.dimen.dimen_1);
    }

    public static int Dimen_2() {
        return PixelDimension(R.dimen.dimen_2);
    }

    public static int Dimen_4() {
        return PixelDimension(R.dimen.dimen_4);
    }

    public static int Dimen_6() {
        return PixelDimension(R.dimen.dimen_6);
    }

    public static int Dimen_8() {
        return PixelDimension(R.dimen.dimen_8);
    }

    public static int Dimen_10() {
        return PixelDimension(R.dimen.dimen_10);
    }

    public static int Dimen_14() {
        return PixelDimension(R.dimen.dimen_14);
    }

    public static int Dimen_16() {
        return PixelDimension(R.dimen.dimen_16);
    }

    public static int Dimen_18() {
        return PixelDimension(R.dimen.dimen_18);
    }

    public static int Dimen_20() {
        return PixelDimension(R.dimen.dimen_20);
    }

    public static int Dimen_22() {
        return PixelDimension(R.dimen.dimen_22);
    }

    public static int Dimen_24() {
        return PixelDimension(R.dimen.dimen_24);
    }

    public static int Dimen_28() {
        return PixelDimension(R.dimen.dimen_28);
    }

    public static int Dimen_32() {
        return PixelDimension(R.dimen.dimen_32);
    }

    public static int Dimen_36() {
        return PixelDimension(R.dimen.dimen_36);
    }

    public static int Dimen_38() {
        return PixelDimension(R.dimen.dimen_38);
    }

    public static int Dimen_40() {
        return PixelDimension(R.dimen.dimen_40);
    }

    public static int Dimen_44() {
        return PixelDimension(R.dimen.dimen_44);
    }

    public static int Dimen_48() {
        return PixelDimension(R.dimen.dimen_48);
    }

    public static int Dimen_52() {
        return PixelDimension(R.dimen.dimen_52);
    }

    public static int Dimen_56() {
        return PixelDimension(R.dimen.dimen_56);
    }

    public static int Dimen_60() {
        return PixelDimension(R.dimen.dimen_60);
    }

    public static int Dimen_64() {
        return PixelDimension(R.dimen.dimen_64);
    }

    public static int Dimen_72() {
        return PixelDimension(R.dimen.dimen_72);
    }

    public static int Dimen_76() {
        return PixelDimension(R.dimen.dimen_76);
    }

    public static int Dimen_80() {
        return PixelDimension(R.dimen.dimen_80);
    }

    public static int Dimen_88() {
        return PixelDimension(R.dimen.dimen_88);
    }

    public static int Dimen_92() {
        return PixelDimension(R.dimen.dimen_92);
    }

    public static int Dimen_100() {
        return PixelDimension(R.dimen.dimen_100);
    }

    public static int Dimen_120() {
        return PixelDimension(R.dimen.dimen_120);
    }

    public static int Dimen_128() {
        return PixelDimension(R.dimen.dimen_128);
    }

    public static int Dimen_144() {
        return PixelDimension(R.dimen.dimen_144);
    }

    public static int Dimen_152() {
        return PixelDimension(R.dimen.dimen_152);
    }

    public static int Dimen_160() {
        return PixelDimension(R.dimen.dimen_160);
    }

    public static int Dimen_176() {
        return PixelDimension(R.dimen.dimen_176);
    }

    public static int Dimen_192() {
        return PixelDimension(R.dimen.dimen_192);
    }

    public static int Dimen_200() {
        return PixelDimension(R.dimen.dimen_200);
    }

    public static int Dimen_256() {
        return PixelDimension(R.dimen.dimen_256);
    }

    public static int Dimen_320() {
        return PixelDimension(R.dimen.dimen_320);
    }

    //endregion

    //region Layout

    @Override
    public int Horizontal_Margin() {
        // Each layout metric from here on is an instance method of ConstantsProtocol built from
        // Dimen_N values, so editing one dimen resource changes every metric that uses it; Dimen_8
        // alone feeds nine of them.
        return Dimen_16();
    }

    @Override
    public int Vertical_Margin() {
        return Dimen_8();
    }

    @Override
    public int Single_Line_Label_Height() {
        return Dimen_24();
    }

    @Override
    public int EditText_Height() {
        return Dimen_48();
    }

    @Override
    public Size Nav_Bar_Icon_Size() {
        // Both sides read the same dimen, so the size is always square, and each call allocates a
        // new Size.
        return new Size(Dimen_32(), Dimen_32());
    }

    @Override
    public int Separator_Width() {
        return Dimen_1();
    }

    @Override
    public int Border_Width() {
        return Dimen_1();
    }

    @Override
    public int Row_Editext_Height() {
        return Dimen_44();
    }

    @Override
    public int Row_Editext_Width() {
        return Dimen_120();
    }

    @Override
    public int Navigation_Bar_Height() {
        // Navigation_Bar_Height is 44 dp while Nav_Bar_Height below is 56 dp; the two are separate
        // values, so callers get different heights depending on which one they call.
        return Dimen_44();
    }

    @Override
    public int Nav_Bar_Height() {
        return Dimen_56();
    }

    @Override
    public int Corner_Radius() {
        return Dimen_4();
    }

    @Override
    public int Image_Elevation() {
        return Dimen_4();
    }

    @Override
    public EdgeInsets EditText_Cell_Insets() {
        // The four arguments alternate 8 dp and 16 dp; which edge each one sets is fixed by the
        // parameter order of the EdgeInsets constructor.
        return new EdgeInsets(Dimen_8(), Dimen_16(), Dimen_8(), Dimen_16());
    }

    @Override
    public int Tab_Bar_Height() {
        return Dimen_48();
    }

    @Override
    public EdgeInsets CheckBox_Subsection_Insets() {
        // Only the second argument is nonzero, so the inset is 32 dp on one edge and nothing on
        // the rest; the zeros need no conversion since 0 dp is 0 px.
        return new EdgeInsets(0, Dimen_32(), 0, 0);
    }

    @Override
    public int Segmented_Control_Height() {
        return Dimen_44();
    }

    @Override
    public Size Checkbox_Size() {
        return new Size(Dimen_24(), Dimen_24());
    }

    @Override
    public int Default_Row_Height() {
        return Dimen_48();
    }

    @Override
    public int List_Inter_Item_Spacing() {
        return Dimen_8();
    }

    @Override
    public int TableView_Section_Header_Height() {
        return Dimen_44();
    }

    @Override
    public int Search_Bar_Height() {
        return Dimen_40();
    }

    @Override
    public int Segmented_Control_Corner_Radius() {
        return Dimen_4();
    }

    @Override
    public int TableView_Separator_Height() {
        return Dimen_1();
    }

    @Override
    public Size TableView_Accessory_Size() {
        return new Size(Dimen_24(), Dimen_24());
    }

    @Override
    public Size Spinner_Hud_Size() {
        return new Size(Dimen_64(), Dimen_64());
    }

    @Override
    public Size Spinner_Frame_Size() {
        // The frame, 100 dp a side, is larger than the 64 dp spinner hud, e.g. 300 px against 192
        // px at density 3.0.
        return new Size(Dimen_100(), Dimen_100());
    }

    @Override
    public Size Small_Spinner_Hud_Size() {
        return new Size(Dimen_32(), Dimen_32());
    }

    @Override
    public int Spinner_Corner_Radius() {
        return Dimen_8();
    }

    @Override
    public int Grid_Inter_Item_Spacing() {
        return Dimen_4();
    }

    @Override
    public int Tab_Inter_Item_Spacing() {
        return Dimen_8();
    }

    @Override
    public int Segment_Inter_Item_Spacing() {
        return Dimen_8();
    }

    @Override
    public int Page_Control_Dot_Size() {
        return Dimen_8();
    }

    @Override
    public int Page_Control_Spacing() {
        return Dimen_8();
    }

    @Override
    public int Horizontal_Text_Padding() {
        return Dimen_8();
    }

    @Override
    public int Vertical_Text_Padding() {
        // Vertical text padding is 4 dp, half the 8 dp used for horizontal text padding.
        return Dimen_4();
    }

    //endregion
}
