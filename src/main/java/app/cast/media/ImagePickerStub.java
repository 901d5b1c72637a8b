/*
 * Unmarshals binder calls for the image picker interface and answers them from the ImageSelector
 * held by a PreAmpChangeListener, casting this to that type. Codes 1, 2 and 4 therefore require
 * the instance to be a PreAmpChangeListener. Each handled code reads its arguments, checks the
 * parcel was fully consumed, writes the no-exception marker and the result, and returns true. Any
 * other code returns false.
 */
package app.cast.media;

import android.os.Parcel;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

import app.cast2.BinderStub;
import app.cast2.ParcelHelper;
import wrappers.Wrapper;

/**
 * Binder stub of {@link ImagePicker}; image calls are answered by the subclass's {@link ImageSelector}.
 */
public abstract class ImagePickerStub extends BinderStub implements ImagePicker {
    public ImagePickerStub() {
        super("com.google.android.gms.cast.framework.media.IImagePicker");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                final MediaMetadata mediaMetadata = (MediaMetadata) ParcelHelper.createParcelable(data, MediaMetadata.CREATOR);
                // An int follows the metadata on code 1; it is read only to advance the parcel and
                // is not used.
                data.readInt();
                ParcelHelper.checkConsumed(data);
                WebImage webImage = ((PreAmpChangeListener) this).selector.firstImage(mediaMetadata);
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, webImage);
                return true;
            }
            case 2: {
                ImageSelector selector = ((PreAmpChangeListener) this).selector;
                // Code 2 returns the selector itself wrapped for the binder, not an image.
                Wrapper wrapper = new Wrapper<>(selector);
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, wrapper);
                return true;
            }
            case 3:
                reply.writeNoException();
                // Code 3 takes no arguments and replies with this fixed int.
                reply.writeInt(12451000);
                return true;
            case 4: {
                final MediaMetadata mediaMetadata = (MediaMetadata) ParcelHelper.createParcelable(data, MediaMetadata.CREATOR);
                final ImageHints imageHints = (ImageHints) ParcelHelper.createParcelable(data, ImageHints.CREATOR);
                ParcelHelper.checkConsumed(data);
                WebImage webImage = ((PreAmpChangeListener) this).selector.selectImage(mediaMetadata, imageHints);
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, webImage);
                return true;
            }
            default:
                return false;
        }
    }
}
