// Stand-in for the EasyImage library's DefaultCallback (the library is not served by the registry),
// written from the app's calls: callers implement onImagePicked and may override the others.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
