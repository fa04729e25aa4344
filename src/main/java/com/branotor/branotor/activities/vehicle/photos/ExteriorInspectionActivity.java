/*
 * Shows the vehicle's photos as a grid grouped into one headed section per
 * PBEVehicle.PHOTO_SECTION, and opens the matching photo editor when a cell is tapped. loadPhotos
 * rebuilds the adapter's sections from the PBEVehicle singleton on each onStart and whenever a
 * local broadcast reports that vehicle photos were created; the receiver is registered in onCreate
 * and removed in onDestroy. A tap records the current exterior or interior section in PBEVehicle
 * where it applies, then starts the editor for a result. An uploaded photo returned under
 * EXTRA_PHOTO_KEY is loaded before the grid reloads. Back and next first save the exterior
 * inspection, except for non-editable vehicles.
 */
package com.branotor.branotor.activities.vehicle.photos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.headers.NavigationDelegate;
import com.branotor.branotor.activities.headers.VehicleHomeNavBarHeaderFragment;
import com.branotor.branotor.activities.vehicle.inspection.ExteriorImageActivity;
import com.branotor.branotor.activities.vehicle.inspection.InteriorInspectionActivity;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.activities.gridview.ImageViewAdapter;
import com.branotor.branotor.genericviews.activities.gridview.ImageViewHolder;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.EmptyFragment;
import com.branotor.branotor.genericviews.viewcontrollers.hamburgermenu.HamburgerMenuManager;
import com.branotor.branotor.model.inspection.SaveVehicleInspectionRequest;
import com.branotor.branotor.model.vehicle.SaveVehicleResponse;
import com.branotor.branotor.model.vehicle.VehiclePhoto;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.ArrayUtility;
import com.branotor.branotor.utility.ImageUtility;
import com.squareup.picasso.Callback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExteriorInspectionActivity
        extends HeaderFooterActivity<VehicleHomeNavBarHeaderFragment, ExteriorInspectionFragment, EmptyFragment>
        implements NavigationDelegate, TableViewSelectComponentListener {

    /**
     * Extra key that carries the selected PBEVehicle.Section to the editor activities;
     * AdditionalImageActivity also uses it when sending its result.
     */
    public static final String EXTRA_SECTION_KEY = "EXTRA_SECTION_KEY";
    /**
     * Request code for the editor activities; onActivityResult handles only results that carry it.
     */
    public static final int INTENT_RESULT_CODE = 200;

    ///////////////// Lifecycle ////////////////

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handleIntents();
        HamburgerMenuManager.getInstance().setPresentingActivity(this, this.headerFragment.getTopHeaderView().getBackButton(), view, set);
    }

    /**
     * Kept as a field so onDestroy unregisters the same instance that handleIntents registered.
     */
    private BroadcastReceiver loadBroadcastReceiver;
    private void handleIntents() {
        this.loadBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts whose status extra is true trigger a reload; a missing extra
                // counts as false.
                if ( intent.getBooleanExtra("VEHICLE_PHOTOS_CREATED_STATUS_KEY",false)) {
                    loadPhotos();
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(this.loadBroadcastReceiver,
                new IntentFilter("VEHICLE_PHOTOS_CREATED_BROADCAST_KEY"));
    }

    @Override protected void onStart() {
        super.onStart();
        // Reloading on every start picks up photos that the editor activities changed while this
        // screen was stopped.
        this.loadPhotos();
    }

    @Override protected void onResume() {
        super.onResume();
        // Applied on every resume, not only in onCreate, so the portrait lock is set again
        // whenever the screen comes back to the front.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(this.loadBroadcastReceiver);
    }

    ///////////////// Private Methods ////////////////

    private void loadPhotos() {

        // Builds one section per PHOTO_SECTION index from 0 to COUNT-1, titled from
        // getPhotoSectionTitles at the same index, so the titles list must line up with the
        // section order.
        ArrayList<TableObject.Section> sectionDataSource = new ArrayList<>();
        for (int i = 0; i < PBEVehicle.PHOTO_SECTION.COUNT.intValue(); i++) {
            // An exception while building a section, such as a missing title or a null photo list
            // for that index, is printed and only that section is left out; the others still
            // appear.
            try {
                TableObject.Section section = new TableObject.Section();
                section.object = new TableObject.SectionData(PBEVehicle.getInstance().getPhotoSectionTitles().get(i));

                ArrayList<PBEVehicle.Section> sectionPhotos = PBEVehicle.getInstance().getVehiclePhotos().get(PBEVehicle.PHOTO_SECTION.valueOf(i));
                ArrayList<TableObject.Item> sectionItems = new ArrayList<>();
                for (int k = 0; k < sectionPhotos.size(); k++) {
                    PhotoViewHolder.PhotoSectionCellData cellData =  new PhotoViewHolder.PhotoSectionCellData();
                    cellData.section = sectionPhotos.get(k);

                    TableObject.Item item = new TableObject.Item();
                    item.object = cellData;
                    sectionItems.add(item);
                }

                // For editable vehicles an empty Section typed ADDITIONAL is appended after the
                // existing additional photos; it has no photo object, so tapping it falls into the
                // plain Section branch and opens AdditionalImageActivity to add a new photo.
                if (i == PBEVehicle.PHOTO_SECTION.ADDITIONAL.intValue() && PBEVehicle.getInstance().getVehicle().isEditable()) {
                    PhotoViewHolder.PhotoSectionCellData cellData = new PhotoViewHolder.PhotoSectionCellData();
                    cellData.section = new PBEVehicle.Section();
                    cellData.section.setPhotoType(PBEVehicle.PHOTO_SECTION.ADDITIONAL);

                    TableObject.Item item = new TableObject.Item();
                    item.object = cellData;
                    sectionItems.add(item);
                }
                section.items = sectionItems;

                // Every section is drawn with the HEADER view type, while its items use the IMAGE
                // type set on the adapter below.
                section.viewType = ImageViewAdapter.IMAGE_VIEW_TYPE.HEADER.intValue();
                sectionDataSource.add(section);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ((PhotosAdapter)contentFragment.getGridAdapter()).setViewTypes(
                ArrayUtility.arrayOf(ImageViewAdapter.IMAGE_VIEW_TYPE.IMAGE.intValue()));
        ((PhotosAdapter)contentFragment.getGridAdapter()).setItems(sectionDataSource);
    }

    ///////////////// Template Methods ////////////////

    @Override protected void createViews() {
        // Header, footer and content fragments must exist before the casts below set the title,
        // the navigation delegate and the item listener on them.
        this.headerFragment = BaseFragment.newInstance(VehicleHomeNavBarHeaderFragment.class, this);
        this.footerFragment = BaseFragment.newInstance(EmptyFragment.class, this);
        this.contentFragment = BaseFragment.newInstance(ExteriorInspectionFragment.class, this);

        ((VehicleHomeNavBarHeaderFragment)this.headerFragment).getTopHeaderView().getTitleLabel()
                .setText(PBEConstants.Photos_Damage_STR());
        ((VehicleHomeNavBarHeaderFragment)this.headerFragment).setNavigationDelegate(this);
        ((ExteriorInspectionFragment)this.contentFragment).setItemListener(this);
    }

    @Override protected int headerHeight() { return this.headerFragment.estimatedHeight(); }
    @Override protected int footerHeight() { return 0; }

    ///////////////// Navigation Callbacks ////////////////

    private void savePhotosWithCompletion(final SuccessCallback successCallback) {
        // A read-only vehicle has nothing to save, so the caller continues as on success without a
        // network call.
        if (!PBEVehicle.getInstance().getVehicle().isEditable()) {
            successCallback.onResponse(true);
            return;
        }

        // The request carries the vehicle's current exterior inspection and its live inventory id.
        SaveVehicleInspectionRequest saveVehicleInspectionRequest = new SaveVehicleInspectionRequest();
        saveVehicleInspectionRequest.setExteriorInspection(PBEVehicle.getInstance().getVehicle().getExteriorInspection());
        saveVehicleInspectionRequest.setLiveInventoryId(PBEVehicle.getInstance().getVehicle().getLiveInventoryId());

        this.spinner.show();
        PBEServerController.saveVehicleExteriorInspection(saveVehicleInspectionRequest, new ServiceCallback<SaveVehicleResponse>() {
            @Override
            public void onSuccess(SaveVehicleResponse response) {
                spinner.hide();
                successCallback.onResponse(true);
            }

            @Override
            public void onFailure(Error error) {
                spinner.hide();
                // A failed save reports false: backPressed ignores the flag, while nextPressed
                // stays on this screen.
                successCallback.onResponse(false);
            }
        });
    }

    @Override public void backPressed() {
        this.savePhotosWithCompletion(new SuccessCallback() {
            // Leaves to the root whether or not the save succeeded.
            @Override public void onResponse(boolean status) { popToRoot(); }
        });
    }

    @Override public void nextPressed() {
        this.savePhotosWithCompletion(new SuccessCallback() {
            @Override
            public void onResponse(boolean status) {
                // Only a successful save moves on to the interior inspection.
                if (status) {
                    pushActivityToStack(InteriorInspectionActivity.class, false,
                            Navigation.TRANSITION_ANIMATION.LEFTRIGHT);
                }
            }
        });
    }

    /////////////////////  TableView Select Component Listeners ////////////////////////////

    @Override
    public void recyclerViewDidSelectItem(RecyclerView recyclerView, Object item) {
        if (item instanceof TableObject.Item) {
            TableObject.Item tableItem = (TableObject.Item)item;
            // Only items whose data is image cell data react; that data is then handled as
            // PhotoSectionCellData.
            if (tableItem.object != null && tableItem.object instanceof ImageViewHolder.ImageDetailCellData) {
                Class cls = null;
                PhotoViewHolder.PhotoSectionCellData cellData = (PhotoViewHolder.PhotoSectionCellData)tableItem.object;
                // The exterior and interior subtypes are tested first and are stored as the
                // current section in PBEVehicle; the last branch takes any other Section,
                // including the empty ADDITIONAL entry.
                if (cellData.section instanceof PBEVehicle.ExteriorSection) {
                    PBEVehicle.getInstance().setCurrentExteriorSection((PBEVehicle.ExteriorSection)cellData.section);
                    cls = ExteriorImageActivity.class;
                } else if (cellData.section instanceof PBEVehicle.InteriorSection) {
                    PBEVehicle.getInstance().setCurrentInteriorSection((PBEVehicle.InteriorSection)cellData.section);
                    cls = InteriorImageActivity.class;
                } else if (cellData.section instanceof PBEVehicle.Section){
                    cls = AdditionalImageActivity.class;
                }

                // The section goes along under EXTRA_SECTION_KEY with INTENT_RESULT_CODE, so the
                // editor's result comes back to onActivityResult.
                this.presentSinlgeTopActivityWithResultAndExtra(cls, INTENT_RESULT_CODE, EXTRA_SECTION_KEY, cellData.section);
            }
        }
    }

    ///////////////// Navigation ////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == INTENT_RESULT_CODE) {
            Serializable serializable = data.getSerializableExtra(AdditionalImageActivity.EXTRA_PHOTO_KEY);
            // A null photo from an empty upload response fails this check, and nothing is
            // reloaded.
            if (serializable instanceof VehiclePhoto) {
                VehiclePhoto vehiclePhoto = (VehiclePhoto)serializable;
                // The grid reloads only after the photo URL has loaded through the callback; a
                // load error leaves the grid as it is.
                ImageUtility.loadImageWithURLWithCallback(this, vehiclePhoto.getPhotoUrl(), new Callback() {
                    @Override
                    public void onSuccess() { ((ExteriorInspectionFragment)contentFragment).getGridAdapter().reloadData(); }

                    @Override
                    public void onError(Exception e) { }
                });
            }
        }
    }

    /**
     * The remaining listener callbacks do nothing; taps are handled only by
     * recyclerViewDidSelectItem.
     */
    @Override public void sectionComponentPressed(View view, Integer integer) {}
    @Override public void recyclerViewDidSelectItemAtIndex(RecyclerView recyclerView, Object item, Integer index) {}
    @Override public void recyclerViewDidSelectItemAtIndexPath(RecyclerView recyclerView, Object item, IndexPath indexPath) {}
}
