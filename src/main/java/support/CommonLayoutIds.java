/*
 * Collects layout ids shared by list items and summaries as int constants, all reachable through
 * one class.
 */
package support;

import com.evratia.android.app.R;

/**
 * Layouts shared by the list items and summaries.
 */
public final class CommonLayoutIds {
    /**
     * Field names repeat the layout names, except recyclerList and seekBar, which are camel-cased.
     */
    public static final int content_summary = R.layout.content_summary;
    public static final int progress_header = R.layout.progress_header;
    public static final int progress_session_detail_header = R.layout.progress_session_detail_header;
    public static final int recyclerList = R.layout.recycler_list;
    public static final int seekBar = R.layout.seek_bar;
    public static final int space = R.layout.space;
    public static final int toggle = R.layout.toggle;

    /**
     * A private constructor keeps the class to constants only.
     */
    private CommonLayoutIds() {
    }
}
