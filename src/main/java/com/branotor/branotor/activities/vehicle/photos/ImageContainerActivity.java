/*
 * Provides a landscape screen for taking or choosing one photo: a header row of buttons sits above
 * a content column on the left and a camera preview on the right, with an image view laid over the
 * preview. Images arrive from a URL load, a camera capture delivered through the CameraFragment
 * result delegate, or the document picker, and each path switches which of preview and image view
 * is visible and updates imageState. imageState and imageData are shared by the button handlers:
 * close asks for confirmation only in the NEW state, and the base save reports success only when
 * the state is NEW and the data is non-empty. Subclasses can replace the content fragment, the
 * width multiplier and the save step.
 */
package com.branotor.branotor.activities.vehicle.photos;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;

import com.branotor.branotor.activities.vehicle.CameraFragment;
import com.branotor.branotor.callbacks.SuccessCallback;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.common.PBEConstants;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.EmptyFragment;
import com.branotor.branotor.genericviews.viewcontrollers.customcontrollers.DocumentPicker;
import com.branotor.branotor.utility.ActivityUtility;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.DataUtility;
import com.branotor.branotor.utility.ImageUtility;
import com.branotor.branotor.utility.StringUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.util.HashMap;

/**
 * Generic over the content fragment type; createContentView casts the fragment it builds to C
 * without a check, so a subclass that picks a concrete C should override createContentView to
 * match.
 */
