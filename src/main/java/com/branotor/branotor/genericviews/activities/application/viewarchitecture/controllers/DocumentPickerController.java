/*
 * Launches the system image picker or the camera from an attached view controller and turns the
 * window's result callbacks into calls on its own ResultDelegate. setVC must be called first: it
 * stores the controller and registers this object as that controller's result delegate. Without
 * it, dispatchVCWithIntent drops every launch, and showCameraPicker throws on VC.window().
 * showCameraPicker stores the capture target in lastURI so that documentPickerDidReturn can later
 * load the photo from it.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.controllers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.branotor.branotor.common.App;
import com.branotor.branotor.genericviews.activities.application.MKApplication;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.BaseWindow;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiviewcontroller.UIViewController;
import com.branotor.branotor.utility.DataUtility;

import java.io.File;

public class DocumentPickerController implements BaseWindow.ResultDelegate{

    /**
     * Every method has an empty default, so a delegate overrides only the outcomes it needs.
     */
    public interface ResultDelegate{
        default void documentPickerDidCancel(){};
        default void documentPickerDidReturnWithData(Intent intent){};
        default void documentPickerDidReturnWithImage(Bitmap bitmap){};
    }

    public DocumentPickerController.ResultDelegate resultDelegate;

    private UIViewController VC;
    /**
     * Resolved once, when the controller is constructed; camera captures are written into this
     * directory.
     */
    public String imageDirectory  = MKApplication.getWindow().getCacheDir().getPath();
    /**
     * Holds only the latest camera target, so a second capture replaces the first before its
     * result arrives.
     */
    private Uri lastURI;

    public DocumentPickerController(){}

    public void showDocPicker(){
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // request code for the document picker
        dispatchVCWithIntent(intent, 1000);
    }

    public void showCameraPicker(String imageName){
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File resultPhotoUri = new File(imageDirectory, imageName);
        // The authority must match a FileProvider declared by the app, or getUriForFile throws.
        lastURI = FileProvider.getUriForFile(VC.window(), App.constants().FileProviderAuthority(), resultPhotoUri);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, lastURI);
        imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // request code for the camera capture
        dispatchVCWithIntent(imageCaptureIntent, 2000);
    }

    @Override
    public void documentPickerDidReturnWithData(BaseWindow window, Intent resultIntent) {
        // A picker result reaches the delegate twice, first as the raw intent and then as a
        // decoded bitmap, and each call happens only if the intent carries a data URI.
        dispatchResultDelegateWithIntent(window, resultIntent);
        dispatchResultDelegateWithImage(window, resultIntent);
    }

    @Override
    public void documentPickerDidReturn(BaseWindow window) {
        // A camera result carries no data of its own here; the image is read back from lastURI.
        dispatchResultDelegateWithImage(window, DataUtility.imageFromData(lastURI, window));
    }

    @Override
    public void documentPickerDidCancel(BaseWindow window) {
        dispatchResultDelegateDidCancel(window);
    }

    protected void dispatchVCWithIntent(Intent intent, int intentCode){
        // Does nothing if no controller is attached or the intent is null.
        if(VC != null && intent != null)
            VC.startActivityForResult(intent, intentCode);
    }

    protected void dispatchResultDelegateWithIntent(BaseWindow window, Intent resultIntent){
        if(resultDelegate != null)
            if(resultIntent.getData() != null)
                resultDelegate.documentPickerDidReturnWithData(resultIntent);
    }

    protected void dispatchResultDelegateWithImage(BaseWindow window, Intent resultIntent){
        if(resultDelegate != null)
            if(resultIntent.getData() != null)
                resultDelegate.documentPickerDidReturnWithImage(DataUtility.imageFromData(resultIntent, window));
    }

    /**
     * A null bitmap is dropped, so the delegate gets no call at all for that result.
     */
    protected void dispatchResultDelegateWithImage(BaseWindow window, Bitmap bitmap){
        if(resultDelegate != null)
            if(bitmap != null)
                resultDelegate.documentPickerDidReturnWithImage(bitmap);
    }

    protected void dispatchResultDelegateDidCancel(BaseWindow window){
        if(resultDelegate != null)
            resultDelegate.documentPickerDidCancel();
    }

    /**
     * VC must be non-null; this registration is what routes the window's result callbacks back to
     * this object.
     */
    public void setVC(UIViewController VC){
        this.VC = VC;
        VC.setResultDelegate(this);
    }
}
