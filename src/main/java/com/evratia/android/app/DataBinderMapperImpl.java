/*
 * Resolves Android data-binding requests for this module's layouts into concrete binding objects.
 * A request enters getDataBinder, which turns a layout resource id into a dense index through
 * layoutIdToIndex and insists that the root view carries a tag. It then hands the index to one of
 * two factory methods, chosen by blocks of 50, and the factory compares the tag string with the
 * one expected for that layout before constructing the binding. getLayoutId runs the reverse
 * direction, from tag string to layout id, and convertBrIdToString turns binding property ids into
 * names. All tables are static and filled once at class initialization, so every instance shares
 * them.
 */
package com.evratia.android.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.ActivityAltSelnoToBindingImpl;
import databinding.ActivityConfigurableSymptomDiaryBindingImpl;
import databinding.ActivityHeaderBindingImpl;
import app.databinding2.ActivityRedboxEmotionRecordBindingImpl;
import app.databinding2.AddBelvotiaFragmentBindingImpl;
import app.databinding2.AltContentBinding;
import app.databinding2.AltRedboxActivityBindingImpl;
import app.databinding2.ActionCardBindingImpl;
import app.databinding2.AssignedTherapyCardBindingImpl;
import app.databinding2.ButtonCellBinding;
import app.databinding2.ButtonPanelBindingImpl;
import app.databinding2.CalendarBindingImpl;
import app.databinding2.CardActionBinding;
import app.databinding2.CardItemBindingImpl;
import app.databinding2.CellStringSelectionBinding;
import app.databinding2.ComposeContainerBindingImpl;
import app.databinding2.DashboardBinding;
import app.databinding2.DayItemBindingImpl;
import app.databinding2.DialogHardGatingBindingImpl;
import databinding.DialogSoftGatingBindingImpl;
import app.databinding2.DialogAlnoRoMealBindingImpl;
import app.databinding2.EditActivityBinding;
import app.databinding2.EditActivityBindingImpl;
import app.databinding2.EditEmotionRecordBindingImpl;
import app.databinding2.RenbeNoBinding;
import app.databinding2.EditBelvotiaBindingImpl;
import databinding.FragmentAltThoughtRecordBindingImpl;
import app.databinding2.FragmentAppInitBindingImpl;
import app.databinding2.FragmentEditSelnoToBindingImpl;
import databinding.FragmentForceUpdateBindingImpl;
import app.databinding2.FragmentNotificationListBindingImpl;
import databinding.FragmentProfileBindingImpl;
import app.databinding2.FragmentProfileContentBindingImpl;
import app.databinding2.FragmentRedboxEmotionRecordBindingImpl;
import databinding.FragmentRedboxThoughtRecordBindingImpl;
import app.databinding2.FrameContainerBindingImpl;
import app.databinding2.GoalInputBinding;
import app.databinding2.BelvoTiaBindingImpl;
import databinding.GoalsheetSelectionViewBindingImpl;
import databinding.ItemActivityInputFieldWidgetBindingImpl;
import databinding.ItemGoalSheetReminderBindingImpl;
import databinding.ListHeaderItemBindingImpl;
import app.databinding2.LoadingComposeBindingImpl;
import app.databinding2.MyGoalsContentBindingImpl;
import app.databinding2.PercentSliderBinding;
import app.databinding2.PlaybackCardBinding;
import app.databinding2.ProcessEmotionsListBindingImpl;
import app.databinding2.ProgressDetailBindingImpl;
import app.databinding2.ProgressSessionHeaderBindingImpl;
import app.databinding2.ProgressSummaryBindingImpl;
import app.databinding2.RadioBinding;
import app.databinding2.RedboxActivityBinding;
import app.databinding2.RedboxAltSelnoToBindingImpl;
import app.databinding2.SelectionGroupBindingImpl;
import app.databinding2.SettingsBindingImpl;
import app.databinding2.SubHeaderBindingImpl;
import app.databinding2.SummaryCellBinding;
import app.databinding2.AlnoRoBinding;
import app.databinding2.AlnoRoBindingImpl;
import app.databinding2.AlnoRoModalBinding;
import databinding.TabHeaderViewBindingImpl;
import app.databinding2.TherapySelectListBinding;
import app.databinding2.TextCellBindingImpl;
import app.databinding2.SelnoToBinding;
import app.databinding2.SelnoToCardBinding;
import app.databinding2.SelnoToDetailBinding;
import app.databinding2.SelnoToListBinding;
import app.databinding2.TimePickerBindingImpl;
import app.databinding2.TopLevelBindingImpl;
import app.databinding2.WidgetListBinding;
import databinding.WidgetLessonCardBindingImpl;
import app.databinding2.TherapyCardsBindingImpl;
import databinding.WidgetTextCellBindingImpl;
import app.ui.summary.ToolbarLoadingBindingImpl;

