package com.evratia.android.app.ui.alnoro

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.activity2.ActivityType
import app.activity2.ModuleType
import app.formfield.ComposableModalEntryWidget
import com.evratia.android.app.R
import com.evratia.android.app.launchMain
import com.evratia.android.app.settle
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.app.ui.belvotia.allViews
import com.evratia.android.app.ui.belvotia.openActivity
import com.evratia.android.app.ui.belvotia.viewWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SymptomDiaryTest {

    private fun Activity.finishedToday() = findViewById<View>(R.id.diary_entry_finish_image)!!.isShown

    private fun Activity.slider() = window.decorView.allViews().filterIsInstance<SeekBar>().first { it.isShown }

    /** Leaves the diary with back, as the user does (the finished activity is destroyed), and opens it again from the day view's tool card. */
    private fun MainActivity.reopen(diary: ActivityController<Activity>, subType: ModuleType): Activity {
        diary.get().onBackPressed()
        settle()
        diary.pause().stop().destroy()
        return openActivity(ActivityType.AlnoRo, subType).get()
    }

    @Test
    fun aClassicEntryIsFinishedAndKeptForTheDay() {
        val main = launchMain()
        val controller = main.openActivity(ActivityType.AlnoRo)
        val diary = controller.get()
        diary.viewWithText(diary.getString(R.string.create_entry)).performClick()
        settle()
        diary.slider().progress = 6
        diary.viewWithText(diary.getString(R.string.finish)).performClick()
        settle()
        assertTrue(diary.finishedToday())
        assertEquals(diary.getString(R.string.symptom_diary_finish_message), diary.findViewById<TextView>(R.id.snackbarText)!!.text)
        // The saved entry is today's page when the diary opens again.
        val again = main.reopen(controller, ModuleType.Default)
        assertTrue(again.finishedToday())
        assertEquals(6, again.slider().progress)
    }

    @Test
    fun aConfigurableEntryTakesTheFieldsAndTheModal() {
        val main = launchMain()
        val controller = main.openActivity(ActivityType.AlnoRo, ModuleType.VulvarPainAlnoRo)
        val diary = controller.get() as FragmentActivity
        assertTrue(diary.viewWithText("Pain diary").isShown)
        (diary.viewWithText("Today").parent.parent as View).performClick()
        settle()
        diary.slider().progress = 4
        diary.viewWithText("Took my medication").performClick()
        diary.window.decorView.allViews().filterIsInstance<EditText>().first().setText("A calm day")
        settle()
        // The mood field is a modal entry: its card's click opens the diary's modal with the choices.
        val nav = diary.supportFragmentManager.fragments.single() as NavHostFragment
        val page = nav.childFragmentManager.fragments.first() as ConfigurableAlnoRoFragment
        val entry = ConfigurableAlnoRoFragment::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(page) as ConfigurableAlnoRoViewModel
        entry.entryState.value!!.widgets.filterIsInstance<ComposableModalEntryWidget>().single().viewModel.emitModalEntryClick()
        settle()
        assertEquals(R.id.configurableAlnoRoModal, nav.navController.currentDestination?.id)
        val modal = nav.childFragmentManager.fragments.last() as DialogFragment
        modal.requireView().allViews().filterIsInstance<RadioButton>().first { it.text == "Calm" }.performClick()
        settle()
        modal.dismiss()
        settle()
        diary.viewWithText(diary.getString(R.string.finish)).performClick()
        settle()
        assertTrue(diary.finishedToday())
        // Opened again, today's page holds the saved answers.
        val again = main.reopen(controller, ModuleType.VulvarPainAlnoRo)
        assertTrue(again.finishedToday())
        assertTrue((again.viewWithText("Took my medication") as CheckBox).isChecked)
        assertEquals("A calm day", again.window.decorView.allViews().filterIsInstance<EditText>().first().text.toString())
    }
}
