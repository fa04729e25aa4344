/*
 * Wraps Amazon S3 file transfers in a lazily created singleton. setUpS3 stores the bucket, Cognito
 * identity pool and region, and builds a Cognito-backed S3 client and a TransferUtility. It must
 * run before uploadFile, downloadFile or uploadURLStringForFileID, because all of them read that
 * shared state. Each transfer gets a listener built for its direction, and that listener turns
 * transfer state changes into success or failure calls on the caller's completion object. A
 * successful upload reports the S3 resource URL, and a successful download reports the local path
 * with the file's bytes.
 */
package com.branotor.branotor.datamanagement.aws;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.branotor.branotor.genericviews.activities.application.MKApplication;
import com.branotor.branotor.utility.FileUtility;

import java.io.File;
import java.io.IOException;

public class AWSManager {

    /**
     * Captured once when the class is initialized, so MKApplication must already hold its context
     * the first time AWSManager is referenced. The TransferUtility is built with this value, while
     * the credentials provider and network handler fetch the context again at setup time.
     */
    private static final Context context = MKApplication.getContext();

    /**
     * Set by setUpS3; assigning it directly afterwards does not rebuild the credentials provider.
     */
    public String poolID;

    /**
     * Read on every upload, download and URL lookup, so changing it after setup retargets later
     * calls without rebuilding the client.
     */
    public String bucket;

    public Regions region;

    /**
     * Null until setUpS3 runs; uploadURLStringForFileID dereferences it.
     */
    private AmazonS3Client s3Client;

    /**
     * Null until setUpS3 runs; uploadFile and downloadFile call it directly, so setup is a
     * precondition for both.
     */
    private TransferUtility transferUtility;

    /**
     * Holder idiom: the JVM creates manager the first time getInstance touches this class, and
     * class initialization is thread-safe, so no locking is needed.
     */
    private static class AWSManagerInitializer {
        private static final AWSManager manager = new AWSManager();
    }

    public static AWSManager getInstance() {return AWSManagerInitializer.manager;}

    /**
     * Private so outside code must go through getInstance.
     */
    private AWSManager () {}

    /**
     * Calling it again replaces the client and TransferUtility that later calls use.
     */
    public void setUpS3(String bucket, String poolID, Regions region) {

        AWSManager.this.bucket = bucket;

        AWSManager.this.poolID = poolID;

        AWSManager.this.region = region;

        // --- Initialize the Credentials Provider for Amazon Cognito:

        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(

                MKApplication.getContext(), /* get the context for the application */

                poolID, /* Identity Pool ID */

                region /* Region for your identity pool */
        );

        // Creates the SDK's network-loss handler, which watches connectivity for transfers, before
        // the TransferUtility is built.
        TransferNetworkLossHandler.getInstance(MKApplication.getContext());

        // Region.getRegion turns the Regions enum into the Region the client takes; the same
        // region serves both Cognito and S3.
        s3Client = new AmazonS3Client(credentialsProvider, Region.getRegion(region));

        transferUtility = TransferUtility.builder()
                .s3Client(s3Client)
                .context(context)
                .build();
    }

    // --- Upload:

    interface TransferCompletionProtocol {
        /**
         * Called by onStateChanged only when a transfer reaches COMPLETED; each listener subclass
         * supplies the success handling for its direction.
         */
        void handleCompletion(TransferState state);
    }

    /**
     * Errors are handed over as java.lang.Error values carrying a message, not thrown.
     */
    public interface AWSS3Completion {
        void failure(Error error);
    }

    public interface AWSS3UploadCompletion extends AWSS3Completion {
        /**
         * Receives the S3 resource URL of the uploaded key.
         */
        void success(String url);
    }

    public interface AWSS3DownloadCompletion extends AWSS3Completion {
        /**
         * Receives the local file path and the file's full contents, read after the download
         * finished.
         */
        void success(String url, byte[] data);
    }

    /**
     * C fixes which completion type a subclass may call back, and failTitle names the direction in
     * failure messages.
     */
    private static abstract class S3TransferListener<C extends AWSS3Completion> implements TransferListener, TransferCompletionProtocol  {

            protected C completion;

            protected String fileID;

