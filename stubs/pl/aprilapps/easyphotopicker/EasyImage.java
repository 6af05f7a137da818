// Stand-in for the EasyImage library (not served by the registry), written from the app's calls.
// openGallery / openCamera / openChooserWithGallery start the system picker, camera or a chooser of
// both; handleActivityResult turns the result into a File and hands it to the callbacks:
// - gallery: the result intent's data Uri (content: or file:) is copied into a file in the cache dir;
// - camera: the camera writes to a file this class created in the cache dir and passed as EXTRA_OUTPUT.
// The camera file's Uri comes from the support FileProvider when the app declares one with authority
// "<package>.easyphotopicker.fileprovider" (covering cache-path "EasyImage/"), otherwise it is a file Uri.
// The pending camera file and the caller's type survive a re-created activity in SharedPreferences.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each result gives one File, read from the single Uri in the result's data, so a multiple pick
 * returns only that one image. There is no configuration call for the images folder or for
 * multiple picks, as the library has.
 */
public final class EasyImage {

    public enum ImageSource {
        GALLERY,
        CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagePicked(File imageFile, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    private static final int REQ_GALLERY = 0x3A01;
    private static final int REQ_CAMERA = 0x3A02;
    private static final int REQ_CHOOSER = 0x3A03;

    private static final String PREFS = "easyimage_stand_in";
    private static final String KEY_CAMERA_FILE = "camera_file";
    private static final String KEY_TYPE = "type";
    private static final String FOLDER = "EasyImage";

    private EasyImage() {
    }

    public static void openGallery(Activity activity, int type) {
        remember(activity, null, type);
        activity.startActivityForResult(galleryIntent(), REQ_GALLERY);
    }

    public static void openCamera(Activity activity, int type) {
        try {
            activity.startActivityForResult(cameraIntent(activity, type), REQ_CAMERA);
        } catch (IOException e) {
            throw new IllegalStateException("Could not create the camera file", e);
        }
    }

    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        activity.startActivityForResult(chooserIntent(activity, chooserTitle, type), REQ_CHOOSER);
    }

    public static void openChooserWithGallery(Fragment fragment, String chooserTitle, int type) {
        fragment.startActivityForResult(chooserIntent(fragment.getContext(), chooserTitle, type), REQ_CHOOSER);
    }

    /** Ignores results of other requests; otherwise reports the picked or taken image, an error or a cancel. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQ_GALLERY && requestCode != REQ_CAMERA && requestCode != REQ_CHOOSER) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int type = prefs.getInt(KEY_TYPE, 0);
        String cameraPath = prefs.getString(KEY_CAMERA_FILE, null);
        File cameraFile = cameraPath != null ? new File(cameraPath) : null;
        prefs.edit().remove(KEY_CAMERA_FILE).apply();

        Uri picked = data != null ? data.getData() : null;
        boolean fromGallery = requestCode == REQ_GALLERY
                || (requestCode == REQ_CHOOSER && picked != null
                && (cameraFile == null || !picked.equals(Uri.fromFile(cameraFile))));
        ImageSource source = fromGallery || (requestCode == REQ_CHOOSER && resultCode != Activity.RESULT_OK)
                ? ImageSource.GALLERY : ImageSource.CAMERA;

        if (resultCode != Activity.RESULT_OK) {
            deleteEmpty(cameraFile);
            callbacks.onCanceled(source, type);
            return;
        }
        if (fromGallery) {
            deleteEmpty(cameraFile);
            if (picked == null) {
                callbacks.onImagePickerError(new IOException("The picker returned no image"), source, type);
                return;
            }
            try {
                callbacks.onImagePicked(copyToCache(activity, picked), source, type);
            } catch (IOException e) {
                callbacks.onImagePickerError(e, source, type);
            }
        } else {
            if (cameraFile != null && cameraFile.exists() && cameraFile.length() > 0) {
                callbacks.onImagePicked(cameraFile, source, type);
            } else {
                deleteEmpty(cameraFile);
                callbacks.onImagePickerError(new IOException("The camera returned no photo"), source, type);
            }
        }
    }

    private static Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    private static Intent cameraIntent(Context context, int type) throws IOException {
        File dir = new File(context.getCacheDir(), FOLDER);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = File.createTempFile("camera_", ".jpg", dir);
        remember(context, file, type);

        Uri uri;
        String authority = context.getPackageName() + ".easyphotopicker.fileprovider";
        // The library declares this provider in its own manifest, so it is always found there. The
        // stub uses it only when the app declares it and otherwise passes a file Uri, which
        // Android 7.0 and later refuse to send to the camera for apps that target those versions.
        if (context.getPackageManager().resolveContentProvider(authority, 0) != null) {
            uri = FileProvider.getUriForFile(context, authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static Intent chooserIntent(Context context, String title, int type) {
        remember(context, null, type);
        Intent chooser = Intent.createChooser(galleryIntent(), title);
        try {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent(context, type)});
        } catch (IOException e) {
            // No camera file: the chooser offers the gallery only.
        }
        return chooser;
    }

    private static void remember(Context context, File cameraFile, int type) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_TYPE, type);
        if (cameraFile != null) {
            editor.putString(KEY_CAMERA_FILE, cameraFile.getAbsolutePath());
        } else {
            editor.remove(KEY_CAMERA_FILE);
        }
        editor.commit();
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        File dir = new File(context.getCacheDir(), FOLDER);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String extension = null;
        String mimeType = context.getContentResolver().getType(uri);
        if (mimeType != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        }
        if (extension == null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        if (extension == null || extension.isEmpty()) {
            extension = "jpg";
        }
        File file = File.createTempFile("picked_", "." + extension, dir);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }

    private static void deleteEmpty(File file) {
        if (file != null && file.exists() && file.length() == 0) {
            file.delete();
        }
    }
}
