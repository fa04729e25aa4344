/*
 * Builds a horizontal bar with a tinted back chevron at the start, a next chevron at the end and a
 * single-line centred title, all placed by one shared ConstraintSet. The constructor creates the
 * set and the two view lists, init creates and styles the views, and constraintLayout seeds the
 * lists with the chevrons, adds the title and constrains the chevrons. Later addSubView calls
 * extend the constraints: start views chain after the last left view, end views chain before the
 * last right view, and any other constraint value sets the centre view. Each call re-applies the
 * whole set.
 */
package com.branotor.branotor.genericviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.textedit.MKTextView;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.ArrayList;

//------------------------------------------------------------------------------
/*!
    //!
    //! \brief      Navigation bar for app 
*/

public class NavigationBar extends ConstraintLayout {

    private ConstraintSet constraintSet;
    private MKTextView title;
    private ImageButton backButton;
    private ImageButton nextButton;
    /**
     * Chains of views from each edge inwards; the last element is the anchor that the next
     * addSubView on that side attaches to, so neither list may be empty when that side is used.
     */
    private ArrayList<View> leftViews;
    private ArrayList<View> rightViews;
    private View centerView;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  constructors
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public NavigationBar(Context context) {
        super(context);
        constraintSet = new ConstraintSet();
        leftViews = new ArrayList<>();
        rightViews = new ArrayList<>();

        init(context);
        constraintLayout();
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  private methods
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private void init(Context context) {

        backButton = iconWithImage(context, Assets.Chevron_Left_ID());
        nextButton = iconWithImage( context,Assets.Chevron_Right_ID());
        title = new MKTextView(context);
        TextViewCompat.setTextAppearance(title, AppTheme.smallLabelFont());
        title.setAutoSizeText(10, 14, false);
        title.setTextColor(AppTheme.mediumSilverColorWithAlpha(1.0f));
        title.setGravity(Gravity.CENTER);
        int width = App.constants().Nav_Bar_Icon_Size().getWidth();
        // Padding of one icon width on each side keeps the centred title text inset by the chevron
        // width from both edges of its own view.
        title.setPadding(width, 0,width, 0);
        title.setLines(1);
    }

    public void constraintLayout() {

        // Seeding the lists here lets addSubView call get(size - 1); without these entries the
        // first START or END call would throw IndexOutOfBoundsException.
        leftViews.add(backButton);
        rightViews.add(nextButton);

        ViewUtility.addViewWithID(backButton, this);
        ViewUtility.addViewWithID(nextButton, this);
        // title goes in the center
        addSubView(title, 0);

        // contstraints for back button
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.START, backButton, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintSizeForView(constraintSet, backButton, App.constants().Nav_Bar_Icon_Size());
        constraintSet.centerVertically(backButton.getId(), ConstraintSet.PARENT_ID);

        // contstraints for right button
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, nextButton, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintSizeForView(constraintSet, nextButton, App.constants().Nav_Bar_Icon_Size());
        constraintSet.centerVertically(nextButton.getId(), ConstraintSet.PARENT_ID);

        constraintSet.applyTo(this);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  getters/setters
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public TextView getTitleLabel() {
        return title;
    }
    public ImageButton getBackButton() { return backButton; }
    public ImageButton getNextButton() {
        return nextButton;
    }

    /*!
        \brief add a subview to the nav bar
    */
    public void addSubView(View v, int constraint) {

        ViewUtility.addViewWithID(v, this);

        // left, right, center
        if (constraint == ConstraintSet.START) {

            if (v != null) {
                // Each new start view attaches after the current last left view; after one call
                // the chain reads back button, margin, new view, and the new view takes the
                // navigation icon size.
                constraintSet.connect(v.getId(), ConstraintSet.START, leftViews.get(leftViews.size()-1).getId(), ConstraintSet.END, App.constants().Horizontal_Margin());
                ConstraintUtility.constraintSizeForView(constraintSet, v, App.constants().Nav_Bar_Icon_Size());
                leftViews.add(v);
            }
        } else if (constraint == ConstraintSet.END) {

            if (v != null) {
                constraintSet.connect(v.getId(), ConstraintSet.END, rightViews.get(rightViews.size()-1).getId(), ConstraintSet.START, App.constants().Horizontal_Margin());
                // End views take Text_Icon_Size, which is wider than it is tall, instead of the
                // square icon size used on the start side.
                ConstraintUtility.constraintSizeForView(constraintSet, v, Text_Icon_Size());
                rightViews.add(v);
            }

        } else {
            // Any value other than START and END lands here, including the 0 used for the title,
            // and centerView is overwritten even when v is null.
            centerView = v;

            if (v != null) {
                constraintSet.centerHorizontally(v.getId(), ConstraintSet.PARENT_ID);
                constraintSet.constrainHeight(v.getId(), ConstraintSet.WRAP_CONTENT);
                constraintSet.constrainWidth(v.getId(), ConstraintSet.WRAP_CONTENT);
            }
        }

        // Every added view is centred vertically, and applyTo re-applies all constraints gathered
        // so far, not only the new ones.
        if (v != null) constraintSet.centerVertically(v.getId(), ConstraintSet.PARENT_ID);
        constraintSet.applyTo(this);
    }

    public ArrayList<View> getLeftViews() {
        return leftViews;
    }

    public ArrayList<View> getRightViews() {
        return rightViews;
    }

    public View getCenterView() {
        return centerView;
    }


    public ImageButton iconWithImage(Context context, int imageID) {
        ImageButton btn = new ImageButton(context);
        // The inner padding shrinks the area the FIT_CENTER image scales into, leaving Dimen_4
        // clear on every side.
        int padding = Constants.Dimen_4();
        btn.setPadding(padding, padding, padding, padding);
        Drawable image = Assets.Image_From_ID(imageID);
        DrawableCompat.setTint(image, AppTheme.mediumSilverColorWithAlpha(1.0f));
        btn.setImageDrawable(image);
        btn.setBackground(null);
        btn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return btn;
    }

    public static Size Text_Icon_Size() {
        // Returns a new Size of Dimen_80 wide by Dimen_40 tall on each call.
        int height = Constants.Dimen_40();
        int width = Constants.Dimen_80();
        return new Size(width, height);
    }


}
