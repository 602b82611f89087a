/*
 * Abstract binding base for a calendar widget layout. It holds the header buttons, month title,
 * background and seven day views as public final fields, which a subclass constructor fills.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.app.ui.widget.view.CalendarDayView;

import app.viewmodel4.CalendarWidgetViewModel;
import widget.CalendarItem;

public abstract class CalendarBinding extends ViewDataBinding {
	public final View dayBackground;
	public final ConstraintLayout container;
	public final CalendarDayView dayView1;
	public final CalendarDayView dayView2;
	public final CalendarDayView dayView3;
	public final CalendarDayView dayView4;
	public final CalendarDayView dayView5;
	public final CalendarDayView dayView6;
	public final CalendarDayView dayView7;
	public final ImageView nextButton;
	public final ImageView prevButton;
	public final TextView monthTitle;
	/**
	 * Both data fields are protected and nothing in this class writes them; the abstract setters
	 * below are where a subclass stores them.
	 */
	protected CalendarItem mCalendarData;
	protected CalendarWidgetViewModel mViewModel;
	
	/**
	 * The parameters come in a different order from the field declarations, so callers must follow
	 * this signature, not the field list. n is the count of observed local fields and goes to
	 * ViewDataBinding unchanged.
	 */
	protected CalendarBinding(final Object o, final View view, final int n, final View dayBackground, final ImageView prevButton, final ImageView nextButton, final ConstraintLayout container, final CalendarDayView dayView1, final CalendarDayView dayView2, final CalendarDayView dayView3, final CalendarDayView dayView4, final CalendarDayView dayView5, final CalendarDayView dayView6, final CalendarDayView dayView7, final TextView monthTitle) {
		super(o, view, n);
		this.dayBackground = dayBackground;
		this.prevButton = prevButton;
		this.nextButton = nextButton;
		this.container = container;
		this.dayView1 = dayView1;
		this.dayView2 = dayView2;
		this.dayView3 = dayView3;
		this.dayView4 = dayView4;
		this.dayView5 = dayView5;
		this.dayView6 = dayView6;
		this.dayView7 = dayView7;
		this.monthTitle = monthTitle;
	}
	
	public abstract void setCalendarData(final CalendarItem p0);
	
	public abstract void setViewModel(final CalendarWidgetViewModel p0);
}
