/*
 * Builds and sends a vehicle photo upload request. saveImage fills in the inventory id, a fixed
 * ".jpeg" extension, the tag name and the tag type, then hands itself, the raw bytes and the
 * caller's callback to an AsyncTask. The task base64-encodes the bytes into PhotoStreamBase64 on a
 * background thread and passes the request to PBEServerController.saveVehiclePhoto. The
 * controller's success or failure is forwarded to the original callback.
 */
package com.branotor.branotor.model.inspection;

import android.os.AsyncTask;

import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.datamanagement.pbevehicle.PBEVehicle;
import com.branotor.branotor.model.common.PBEModel;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.branotor.utility.DataUtility;

public class SaveVehiclePhotoRequest extends PBEModel {
    private long LiveInventoryId;

    private String PhotoStreamBase64;
    private String FileExtension;
    private String TagName;
    private int PhotoTagTypeId;

    /**
     * A zero-length array fails at once through the callback; a null array would throw a
     * NullPointerException at data.length instead.
     */
    public void saveImage(final byte[] data, int index, int photoTagTypeId, String tagName, final ServiceCallback<SaveVehiclePhotoResponse> callback){
        if(data.length == 0){
            // The failure carries a null Error, so onFailure handlers must allow a null argument.
            callback.onFailure(null);
            return;
        }

        // Reads the id from the vehicle singleton at call time, so the current vehicle must be set
        // before uploading.
        LiveInventoryId = PBEVehicle.getInstance().getVehicle().getLiveInventoryId();
        FileExtension = ".jpeg";
        TagName = tagName;
        PhotoTagTypeId = photoTagTypeId;

        // The task gets this request instance, so fields set above and the encoded photo set later
        // all travel in the same object.
        UploadTaskObject taskObject = new UploadTaskObject();
        taskObject.request = this;
        taskObject.data = data;
        taskObject.callback = callback;

        UploadAsyncTask task = new UploadAsyncTask();
        // AsyncTask.execute is meant to be called on the UI thread; doInBackground then runs the
        // encoding and server call off that thread.
        task.execute(taskObject);

    }

    class UploadAsyncTask extends AsyncTask<UploadTaskObject, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(UploadTaskObject... params) {
            // Only the first parameter is processed, since saveImage always passes exactly one
            // task object.
            final UploadTaskObject task = params[0];
            String data = DataUtility.base64EncodedBytes(task.data);
            // Filled here and not in saveImage, so the encoding of a large image runs on the
            // background thread.
            task.request.PhotoStreamBase64 = data;
            PBEServerController.saveVehiclePhoto(task.request, new ServiceCallback<SaveVehiclePhotoResponse>() {
                @Override
                public void onSuccess(SaveVehiclePhotoResponse response) {
                    task.callback.onSuccess(response);
                }

                @Override
                public void onFailure(Error error) {
                    task.callback.onFailure(error);
                }
            });
            // The return value does not carry the upload outcome, which reaches the caller only
            // through the forwarded callback.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer ... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }

    }

    /**
     * Bundles the bytes, callback and request into one object so they can pass through AsyncTask's
     * single typed parameter.
     */
    class UploadTaskObject {

        protected byte[] data;
        protected ServiceCallback<SaveVehiclePhotoResponse> callback;
        SaveVehiclePhotoRequest request;
    }

}