            protected String failTitle;

            /**
             * Overload chosen by argument type: an upload completion yields an Upload listener
             * bound to the object key.
             */
            protected static S3TransferListener builder(AWSS3UploadCompletion completion, String fileID) {

                S3TransferListener.Upload listener = new S3TransferListener.Upload();

                listener.completion = completion;

                listener.fileID = fileID;

                return listener;
            }

            /**
             * A download completion plus the destination file yields a Download listener, which
             * needs the file to read it back on completion.
             */
            protected static S3TransferListener builder(AWSS3DownloadCompletion completion, String fileID, File file) {

                S3TransferListener.Download listener = new S3TransferListener.Download();

                listener.completion = completion;

                listener.fileID = fileID;

                listener.file = file;

                return listener;
            }

            @Override
            public void onStateChanged(int id, TransferState state) {

                // States other than COMPLETED, FAILED and WAITING_FOR_NETWORK, such as
                // IN_PROGRESS, produce no callback.
                if (state == TransferState.COMPLETED) {

                    handleCompletion(state);
                }

                else if (state == TransferState.FAILED || state == TransferState.WAITING_FOR_NETWORK) {

                    // Both states become a failure with the direction in the text; for example, an
                    // upload that loses connection reports "s3 upload failed!". The transfer
                    // itself is not cancelled here.
                    completion.failure(new Error(String.format("s3 %s failed!", failTitle)));
                }
            }

            @Override
            public void onError(int id, Exception ex) {

                // The exception's localized message, which may be null, becomes the Error text.
                completion.failure(new Error(ex.getLocalizedMessage()));
            }

            /**
             * Progress is not forwarded to the completion.
             */
            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) { }

            private static class Upload extends S3TransferListener<AWSS3UploadCompletion> {

                protected Upload() {

                    super();

                    // Supplies the word used in the failure message built by onStateChanged.
                    failTitle = "upload";
                }

                @Override
                public void handleCompletion(TransferState state) {

                    // The URL is resolved through the singleton, so it uses the bucket configured
                    // at completion time.
                    completion.success(uploadURLStringForFileID(fileID));
                }
            }

            private static class Download  extends S3TransferListener<AWSS3DownloadCompletion> {

                /**
                 * Destination set by the download builder; its path is also the first argument
                 * passed to success.
                 */
                protected File file;

                protected Download() { super(); failTitle = "download"; }

                @Override
                public void handleCompletion(TransferState state) {

                    try {

                        // Reads the whole file into memory after completion; the url argument here
                        // is the local path, not an S3 URL.
                        completion.success(file.getPath(), FileUtility.dataFromFile(file));
                    }

                    catch (IOException ex) {

                        // An IOException while reading turns a completed transfer into a failure.
                        completion.failure(new Error("s3 download failed! Cannot read bytes"));
                    }
                }
            }
    }

    public void uploadData(byte[] data, String fileID, AWSS3UploadCompletion completion){
    }

    /**
     * filePath is wrapped without any existence check, and fileID becomes the S3 object key in the
     * configured bucket.
     */
    public void uploadFile(String filePath, String fileID, AWSS3UploadCompletion completion) {

        File file = new File(filePath);

        TransferObserver observer = transferUtility.upload(bucket, fileID, file);

        // Each upload gets its own listener, bound to this completion and key.
        observer.setTransferListener(S3TransferListener.builder(completion, fileID));
    }

    /**
     * Static so the upload listener can call it; it reads the client and bucket from the
     * singleton, so setUpS3 must have run.
     */
    protected static String uploadURLStringForFileID(String fileID) {
        // The result is the full S3 resource URL for the file ID inside the configured bucket.
        AWSManager manager = AWSManager.getInstance();
        return manager.s3Client.getResourceUrl(manager.bucket, fileID);
    }

    // --- Download:

    public void downloadFile(String filePath, String fileID, AWSS3DownloadCompletion completion) {

        File file = new File(filePath);

        // Writes the object stored under fileID into the file at filePath.
        TransferObserver observer = transferUtility.download(bucket, fileID, file);

        observer.setTransferListener(S3TransferListener.builder(completion, fileID, file));
    }
}