public class ImageContainerActivity<C extends BaseFragment> extends
		BaseFragmentActivity implements CameraFragment.ResultDelegate {

	/**
	 * Tracks where the shown image came from: NONE at construction, URL after a successful load,
	 * PLACEHOLER when there was no URL or loading failed (the camera is then opened), and NEW
	 * after a capture or a pick.
	 */
	public enum IMAGE_STATE {
		NONE(0), NEW(1), PLACEHOLER(2), URL(4);

		private int value;
		private static HashMap<Integer, IMAGE_STATE> map = new HashMap<Integer, IMAGE_STATE>();

		IMAGE_STATE(int value) {
			this.value = value;
		}

		public int intValue() {
			return value;
		}

		static {
			for (IMAGE_STATE image : IMAGE_STATE.values()) {
				map.put(image.value, image);
			}
		}

		/**
		 * Looks the state up in the map filled by the static block, so any int other than 0, 1, 2
		 * or 4 yields null rather than an exception.
		 */
		public static IMAGE_STATE valueOf(int image) {
			return (IMAGE_STATE) map.get(image);
		}
	}

	protected C contentFragment;
	protected DocumentPicker picker;
	protected CameraFragment cameraFragment;
	protected ImageButton pickerButton, snapButton, cameraButton, closeButton;
	protected TextView titleLabel;
	protected ImageView imageView;
	public Button saveButton;
	protected Button viewButton;

	protected ConstraintLayout view;
	protected ConstraintLayout backView;

	private static final int REQUEST_CAMERA_PERMISSIONS = 1000;
	private boolean hasPermission;
	private IMAGE_STATE imageState;
	/**
	 * Holds the shrunk bytes of the latest capture or pick; it stays null until one happens, and
	 * the save checks treat null and empty alike.
	 */
	byte[] imageData;

	protected ConstraintSet set;

	public ImageContainerActivity() {
		set = new ConstraintSet();
		imageState = IMAGE_STATE.NONE;
	}

	/**
	 * Order matters: both fragments must exist before createSubviews, which reads their views, and
	 * createSubviews must create the buttons before they receive IDs, are added to the layout and
	 * are constrained below.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		defaultOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

		super.onCreate(savedInstanceState);
		// hasPermission is read in createSubviews and updated when the permission result arrives.
		// The camera and snap buttons get listeners once the permission is granted.
		checkPermissions();
		createCameraFragment();
		this.picker = new DocumentPicker(this);

		view = new ConstraintLayout(this);
		backView = new ConstraintLayout(this);

		ViewUtility.setViewID(view);
		ViewUtility.setViewID(backView);

		createContentView();
		createSubviews();

		ConstraintLayout contentView = contentFragment.getContentView();
		ViewUtility.setViewID(contentView);

		ConstraintLayout cameraView = cameraFragment.getContentView();
		ViewUtility.setViewID(cameraView);

		FragmentManager fragmentManager = this.getSupportFragmentManager();
		fragmentManager.beginTransaction().add(contentView.getId(),
				contentFragment);
		fragmentManager.beginTransaction().add(cameraView.getId(),
				cameraFragment);
		fragmentManager.beginTransaction().commit();

		ViewUtility.setViewID(backView);
		ViewUtility.setViewID(imageView);
		ViewUtility.setViewID(pickerButton);
		ViewUtility.setViewID(snapButton);
		ViewUtility.setViewID(cameraButton);
		ViewUtility.setViewID(closeButton);
		ViewUtility.setViewID(saveButton);
		ViewUtility.setViewID(titleLabel);
		ViewUtility.setViewID(viewButton);

		view.addView(contentView);
		view.addView(cameraView);
		view.addView(pickerButton);
		view.addView(imageView);
		view.addView(snapButton);
		view.addView(cameraButton);
		view.addView(closeButton);
		view.addView(saveButton);
		view.addView(titleLabel);
		view.addView(viewButton);

		// The fragments set their own internal constraints only after their content views are
		// attached to the parent layout.
		this.contentFragment.setContstraints();
		this.cameraFragment.setContstraints();

		set.constrainHeight(closeButton.getId(), this.photoIconSize()
				.getHeight());
		set.constrainWidth(closeButton.getId(), this.photoIconSize().getWidth());

		set.constrainWidth(saveButton.getId(), headerHeight());
		set.constrainWidth(viewButton.getId(), headerHeight());

		set.constrainHeight(titleLabel.getId(), headerHeight());
		set.constrainHeight(pickerButton.getId(), this.photoIconSize()
				.getHeight());
		set.constrainWidth(pickerButton.getId(), this.photoIconSize().getWidth());

		set.constrainHeight(cameraButton.getId(), App.constants()
				.Nav_Bar_Icon_Size().getHeight());
		set.constrainWidth(cameraButton.getId(), App.constants()
				.Nav_Bar_Icon_Size().getWidth());

		set.constrainHeight(snapButton.getId(), App.constants()
				.Nav_Bar_Icon_Size().getHeight());
		set.constrainWidth(snapButton.getId(), App.constants()
				.Nav_Bar_Icon_Size().getWidth());

		// Fixes the left content column's width; the camera view then runs from its end to the
		// parent's end.
		set.constrainWidth(contentView.getId(), this.contentWidth());

		int bot_margin = 0;

		ConstraintUtility.constraintForView(set, ConstraintSet.TOP,
				closeButton, App.constants().Vertical_Margin());
		ConstraintUtility.constraintForView(set, ConstraintSet.TOP, saveButton,
				0);
		ConstraintUtility.constraintForView(set, ConstraintSet.TOP, viewButton,
				0);
		ConstraintUtility
				.constraintForView(set, ConstraintSet.TOP, titleLabel,
						App.constants().Vertical_Margin());
		ConstraintUtility.constraintForView(set, ConstraintSet.TOP,
				pickerButton, App.constants().Vertical_Margin());

		ConstraintUtility.constraintForView(set, ConstraintSet.TOP,
				cameraButton, App.constants().Vertical_Margin());
		ConstraintUtility.constraintForView(set, ConstraintSet.TOP, snapButton,
				App.constants().Vertical_Margin());

		// Builds the header row from the start edge, close, view, title, and from the end edge
		// backwards, save, snap, camera, picker, with one nav-bar icon width between neighbours.
		ConstraintUtility.constraintForView(set, ConstraintSet.START,
				closeButton, App.constants().Horizontal_Margin());
		set.connect(viewButton.getId(), ConstraintSet.START, closeButton.getId(),
				ConstraintSet.END, App.constants().Nav_Bar_Icon_Size()
						.getWidth());
		set.connect(titleLabel.getId(), ConstraintSet.START, viewButton.getId(),
				ConstraintSet.END, App.constants().Nav_Bar_Icon_Size()
						.getWidth());

		set.connect(titleLabel.getId(), ConstraintSet.END,
				pickerButton.getId(), ConstraintSet.START, App.constants()
						.Nav_Bar_Icon_Size().getWidth());

		set.connect(cameraButton.getId(), ConstraintSet.END,
				snapButton.getId(), ConstraintSet.START, App.constants()
						.Nav_Bar_Icon_Size().getWidth());

		set.connect(pickerButton.getId(), ConstraintSet.END,
				cameraButton.getId(), ConstraintSet.START, App.constants()
						.Nav_Bar_Icon_Size().getWidth());
		set.connect(snapButton.getId(), ConstraintSet.END,
				saveButton.getId(), ConstraintSet.START, App.constants()
						.Nav_Bar_Icon_Size().getWidth());

		ConstraintUtility.constraintForView(set, ConstraintSet.END,
				saveButton, App.constants().Horizontal_Margin());

		// The camera preview starts under the title row and reaches the bottom; the content view
		// copies its top and bottom so the two columns line up.
		set.connect(cameraView.getId(), ConstraintSet.TOP,
				titleLabel.getId(), ConstraintSet.BOTTOM, 0);
		ConstraintUtility.constraintForView(set, ConstraintSet.BOTTOM,
				cameraView, 0);
		ConstraintUtility.constraintForView(set, ConstraintSet.END,
				cameraView, bot_margin);
		ConstraintUtility.constraintForView(set, ConstraintSet.START,
				contentView, bot_margin);
		
		set.connect(cameraView.getId(), ConstraintSet.START,
				contentView.getId(), ConstraintSet.END, bot_margin);
		ConstraintUtility.constraintSameForViews(set, ConstraintSet.TOP,contentView, cameraView);
		ConstraintUtility.constraintSameForViews(set, ConstraintSet.BOTTOM,contentView, cameraView);
		
		// The image view takes the preview's exact bounds, so showing one and hiding the other
		// swaps the two in place.
		ConstraintUtility.constraintSameForViews(set, imageView, cameraView);

		set.applyTo(view);
		this.setContentView(view);

		contentView.setFocusableInTouchMode(true);
		ActivityUtility.setStatusBarMode(this,
				AppTheme.blackBlueColorWithAlpha(1f), false);
	}

	/**
	 * Only asks for the camera permission when it is missing; the answer comes back asynchronously
	 * in onRequestPermissionsResult.
	 */
	private void checkPermissions() {
		hasPermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

		if (!hasPermission)
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.CAMERA },
					REQUEST_CAMERA_PERMISSIONS);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked because just the camera permission is requested; a
		// denial leaves the camera and snap buttons with no listener.
		if (requestCode == REQUEST_CAMERA_PERMISSIONS && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			hasPermission = true;
			cameraButton.setOnClickListener(view -> cameraPressed());
			snapButton.setOnClickListener(view -> cameraFragment.capture());
		}
	}

	/**
	 * Builds every header control and the image view; save starts invisible and appears only once
	 * image data exists.
	 */
	private void createSubviews() {
		this.cameraFragment.setVisibility(View.INVISIBLE);

		this.contentFragment.getContentView().setBackgroundColor(
				AppTheme.VCBackgroundColor());

		this.view.setBackgroundColor(AppTheme.blackBlueColorWithAlpha(1f));
		this.imageView = new ImageView(this);
		this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.imageView.setImageResource(Assets.No_Image_ID());

		this.pickerButton = new ImageButton(this);
		this.snapButton = new ImageButton(this);
		this.cameraButton = new ImageButton(this);
		this.closeButton = new ImageButton(this);
		this.saveButton = new Button(this);
		this.titleLabel = new TextView(this);
		this.viewButton = new Button(this);

		this.saveButton.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		this.saveButton.setVisibility(View.INVISIBLE);
		this.viewButton.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		this.snapButton.setBackgroundColor(AppTheme
				.blackBlueColorWithAlpha(1f));
		this.viewButton.setBackgroundColor(AppTheme
				.blackBlueColorWithAlpha(1f));
		this.saveButton.setBackgroundColor(AppTheme
				.blackBlueColorWithAlpha(1f));
		this.cameraButton.setBackgroundColor(AppTheme
				.blackBlueColorWithAlpha(1f));
		this.closeButton.setBackgroundColor(AppTheme
				.blackBlueColorWithAlpha(1f));

		DrawableCompat.setTint(Assets.Camera_Icon(), AppTheme.whiteBlueColorWithAlpha(1f));
		this.cameraButton.setBackground(Assets.Camera_Icon());
		
		DrawableCompat.setTint(Assets.Cross_Drawable(), AppTheme.brightRedColorWithAlpha(1f));
		this.closeButton.setBackground(Assets.Cross_Drawable());

		DrawableCompat.setTint(Assets.Photo_Library_Border_Drawable(), AppTheme.whiteBlueColorWithAlpha(1f));
		this.pickerButton.setBackground(Assets.Photo_Library_Border_Drawable());


		DrawableCompat.setTint(Assets.Snap_Icon(), AppTheme.whiteBlueColorWithAlpha(1f));
		this.snapButton.setBackground(Assets.Snap_Icon());

		this.titleLabel.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);


		this.saveButton.setText(PBEConstants.Save_STR());
		this.saveButton.setTextColor(AppTheme.brightGreenColorWithAlpha(1f));
		this.viewButton.setText(PBEConstants.View_STR());
		this.viewButton.setTextColor(AppTheme.brightBlueColorWithAlpha(1f));
		this.titleLabel.setTextColor(AppTheme.whiteBlueColorWithAlpha(1f));

		// The completion is empty here, so the outcome of a save is handled inside
		// savePressedWithCompletion itself or its override.
		this.saveButton.setOnClickListener(view -> {
            savePressedWithCompletion(success-> {
            });
        });

		if (this.hasPermission) {
			cameraButton.setOnClickListener(view -> cameraPressed());
			snapButton.setOnClickListener(view -> cameraFragment.capture());
		}

		closeButton.setOnClickListener(view -> {
			// Only an unsaved capture or pick (NEW) triggers the discard confirmation; every other
			// state closes at once.
			if (imageState == IMAGE_STATE.NEW) {
				new AlertDialog.Builder(ImageContainerActivity.this)
						.setTitle(PBEConstants.Close_Alert_STR())
						.setPositiveButton(Constants.Yes_STR(), (dialog, which) -> ImageContainerActivity.this.close())
						.setNegativeButton(Constants.No_STR(), (dialog, which) -> dialog.dismiss())
						.setCancelable(false).show();
			} else {
				ImageContainerActivity.this.close();
			}
		});

		viewButton.setOnClickListener(view -> viewPressed());
		pickerButton.setOnClickListener(view -> pickerPressed());
	}

	protected void onStart() {
		super.onStart();
		// The image view shares the preview's bounds, so it is raised to stay drawn over the
		// camera view.
		this.imageView.bringToFront();
	}

	/**
	 * Stops the camera preview as well, so it does not keep running while the activity finishes.
	 */
	private void close() {
		this.finish();
		this.cameraFragment.stop();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onResume() {
		super.onResume();
		// Re-requests landscape on every resume.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void createCameraFragment() {
		this.cameraFragment = CameraFragment.newInstance(
				CameraFragment.class, this);
		this.cameraFragment.setDelegate(this);
	}

	protected void createContentView() {
		// Default content is an empty fragment.
		this.contentFragment = (C) BaseFragment.newInstance(EmptyFragment.class, this);
	}
	
	protected static int headerHeight() {
		return App.constants().Default_Row_Height();
	}

	/**
	 * With a multiplier of 0 the column gets a fixed dimension; otherwise the preview is given a
	 * width of its available height times the multiplier and the column takes what is left.
	 */
	public int contentWidth() {
		if (this.widthMultiplier() == 0) {
			return Constants.Dimen_256();
		}
		
		// Example: a 1920x1080 screen, header 100, vertical margin 20 and multiplier 1 gives 1920
		// - (1080 - 100 - 20) * 1 = 960.
		return Constants.Screen_Size().getWidth() - (Constants.Screen_Size().getHeight() -  headerHeight() -  App.constants().Vertical_Margin()) * this.widthMultiplier();
	}

	protected byte[] getImageData() {
		return this.imageData;
	}

	/**
	 * Called by the camera fragment when a capture completes; the bytes go through the same path
	 * as a picked image.
	 */
	public void didCaptureData(byte[] data) {
		this.setImageData(data);
	}

	/**
	 * An empty or null URL skips loading and opens the camera with the placeholder state instead.
	 */
	protected void setImageWithURL(final String URL) {
		this.snapButton.setVisibility(View.INVISIBLE);
		if (!StringUtility.isNotEmpty(URL)) {
			this.enableCameraWithPlaceholder();
			return;
		}
		// The load is asynchronous; imageState becomes URL only in onSuccess, so it stays at its
		// previous value until the callback runs.
		ImageUtility.loadImageWithURLWithCallback(this.imageView, URL,
				imageHeight(), Assets.No_Image_ID(),
				new com.squareup.picasso.Callback() {
					@Override
					public void onSuccess() {
						if (URL == null) {
							ImageContainerActivity.this
									.enableCameraWithPlaceholder();
						} else {
							ImageContainerActivity.this.imageState = IMAGE_STATE.URL;
						}
					}

					@Override
					public void onError(Exception error) {
						// A failed load falls back to the live camera, as a missing URL does.
						ImageContainerActivity.this
								.enableCameraWithPlaceholder();
					}
				});
	}

	/**
	 * Opens the camera first and sets the state afterwards, because cameraPressed itself does not
	 * touch imageState.
	 */
	private void enableCameraWithPlaceholder() {
		this.cameraPressed();
		this.imageState = IMAGE_STATE.PLACEHOLER;
	}

	/**
	 * Shows the live preview and the snap button while hiding the image, the camera button and
	 * save, since no new image exists yet.
	 */
	private void cameraPressed() {
		this.cameraFragment.setVisibility(View.VISIBLE);
		this.imageView.setVisibility(View.INVISIBLE);
		this.cameraButton.setVisibility(View.INVISIBLE);
		this.snapButton.setVisibility(View.VISIBLE);
		this.saveButton.setVisibility(View.INVISIBLE);
		cameraFragment.start();
	}

	/**
	 * Base rules: a state other than NEW finishes the activity and reports false; NEW with null or
	 * empty data reports false without finishing; otherwise it reports true and leaves the upload
	 * to the caller.
	 */
	protected void savePressedWithCompletion(SuccessCallback completion) {

		if (this.getImageState() != IMAGE_STATE.NEW) {
			this.finish();
			completion.onResponse(false);
			return;
		}

		byte[] data = this.getImageData();
		if (data == null || data.length == 0) {
			completion.onResponse(false);
			return;
		}

		completion.onResponse(true);
	}

	/**
	 * Stops the camera preview.
	 */
	protected void viewPressed() {
		cameraFragment.stop();
	}

	/**
	 * Hides save and stops the camera before the picker opens; the chosen image returns through
	 * onActivityResult.
	 */
	protected void pickerPressed() {

		this.saveButton.setVisibility(View.INVISIBLE);
		cameraFragment.stop();
		this.picker.showPicker();

	}

	public IMAGE_STATE getImageState() {
		return imageState;
	}

	/**
	 * Screen height minus one default row, matching the space below the header.
	 */
	public static int imageHeight() {
		return Constants.Screen_Size().getHeight() - App.constants().Default_Row_Height();
	}

	/**
	 * Stores a version shrunk with a limit of 2048 for saving, while the shown bitmap is decoded
	 * from the full input bytes.
	 */
	private void setImageData(byte[] data) {
		this.saveButton.setVisibility(View.VISIBLE);
		this.imageData = DataUtility.shrinkToData(data, 2048);
		this.setImageBitmap(DataUtility.bytestoBitmap(data));
	}

	/**
	 * Swaps the preview out for the image, re-enables the camera button for a retake and marks the
	 * image as NEW.
	 */
	private void setImageBitmap(Bitmap image) {
		this.cameraButton.setVisibility(View.VISIBLE);
		this.cameraFragment.setVisibility(View.INVISIBLE);
		this.snapButton.setVisibility(View.INVISIBLE);

		imageView.setImageBitmap(image);
		this.imageView.setVisibility(View.VISIBLE);
		this.imageView.bringToFront();
		this.imageState = IMAGE_STATE.NEW;
	}

	/**
	 * Uses INVISIBLE rather than GONE so the hidden buttons keep their space and the header
	 * constraint chain keeps its layout.
	 */
	protected void setPickerControllsHidden(boolean hidden) {
		int visibility = View.VISIBLE;
		if (hidden)
			visibility = View.INVISIBLE;

		this.cameraButton.setVisibility(visibility);
		this.pickerButton.setVisibility(visibility);
		this.snapButton.setVisibility(visibility);
		this.saveButton.setVisibility(visibility);

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// image chosen through the document picker
		if (!(requestCode == 3000 && resultCode == Activity.RESULT_OK)) {
			return;
		}
		// The picked bitmap is turned into bytes so it is shrunk and stored exactly like a camera
		// capture.
		Bitmap imageBitmap = this.picker.imageFromData(data);
		this.setImageData(DataUtility.bitmapToBytes(imageBitmap));
		this.setImageBitmap(imageBitmap);
	}
	
	private Size photoIconSize () {
		return new Size(Constants.Dimen_28(), Constants.Dimen_28());
	}
	
	/**
	 * 0 selects the fixed-width branch of contentWidth.
	 */
	protected int widthMultiplier() {
		return 0;
	}

}
