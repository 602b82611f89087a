/*
 * Gives form field code its layout ids, each value copied from R.layout. Several names are
 * aliases: two constants hold the same id, so code that compares or switches on these ids cannot
 * tell them apart, and both names follow the same layout when it changes.
 */
package app.res.resourceids;

import com.evratia.android.app.R;

/**
 * Layouts of the form fields; each names the layout whose binding class the caller expects.
 */
public final class LayoutIds2 {
    /**
     * Same id as ft_picker_multiselect_option.
     */
    public static final int checkable_item = R.layout.ft_picker_multiselect_option;
    public static final int compose_container = R.layout.compose_container;
    public static final int container = R.layout.selection_list_view;
    /**
     * Same id as ft_picker_multiselect_useroption.
     */
    public static final int field_entry = R.layout.ft_picker_multiselect_useroption;
    /**
     * Same id as item_symptom_diary_modal_entry_view.
     */
    public static final int formFieldLayout = R.layout.item_symptom_diary_modal_entry_view;
    /**
     * Same id as score_graph_view.
     */
    public static final int form_layout = R.layout.score_graph_view;
    public static final int frame_container = R.layout.frame_container;
    public static final int ft_checkbox = R.layout.ft_checkbox;
    public static final int ft_common_header_binding = R.layout.ft_common_header_binding;
    public static final int ft_date_picker = R.layout.ft_date_picker;
    public static final int ft_footnote = R.layout.ft_footnote;
    public static final int ft_link_more_info = R.layout.ft_link_more_info;
    public static final int ft_link_source = R.layout.ft_link_source;
    public static final int ft_picker_multiselect = R.layout.ft_picker_multiselect;
    public static final int ft_picker_multiselect_header = R.layout.ft_picker_multiselect_header;
    public static final int ft_picker_multiselect_option = R.layout.ft_picker_multiselect_option;
    public static final int ft_picker_multiselect_useroption = R.layout.ft_picker_multiselect_useroption;
    public static final int ft_picker_singleselect = R.layout.ft_picker_singleselect;
    public static final int ft_singleselect_radiobutton = R.layout.ft_singleselect_radiobutton;
    public static final int ft_slider = R.layout.ft_slider;
    public static final int ft_text_input = R.layout.ft_text_input;
    public static final int ft_text_view = R.layout.ft_text_view;
    public static final int ft_time_picker = R.layout.ft_time_picker;
    /**
     * Same id as ft_picker_multiselect, the multiselect picker layout.
     */
    public static final int htmlList = R.layout.ft_picker_multiselect;
    public static final int item_symptom_diary_modal_entry_view = R.layout.item_symptom_diary_modal_entry_view;
    /**
     * Same id as therapy_resource_item.
     */
    public static final int loading_play = R.layout.therapy_resource_item;
    /**
     * Same id as selection_view.
     */
    public static final int option_item = R.layout.selection_view;
    public static final int personal_model_cards_pager = R.layout.personal_model_cards_pager;
    public static final int personal_model_diagram = R.layout.personal_model_diagram;
    public static final int score_graph_bar_view = R.layout.score_graph_bar_view;
    public static final int score_graph_view = R.layout.score_graph_view;
    public static final int selection_list_view = R.layout.selection_list_view;
    public static final int selection_view = R.layout.selection_view;
    /**
     * Same id as ft_slider.
     */
    public static final int sliderField = R.layout.ft_slider;
    public static final int symptom_diary_cards_view_pager = R.layout.symptom_diary_cards_view_pager;
    /**
     * Same id as ft_picker_multiselect_header.
     */
    public static final int text_item = R.layout.ft_picker_multiselect_header;
    public static final int therapy_resource_item = R.layout.therapy_resource_item;
    public static final int therapy_separator = R.layout.therapy_separator;
    /**
     * Same id as ft_time_picker.
     */
    public static final int toggleButtons = R.layout.ft_time_picker;
    public static final int view_play_button = R.layout.view_play_button;

    /**
     * The private constructor keeps this a holder of constants only.
     */
    private LayoutIds2() {
    }
}
