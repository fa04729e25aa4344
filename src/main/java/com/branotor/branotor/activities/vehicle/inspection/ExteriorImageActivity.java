/*
 * Shows the vehicle photo for one exterior section and lists the current exterior section's
 * located damages beside it. On an editable vehicle, tapping the image opens
 * ExteriorDamageActivity at the tapped spot. onCreate reads the section from the launching intent
 * before building the views; onStart then resets visibility, loads the photo if none is shown yet
 * and rebuilds the damage list. Picking a damage cell moves a marker over its spot and stores the
 * cell in currentItem, which the view button reopens in the damage screen. Saving uploads the
 * image, stores the returned photo on the current exterior section and finishes with it as the
 * result.
 */
package com.branotor.branotor.activities.vehicle.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.activities.vehicle.photos.DamageListFragment;
import com.branotor.branotor.activities.vehicle.photos.ImageContainerActivity;
import com.branotor.branotor.activities.vehicle.photos.PhotoViewHolder;
import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.genericviews.activities.gridview.ImageViewAdapter;
import com.branotor.branotor.genericviews.activities.list.IndexPath;
import com.branotor.branotor.genericviews.activities.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.tableview.listeners.TableViewSelectComponentListener;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.model.common.PBEPoint;
import com.branotor.branotor.model.inspection.ExteriorInspectionSection;
import com.branotor.branotor.model.inspection.ExteriorInspectionSubSection;
import com.branotor.branotor.model.inspection.ExteriorInspectionType;
import com.branotor.branotor.model.inspection.SaveVehiclePhotoRequest;
import com.branotor.branotor.model.inspection.SaveVehiclePhotoResponse;
import com.branotor.branotor.utility.ArrayUtility;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.io.Serializable;
import java.util.ArrayList;

public class ExteriorImageActivity extends ImageContainerActivity<DamageListFragment> implements TableViewSelectComponentListener {
    /**
     * Request code used for both damage-screen launches: the tap on the image and the view button.
     */
    public static final int INTENT_RESULT_CODE = 300;
    public static final String EXTRA_ITEM_KEY = "EXTRA_ITEM_KEY";
    public static final String EXTRA_POINT_KEY = "EXTRA_POINT_KEY";
    public static final String EXTRA_PHOTO_KEY = "EXTRA_PHOTO_KEY";
    /**
     * Marker placed over the selected damage; it is created in setupViews, hidden on every onStart
     * and shown again when a cell is selected.
     */
    ImageView focusView;

