/*
 * Lets the user pick or shoot an image, uploads it to the server, and returns the stored file's
 * URL and id to the calling activity. Control runs from onCreate to checkSession, then
 * currentSession, the runtime permission check, the EasyImage picker chosen by the source extra,
 * onActivityResult, a size check, compression and a multipart upload, and ends in setDataAndExit.
 * Upload progress arrives through the UploadCallbacks methods and drives the determinate dialog,
 * so that dialog must be created in onCreate before any upload starts. Failures along the way show
 * a popup whose dismissal finishes the activity.
 */
package com.dratemex.shopclientsba.file_tracker;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dratemex.shopclientsba.login.CheckLogin;
import com.dratemex.shopclientsba.login.model.LoginDetails;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.ProgressRequestBody;
import com.dratemex.shopclientsba.utils.common.api.RestClient;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class FileTrackerActivity extends BaseActivity implements CheckLogin, ProgressRequestBody.UploadCallbacks {
    /**
     * Values for the source extra that choose which picker showImageSelector opens; any other
     * value matches no case, so no picker is opened.
     */
    public static final int SOURCE_GALARY = 9193;
    public static final int SOURCE_CAMERA = 8612;
    public static final int SOURCE_ALL = 1322;

    private MaterialDialog progressDialogDeterminate;
    private String permissionMessage;
    private String imageType;
    private boolean isUploading;
    /**
     * Passed to setResult on success, so the caller's onActivityResult receives 234 as resultCode,
     * not RESULT_OK.
     */
    private int RESULT_CODE = 234;
    private int source;


    /**
     * The extra keys written here must match the ones onCreate reads. imageType goes unchanged
     * into the upload call, and a null permissionMessage is replaced by a default text in
     * onCreate.
     */
    public static Intent makeIntent(Context context, String imageType, int source, String permissionMessage) {
        Intent intent = new Intent(context, FileTrackerActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("permissionMessage", permissionMessage);
        intent.putExtra("imageType", imageType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generic progress dialog stays up until currentSession or errorOccured hides it.
        showProgressDialog();
        checkSession(this);
        // Without an intent, source stays 0, which no case in showImageSelector handles, and
        // imageType stays null.
        if (getIntent() != null) {
            // A missing extra opens the chooser with gallery.
            source = getIntent().getIntExtra("source", SOURCE_ALL);
            permissionMessage = getIntent().getStringExtra("permissionMessage");
            if (permissionMessage == null) permissionMessage = "We need the permissions to complete this acition!!";
            imageType = getIntent().getStringExtra("imageType");
        }
        // Must exist before uploadImage and onProgressUpdate run, because both use this dialog.
        progressDialogDeterminate = Dialogs.makeDeterminateProgressDialog(this, "Uploading....");

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void currentSession(CoreResponse<LoginDetails> detailsCoreResponse) {
        hideProgressDialog();
        // Permissions are requested only after the session check has answered.
        procressImagePermissions();
    }

    /**
     * The activity finishes when the popup is dismissed, not when it is shown, so the message
     * stays visible until the user closes it.
     */
    private void closeActivityWithError(String message) {
        popup(this, message, message, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        }).show();
    }

    /**
     * Requests storage write and camera together; both must be granted, otherwise the activity
     * closes with permissionMessage.
     */
    private void procressImagePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted())
                            showImageSelector();
                        else closeActivityWithError(permissionMessage);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        Timber.d("onPermissionRationaleShouldBeShown : ");
                        // Continues the request without showing a custom rationale, so the system
                        // permission dialog appears directly.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    private void showImageSelector() {

        switch (source) {
            case SOURCE_ALL:
                EasyImage.openChooserWithGallery(this, "Prick photo from", 0);
                break;
            case SOURCE_CAMERA:
                EasyImage.openCamera(this, 0);
                break;
            case SOURCE_GALARY:
                EasyImage.openGallery(this, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage handles the result for its own picker. A picked file goes on to
        // onPhotosReturned. A cancel finishes the activity without calling setResult, so the
        // caller gets no imagePath or imageId.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                onPhotosReturned(imageFile);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                super.onCanceled(source, type);
                finish();
            }
        });
    }

    private void onPhotosReturned(File imageFile) {
        // A null or nonexistent file is ignored, which leaves the activity open with no picker
        // shown.
        if (imageFile != null && imageFile.exists()) {
            // Example: a 150 MB file is 153600 KB, which is above the 100000 KB limit (about 97.6
            // MB), so only a toast is shown and nothing is uploaded.
            try {
                // size limit is in KB
                if ((imageFile.length() / 1024) > 100000L) {
                    Utils.toast(this, "File to BIG!!");
                } else
                    uploadImage(imageFile);
            } catch (Exception e) {
                e.printStackTrace();
                closeActivityWithError("Failed to get image!!");
            }
        }

    }

    private void uploadImage(File newImage) {
        progressDialogDeterminate.show();
        progressDialogDeterminate.setProgress(0);
        // If compression throws, the caught IOException leaves image pointing at the original
        // file, which is then uploaded uncompressed.
        File image = newImage;
        try {
            image = Utils.compressFile(this, image);
        } catch (IOException e) {
            e.printStackTrace();
        }

        isUploading = true;

        ProgressRequestBody fileBody
                = new ProgressRequestBody(image, FileTrackerActivity.this);

        // Sent as the multipart form field "file" under the image's own file name;
        // ProgressRequestBody reports progress to this activity's callbacks.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", image.getName(),
                fileBody);

        Call<CoreResponse<FilesTracker>> call = RestClient.makeAPI().uploadFile(filePart, imageType);

        call.enqueue(new retrofit2.Callback<CoreResponse<FilesTracker>>() {
            @Override
            public void onResponse(Call<CoreResponse<FilesTracker>> call, Response<CoreResponse<FilesTracker>> response) {
                progressDialogDeterminate.dismiss();
                isUploading = false;
                // Success needs a response body with a non-null response object. Every other
                // outcome, including HTTP error codes that have no body, ends in the retry popup.
                if (response != null && response.body() != null && response.body().getResponseObject() != null)
                    setDataAndExit(response.body().getResponseObject());
                else closeActivityWithError("Failed to upload please retry in some time.");
            }

            @Override
            public void onFailure(Call<CoreResponse<FilesTracker>> call, Throwable t) {
                progressDialogDeterminate.dismiss();
                isUploading = false;
                t.printStackTrace();
                closeActivityWithError("Error occurred!!\n" + t.getMessage());
            }
        });
    }

    /**
     * The caller must read the "imagePath" and "imageId" keys to get the uploaded file's URL and
     * id.
     */
    private void setDataAndExit(FilesTracker filesTracker) {
        Intent intent = new Intent();
        intent.putExtra("imagePath", filesTracker.getUrl());
        intent.putExtra("imageId", filesTracker.getFileID());
        setResult(RESULT_CODE, intent);
        finish();

    }

    @Override
    public void errorOccured(int errorCode, String message) {
        hideProgressDialog();
        // On a session error the session is removed and no picker is shown; the activity is not
        // finished here.
        removeSession();
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // Skips updates when the dialog is missing or was cancelled, so late progress calls do
        // nothing.
        if (progressDialogDeterminate != null && !progressDialogDeterminate.isCancelled())
            progressDialogDeterminate.setProgress(percentage);
    }

    @Override
    public void onError() {
        closeActivityWithError("Error occurred during upload");
    }

    @Override
    public void onFinish() {
        // Dismisses only while the dialog is showing, because onResponse and onFailure also
        // dismiss this same dialog.
        isUploading = false;
        if (progressDialogDeterminate != null && progressDialogDeterminate.isShowing())
            progressDialogDeterminate.dismiss();
    }
}
