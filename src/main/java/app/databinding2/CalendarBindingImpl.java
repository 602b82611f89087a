/*
 * Binds a seven-day calendar strip to a CalendarWidgetViewModel and a CalendarItem. Eleven
 * LiveData sources (seven day cells, the selected day, a title and two move flags) are observed
 * under local field ids 0 to 10, and each id owns one bit of mDirtyFlags. A change arrives through
 * onFieldChange, sets its bit and schedules a pass. executeBindings then re-reads only the sources
 * whose masks meet the snapshot and pushes the values into the views through BindingAdaptersKt.
 * Nine ClickHandler ids route clicks back: two page the CalendarItem and seven select a day.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evratia.android.app.R;
import com.evratia.android.app.ui.widget.view.CalendarDayView;

import ui.bindings.BindingAdaptersKt;
import app.calendar.CalendarDay;
import callback.ClickHandler;
import app.viewmodel4.CalendarWidgetViewModel;
import widget.CalendarItem;

import java.util.List;

public class CalendarBindingImpl extends CalendarBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // cal_horiz_bar has an id but no binding, so it takes slot 11, after the eleven bound
        // views in slots 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cal_horiz_bar, 11);
    }
    /**
     * Bits 0x1 to 0x400 are local field ids 0 to 10, 0x800 is new calendar data, 0x1000 is a new
     * view model and 0x2000 is a full invalidation. Starting at -1 reports pending work before
     * invalidateAll narrows the mask.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback3;

    public CalendarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the eleven bound views plus cal_horiz_bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 matches the local field ids 0 to 10 handled in onFieldChange.
        super(bindingComponent, root, 11
            , (View) bindings[11]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (CalendarDayView) bindings[8]
            , (CalendarDayView) bindings[7]
            , (CalendarDayView) bindings[4]
            , (CalendarDayView) bindings[10]
            , (CalendarDayView) bindings[9]
            , (CalendarDayView) bindings[6]
            , (CalendarDayView) bindings[5]
            , (TextView) bindings[1]
            );
        this.prevButton.setTag(null);
        this.nextButton.setTag(null);
        this.container.setTag(null);
        this.dayView1.setTag(null);
        this.dayView2.setTag(null);
        this.dayView3.setTag(null);
        this.dayView4.setTag(null);
        this.dayView5.setTag(null);
        this.dayView6.setTag(null);
        this.dayView7.setTag(null);
        this.monthTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickHandler(this, 4);
        mCallback7 = new ClickHandler(this, 7);
        mCallback5 = new ClickHandler(this, 5);
        mCallback1 = new ClickHandler(this, 1);
        mCallback9 = new ClickHandler(this, 9);
        mCallback8 = new ClickHandler(this, 8);
        mCallback2 = new ClickHandler(this, 2);
        mCallback6 = new ClickHandler(this, 6);
        mCallback3 = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is in every mask of executeBindings, so this pass re-reads every source,
                // updates every view and attaches all listeners.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are fixed by the updateLiveDataRegistration calls in executeBindings, not by these
        // method names. Slot 0 is day cell 2, 1 is cell 6, 2 canMoveNext, 3 cell 3, 4 cell 0, 5
        // cell 4, 6 the selected day, 7 the day title, 8 canMovePrevious, 9 cell 1 and 10 cell 5.
        switch (localFieldId) {
            case 0 :
                return onChangePrevDay((LiveData<CalendarDay>) object, fieldId);
            case 1 :
                return onChangeFirstDay((LiveData<CalendarDay>) object, fieldId);
            case 2 :
                return onChangeIsEditable((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeTodayDay((LiveData<CalendarDay>) object, fieldId);
            case 4 :
                return onChangeSelectedDay((LiveData<CalendarDay>) object, fieldId);
            case 5 :
                return onChangeWeekDay((LiveData<CalendarDay>) object, fieldId);
            case 6 :
                return onChangeDayList((LiveData<CalendarDay>) object, fieldId);
            case 7 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 8 :
                return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeNextDay((LiveData<CalendarDay>) object, fieldId);
            case 10 :
                return onChangeLastDay((LiveData<CalendarDay>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrevDay(LiveData<CalendarDay> PrevDay, int fieldId) {
        // LiveData changes are reported with field id 0. Any other id is ignored, and returning
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstDay(LiveData<CalendarDay> FirstDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEditable(LiveData<Boolean> IsEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTodayDay(LiveData<CalendarDay> TodayDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedDay(LiveData<CalendarDay> SelectedDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeekDay(LiveData<CalendarDay> WeekDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds the selected day. Its bit 0x40 is in every cell mask and in the title mask, so
     * a new selection redraws all seven cells and the header.
     */
    private boolean onChangeDayList(LiveData<CalendarDay> dayList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(LiveData<Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextDay(LiveData<CalendarDay> NextDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastDay(LiveData<CalendarDay> LastDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCalendarData(@Nullable CalendarItem CalendarData) {
        // Bit 0x800 is outside the 0x37ff mask, so a new CalendarItem alone updates no view. It is
        // read only when a month button is clicked.
        this.mCalendarData = CalendarData;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CalendarWidgetViewModel ViewModel) {
        // Bit 0x1000 is in every value mask, so a new model re-reads and re-registers all eleven
        // sources. Listeners, which need 0x2000, are left as they are.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 26 and 28 are the ids the two setters pass to notifyPropertyChanged. Any other id is
        // declined with false.
        if (26 == variableId) {
            setCalendarData((CalendarItem) variable);
        }
        else if (28 == variableId) {
            setViewModel((CalendarWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives during the pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalendarWidgetViewModel viewModel = mViewModel;
        Boolean canMovePreviousDataGetValue = null;
        Boolean canMoveNextDataGetValue = null;
        CalendarDay dayCellsDataI0DataGetValue = null;
        CalendarDay dayCellsDataI1DataGetValue = null;
        CalendarDay dayCellsDataI2DataGetValue = null;
        CalendarDay dayCellsDataI3DataGetValue = null;
        CalendarDay dayCellsDataI4DataGetValue = null;
        CalendarDay dayCellsDataI5DataGetValue = null;
        CalendarDay dayCellsDataI6DataGetValue = null;
        CalendarDay selectedDayDataGetValue = null;
        String dayTitleDataGetValue = null;

        // 0x37ff covers every bit except 0x800, so a pass caused only by new calendar data skips
        // all reads.
        if ((dirtyFlags & 0x37ffL) != 0) {

            // 0x367b is the union of the seven cell masks. The list is fetched once and shared by
            // the cell blocks below.
            if ((dirtyFlags & 0x367bL) != 0) {
                // read viewModel.getDayCellsData()
                List<LiveData<CalendarDay>> viewModelGetDayCellsData = null;
                if (viewModel != null) {
                    viewModelGetDayCellsData = viewModel.getDayCellsData();
                }

                // Each cell mask is that cell's slot bit plus 0x40 and 0x3000. For example, 0x3041
                // = 0x1 + 0x40 + 0x1000 + 0x2000, so index 2 is re-read when it changes, the
                // selection changes, a model is set or everything is invalidated.
                if ((dirtyFlags & 0x3041L) != 0) {
                    LiveData<CalendarDay> dayCellsDataI2Data = null;
                    if (viewModelGetDayCellsData != null) {
                        dayCellsDataI2Data = ViewDataBinding.getFromList(viewModelGetDayCellsData, 2);
                    }
                    // Registers the index-2 LiveData under slot 0, so its later changes come back
                    // as onFieldChange case 0. Repeating this each pass keeps the slot on whatever
                    // object the list now holds.
                    updateLiveDataRegistration(0, dayCellsDataI2Data);
                    if (dayCellsDataI2Data != null) {
                        dayCellsDataI2DataGetValue = dayCellsDataI2Data.getValue();
                    }
                }
                if ((dirtyFlags & 0x3042L) != 0) {
                    LiveData<CalendarDay> dayCellsDataI6Data = null;
                    if (viewModelGetDayCellsData != null) {
                        dayCellsDataI6Data = ViewDataBinding.getFromList(viewModelGetDayCellsData, 6);
                    }
                    updateLiveDataRegistration(1, dayCellsDataI6Data);
                    if (dayCellsDataI6Data != null) {
                        dayCellsDataI6DataGetValue = dayCellsDataI6Data.getValue();
                    }
                }
                if ((dirtyFlags & 0x3048L) != 0) {
                    LiveData<CalendarDay> dayCellsDataI3Data = null;
                    if (viewModelGetDayCellsData != null) {
                        dayCellsDataI3Data = ViewDataBinding.getFromList(viewModelGetDayCellsData, 3);
                    }
                    updateLiveDataRegistration(3, dayCellsDataI3Data);
                    if (dayCellsDataI3Data != null) {
                        dayCellsDataI3DataGetValue = dayCellsDataI3Data.getValue();
                    }
                }
                if ((dirtyFlags & 0x3050L) != 0) {
                    LiveData<CalendarDay> dayCellsDataI0Data = null;
                    if (viewModelGetDayCellsData != null) {
                        dayCellsDataI0Data = ViewDataBinding.getFromList(viewModelGetDayCellsData, 0);
                    }
                    updateLiveDataRegistration(4, dayCellsDataI0Data);
                    if (dayCellsDataI0Data != null) {
                        dayCellsDataI0DataGetValue = dayCellsDataI0Data.getValue();
                    }
                }
                if ((dirtyFlags & 0x3060L) != 0) {
                    LiveData<CalendarDay> dayCellsDataI4Data = null;
                    if (viewModelGetDayCellsData != null) {
                        dayCellsDataI4Data = ViewDataBinding.getFromList(viewModelGetDayCellsData, 4);
                    }
                    updateLiveDataRegistration(5, dayCellsDataI4Data);
                    if (dayCellsDataI4Data != null) {
                        dayCellsDataI4DataGetValue = dayCellsDataI4Data.getValue();
                    }
                }
                // Index 1 takes slot 9 (bit 0x200) and index 5 takes slot 10 (bit 0x400), because
                // slots 6 to 8 belong to the selection, the title and the previous flag.
                if ((dirtyFlags & 0x3240L) != 0) {
                    LiveData<CalendarDay> dayCellsDataI1Data = null;
                    if (viewModelGetDayCellsData != null) {
                        dayCellsDataI1Data = ViewDataBinding.getFromList(viewModelGetDayCellsData, 1);
                    }
                    updateLiveDataRegistration(9, dayCellsDataI1Data);
                    if (dayCellsDataI1Data != null) {
                        dayCellsDataI1DataGetValue = dayCellsDataI1Data.getValue();
                    }
                }
                if ((dirtyFlags & 0x3440L) != 0) {
                    LiveData<CalendarDay> dayCellsDataI5Data = null;
                    if (viewModelGetDayCellsData != null) {
                        dayCellsDataI5Data = ViewDataBinding.getFromList(viewModelGetDayCellsData, 5);
                    }
                    updateLiveDataRegistration(10, dayCellsDataI5Data);
                    if (dayCellsDataI5Data != null) {
                        dayCellsDataI5DataGetValue = dayCellsDataI5Data.getValue();
                    }
                }
            }

            // Read when slot 2 (0x4) fires or on a new model or full pass. The value can stay
            // null, and setEnabledAlpha receives it as is.
            if ((dirtyFlags & 0x3004L) != 0) {
                // read viewModel.getCanMoveNextData().getValue()
                LiveData<Boolean> canMoveNextData = null;
                if (viewModel != null) {
                    canMoveNextData = viewModel.getCanMoveNextData();
                }
                updateLiveDataRegistration(2, canMoveNextData);
                if (canMoveNextData != null) {
                    canMoveNextDataGetValue = canMoveNextData.getValue();
                }
            }
            // 0x36fb is the cell union plus the title bit 0x80, because every setCalendarDay call
            // and the header take the selected value. Without this read they would receive null.
            if ((dirtyFlags & 0x36fbL) != 0) {
                // read viewModel.getSelectedDayData().getValue()
                LiveData<CalendarDay> selectedDayData = null;
                if (viewModel != null) {
                    selectedDayData = viewModel.getSelectedDayData();
                }
                updateLiveDataRegistration(6, selectedDayData);
                if (selectedDayData != null) {
                    selectedDayDataGetValue = selectedDayData.getValue();
                }
            }
            // 0x30c0 combines the title and selection bits, since setTodayHeaderText takes both
            // values.
            if ((dirtyFlags & 0x30c0L) != 0) {
                // read viewModel.getDayTitleData().getValue()
                LiveData<String> dayTitleData = null;
                if (viewModel != null) {
                    dayTitleData = viewModel.getDayTitleData();
                }
                updateLiveDataRegistration(7, dayTitleData);
                if (dayTitleData != null) {
                    dayTitleDataGetValue = dayTitleData.getValue();
                }
            }
            // Slot 8 (bit 0x100) is read only for prevButton, so it stays out of the cell and
            // selection masks.
            if ((dirtyFlags & 0x3100L) != 0) {
                // read viewModel.getCanMovePreviousData().getValue()
                LiveData<Boolean> canMovePreviousData = null;
                if (viewModel != null) {
                    canMovePreviousData = viewModel.getCanMovePreviousData();
                }
                updateLiveDataRegistration(8, canMovePreviousData);
                if (canMovePreviousData != null) {
                    canMovePreviousDataGetValue = canMovePreviousData.getValue();
                }
            }
        }
        // Each day view gets the handler whose index matches the list entry it shows. For example,
        // dayView1 shows index 4 and mCallback7 selects index 4.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.prevButton.setOnClickListener(mCallback2);
            this.nextButton.setOnClickListener(mCallback1);
            this.dayView1.setOnClickListener(mCallback7);
            this.dayView2.setOnClickListener(mCallback6);
            this.dayView3.setOnClickListener(mCallback3);
            this.dayView4.setOnClickListener(mCallback9);
            this.dayView5.setOnClickListener(mCallback8);
            this.dayView6.setOnClickListener(mCallback5);
            this.dayView7.setOnClickListener(mCallback4);
        }
        // Each view update uses the same mask as the read that produced its value, so no view is
        // set from a value left null by a skipped read.
        if ((dirtyFlags & 0x3100L) != 0) {
            BindingAdaptersKt.setEnabledAlpha(this.prevButton, canMovePreviousDataGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            BindingAdaptersKt.setEnabledAlpha(this.nextButton, canMoveNextDataGetValue);
        }
        if ((dirtyFlags & 0x3060L) != 0) {
            // Day views are filled out of list order: dayView1 to dayView7 show indexes 4, 3, 0,
            // 6, 5, 2 and 1.
            BindingAdaptersKt.setCalendarDay(this.dayView1, dayCellsDataI4DataGetValue, selectedDayDataGetValue);
        }
        if ((dirtyFlags & 0x3048L) != 0) {
            BindingAdaptersKt.setCalendarDay(this.dayView2, dayCellsDataI3DataGetValue, selectedDayDataGetValue);
        }
        if ((dirtyFlags & 0x3050L) != 0) {
            BindingAdaptersKt.setCalendarDay(this.dayView3, dayCellsDataI0DataGetValue, selectedDayDataGetValue);
        }
        if ((dirtyFlags & 0x3042L) != 0) {
            BindingAdaptersKt.setCalendarDay(this.dayView4, dayCellsDataI6DataGetValue, selectedDayDataGetValue);
        }
        if ((dirtyFlags & 0x3440L) != 0) {
            BindingAdaptersKt.setCalendarDay(this.dayView5, dayCellsDataI5DataGetValue, selectedDayDataGetValue);
        }
        if ((dirtyFlags & 0x3041L) != 0) {
            BindingAdaptersKt.setCalendarDay(this.dayView6, dayCellsDataI2DataGetValue, selectedDayDataGetValue);
        }
        if ((dirtyFlags & 0x3240L) != 0) {
            BindingAdaptersKt.setCalendarDay(this.dayView7, dayCellsDataI1DataGetValue, selectedDayDataGetValue);
        }
        if ((dirtyFlags & 0x30c0L) != 0) {
            BindingAdaptersKt.setTodayHeaderText(this.monthTitle, dayTitleDataGetValue, selectedDayDataGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        CalendarWidgetViewModel viewModel = mViewModel;
        // Both fields are read once, so each null check and the call that follows use the same
        // object.
        CalendarItem calendarData = mCalendarData;

        switch(sourceId) {
            // 1 comes from nextButton and 2 from prevButton. Both act on the CalendarItem and do
            // nothing when none is set.
            case 1: {
                if (calendarData != null) {
                    calendarData.goToNextMonth();
                }
                break;
            }
            case 2: {
                if (calendarData != null) {
                    calendarData.goToPreviousMonth();
                }
                break;
            }
            // Ids 3 to 9 select index sourceId minus 3 on the view model and do nothing when no
            // model is set.
            case 3: {
                if (viewModel != null) {
                    viewModel.selectDayAt(0);
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.selectDayAt(1);
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.selectDayAt(2);
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.selectDayAt(3);
                }
                break;
            }
            case 7: {
                if (viewModel != null) {
                    viewModel.selectDayAt(4);
                }
                break;
            }
            case 8: {
                if (viewModel != null) {
                    viewModel.selectDayAt(5);
                }
                break;
            }
            case 9: {
                if (viewModel != null) {
                    viewModel.selectDayAt(6);
                }
                break;
            }
        }
    }
}
