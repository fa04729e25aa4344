/*
 * Holds a table cell's title label, separator and accessory button with their settings, so callers
 * can change layout without touching constraints. It creates the subviews but does not add them to
 * the content view; TableViewCell adds and constrains them and registers itself as the delegate.
 * The height, separator and accessory-size setters forward to that delegate and do nothing while
 * it is null. setAccessoryType tints and assigns the accessory drawable, and the enabled flag is
 * read by TableViewCell to block touches.
 */
package com.branotor.branotor.genericviews.activities.tableview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.utility.EdgeInsets;

public class TableViewCellViews<T> {
    /**
     * Read from App.constants() once, when this class is first initialized, so the constants must
     * be available by then; also the fallback for a null size in setAccessorySize.
     */
    public static final Size defaultAccessorySize = App.constants().TableView_Accessory_Size();
    /**
     * Only stored here; TableViewCell.onInterceptTouchEvent reads it to keep touches from the
     * subviews.
     */
    private boolean enabled = true;
    public IndexPath indexPath;

    /**
     * Assigned by TableViewCell.init; every forwarding method checks it for null.
     */
    public ViewChangeDelegate delegate;
    protected ConstraintLayout contentView;
    protected TextView titleLabel;
    protected View separator;
    protected ImageButton accessoryView;
    /**
     * Its width sizes the accessory and reserves the title's room in
     * TableViewCell.constructLayout.
     */
    protected Size accessorySize;

    public TableViewCellViews(Context context) {
        contentView = new ConstraintLayout(context);
        constructSubViews(context);
    }

    public TableViewCellViews(Context context, ConstraintLayout contentView) {
        // TableViewCell passes itself here, so the cell is both the content view and the target of
        // its constraint set.
        this.contentView = contentView;
        constructSubViews(context);
    }

    protected void constructSubViews(Context context){
        contentView.setBackgroundColor(Color.WHITE);
        titleLabel = new TextView(context);
        // Only top padding is set, half of the vertical text padding.
        titleLabel.setPadding(0, App.constants().Vertical_Text_Padding() / 2, 0, 0);
        titleLabel.setGravity(Gravity.CENTER_VERTICAL);
        titleLabel.setTextColor(AppTheme.blackBlueColorWithAlpha(1f));

        separator = new View(context);
        separator.setBackgroundColor(separatorColor());

        accessoryView = new ImageButton(context);
        // The background starts empty; setAccessoryType later supplies icons as the background
        // rather than as the image.
        accessoryView.setBackground(null);
        accessoryView.setAdjustViewBounds(true);
        accessoryView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        accessoryView.setAdjustViewBounds(true);

        accessorySize = defaultAccessorySize;
    }

    public ConstraintLayout getContentView() {
        return contentView;
    }

    public void bindData(T data){

    }

    public void bindData(T data, IndexPath indexPath){
    }

    public void setHeight(int height, View view){
        // A no-op while delegate is null, as it is before the owning cell's init.
        if(delegate!=null){delegate.setHeight(height, view);}
    }

    public void setHeight(int height){
        if(delegate!=null){delegate.setHeight(height);}
    }

    public void setSeparatorHeight(int height){
        if(delegate!=null){delegate.setSeparatorHeight(height);}
    }

    public void evaluateHeight(){
        if(delegate!=null){delegate.evaluateHeight();}
    }

