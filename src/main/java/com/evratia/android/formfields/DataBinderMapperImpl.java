/*
 * Maps the 28 layouts registered in this module to their ViewDataBinding classes. The static
 * layoutIds table turns a LayoutIds2 resource id into a local index from 1 to 28. getDataBinder
 * for a single root uses that index plus the root's tag string to choose and construct a binding,
 * and getLayoutId runs the reverse path from a tag string back to the resource id. Both directions
 * depend on the same tag literals, so a new layout must appear in the table and in both switches.
 * collectDependencies returns four further mappers, the base adapters mapper first.
 */
package com.evratia.android.formfields;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.resourceids.LayoutIds2;

import java.util.ArrayList;
import java.util.List;

import app.binding.CheckBoxBindingImpl;
import app.binding.CardTripleTextBinding;
import app.binding.ClickableItemBinding;
import app.binding.ActionItemBinding;
import app.binding.ComposeBinding;
import app.binding.ComposeContainerBinding;
import app.binding.ContainerImplBinding;
import app.binding.CheckableFieldBinding;
import app.binding.CheckableItemImplBinding;
import app.binding.CountItemBinding;
import app.binding.DescriptionFieldBinding;
import app.binding.DetailBinding;
import app.binding.EditFormFieldBindingImpl;
import app.binding.FormDetailBinding;
import app.binding.FrameContainerBinding;
import app.binding.FtSliderBinding;
import app.binding.GuidelineImageTextBindingImpl;
import app.binding.HeaderFrameBinding;
import app.binding.HtmlContentWithHeaderBinding;
import app.binding.HtmlFormPageBinding;
import app.binding.HtmlRadioFieldBinding;
import app.binding.LoadingPlayBinding;
import app.binding.OptionItemImplBinding;
import app.binding.RadioButtonBindingImpl;
import app.binding.SpannableTextBinding;
import app.binding.TextValueBinding;
import app.binding.ToggleButtonsWithHeaderBinding;

