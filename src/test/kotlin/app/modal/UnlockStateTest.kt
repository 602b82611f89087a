package app.modal

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Parcels only: a plain Application, without the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UnlockStateTest {

    @Test
    fun statesComeBackFromAParcelInOrder() {
        val parcel = Parcel.obtain()
        UnlockState.ExamplesList(isAlternativeUnlocked = false).writeToParcel(parcel, 0)
        UnlockState.DefaultState.writeToParcel(parcel, 0)
        UnlockState.AlternativeUnlocked(isAlternativeUnlocked = true).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        // The constructor default (true) must not win over the parcelled false.
        assertEquals(UnlockState.ExamplesList(false), UnlockState.ExamplesList.CREATOR.createFromParcel(parcel))
        assertSame(UnlockState.DefaultState, UnlockState.DefaultState.CREATOR.createFromParcel(parcel))
        // The default state's marker is read past, so the next state still reads its own value.
        val unlocked = UnlockState.AlternativeUnlocked.CREATOR.createFromParcel(parcel)
        assertEquals(true, unlocked.isAlternativeUnlocked)
        assertFalse(parcel.dataAvail() > 0)
        parcel.recycle()
    }
}
