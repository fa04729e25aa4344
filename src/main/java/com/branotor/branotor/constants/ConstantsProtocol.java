package com.branotor.branotor.constants;

import android.util.Size;

import com.branotor.branotor.utility.EdgeInsets;

public interface ConstantsProtocol {

    String BaseURL();

    //region VC Layout

    int Horizontal_Margin();

    int Vertical_Margin();

    //endregion

    int Single_Line_Label_Height();

    int EditText_Height();

    //region Nav Bar

    Size Nav_Bar_Icon_Size();

    //endregion

    //region Separator Lines

    int Separator_Width();

    int Border_Width();

    //endregion

    int Row_Editext_Height();

    int Navigation_Bar_Height();

    int Corner_Radius();

    int Image_Elevation();

    EdgeInsets EditText_Cell_Insets();

    int Tab_Bar_Height();

    EdgeInsets CheckBox_Subsection_Insets();

    int Segmented_Control_Height();

    Size Checkbox_Size();

    int Default_Row_Height();

    int List_Inter_Item_Spacing();

    int TableView_Section_Header_Height();

    int Search_Bar_Height();

    int Segmented_Control_Corner_Radius();

    int TableView_Separator_Height();

    Size TableView_Accessory_Size();

    Size Spinner_Hud_Size();

    Size Spinner_Frame_Size();

    Size Small_Spinner_Hud_Size();

    int Spinner_Corner_Radius();

    int Grid_Inter_Item_Spacing();

    int Tab_Inter_Item_Spacing();

    int Page_Control_Dot_Size();

    int Page_Control_Spacing();

    int Horizontal_Text_Padding();

    int Vertical_Text_Padding();

    String FileProviderAuthority();

    int Row_Editext_Width();

    int Segment_Inter_Item_Spacing();

    int Nav_Bar_Height();

    /**
     * Defaults to 0 when not overridden. TestUser reads this value through App.constants() at
     * class load to pick its credentials.
     */
    default int Server_Environment() {
        return 0;
    }

    default String CopyRight_STR() {
        // Stays empty unless an implementation overrides it.
        return "";
    }
}