    public void setPadding(EdgeInsets padding){
        // This padding also feeds TableViewCell.setHeight, which compares a height with top plus
        // bottom padding.
        contentView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    public TextView getTitleLabel() {
        return titleLabel;
    }

    public ImageButton getAccessoryView() {
        return accessoryView;
    }

    public void setAccessoryDisclosure(boolean downOrRight){
        // true gives the down chevron, false the right chevron.
        setAccessoryType(downOrRight ? TableObject.TABLE_ACCESSORY_TYPE.DisclosureIndicatorDown : TableObject.TABLE_ACCESSORY_TYPE.DisclosureIndicator);
    }

    public void setAccessoryType(TableObject.TABLE_ACCESSORY_TYPE accessoryType){
        // Image 0, then the default tint.
        setAccessoryType(accessoryType, 0);
    }

    public void setAccessoryType(TableObject.TABLE_ACCESSORY_TYPE accessoryType, @DrawableRes int image){
        setAccessoryType(accessoryType, image, accessoryTintColor());
    }

    public void setAccessoryType(TableObject.TABLE_ACCESSORY_TYPE accessoryType, @DrawableRes int image, @ColorInt int imageTint){
        // Null becomes None because switching on a null enum throws NullPointerException.
        if(accessoryType == null){
            accessoryType = TableObject.TABLE_ACCESSORY_TYPE.None;
        }

        // 0 means the default tint, so a fully transparent tint cannot be requested.
        if(imageTint == 0){
            imageTint = accessoryTintColor();
        }

        Drawable theImage = Assets.Image_From_ID(image);

        // Each call tints in only one branch: the supplied image, or else the right chevron,
        // checkmark and info icons.
        if(theImage == null) {
            //Assure colours are correct
            DrawableCompat.setTint(Assets.Chevron_Right_Icon(), imageTint);
            DrawableCompat.setTint(Assets.Checkmark_Square_Drawable(), imageTint);
            DrawableCompat.setTint(Assets.Info_Image_Drawable(), imageTint);
        }else{
            DrawableCompat.setTint(theImage, imageTint);
        }

        // DetailButton and DetailDisclosureButton both show the info icon, Image shows the
        // drawable looked up from image, and None or any unlisted type clears the background and
        // uses GONE so the accessory takes no space.
        switch (accessoryType) {
            case DisclosureIndicator:
                accessoryView.setBackground(Assets.Chevron_Right_Icon());
                accessoryView.setVisibility(View.VISIBLE);
                break;
            case DisclosureIndicatorDown:
                accessoryView.setBackground(Assets.Chevron_Down_Icon());
                accessoryView.setVisibility(View.VISIBLE);
                break;
            case DetailButton:
                accessoryView.setBackground(Assets.Info_Image_Drawable());
                accessoryView.setVisibility(View.VISIBLE);
                break;
            case Checkmark:
                accessoryView.setBackground(Assets.Checkmark_Square_Drawable());
                accessoryView.setVisibility(View.VISIBLE);
                break;
            case Image:
                accessoryView.setBackground(theImage);
                accessoryView.setVisibility(View.VISIBLE);
                break;
            case DetailDisclosureButton:
                accessoryView.setBackground(Assets.Info_Image_Drawable());
                accessoryView.setVisibility(View.VISIBLE);
                break;
            default:
                accessoryView.setBackground(null);
                accessoryView.setVisibility(View.GONE);
                break;
        }
    }

    protected @ColorInt int accessoryTintColor(){
        return AppTheme.mediumBlueColorWithAlpha(1f);
    }

    public void setAccessorySize(Size accessorySize) {
        // The delegate is then notified; TableViewCell reapplies the size constraint, which needs
        // its constraint set built by constructLayout.
        this.accessorySize = accessorySize == null ? defaultAccessorySize : accessorySize;
        if(delegate != null){delegate.accessorySizeDidChange(this.accessorySize);}
    }

    public Size getAccessorySize() {
        return accessorySize;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public View getSeparator() {
        return separator;
    }

    protected @ColorInt int separatorColor(){
        // The same white as the content background set in constructSubViews.
        return Color.WHITE;
    }

    /**
     * Implemented by TableViewCell so the views object can ask the cell to rewrite constraints;
     * fixedConstraint takes ConstraintSet.TOP or BOTTOM, and TableViewCell centres vertically for
     * any other value.
     */
    public interface ViewChangeDelegate{
        void setSizeForView(Size size, View view);
        void setSizeForView(Size size, View view, EdgeInsets padding);
        void setSizeForView(Size size, View view, int fixedConstraint);
        void setSizeForView(Size size, View view, EdgeInsets padding, int fixedConstraint);
        void accessorySizeDidChange(Size accessorySize);

        void evaluateHeight();
        int estimatedHeight();
        void setHeight(int height, View view);
        void setHeight(int height);
        void setSeparatorHeight(int height);
    }
}