    /**
     * Fixed size that the marker is constrained to.
     */
    private final static Size FOCUS_SIZE = App.constants().Spinner_Hud_Size();
    /**
     * Stays null unless the intent extra is a PBEVehicle.ExteriorSection; onStart then clears the
     * image, and the save path reads its type object and section.
     */
    private PBEVehicle.ExteriorSection section;
    /**
     * Damage chosen in the list; it is null until a cell is picked, and viewPressed does nothing
     * while it is null.
     */
    private DamageCellItem currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleIntents();
        setupViews();
    }

    /**
     * Payload of one damage cell: the subsection with its location, its position in the full
     * subsection list rather than among the shown cells, and the sub-type whose name matched;
     * viewPressed casts it to Serializable to pass it as an intent extra.
     */
    public static class DamageCellItem extends PBEModel {
        public ExteriorInspectionSubSection subsection;
        public Integer index;
        public ExteriorInspectionType.ExteriorInspectionSubType type;
    }

    private void setupViews() {
        // The tap listener is attached only for editable vehicles, so the image of a read-only
        // vehicle ignores taps.
        if (PBEVehicle.getInstance().getVehicle().isEditable()) {
            imageView.setOnTouchListener((view, motionEvent) -> {

                PBEPoint touch = new PBEPoint(motionEvent.getX(), motionEvent.getY());
                PBEPoint fraction;
                Size imageSize = new Size(imageView.getWidth(), imageView.getHeight());

                // Converts the touch to fractions of the image view's size, the same form the
                // damage locations are read in; a touch at (150, 50) on a 300 by 200 view gives
                // (0.5, 0.25).
                fraction = new PBEPoint(touch.x / imageSize.getWidth(), touch.y / imageSize.getHeight());

                startActivityForResult(damageViewWithPoint(fraction), ExteriorImageActivity.INTENT_RESULT_CODE);

                // Returning false leaves the event unconsumed.
                return false;
            });
        }

        titleLabel.setText(PBEConstants.Tap_Image_Title_STR());
        // The marker gets a generated ID and is added to the root layout so the constraint set can
        // size it; the set is applied before the marker is raised over the image.
        focusView = new ImageView(this);
        ViewUtility.setViewID(focusView);
        view.addView(focusView);
        ConstraintUtility.constraintSizeForView(set, focusView, FOCUS_SIZE);
        set.applyTo(view);

        focusView.setImageResource(Assets.Position_Image_ID());
        focusView.bringToFront();
    }

    private void handleIntents() {
        Object section;
        Intent intent;

        intent = getIntent();
        // The key is a literal here; an extra of any other type leaves the section field null.
        section = intent.getSerializableExtra("EXTRA_SECTION_KEY");

        if(section instanceof PBEVehicle.ExteriorSection) {
            this.section = (PBEVehicle.ExteriorSection)section;
        }
    }

    /**
     * Rebuilds the grid as one section from the current exterior section held by PBEVehicle, not
     * from the intent's section; only subsections with both damage coordinates above zero are
     * listed, so a damage at exactly 0 on either axis is left out.
     */
    private void loadPhotos() {
        ArrayList<ExteriorInspectionSubSection> subsections;
        ArrayList<TableObject.Item> items;
        TableObject.Section section;
        String headerTitle;
        TableObject.SectionData data;

        ExteriorInspectionSection exteriorSection;

        exteriorSection = PBEVehicle.getInstance().getCurrentExteriorSection().getSection();

        subsections = exteriorSection.getSubSections();
        items = new ArrayList<>();

        section = new TableObject.Section();

        to_subsections:
        for(int i = 0; i < subsections.size(); i++)   {

            ExteriorInspectionSubSection subsection;
            PhotoViewHolder.PhotoSubsectionCellData data2;
            TableObject.Item item2;

            subsection = subsections.get(i);

            if(subsection.DamageLocation_X > 0 && subsection.DamageLocation_Y > 0) {

                // The first sub-type whose name matches the subsection's Type, ignoring case, is
                // used; the labelled continue then moves to the next subsection, so each
                // subsection yields at most one cell, and one with no matching sub-type is left
                // out.
                for (ExteriorInspectionType.ExteriorInspectionSubType type : PBEVehicle.getInstance().getCurrentExteriorSection().getTypeObject().getExteriorInspectionSubSections())  {
                    if (type.getExteriorInspectionSubSectionType().equalsIgnoreCase(subsection.Type)) {
                        DamageCellItem damageCellItem = new DamageCellItem();
                        damageCellItem.subsection = subsection;
                        // i is the index in the full subsection list, which includes the
                        // subsections skipped for lacking a location.
                        damageCellItem.index = i;
                        damageCellItem.type = type;

                        data2 = new PhotoViewHolder.PhotoSubsectionCellData();
                        data2.section = damageCellItem;

                        item2 = new TableObject.Item();
                        item2.object = data2;

                        items.add(item2);
                        continue to_subsections;
                    }
                }

            }
        }

        // With no located damages the section gets no items and only the No Damage header is
        // shown; otherwise it takes the items, the header view type and the Damage List title.
        headerTitle = PBEConstants.No_Damage_STR();

        if(items.size() > 0) {
            section.items = items;
            section.viewType = ImageViewAdapter.IMAGE_VIEW_TYPE.HEADER.intValue();
            headerTitle = PBEConstants.Damage_List_STR();

        }

        data = new TableObject.SectionData(headerTitle);
        section.object = data;

        // Items use the image view type, while the section itself was given the header type above.
        contentFragment.getGridAdapter().setViewTypes(ArrayUtility.arrayOf(ImageViewAdapter.IMAGE_VIEW_TYPE.IMAGE.intValue()));
        contentFragment.getGridAdapter().setItems(ArrayUtility.arrayOf(section));
    }

    @Override
    protected void createContentView() {
        // Registers this activity as the item listener so that list taps reach
        // recyclerViewDidSelectItem.
        contentFragment = BaseFragment.newInstance(DamageListFragment.class, this);
        contentFragment.setItemListener(this);
    }

    /**
     * Runs on each onStart: hides the picker controls for read-only vehicles, and hides the view
     * button and marker until a damage is selected again.
     */
    private void setVisibilities() {
        if(!PBEVehicle.getInstance().getVehicle().isEditable())   {
            setPickerControllsHidden(true);
        }
        viewButton.setVisibility(View.INVISIBLE);
        focusView.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the ExteriorDamageActivity intent with the point as a fractional location;
     * viewPressed adds the selected item on top of this.
     */
    private Intent damageViewWithPoint(PBEPoint point)    {
        Intent intent = new Intent(this, ExteriorDamageActivity.class);
        intent.putExtra(ExteriorImageActivity.EXTRA_POINT_KEY, point);

        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setVisibilities();

        // A null section clears the image; otherwise the stored photo URL is loaded only when the
        // image state is NONE, so an image already shown or newly picked is kept when the activity
        // comes back. The damage list is rebuilt on every start.
        if(section == null) {
            setImageWithURL(null);
        } else if (getImageState() == IMAGE_STATE.NONE) {
            setImageWithURL(((PBEVehicle.ExteriorSection)section).getPhotoObject().getPhotoUrl());
        }

        loadPhotos();
    }


    @Override
    protected void savePressedWithCompletion(SuccessCallback callback) {
        // The button stays disabled across the base save and the upload and is re-enabled on every
        // outcome, so a second upload cannot start while one is running.
        saveButton.setEnabled(false);
        super.savePressedWithCompletion((b) -> {
            if(b) {

                byte[] image;
                SaveVehiclePhotoRequest request;

                image = getImageData();

                //Now save the image to the server
                request = new SaveVehiclePhotoRequest();
                spinner.show();

                // The photo tag type and the section type come from this.section, the section
                // passed in the intent.
                request.saveImage(image, 2048, section.getTypeObject().getPhotoTagTypeId(), section.getSection().getType(), new ServiceCallback<SaveVehiclePhotoResponse>() {
                    @Override
                    public void onSuccess(SaveVehiclePhotoResponse response) {
                        Intent result;

                        spinner.hide();

                        if(response != null)    {
                            // The uploaded photo is stored on the shared current exterior section
                            // and returned as EXTRA_PHOTO_KEY; a null response still finishes with
                            // RESULT_OK, but with no photo extra.
                            PBEVehicle.getInstance().getCurrentExteriorSection().setPhotoObject(response.Uploaded);
                        }


                        result = new Intent();

                        if(response != null)    {
                            result.putExtra(EXTRA_PHOTO_KEY, response.Uploaded);
                        }

                        setResult(RESULT_OK, result);
                        finish();
                        saveButton.setEnabled(true);

                        callback.onResponse(true);
                    }

                    @Override
                    public void onFailure(Error error) {
                        spinner.hide();

                        saveButton.setEnabled(true);
                        callback.onResponse(false);
                    }
                });
            } else  {
                saveButton.setEnabled(true);

                callback.onResponse(false);
            }
        });
    }

    @Override
    protected void viewPressed() {
        super.viewPressed();

        if(currentItem == null) {
            return;
        }

        // Reopens the damage screen at the stored fractional location and passes the selected item
        // with it.
        Intent damageIntent = damageViewWithPoint(new PBEPoint(currentItem.subsection.DamageLocation_X, currentItem.subsection.DamageLocation_Y));

        damageIntent.putExtra(ExteriorImageActivity.EXTRA_ITEM_KEY, (Serializable) currentItem);

        startActivityForResult(damageIntent, ExteriorImageActivity.INTENT_RESULT_CODE);
    }

    @Override
    public void sectionComponentPressed(View view, Integer index) {

    }

    @Override
    public void recyclerViewDidSelectItemAtIndexPath(RecyclerView view, Object selection, IndexPath indexPath) {
    }

    /**
     * Only whole-item selection is handled; any selection that is not a TableObject.Item holding
     * photo cell data is ignored.
     */
    @Override
    public void recyclerViewDidSelectItem(RecyclerView view, Object selection) {
        TableObject.Item item;
        PhotoViewHolder.PhotoSubsectionCellData cellData;

        if(!(selection instanceof TableObject.Item)) {
            return;
        }

        item = (TableObject.Item) selection;

        if(!(item.object instanceof PhotoViewHolder.PhotoSubsectionCellData)) {
            return;
        }

        cellData = (PhotoViewHolder.PhotoSubsectionCellData)item.object;

        //Focus on the selected item
        focusView.setVisibility(View.VISIBLE);
        focusView.bringToFront();

        viewButton.setVisibility(View.VISIBLE);
        // The marker goes at the damage's fraction of the image view's size plus the offsets from
        // contentWidth() and headerHeight(); a location of 0.5 on a 400-pixel-wide view with a
        // content width of 100 puts it at x = 300.
        focusView.setX(((int)(cellData.section.subsection.DamageLocation_X * imageView.getWidth())) + contentWidth());
        focusView.setY(((int)(cellData.section.subsection.DamageLocation_Y * imageView.getHeight())) + headerHeight());

        currentItem = cellData.section;
    }

    @Override
    public void recyclerViewDidSelectItemAtIndex(RecyclerView view, Object selection, Integer index) {

    }
}
