/*
 * Gathers view ids from the app's R.id class as static fields of one holder, each field copying
 * the matching R.id value. The private constructor keeps the class from being instantiated, so it
 * only serves these constants. Names that differ only in case or style are separate ids.
 * CONTENT_LIST and contentList are two ids, and so are guidelineTop and guideline_top, so each use
 * must match the spelling that its layout declares.
 */
package app.res.resourceids;

import com.evratia.android.app.R;

/**
 * View ids of the form field and list layouts.
 */
public final class ViewId {
    /**
     * An upper-case id, distinct from contentList and html_content_list below.
     */
    public static final int CONTENT_LIST = R.id.CONTENT_LIST;
    public static final int GUIDELINE = R.id.GUIDELINE;
    public static final int ICON = R.id.ICON;
    public static final int actionDivider = R.id.actionDivider;
    public static final int actionGroup = R.id.actionGroup;
    public static final int actionIcon = R.id.actionIcon;
    public static final int actionRow = R.id.actionRow;
    public static final int actionText = R.id.actionText;
    /**
     * Fields run in ASCII order of their names, with upper-case names first. This is why
     * afternoonButton, eveningButton and morningButton sit far apart, and why a new id goes where
     * its spelling sorts.
     */
    public static final int afternoonButton = R.id.afternoonButton;
    public static final int avatarFrame = R.id.avatarFrame;
    public static final int avatarImage = R.id.avatarImage;
    public static final int badgeFrame = R.id.badgeFrame;
    public static final int badgeImage = R.id.badgeImage;
    public static final int captionGroup = R.id.captionGroup;
    public static final int captionRow = R.id.captionRow;
    public static final int captionText = R.id.captionText;
    public static final int composeView = R.id.composeView;
    public static final int container = R.id.container;
    public static final int contentBarrier = R.id.contentBarrier;
    public static final int contentList = R.id.contentList;
    public static final int contentRow = R.id.contentRow;
    /**
     * content_frame and content_layout sort after contentRow because '_' comes after the
     * upper-case letters in ASCII.
     */
    public static final int content_frame = R.id.content_frame;
    public static final int content_layout = R.id.content_layout;
    public static final int count_frame = R.id.count_frame;
    public static final int descriptionContainer = R.id.descriptionContainer;
    public static final int divider = R.id.divider;
    public static final int eveningButton = R.id.eveningButton;
    public static final int footerDivider = R.id.footerDivider;
    public static final int footerIconOne = R.id.footerIconOne;
    public static final int footerIconTwo = R.id.footerIconTwo;
    public static final int footerRow = R.id.footerRow;
    public static final int footerSpacer = R.id.footerSpacer;
    public static final int footerText = R.id.footerText;
    public static final int footnoteText = R.id.footnoteText;
    public static final int frame = R.id.frame;
    /**
     * guidelineTop, guidelineBottom, guidelineStart and guidelineEnd are ids separate from the
     * snake-case guideline_* group below and from GUIDELINE, so swapping one spelling for another
     * points at a different view.
     */
    public static final int guidelineBottom = R.id.guidelineBottom;
    public static final int guidelineEnd = R.id.guidelineEnd;
    public static final int guidelineStart = R.id.guidelineStart;
    public static final int guidelineTop = R.id.guidelineTop;
    public static final int guideline_bottom = R.id.guideline_bottom;
    public static final int guideline_end = R.id.guideline_end;
    public static final int guideline_start = R.id.guideline_start;
    public static final int guideline_top = R.id.guideline_top;
    /**
     * html_content_list is a third content-list id, apart from CONTENT_LIST and contentList.
     */
    public static final int html_content_list = R.id.html_content_list;
    public static final int iconImage = R.id.iconImage;
    public static final int iconView = R.id.iconView;
    public static final int label = R.id.label;
    public static final int list_layout = R.id.list_layout;
    public static final int loadingView = R.id.loadingView;
    public static final int morningButton = R.id.morningButton;
    public static final int optionBarrier = R.id.optionBarrier;
    public static final int optionGroup = R.id.optionGroup;
    public static final int optionImage = R.id.optionImage;
    public static final int recycler_view = R.id.recycler_view;
    public static final int rootView = R.id.rootView;
    public static final int separatorOne = R.id.separatorOne;
    public static final int separatorTwo = R.id.separatorTwo;
    public static final int spacer = R.id.spacer;
    public static final int thumbImage = R.id.thumbImage;
    public static final int titleRow = R.id.titleRow;
    public static final int titleText = R.id.titleText;
    public static final int toggleGroup = R.id.toggleGroup;

    /**
     * Private, so the class only serves its static fields.
     */
    private ViewId() {
    }
}