/**
 * Keeps no instance state: every method reads only the static tables, so separate instances behave
 * identically. A null result from either getDataBinder overload means this mapper builds nothing
 * for the requested layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity of 74 equals the number of entries put below. Adding entries past it only
   * causes the array to resize.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(74);

  static {
    // Each index here must match exactly one case label in the factories below: 1 to 50 in
    // createFirstLayoutBinding, 51 to 74 in createSecondLayoutBinding. Indices run from 1 without
    // gaps, so the group arithmetic in getDataBinder sends each one to the factory that holds its
    // case. Index 0 must never be stored, because get reports absent keys as 0.
    layoutIdToIndex.put(R.layout.activity_alt_thought_record, 1);
    // The index is the literal written in each put, not the position of the line, so reordering
    // these lines changes nothing as long as every layout keeps its number and its case label.
    layoutIdToIndex.put(R.layout.activity_configurable_symptom_diary, 2);
    layoutIdToIndex.put(R.layout.activity_debug_therapy_select, 3);
    layoutIdToIndex.put(R.layout.activity_edit_emotion, 4);
    layoutIdToIndex.put(R.layout.activity_edit_belvotia, 5);
    layoutIdToIndex.put(R.layout.activity_edit_thought_record, 6);
    layoutIdToIndex.put(R.layout.activity_header_view, 7);
    layoutIdToIndex.put(R.layout.activity_redbox_alt_thought_record, 8);
    layoutIdToIndex.put(R.layout.activity_redbox_emotion_record, 9);
    layoutIdToIndex.put(R.layout.activity_redbox_thought_record, 10);
    layoutIdToIndex.put(R.layout.calendar_day_view, 11);
    layoutIdToIndex.put(R.layout.cell_string_selection_list, 12);
    layoutIdToIndex.put(R.layout.dialog_alternative_thought, 13);
    layoutIdToIndex.put(R.layout.dialog_hard_gating, 14);
    layoutIdToIndex.put(R.layout.dialog_soft_gating, 15);
    layoutIdToIndex.put(R.layout.dialog_symptom_diary_bathroom, 16);
    layoutIdToIndex.put(R.layout.dialog_symptom_diary_configurable_modal, 17);
    layoutIdToIndex.put(R.layout.dialog_symptom_diary_meal, 18);
    layoutIdToIndex.put(R.layout.feeling_selection_view, 19);
    layoutIdToIndex.put(R.layout.fragment_add_belvotia, 20);
    layoutIdToIndex.put(R.layout.fragment_alt_thought_record, 21);
    layoutIdToIndex.put(R.layout.fragment_app_init, 22);
    layoutIdToIndex.put(R.layout.fragment_configurable_symptom_diary, 23);
    layoutIdToIndex.put(R.layout.fragment_dashboard, 24);
    layoutIdToIndex.put(R.layout.fragment_edit_emotion_record, 25);
    layoutIdToIndex.put(R.layout.fragment_edit_belvotia, 26);
    layoutIdToIndex.put(R.layout.fragment_edit_thought_record, 27);
    layoutIdToIndex.put(R.layout.fragment_force_update, 28);
    layoutIdToIndex.put(R.layout.fragment_goal_sheet, 29);
    layoutIdToIndex.put(R.layout.fragment_my_goals_content, 30);
    layoutIdToIndex.put(R.layout.fragment_notification_list, 31);
    layoutIdToIndex.put(R.layout.fragment_notification_time, 32);
    layoutIdToIndex.put(R.layout.fragment_process_emotions_list, 33);
    layoutIdToIndex.put(R.layout.fragment_profile, 34);
    layoutIdToIndex.put(R.layout.fragment_profile_content, 35);
    layoutIdToIndex.put(R.layout.fragment_profile_content_menu, 36);
    layoutIdToIndex.put(R.layout.fragment_progress, 37);
    layoutIdToIndex.put(R.layout.fragment_progress_detail, 38);
    layoutIdToIndex.put(R.layout.fragment_redbox_alt_thought_record, 39);
    layoutIdToIndex.put(R.layout.fragment_redbox_emotion_record, 40);
    layoutIdToIndex.put(R.layout.fragment_redbox_thought_record, 41);
    layoutIdToIndex.put(R.layout.fragment_settings, 42);
    layoutIdToIndex.put(R.layout.fragment_symptom_diary, 43);
    layoutIdToIndex.put(R.layout.fragment_thought_record, 44);
    layoutIdToIndex.put(R.layout.fragment_toolkit, 45);
    // belvotia_selection_view holds 46, between the fragment and item entries, while
    // InnerLayoutIdLookup lists it near the top by name; only the pairing of layout id, index and
    // case label matters, not the order of the puts.
    layoutIdToIndex.put(R.layout.belvotia_selection_view, 46);
    layoutIdToIndex.put(R.layout.item_activity_input_field_widget, 47);
    layoutIdToIndex.put(R.layout.item_activity_subheader_widget, 48);
    layoutIdToIndex.put(R.layout.item_activity_text_content_widget, 49);
    // Index 50 is the last one handled by createFirstLayoutBinding, and index 51 on the next line
    // is the first handled by createSecondLayoutBinding. Moving a layout across this boundary
    // means moving its case between the two methods as well.
    layoutIdToIndex.put(R.layout.item_empty_activity, 50);
    layoutIdToIndex.put(R.layout.item_empty_journal_entry, 51);
    layoutIdToIndex.put(R.layout.item_example_thought_record, 52);
    layoutIdToIndex.put(R.layout.item_feeling_selection, 53);
    layoutIdToIndex.put(R.layout.item_goal_sheet_reminder, 54);
    layoutIdToIndex.put(R.layout.item_goal_sheet_selection, 55);
    layoutIdToIndex.put(R.layout.item_journal_entry, 56);
    layoutIdToIndex.put(R.layout.item_profile_content, 57);
    layoutIdToIndex.put(R.layout.item_session_card_widget, 58);
    layoutIdToIndex.put(R.layout.list_header_item, 59);
    layoutIdToIndex.put(R.layout.tab_header_view, 60);
    layoutIdToIndex.put(R.layout.top_level, 61);
    layoutIdToIndex.put(R.layout.view_percent_slider_item, 62);
    layoutIdToIndex.put(R.layout.widget_banner_view, 63);
    layoutIdToIndex.put(R.layout.widget_button_item, 64);
    layoutIdToIndex.put(R.layout.widget_calendar_view, 65);
    layoutIdToIndex.put(R.layout.widget_divider, 66);
    layoutIdToIndex.put(R.layout.widget_lesson_card, 67);
    layoutIdToIndex.put(R.layout.widget_practice_locked, 68);
    layoutIdToIndex.put(R.layout.widget_practice_unlocked, 69);
    layoutIdToIndex.put(R.layout.widget_prescription_header, 70);
    layoutIdToIndex.put(R.layout.widget_progress_session_detail, 71);
    layoutIdToIndex.put(R.layout.widget_resource_card, 72);
    layoutIdToIndex.put(R.layout.widget_text_cell, 73);
    // toolbar_loading takes the last index, 74, although it sorts before top_level by name, and
    // its factory entry is case 74 in createSecondLayoutBinding.
    layoutIdToIndex.put(R.layout.toolbar_loading, 74);
  }

  /**
   * Builds the binding for indices 1 to 50. Each index accepts exactly one tag string of the form
   * "layout/<layout name>_0". A tag that is not a String, or is a String for a different layout,
   * fails the check, and the case throws IllegalArgumentException naming the layout and the tag
   * received. Example: index 24 with tag "layout/fragment_dashboard_0" yields a DashboardBinding;
   * the same index with tag "layout/fragment_settings_0" throws.
   */
  private final ViewDataBinding createFirstLayoutBinding(DataBindingComponent comp, View viewRoot,
      int localizedLayoutIndex, Object tag) {
    // Every case either returns or throws, so no case falls through into the next one, and comp
    // and viewRoot are passed unchanged to the binding constructor.
    switch (localizedLayoutIndex) {
          case  1: {
            // Calling equals on the literal rather than on tag means this check never dereferences
            // tag. getDataBinder has already rejected a null tag before reaching here in any case.
            if ("layout/activity_alt_thought_record_0".equals(tag)) {
              return new ActivityAltSelnoToBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for activity_alt_thought_record is invalid. Received: " + tag);
          }
          case  2: {
            if ("layout/activity_configurable_symptom_diary_0".equals(tag)) {
              return new ActivityConfigurableSymptomDiaryBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for activity_configurable_symptom_diary is invalid. Received: " + tag);
          }
          case  3: {
            if ("layout/activity_debug_therapy_select_0".equals(tag)) {
              return new TherapySelectListBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for activity_debug_therapy_select is invalid. Received: " + tag);
          }
          case  4: {
            // Case 4 builds EditActivityBinding while case 6 builds EditActivityBindingImpl. The
            // two class names differ only by the suffix, so a change to one layout's binding must
            // edit the right case.
            if ("layout/activity_edit_emotion_0".equals(tag)) {
              return new EditActivityBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for activity_edit_emotion is invalid. Received: " + tag);
          }
          case  5: {
            if ("layout/activity_edit_belvotia_0".equals(tag)) {
              return new RenbeNoBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for activity_edit_belvotia is invalid. Received: " + tag);
          }
          case  6: {
            if ("layout/activity_edit_thought_record_0".equals(tag)) {
              return new EditActivityBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for activity_edit_thought_record is invalid. Received: " + tag);
          }
          case  7: {
            if ("layout/activity_header_view_0".equals(tag)) {
              return new ActivityHeaderBindingImpl(comp, viewRoot);
            }
            // Example: a view tagged "layout/fragment_dashboard_0" passed with
            // R.layout.activity_header_view reaches this case through index 7 and throws with
            // "Received: layout/fragment_dashboard_0" in the message.
            throw new IllegalArgumentException("The tag for activity_header_view is invalid. Received: " + tag);
          }
          case  8: {
            if ("layout/activity_redbox_alt_thought_record_0".equals(tag)) {
              return new AltRedboxActivityBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for activity_redbox_alt_thought_record is invalid. Received: " + tag);
          }
          case  9: {
            if ("layout/activity_redbox_emotion_record_0".equals(tag)) {
              return new ActivityRedboxEmotionRecordBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for activity_redbox_emotion_record is invalid. Received: " + tag);
          }
          case  10: {
            if ("layout/activity_redbox_thought_record_0".equals(tag)) {
              return new RedboxActivityBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for activity_redbox_thought_record is invalid. Received: " + tag);
          }
          case  11: {
            // Day cells at index 11 use DayItemBindingImpl, while the widget_calendar_view layout
            // at index 65 uses CalendarBindingImpl in the second factory.
            if ("layout/calendar_day_view_0".equals(tag)) {
              return new DayItemBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for calendar_day_view is invalid. Received: " + tag);
          }
          case  12: {
            if ("layout/cell_string_selection_list_0".equals(tag)) {
              return new CellStringSelectionBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for cell_string_selection_list is invalid. Received: " + tag);
          }
          case  13: {
            if ("layout/dialog_alternative_thought_0".equals(tag)) {
              return new AltContentBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for dialog_alternative_thought is invalid. Received: " + tag);
          }
          case  14: {
            if ("layout/dialog_hard_gating_0".equals(tag)) {
              return new DialogHardGatingBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for dialog_hard_gating is invalid. Received: " + tag);
          }
          case  15: {
            if ("layout/dialog_soft_gating_0".equals(tag)) {
              return new DialogSoftGatingBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for dialog_soft_gating is invalid. Received: " + tag);
          }
          case  16: {
            if ("layout/dialog_symptom_diary_bathroom_0".equals(tag)) {
              return new GoalInputBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for dialog_symptom_diary_bathroom is invalid. Received: " + tag);
          }
          case  17: {
            if ("layout/dialog_symptom_diary_configurable_modal_0".equals(tag)) {
              // Indices 16, 17 and 18 build GoalInputBinding, AlnoRoModalBinding and
              // DialogAlnoRoMealBindingImpl, so each of the three symptom-diary dialog layouts
              // maps to its own class.
              return new AlnoRoModalBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for dialog_symptom_diary_configurable_modal is invalid. Received: " + tag);
          }
          case  18: {
            if ("layout/dialog_symptom_diary_meal_0".equals(tag)) {
              return new DialogAlnoRoMealBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for dialog_symptom_diary_meal is invalid. Received: " + tag);
          }
          case  19: {
            if ("layout/feeling_selection_view_0".equals(tag)) {
              return new RadioBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for feeling_selection_view is invalid. Received: " + tag);
          }
          case  20: {
            if ("layout/fragment_add_belvotia_0".equals(tag)) {
              return new AddBelvotiaFragmentBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_add_belvotia is invalid. Received: " + tag);
          }
          case  21: {
            if ("layout/fragment_alt_thought_record_0".equals(tag)) {
              return new FragmentAltThoughtRecordBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_alt_thought_record is invalid. Received: " + tag);
          }
          case  22: {
            if ("layout/fragment_app_init_0".equals(tag)) {
              return new FragmentAppInitBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_app_init is invalid. Received: " + tag);
          }
          case  23: {
            if ("layout/fragment_configurable_symptom_diary_0".equals(tag)) {
              // AlnoRoBinding serves fragment_configurable_symptom_diary, while
              // AlnoRoBindingImpl at index 43 serves fragment_symptom_diary. The two names
              // differ only by the suffix.
              return new AlnoRoBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_configurable_symptom_diary is invalid. Received: " + tag);
          }
          case  24: {
            if ("layout/fragment_dashboard_0".equals(tag)) {
              return new DashboardBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
          }
          case  25: {
            if ("layout/fragment_edit_emotion_record_0".equals(tag)) {
              return new EditEmotionRecordBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_emotion_record is invalid. Received: " + tag);
          }
          case  26: {
            if ("layout/fragment_edit_belvotia_0".equals(tag)) {
              return new EditBelvotiaBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_belvotia is invalid. Received: " + tag);
          }
          case  27: {
            if ("layout/fragment_edit_thought_record_0".equals(tag)) {
              return new FragmentEditSelnoToBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_thought_record is invalid. Received: " + tag);
          }
          case  28: {
            if ("layout/fragment_force_update_0".equals(tag)) {
              return new FragmentForceUpdateBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_force_update is invalid. Received: " + tag);
          }
          case  29: {
            if ("layout/fragment_goal_sheet_0".equals(tag)) {
              return new BelvoTiaBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_goal_sheet is invalid. Received: " + tag);
          }
          case  30: {
            if ("layout/fragment_my_goals_content_0".equals(tag)) {
              return new MyGoalsContentBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_my_goals_content is invalid. Received: " + tag);
          }
          case  31: {
            if ("layout/fragment_notification_list_0".equals(tag)) {
              return new FragmentNotificationListBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
          }
          case  32: {
            if ("layout/fragment_notification_time_0".equals(tag)) {
              return new TimePickerBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_notification_time is invalid. Received: " + tag);
          }
          case  33: {
            if ("layout/fragment_process_emotions_list_0".equals(tag)) {
              return new ProcessEmotionsListBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_process_emotions_list is invalid. Received: " + tag);
          }
          case  34: {
            if ("layout/fragment_profile_0".equals(tag)) {
              return new FragmentProfileBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
          }
          case  35: {
            if ("layout/fragment_profile_content_0".equals(tag)) {
              return new FragmentProfileContentBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_profile_content is invalid. Received: " + tag);
          }
          case  36: {
            if ("layout/fragment_profile_content_menu_0".equals(tag)) {
              return new WidgetListBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_profile_content_menu is invalid. Received: " + tag);
          }
          case  37: {
            if ("layout/fragment_progress_0".equals(tag)) {
              return new ProgressSummaryBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
          }
          case  38: {
            if ("layout/fragment_progress_detail_0".equals(tag)) {
              return new ProgressDetailBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_progress_detail is invalid. Received: " + tag);
          }
          case  39: {
            if ("layout/fragment_redbox_alt_thought_record_0".equals(tag)) {
              return new RedboxAltSelnoToBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_redbox_alt_thought_record is invalid. Received: " + tag);
          }
          case  40: {
            if ("layout/fragment_redbox_emotion_record_0".equals(tag)) {
              return new FragmentRedboxEmotionRecordBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_redbox_emotion_record is invalid. Received: " + tag);
          }
          case  41: {
            if ("layout/fragment_redbox_thought_record_0".equals(tag)) {
              return new FragmentRedboxThoughtRecordBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_redbox_thought_record is invalid. Received: " + tag);
          }
          case  42: {
            if ("layout/fragment_settings_0".equals(tag)) {
              return new SettingsBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
          }
          case  43: {
            if ("layout/fragment_symptom_diary_0".equals(tag)) {
              return new AlnoRoBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_symptom_diary is invalid. Received: " + tag);
          }
          case  44: {
            if ("layout/fragment_thought_record_0".equals(tag)) {
              // Index 44 builds SelnoToListBinding. The related SelnoToBinding, SelnoToCardBinding
              // and SelnoToDetailBinding serve indices 56, 57 and 70 in createSecondLayoutBinding.
              return new SelnoToListBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_thought_record is invalid. Received: " + tag);
          }
          case  45: {
            if ("layout/fragment_toolkit_0".equals(tag)) {
              return new LoadingComposeBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for fragment_toolkit is invalid. Received: " + tag);
          }
          case  46: {
            if ("layout/belvotia_selection_view_0".equals(tag)) {
              return new GoalsheetSelectionViewBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for belvotia_selection_view is invalid. Received: " + tag);
          }
          case  47: {
            if ("layout/item_activity_input_field_widget_0".equals(tag)) {
              return new ItemActivityInputFieldWidgetBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for item_activity_input_field_widget is invalid. Received: " + tag);
          }
          case  48: {
            if ("layout/item_activity_subheader_widget_0".equals(tag)) {
              return new SubHeaderBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for item_activity_subheader_widget is invalid. Received: " + tag);
          }
          case  49: {
            if ("layout/item_activity_text_content_widget_0".equals(tag)) {
              return new PlaybackCardBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for item_activity_text_content_widget is invalid. Received: " + tag);
          }
          case  50: {
            if ("layout/item_empty_activity_0".equals(tag)) {
              return new ActionCardBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for item_empty_activity is invalid. Received: " + tag);
          }
    }
    // Group 0 in getDataBinder covers exactly indices 1 to 50, each of which has a case above.
    // This null is therefore reached only if the method is called with an index outside that range
    // by some other path.
    return null;
  }

  /**
   * Same contract as createFirstLayoutBinding, for indices 51 to 74: an exact tag match builds the
   * binding, and any other tag throws IllegalArgumentException. Example: index 61 with tag
   * "layout/top_level_0" returns a TopLevelBindingImpl.
   */
  private final ViewDataBinding createSecondLayoutBinding(DataBindingComponent comp, View viewRoot,
      int localizedLayoutIndex, Object tag) {
    // Case labels here continue the global numbering instead of restarting at 1, which is why
    // getDataBinder passes the index unchanged rather than subtracting 50 before the call.
    switch (localizedLayoutIndex) {
          case  51: {
            if ("layout/item_empty_journal_entry_0".equals(tag)) {
              return new SummaryCellBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for item_empty_journal_entry is invalid. Received: " + tag);
          }
          case  52: {
            if ("layout/item_example_thought_record_0".equals(tag)) {
              return new TextCellBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for item_example_thought_record is invalid. Received: " + tag);
          }
          case  53: {
            if ("layout/item_feeling_selection_0".equals(tag)) {
              return new SelectionGroupBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for item_feeling_selection is invalid. Received: " + tag);
          }
          case  54: {
            if ("layout/item_goal_sheet_reminder_0".equals(tag)) {
              return new ItemGoalSheetReminderBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for item_goal_sheet_reminder is invalid. Received: " + tag);
          }
          case  55: {
            if ("layout/item_goal_sheet_selection_0".equals(tag)) {
              return new ButtonPanelBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for item_goal_sheet_selection is invalid. Received: " + tag);
          }
          case  56: {
            if ("layout/item_journal_entry_0".equals(tag)) {
              return new SelnoToBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for item_journal_entry is invalid. Received: " + tag);
          }
          case  57: {
            if ("layout/item_profile_content_0".equals(tag)) {
              return new SelnoToCardBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for item_profile_content is invalid. Received: " + tag);
          }
          case  58: {
            if ("layout/item_session_card_widget_0".equals(tag)) {
              return new AssignedTherapyCardBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for item_session_card_widget is invalid. Received: " + tag);
          }
          case  59: {
            if ("layout/list_header_item_0".equals(tag)) {
              return new ListHeaderItemBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for list_header_item is invalid. Received: " + tag);
          }
          case  60: {
            if ("layout/tab_header_view_0".equals(tag)) {
              return new TabHeaderViewBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for tab_header_view is invalid. Received: " + tag);
          }
          case  61: {
            if ("layout/top_level_0".equals(tag)) {
              return new TopLevelBindingImpl(comp, viewRoot);
            }
            // Example: a view tagged "layout/tab_header_view_0" passed with R.layout.top_level
            // arrives here through index 61 and throws, naming top_level and quoting the tag it
            // received.
            throw new IllegalArgumentException("The tag for top_level is invalid. Received: " + tag);
          }
          case  62: {
            if ("layout/view_percent_slider_item_0".equals(tag)) {
              return new PercentSliderBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for view_percent_slider_item is invalid. Received: " + tag);
          }
          case  63: {
            if ("layout/widget_banner_view_0".equals(tag)) {
              return new ComposeContainerBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for widget_banner_view is invalid. Received: " + tag);
          }
          case  64: {
            if ("layout/widget_button_item_0".equals(tag)) {
              return new ButtonCellBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for widget_button_item is invalid. Received: " + tag);
          }
          case  65: {
            if ("layout/widget_calendar_view_0".equals(tag)) {
              return new CalendarBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for widget_calendar_view is invalid. Received: " + tag);
          }
          case  66: {
            if ("layout/widget_divider_0".equals(tag)) {
              return new FrameContainerBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for widget_divider is invalid. Received: " + tag);
          }
          case  67: {
            if ("layout/widget_lesson_card_0".equals(tag)) {
              return new WidgetLessonCardBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for widget_lesson_card is invalid. Received: " + tag);
          }
          case  68: {
            if ("layout/widget_practice_locked_0".equals(tag)) {
              return new CardItemBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for widget_practice_locked is invalid. Received: " + tag);
          }
          case  69: {
            if ("layout/widget_practice_unlocked_0".equals(tag)) {
              // Index 68 (widget_practice_locked) builds CardItemBindingImpl and index 69
              // (widget_practice_unlocked) builds CardActionBinding, so the two states of that
              // widget get different binding classes.
              return new CardActionBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for widget_practice_unlocked is invalid. Received: " + tag);
          }
          case  70: {
            if ("layout/widget_prescription_header_0".equals(tag)) {
              return new SelnoToDetailBinding(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for widget_prescription_header is invalid. Received: " + tag);
          }
          case  71: {
            if ("layout/widget_progress_session_detail_0".equals(tag)) {
              return new ProgressSessionHeaderBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for widget_progress_session_detail is invalid. Received: " + tag);
          }
          case  72: {
            if ("layout/widget_resource_card_0".equals(tag)) {
              return new TherapyCardsBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for widget_resource_card is invalid. Received: " + tag);
          }
          case  73: {
            if ("layout/widget_text_cell_0".equals(tag)) {
              return new WidgetTextCellBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for widget_text_cell is invalid. Received: " + tag);
          }
          // Highest index in the table. A new layout takes index 75, a matching put in the static
          // block and a case here. The initial capacity of layoutIdToIndex grows with it.
          case  74: {
            if ("layout/toolbar_loading_0".equals(tag)) {
              // ToolbarLoadingBindingImpl is imported from app.ui.summary rather than from the
              // binding packages the other classes come from. Its import must follow the class if
              // it moves.
              return new ToolbarLoadingBindingImpl(comp, viewRoot);
            }
            throw new IllegalArgumentException("The tag for toolbar_loading is invalid. Received: " + tag);
          }
    }
    // getDataBinder routes indices 51 to 100 here. Since the table stops at 74, only indices with
    // a case above arrive, and this null is not reached from that path.
    return null;
  }

  /**
   * Lists the mappers of other modules, whose layouts this mapper does not cover. Each call
   * creates fresh instances and a new list, so callers get a list they can change without
   * affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine add calls below; adding another dependency only makes the
    // list grow past it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // The first entry is the androidx base-adapters mapper. The rest are each a
    // DataBinderMapperImpl in one of the app's own module packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evratia.android.api.DataBinderMapperImpl());
    result.add(new com.evratia.android.common.DataBinderMapperImpl());
    result.add(new com.evratia.android.core.ui.DataBinderMapperImpl());
    result.add(new com.evratia.android.dailyreminder.DataBinderMapperImpl());
    result.add(new com.evratia.android.eventrouter.DataBinderMapperImpl());
    result.add(new com.evratia.android.formfields.DataBinderMapperImpl());
    result.add(new com.evratia.android.rx_utilities.DataBinderMapperImpl());
    // Nothing in this method removes duplicates, so listing a module twice would put two mappers
    // for it into the result.
    result.add(new com.evratia.android.therapyviewer.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view. Trace: R.layout.widget_text_cell gives index 73, and group (73 -
   * 1) / 50 = 1 selects createSecondLayoutBinding. That method checks the tag
   * "layout/widget_text_cell_0" and returns a WidgetTextCellBindingImpl. A layoutId absent from
   * the table skips every check and returns null without reading the view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent comp, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. That is why 0 doubles as the marker for a
    // layout this mapper does not handle, and the next test is > 0 rather than a containment
    // check.
    int localizedLayoutIndex = layoutIdToIndex.get(layoutId);
    if(localizedLayoutIndex > 0) {
      // The tag is read only after the layout is known to belong here. This mapper therefore never
      // demands a tag from views inflated from layouts outside its table.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view has no tag is a hard failure rather than a null result, so
        // callers cannot mistake it for a layout this mapper does not handle.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50, one factory method per group
      int groupId = (localizedLayoutIndex - 1) / 50;
      // Worked boundaries: index 1 gives 0 / 50 = 0, index 50 gives 49 / 50 = 0, index 51 gives 50
      // / 50 = 1, and index 74 gives 73 / 50 = 1. An index of 101 or more would give group 2,
      // which has no case and falls through to the final null.
      switch(groupId) {
        case 0: {
          return createFirstLayoutBinding(comp, view, localizedLayoutIndex, tag);
        }
        case 1: {
          return createSecondLayoutBinding(comp, view, localizedLayoutIndex, tag);
        }
      }
    }
    // Reached for layout ids missing from layoutIdToIndex and for any group number without a
    // factory case.
    return null;
  }

  /**
   * Multi-view overload. It returns null at once for a null or empty array. For a layout in the
   * table it reads the tag of views[0] and throws if that tag is null. Every other path returns
   * null, so this overload builds no binding for any layout listed in this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent comp, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-for-absent rule as the single-view overload.
    int localizedLayoutIndex = layoutIdToIndex.get(layoutId);
    if(localizedLayoutIndex > 0) {
      // Only the first view's tag is inspected; tags on views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the layoutIdToIndex path: it maps a tag string such as "layout/widget_divider_0" to
   * R.layout.widget_divider. A null tag, or a string not in the table, yields 0, the same value
   * getDataBinder treats as unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted, so no null key ever reaches the HashMap
    // lookup.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, hence the null test before unboxing. Unboxing a
    // null Integer directly would throw NullPointerException instead of returning 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding property id to its name, for example 27 to "viewModel" and 21 to "title". Ids
   * with no entry, such as 23 to 25 or anything above 28, come back as null from SparseArray.get,
   * and the null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class. Under Java's class-initialization rules its static block runs on the first
   * access to sKeys, that is, on the first convertBrIdToString call, not when DataBinderMapperImpl
   * itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 26 equals the number of puts below: ids 0 through 22, then 26, 27 and 28.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "checkBoxViewModel");
      sKeys.put(2, "checked");
      sKeys.put(3, "count");
      sKeys.put(4, "enabled");
      sKeys.put(5, "handler");
      sKeys.put(6, "hint");
      sKeys.put(7, "item");
      sKeys.put(8, "label");
      sKeys.put(9, "listener");
      sKeys.put(10, "maxCount");
      sKeys.put(11, "minCount");
      sKeys.put(12, "model");
      sKeys.put(13, "option");
      sKeys.put(14, "playbackState");
      sKeys.put(15, "required");
      sKeys.put(16, "state");
      sKeys.put(17, "subtitle");
      sKeys.put(18, "summary");
      sKeys.put(19, "text");
      sKeys.put(20, "textInputViewModel");
      sKeys.put(21, "title");
      sKeys.put(22, "visible");
      // Numbering resumes at 26 after 22. Because the keys are sparse, they are held in a
      // SparseArray keyed by id rather than in a plain array indexed by id.
      sKeys.put(26, "calendarData");
      sKeys.put(27, "viewModel");
      sKeys.put(28, "presenter");
    }
  }

  /**
   * Holder for the tag-to-layout-id table used by getLayoutId, initialized on first use like
   * InnerBrLookup. Its 74 keys cover the same layouts as layoutIdToIndex, so any tag it resolves
   * leads back to an index that has a factory case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 74 up to a power of two, 128. At the default load
     * factor of 0.75 that allows 96 entries before a resize, so the 74 puts below fit without one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Entries here are sorted by tag, not by the numeric index used in layoutIdToIndex; in a
      // HashMap the order of the puts has no effect on lookups. Each key must be identical to the
      // literal compared in the matching factory case. Otherwise getLayoutId would resolve a tag
      // that getDataBinder then rejects with IllegalArgumentException.
      sKeys.put("layout/activity_alt_thought_record_0", R.layout.activity_alt_thought_record);
      sKeys.put("layout/activity_configurable_symptom_diary_0", R.layout.activity_configurable_symptom_diary);
      sKeys.put("layout/activity_debug_therapy_select_0", R.layout.activity_debug_therapy_select);
      // activity_edit_belvotia is listed here before activity_edit_emotion but holds index 5,
      // after index 4 for activity_edit_emotion. The two tables are linked only through the layout
      // id, never through position.
      sKeys.put("layout/activity_edit_belvotia_0", R.layout.activity_edit_belvotia);
      sKeys.put("layout/activity_edit_emotion_0", R.layout.activity_edit_emotion);
      sKeys.put("layout/activity_edit_thought_record_0", R.layout.activity_edit_thought_record);
      sKeys.put("layout/activity_header_view_0", R.layout.activity_header_view);
      sKeys.put("layout/activity_redbox_alt_thought_record_0", R.layout.activity_redbox_alt_thought_record);
      sKeys.put("layout/activity_redbox_emotion_record_0", R.layout.activity_redbox_emotion_record);
      sKeys.put("layout/activity_redbox_thought_record_0", R.layout.activity_redbox_thought_record);
      sKeys.put("layout/belvotia_selection_view_0", R.layout.belvotia_selection_view);
      sKeys.put("layout/calendar_day_view_0", R.layout.calendar_day_view);
      sKeys.put("layout/cell_string_selection_list_0", R.layout.cell_string_selection_list);
      sKeys.put("layout/dialog_alternative_thought_0", R.layout.dialog_alternative_thought);
      sKeys.put("layout/dialog_hard_gating_0", R.layout.dialog_hard_gating);
      sKeys.put("layout/dialog_soft_gating_0", R.layout.dialog_soft_gating);
      sKeys.put("layout/dialog_symptom_diary_bathroom_0", R.layout.dialog_symptom_diary_bathroom);
      sKeys.put("layout/dialog_symptom_diary_configurable_modal_0", R.layout.dialog_symptom_diary_configurable_modal);
      sKeys.put("layout/dialog_symptom_diary_meal_0", R.layout.dialog_symptom_diary_meal);
      sKeys.put("layout/feeling_selection_view_0", R.layout.feeling_selection_view);
      sKeys.put("layout/fragment_add_belvotia_0", R.layout.fragment_add_belvotia);
      sKeys.put("layout/fragment_alt_thought_record_0", R.layout.fragment_alt_thought_record);
      sKeys.put("layout/fragment_app_init_0", R.layout.fragment_app_init);
      sKeys.put("layout/fragment_configurable_symptom_diary_0", R.layout.fragment_configurable_symptom_diary);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_edit_belvotia_0", R.layout.fragment_edit_belvotia);
      sKeys.put("layout/fragment_edit_emotion_record_0", R.layout.fragment_edit_emotion_record);
      sKeys.put("layout/fragment_edit_thought_record_0", R.layout.fragment_edit_thought_record);
      sKeys.put("layout/fragment_force_update_0", R.layout.fragment_force_update);
      sKeys.put("layout/fragment_goal_sheet_0", R.layout.fragment_goal_sheet);
      sKeys.put("layout/fragment_my_goals_content_0", R.layout.fragment_my_goals_content);
      sKeys.put("layout/fragment_notification_list_0", R.layout.fragment_notification_list);
      sKeys.put("layout/fragment_notification_time_0", R.layout.fragment_notification_time);
      sKeys.put("layout/fragment_process_emotions_list_0", R.layout.fragment_process_emotions_list);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_content_0", R.layout.fragment_profile_content);
      sKeys.put("layout/fragment_profile_content_menu_0", R.layout.fragment_profile_content_menu);
      sKeys.put("layout/fragment_progress_0", R.layout.fragment_progress);
      sKeys.put("layout/fragment_progress_detail_0", R.layout.fragment_progress_detail);
      sKeys.put("layout/fragment_redbox_alt_thought_record_0", R.layout.fragment_redbox_alt_thought_record);
      sKeys.put("layout/fragment_redbox_emotion_record_0", R.layout.fragment_redbox_emotion_record);
      sKeys.put("layout/fragment_redbox_thought_record_0", R.layout.fragment_redbox_thought_record);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_symptom_diary_0", R.layout.fragment_symptom_diary);
      sKeys.put("layout/fragment_thought_record_0", R.layout.fragment_thought_record);
      sKeys.put("layout/fragment_toolkit_0", R.layout.fragment_toolkit);
      sKeys.put("layout/item_activity_input_field_widget_0", R.layout.item_activity_input_field_widget);
      sKeys.put("layout/item_activity_subheader_widget_0", R.layout.item_activity_subheader_widget);
      sKeys.put("layout/item_activity_text_content_widget_0", R.layout.item_activity_text_content_widget);
      sKeys.put("layout/item_empty_activity_0", R.layout.item_empty_activity);
      sKeys.put("layout/item_empty_journal_entry_0", R.layout.item_empty_journal_entry);
      sKeys.put("layout/item_example_thought_record_0", R.layout.item_example_thought_record);
      sKeys.put("layout/item_feeling_selection_0", R.layout.item_feeling_selection);
      sKeys.put("layout/item_goal_sheet_reminder_0", R.layout.item_goal_sheet_reminder);
      sKeys.put("layout/item_goal_sheet_selection_0", R.layout.item_goal_sheet_selection);
      sKeys.put("layout/item_journal_entry_0", R.layout.item_journal_entry);
      sKeys.put("layout/item_profile_content_0", R.layout.item_profile_content);
      sKeys.put("layout/item_session_card_widget_0", R.layout.item_session_card_widget);
      sKeys.put("layout/list_header_item_0", R.layout.list_header_item);
      sKeys.put("layout/tab_header_view_0", R.layout.tab_header_view);
      // toolbar_loading appears here by name order, ahead of top_level, yet it holds the highest
      // index, 74, and is served by the last case of createSecondLayoutBinding.
      sKeys.put("layout/toolbar_loading_0", R.layout.toolbar_loading);
      sKeys.put("layout/top_level_0", R.layout.top_level);
      sKeys.put("layout/view_percent_slider_item_0", R.layout.view_percent_slider_item);
      sKeys.put("layout/widget_banner_view_0", R.layout.widget_banner_view);
      sKeys.put("layout/widget_button_item_0", R.layout.widget_button_item);
      sKeys.put("layout/widget_calendar_view_0", R.layout.widget_calendar_view);
      sKeys.put("layout/widget_divider_0", R.layout.widget_divider);
      sKeys.put("layout/widget_lesson_card_0", R.layout.widget_lesson_card);
      sKeys.put("layout/widget_practice_locked_0", R.layout.widget_practice_locked);
      sKeys.put("layout/widget_practice_unlocked_0", R.layout.widget_practice_unlocked);
      sKeys.put("layout/widget_prescription_header_0", R.layout.widget_prescription_header);
      sKeys.put("layout/widget_progress_session_detail_0", R.layout.widget_progress_session_detail);
      sKeys.put("layout/widget_resource_card_0", R.layout.widget_resource_card);
      // Last entry by name order. A new layout needs a key here as well as a put in
      // layoutIdToIndex and a case in a factory method, or getLayoutId and getDataBinder will
      // disagree about it.
      sKeys.put("layout/widget_text_cell_0", R.layout.widget_text_cell);
    }
  }
}
