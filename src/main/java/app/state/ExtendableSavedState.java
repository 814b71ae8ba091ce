package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.text.util.LogHelper;
import b.e.i;
import b.i.a.c_2;

/**
 * Saved state that carries a map of named Bundles alongside the superclass state, so several parts
 * can each keep their own entry.
 */
public class ExtendableSavedState extends c_2 {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new a_2();

    public final i<String, Bundle> c_3;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.c_3 = new i<>();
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
        this.c_3 = new i<>(readInt);
        // Keys and bundles are paired by index; a count of zero leaves the map empty.
        for (int index = 0; index < readInt; index++) {
            this.c_3.put(keys[index], bundles[index]);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in the exact order the Parcel constructor reads them back; changing
        // one side alone breaks restore.
        parcel.writeParcelable(this.b, flags);
        int count = this.c_3.g;
        parcel.writeInt(count);
        String[] keys = new String[count];
        Bundle[] bundles = new Bundle[count];
        // Flattens the map into two parallel arrays so each key stays at the same index as its
        // Bundle.
        for (int index = 0; index < count; index++) {
            keys[index] = this.c_3.c(index);
            bundles[index] = this.c_3.e(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = LogHelper.newBuilder("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.c_3);
        builder.append("}");
        return builder.toString();
    }
}
