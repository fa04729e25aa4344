/*
 * Base screen for menu-style lists with a vehicle summary header, a warning footer and a hamburger
 * menu. createViews builds the header and footer fragments, and onStart hands the header's back
 * button to the shared HamburgerMenuManager. The nested MenuController marks every row with an
 * image accessory: a green checkmark when hasValueForIndexPath is true, otherwise a red
 * incomplete-warning icon. By default no row counts as filled in.
 */
package com.branotor.branotor.activities.generic;

import android.util.Size;
import android.view.Gravity;

import androidx.core.widget.TextViewCompat;

import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.activities.headers.VehicleHomeNavBarHeaderFragment;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.menu.MenuActivity;
import com.branotor.branotor.genericviews.activities.tableview.menu.MenuViewController;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.IconTextFragment;
import com.branotor.branotor.genericviews.fragments.SingleViewFragment;
import com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu.HamburgerMenuManager;
import com.branotor.branotor.genericviews.viewholders.ListTableViewHolder;
import com.branotor.branotor.utility.EdgeInsets;

/**
 * M lets subclasses plug in their own MenuController subclass while reusing this header, footer
 * and menu wiring.
 */
public class PBEMenuActivity<M extends PBEMenuActivity.MenuController>
        extends MenuActivity<VehicleHomeNavBarHeaderFragment, IconTextFragment, M> implements NavigationDelegate {

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so the menu is attached again each time the activity comes
        // back to the foreground. It relies on headerFragment already holding the
        // VehicleHomeNavBarHeaderFragment that createViews assigns; any other type makes the cast
        // fail.
        HamburgerMenuManager.getInstance().setPresentingActivity(this,
                ((VehicleHomeNavBarHeaderFragment) headerFragment)
                        .getTopHeaderView().getBackButton(),
                view, set);
    }

    @Override
    protected void createViews() {
        super.createViews();

        // This activity is passed in as the fragment's owner and, at the end of this method, also
        // as its navigation delegate.
        headerFragment = BaseFragment.newInstance(VehicleHomeNavBarHeaderFragment.class, this);
        IconTextFragment.Parameters params = new IconTextFragment.Parameters();
        // The right inset is four horizontal margins, for example 16 when the margin is 4, leaving
        // more room after the text than before the icon.
        params.iconParameters.insets = new EdgeInsets(App.constants().Vertical_Margin(),
                App.constants().Horizontal_Margin(),
                App.constants().Vertical_Margin(),
                App.constants().Horizontal_Margin() * 4);
        params.iconParameters.interItemSpacing = App.constants().Horizontal_Margin();
        params.iconParameters.iconFramePosition = 6;
        params.iconParameters.iconVerticalAlignment = 5;
        params.iconParameters.textVerticalGravity = Gravity.CENTER_VERTICAL | Gravity.START;
        // The footer is a warning strip: a red-tinted incomplete-warning icon, a white-blue
        // background and the indicator message in bold black-blue text.
        footerFragment = new SingleViewFragment.Builder(IconTextFragment.class).create(this, params);
        ((IconTextFragment) footerFragment).getView().getImageView().setImageDrawable(Assets.assetWithTint(Assets.Incomplete_Warning_ID(),
                AppTheme.brightRedColorWithAlpha(1f)));
        ((IconTextFragment) footerFragment).getContentView().setBackgroundColor(AppTheme.whiteBlueColorWithAlpha(1f));
        TextViewCompat.setTextAppearance(((IconTextFragment) footerFragment).getView().getTitle(),
                AppTheme.mediumBoldLabelFont());
        ((IconTextFragment) footerFragment).getView().getTitle().setText(PBEConstants.Indicator_Message_STR());
        ((IconTextFragment) footerFragment).getView().getTitle().setTextColor(AppTheme.blackBlueColorWithAlpha(1.0f));

        ((VehicleHomeNavBarHeaderFragment) headerFragment).getTopHeaderView().getTitleLabel().setText(PBEConstants.Vehicle_Summary_STR());

        ((VehicleHomeNavBarHeaderFragment) headerFragment).setNavigationDelegate(this);
    }

    @Override
    protected int headerHeight() {
        // The header reports its own estimated height, so this stays correct when the header
        // layout changes.
        return ((VehicleHomeNavBarHeaderFragment) headerFragment).estimatedHeight();
    }

    @Override
    protected int footerHeight() {
        // Fixed height, matching the single icon-and-text row of the footer.
        return Constants.Dimen_52();
    }

    @Override
    public void backPressed() {
        // Do nothing.
    }

    @Override
    public void nextPressed() {
        // Do nothing.
    }

    /**
     * Rows get the incomplete style unless a subclass overrides hasValueForIndexPath to return
     * true for rows that are filled in.
     */
    public static class MenuController extends MenuViewController {

        /**
         * Default false, so every row shows the red warning until a subclass decides otherwise.
         */
        protected boolean hasValueForIndexPath(IndexPath indexPath) {
            return false;
        }

        @Override
        protected TableObject.TABLE_ACCESSORY_TYPE accessoryTypeForIndexPath(IndexPath indexPath) {
            return TableObject.TABLE_ACCESSORY_TYPE.Image;
        }

        @Override
        protected int accessoryImageForIndexPath(IndexPath indexPath) {
            // The icon and the tint method below use the same test, so a row is either
            // green-checked or red-warned, never mixed.
            return hasValueForIndexPath(indexPath) ? Assets.Checkmark_Round_ID() : Assets.Incomplete_Warning_ID();
        }

        @Override
        protected int accessoryTintColorForIndexPath(IndexPath indexPath) {
            return hasValueForIndexPath(indexPath) ? AppTheme.mediumGreenColorWithAlpha(1f) : AppTheme.brightRedColorWithAlpha(1f);
        }

        @Override
        public void createMenuObjects() {
            super.createMenuObjects();
        }

        @Override
        protected Size accessorySize() {
            return App.constants().Nav_Bar_Icon_Size();
        }

        /**
         * Wraps the title in list cell data and sets the target class; the root flag and the
         * action extra fields keep whatever the MenuItem constructor gives them.
         */
        protected TableObject.MenuItem menuItem(Class vc, String title) {
            TableObject.MenuItem menuItem = new TableObject.MenuItem();

            menuItem.object = new ListTableViewHolder.ListCellData(title);

            menuItem.VCClass = vc;
            menuItem.hasSpinner = false;
            menuItem.hasBadge = false;

            return menuItem;
        }
    }
}
