/*
 * Parcelable creator for ExtendableSavedState. Both forms of createFromParcel hand the parcel to
 * its constructor, with the given class loader or with null, and pass null as the third argument.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that rebuilds an ExtendableSavedState from a Parcel.
 */
public class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {
    @Override
    public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new ExtendableSavedState(parcel, classLoader, null);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel parcel) {
        return new ExtendableSavedState(parcel, null, null);
    }

    @Override
    public ExtendableSavedState[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