/**
 * Holds no instance state; the static table is filled once during class initialization and is only
 * read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal binding index used below.
  private static final SparseIntArray layoutIds;

  static {
    // The capacity of 28 matches the entries below. Indices start at 1 because 0 is what
    // SparseIntArray.get returns for a missing key, which the callers treat as "not registered". A
    // new layout needs the next unused index and a matching case in both places.
    layoutIds = new SparseIntArray(28);
    // Example: getDataBinder with LayoutIds2.ft_checkbox finds 1 here, enters case 1, and accepts
    // only a root tagged "layout/ft_checkbox_0", which returns a CheckBoxBindingImpl.
    layoutIds.put(LayoutIds2.ft_checkbox, 1);
    layoutIds.put(LayoutIds2.ft_common_header_binding, 2);
    layoutIds.put(LayoutIds2.ft_date_picker, 3);
    layoutIds.put(LayoutIds2.ft_footnote, 4);
    layoutIds.put(LayoutIds2.ft_link_more_info, 5);
    layoutIds.put(LayoutIds2.ft_link_source, 6);
    // Example for the multiselect group: the tag "layout/ft_picker_multiselect_option_0" is
    // accepted only under index 9 and yields CheckableItemImplBinding.
    layoutIds.put(LayoutIds2.ft_picker_multiselect, 7);
    layoutIds.put(LayoutIds2.ft_picker_multiselect_header, 8);
    layoutIds.put(LayoutIds2.ft_picker_multiselect_option, 9);
    layoutIds.put(LayoutIds2.ft_picker_multiselect_useroption, 10);
    layoutIds.put(LayoutIds2.ft_picker_singleselect, 11);
    layoutIds.put(LayoutIds2.ft_singleselect_radiobutton, 12);
    layoutIds.put(LayoutIds2.ft_slider, 13);
    layoutIds.put(LayoutIds2.ft_text_input, 14);
    layoutIds.put(LayoutIds2.ft_text_view, 15);
    layoutIds.put(LayoutIds2.ft_time_picker, 16);
    // From index 17 on, the layout names drop the ft_ prefix, but each tag still takes the form
    // layout/<name>_0 in both switches.
    layoutIds.put(LayoutIds2.item_symptom_diary_modal_entry_view, 17);
    layoutIds.put(LayoutIds2.personal_model_cards_pager, 18);
    layoutIds.put(LayoutIds2.personal_model_diagram, 19);
    layoutIds.put(LayoutIds2.score_graph_bar_view, 20);
    layoutIds.put(LayoutIds2.score_graph_view, 21);
    layoutIds.put(LayoutIds2.selection_list_view, 22);
    layoutIds.put(LayoutIds2.selection_view, 23);
    layoutIds.put(LayoutIds2.symptom_diary_cards_view_pager, 24);
    layoutIds.put(LayoutIds2.therapy_resource_item, 25);
    layoutIds.put(LayoutIds2.therapy_separator, 26);
    layoutIds.put(LayoutIds2.view_play_button, 27);
    // compose_container sits at 28, out of name order. The case numbers in getDataBinder follow
    // these indices, so reordering entries here means renumbering the cases.
    layoutIds.put(LayoutIds2.compose_container, 28);
  }

  /**
   * Resolves a single root view to its binding. An unregistered id returns null, and a registered
   * id with an untagged root throws RuntimeException. A tag that differs from the expected string
   * throws IllegalArgumentException, and a match constructs a new binding over bindingComponent
   * and root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
    // Returning before getTag means views of unregistered layouts are never inspected or rejected
    // here.
    if (layoutIds.get(layoutId) <= 0) {
      return null;
    }
    // The tag is compared with String.equals against literals, so a non-String tag fails its case
    // and lands in that case's IllegalArgumentException.
    Object tag = root.getTag();
    // A missing tag is reported as RuntimeException before the switch, distinct from the
    // IllegalArgumentException thrown for a wrong tag.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // This reads the same value that was just checked, so it always lies between 1 and 28.
    switch (layoutIds.get(layoutId)) {
      // Each case pairs one layout with one binding class whose name does not follow the layout
      // name, so the class to construct must be read from the case itself.
      case 1: {
        if ("layout/ft_checkbox_0".equals(tag)) {
          return new CheckBoxBindingImpl(bindingComponent, root);
        }
        // The message names the expected layout and echoes the received tag, which shows which
        // view disagrees with this table.
        throw new IllegalArgumentException("The tag for ft_checkbox is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/ft_common_header_binding_0".equals(tag)) {
          return new DescriptionFieldBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_common_header_binding is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/ft_date_picker_0".equals(tag)) {
          return new HtmlContentWithHeaderBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_date_picker is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/ft_footnote_0".equals(tag)) {
          return new SpannableTextBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_footnote is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/ft_link_more_info_0".equals(tag)) {
          return new ClickableItemBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_link_more_info is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/ft_link_source_0".equals(tag)) {
          return new ActionItemBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_link_source is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/ft_picker_multiselect_0".equals(tag)) {
          return new FormDetailBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_picker_multiselect is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/ft_picker_multiselect_header_0".equals(tag)) {
          return new TextValueBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_picker_multiselect_header is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/ft_picker_multiselect_option_0".equals(tag)) {
          return new CheckableItemImplBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_picker_multiselect_option is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/ft_picker_multiselect_useroption_0".equals(tag)) {
          return new CheckableFieldBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_picker_multiselect_useroption is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/ft_picker_singleselect_0".equals(tag)) {
          return new HtmlRadioFieldBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_picker_singleselect is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/ft_singleselect_radiobutton_0".equals(tag)) {
          return new RadioButtonBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_singleselect_radiobutton is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/ft_slider_0".equals(tag)) {
          return new FtSliderBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_slider is invalid. Received: " + tag);
      }
      // Example: a root for ft_text_input, index 14, must carry "layout/ft_text_input_0" to get an
      // EditFormFieldBindingImpl; any other tag throws.
      case 14: {
        if ("layout/ft_text_input_0".equals(tag)) {
          return new EditFormFieldBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_text_input is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/ft_text_view_0".equals(tag)) {
          return new HtmlFormPageBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_text_view is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/ft_time_picker_0".equals(tag)) {
          return new ToggleButtonsWithHeaderBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for ft_time_picker is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/item_symptom_diary_modal_entry_view_0".equals(tag)) {
          return new CardTripleTextBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for item_symptom_diary_modal_entry_view is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/personal_model_cards_pager_0".equals(tag)) {
          return new ComposeBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for personal_model_cards_pager is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/personal_model_diagram_0".equals(tag)) {
          return new DetailBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for personal_model_diagram is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/score_graph_bar_view_0".equals(tag)) {
          return new HeaderFrameBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for score_graph_bar_view is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/score_graph_view_0".equals(tag)) {
          return new CountItemBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for score_graph_view is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/selection_list_view_0".equals(tag)) {
          return new ContainerImplBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for selection_list_view is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/selection_view_0".equals(tag)) {
          return new OptionItemImplBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for selection_view is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/symptom_diary_cards_view_pager_0".equals(tag)) {
          return new ComposeContainerBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for symptom_diary_cards_view_pager is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/therapy_resource_item_0".equals(tag)) {
          return new LoadingPlayBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for therapy_resource_item is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/therapy_separator_0".equals(tag)) {
          return new FrameContainerBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for therapy_separator is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/view_play_button_0".equals(tag)) {
          return new GuidelineImageTextBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_play_button is invalid. Received: " + tag);
      }
      // Example: LayoutIds2.compose_container resolves to 28 here and accepts only
      // "layout/compose_container_0".
      case 28: {
        if ("layout/compose_container_0".equals(tag)) {
          return new ComposeContainerBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for compose_container is invalid. Received: " + tag);
      }
    }
    // Needed because the switch has no default branch; no stored index reaches it.
    return null;
  }

  /**
   * Inspects only views[0], and only when the id is registered. It throws RuntimeException if that
   * view has no tag and otherwise returns null, since no case here builds a binding from several
   * views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Guards the views[0] read below, which would fail on a null or empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    // Unregistered ids give 0 and skip the tag check entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is tested; the remaining views are never read.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Runs the tag-to-id direction, the inverse of getDataBinder's check. For example,
   * "layout/ft_slider_0" returns LayoutIds2.ft_slider, which layoutIds maps to 13.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first because switching on a null String throws NullPointerException.
    if (tag == null) {
      return 0;
    }
    // These cases list the same tag literals as getDataBinder; a tag accepted there but missing
    // here would resolve to 0.
    switch (tag) {
      case "layout/ft_checkbox_0":
        return LayoutIds2.ft_checkbox;
      case "layout/ft_common_header_binding_0":
        return LayoutIds2.ft_common_header_binding;
      case "layout/ft_date_picker_0":
        return LayoutIds2.ft_date_picker;
      case "layout/ft_footnote_0":
        return LayoutIds2.ft_footnote;
      case "layout/ft_link_more_info_0":
        return LayoutIds2.ft_link_more_info;
      case "layout/ft_link_source_0":
        return LayoutIds2.ft_link_source;
      case "layout/ft_picker_multiselect_0":
        return LayoutIds2.ft_picker_multiselect;
      case "layout/ft_picker_multiselect_header_0":
        return LayoutIds2.ft_picker_multiselect_header;
      case "layout/ft_picker_multiselect_option_0":
        return LayoutIds2.ft_picker_multiselect_option;
      case "layout/ft_picker_multiselect_useroption_0":
        return LayoutIds2.ft_picker_multiselect_useroption;
      case "layout/ft_picker_singleselect_0":
        return LayoutIds2.ft_picker_singleselect;
      case "layout/ft_singleselect_radiobutton_0":
        return LayoutIds2.ft_singleselect_radiobutton;
      case "layout/ft_slider_0":
        return LayoutIds2.ft_slider;
      case "layout/ft_text_input_0":
        return LayoutIds2.ft_text_input;
      case "layout/ft_text_view_0":
        return LayoutIds2.ft_text_view;
      case "layout/ft_time_picker_0":
        return LayoutIds2.ft_time_picker;
      case "layout/item_symptom_diary_modal_entry_view_0":
        return LayoutIds2.item_symptom_diary_modal_entry_view;
      case "layout/personal_model_cards_pager_0":
        return LayoutIds2.personal_model_cards_pager;
      case "layout/personal_model_diagram_0":
        return LayoutIds2.personal_model_diagram;
      case "layout/score_graph_bar_view_0":
        return LayoutIds2.score_graph_bar_view;
      case "layout/score_graph_view_0":
        return LayoutIds2.score_graph_view;
      case "layout/selection_list_view_0":
        return LayoutIds2.selection_list_view;
      case "layout/selection_view_0":
        return LayoutIds2.selection_view;
      case "layout/symptom_diary_cards_view_pager_0":
        return LayoutIds2.symptom_diary_cards_view_pager;
      case "layout/therapy_resource_item_0":
        return LayoutIds2.therapy_resource_item;
      case "layout/therapy_separator_0":
        return LayoutIds2.therapy_separator;
      case "layout/view_play_button_0":
        return LayoutIds2.view_play_button;
      // The order of these cases does not matter, unlike the indices in layoutIds, because string
      // switch cases are matched by value.
      case "layout/compose_container_0":
        return LayoutIds2.compose_container;
    }
    // 0 signals an unknown tag, matching the value layoutIds yields for an unregistered id.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The variables of these layouts are named in the app's BR; this mapper names none.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 fits the four mappers added below; the list and each mapper are created anew on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evratia.android.core.ui.DataBinderMapperImpl());
    result.add(new com.evratia.android.eventrouter.DataBinderMapperImpl());
    result.add(new com.evratia.android.rx_utilities.DataBinderMapperImpl());
    return result;
  }
}
