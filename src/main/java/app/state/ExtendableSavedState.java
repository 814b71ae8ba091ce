/*
 * Saved view state that carries a map of named Bundles besides the parent state. writeToParcel
 * writes the super state, the entry count, all keys and then all bundles in matching order. The
 * parcel constructor reads them back in that order and rebuilds the map. CREATOR is the static
 * field Parcelable requires for restoring it.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import app.util.LogHelper;

public class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ExtendableSavedStateCreator();

    /**
     * Keys and bundles keep their map positions through a round trip, since both arrays are filled
     * by index.
     */
    public final SimpleArrayMap<String, Bundle> extendableStates;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.extendableStates = new SimpleArrayMap<>();
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader, ExtendableSavedStateCreator creator) {
        super(parcel, classLoader);
        // Reads must follow the write order exactly; an empty map gives count zero and two empty
        // arrays.
        int readInt = parcel.readInt();
        String[] keys = new String[readInt];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[readInt];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.extendableStates = new SimpleArrayMap<>(readInt);
        for (int index = 0; index < readInt; index++) {
            this.extendableStates.put(keys[index], bundles[index]);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        int count = this.extendableStates.size();
        parcel.writeInt(count);
        String[] keys = new String[count];
        Bundle[] bundles = new Bundle[count];
        for (int index = 0; index < count; index++) {
            keys[index] = this.extendableStates.keyAt(index);
            bundles[index] = this.extendableStates.valueAt(index);
        }
        parcel.writeStringArray(keys);
        // Bundles are written with flag 0 rather than the incoming flags.
        parcel.writeTypedArray(bundles, 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = LogHelper.builder("ExtendableSavedState{");
        // The identity hash in hex tells instances apart in log output.
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.extendableStates);
        builder.append("}");
        return builder.toString();
    }
}
