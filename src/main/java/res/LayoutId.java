package res;

import com.evratia.android.app.R;

/**
 * Layouts of the abstract item bindings; each names the layout whose binding class extends it.
 */
public final class LayoutId {
    public static final int actionItem = R.layout.ft_link_source;
    public static final int clickableItem = R.layout.ft_link_more_info;
    public static final int compose = R.layout.personal_model_cards_pager;
    public static final int detail = R.layout.personal_model_diagram;
    public static final int frame = R.layout.score_graph_bar_view;
    public static final int spannableItem = R.layout.ft_footnote;

    private LayoutId() {
    }
}
