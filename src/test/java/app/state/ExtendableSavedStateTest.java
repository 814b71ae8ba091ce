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
        state.c_3.put("first", first);
        state.c_3.put("second", second);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(2, read.c_3.size());
        assertEquals(3, read.c_3.get("first").getInt("count"));
        assertEquals("leaf", read.c_3.get("second").getString("name"));
        assertSame(AbsSavedState.EMPTY_STATE, read.getSuperState());
    }
}
