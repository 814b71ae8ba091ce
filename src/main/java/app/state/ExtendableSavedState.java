package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import app.util.LogHelper;

/**
 * Saved state that carries a map of named Bundles alongside the superclass state, so several parts
 * can each keep their own entry.
 */
public class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new a_2();

    public final SimpleArrayMap<String, Bundle> c_3;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.c_3 = new SimpleArrayMap<>();
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader, a_2 creator) {
        super(parcel, classLoader);
        // The read order must mirror writeToParcel: superclass state, count, key array, then
        // Bundle array of the same length.
        int readInt = parcel.readInt();
        String[] keys = new String[readInt];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[readInt];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.c_3 = new SimpleArrayMap<>(readInt);
        // Keys and bundles are paired by index; a count of zero leaves the map empty.
        for (int index = 0; index < readInt; index++) {
            this.c_3.put(keys[index], bundles[index]);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in the exact order the Parcel constructor reads them back; changing
        // one side alone breaks restore.
        parcel.writeParcelable(getSuperState(), flags);
        int count = this.c_3.size();
        parcel.writeInt(count);
        String[] keys = new String[count];
        Bundle[] bundles = new Bundle[count];
        // Flattens the map into two parallel arrays so each key stays at the same index as its
        // Bundle.
        for (int index = 0; index < count; index++) {
            keys[index] = this.c_3.keyAt(index);
            bundles[index] = this.c_3.valueAt(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = LogHelper.builder("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.c_3);
        builder.append("}");
        return builder.toString();
    }
}
