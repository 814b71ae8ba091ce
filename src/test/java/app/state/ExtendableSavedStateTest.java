/*
 * Writes an ExtendableSavedState holding two named bundles to a Parcel under Robolectric and reads
 * it back through CREATOR. The test checks that both entries and their values come back, and that
 * the super state returned is the same EMPTY_STATE object.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {
    @Test
    public void namedBundlesAndSuperStateSurviveAParcel() {
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle first = new Bundle();
        first.putInt("count", 3);
        Bundle second = new Bundle();
        second.putString("name", "leaf");
        state.extendableStates.put("first", first);
        state.extendableStates.put("second", second);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel; without this, reading would start at the end of the written data.
        parcel.setDataPosition(0);
        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(2, read.extendableStates.size());
        assertEquals(3, read.extendableStates.get("first").getInt("count"));
        assertEquals("leaf", read.extendableStates.get("second").getString("name"));
        // assertSame checks identity, not just equality.
        assertSame(AbsSavedState.EMPTY_STATE, read.getSuperState());
    }
}
