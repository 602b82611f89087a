/*
 * Binds the LiveData of a TherapyContentViewModel to a summary screen: a root frame, a constraint
 * layout, an included header binding, a loading view, a recycler view and two text views. Each
 * observed LiveData, and the header, has a local field id whose bit in mDirtyFlags marks it stale.
 * setViewModel and invalidateAll set two higher bits that mark every section stale. Listener
 * callbacks and setters only raise bits and request a rebind. executeBindings later takes and
 * clears the bits under the lock, re-reads only the affected LiveData, writes the views, and then
 * runs the header's own bindings.
 */
package app.ui.summary;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.core.result.SessionType;
import app.databinding.SummaryControlsBinding;
import app.loading.LoadingState;
import app.loading.LoadingViewBinder;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evratia.android.core.ui.view.loading.LoadingView;
import com.evratia.android.therapycontext.model.hydrate.ContentSummary;

import content.action.RecyclerViewExtensionsKt;
import content.action.TherapyContentViewModel;
import content.adapters.CustomBindingAdaptersKt;

import core.CoreModule;

import support.CommonLayoutIds;

public class ContentSummaryBinding extends RecyclerLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots, one per mapped view; slot 0 holds the root frame.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The "content_summary" layout is included inside the view in slot 1, and its binding
        // lands in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"content_summary"},
            new int[] {6},
            new int[] {CommonLayoutIds.content_summary});
        // Null because no view is looked up by id alone; every view is found through its binding
        // tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout frameRoot;

    public ContentSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills the 7-slot array, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContentSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local field ids, 0 through 8, that onFieldChange dispatches on.
        super(bindingComponent, root, 9
            , (ConstraintLayout) bindings[1]
            , (SummaryControlsBinding) bindings[6]
            , (LoadingView) bindings[5]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            );
        // The tags were needed only to locate views during mapping, so they are cleared
        // afterwards.
        this.rootLayout.setTag(null);
        // Links headerView as a child binding of this one.
        setContainedBinding(this.headerView);
        this.loadingView.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        this.countText.setTag(null);
        // Attaches this binding to the root view so the binding can be retrieved from that view.
        setRootTag(root);
        // Marks everything stale, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every section mask in executeBindings, so this bit alone forces
                // a full rebind. Assigning it also replaces the initial all-ones value.
                mDirtyFlags = 0x400L;
        }
        // The header keeps its own dirty flags, so it has to be invalidated separately.
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any of this binding's own bits are set, or if the header has work of its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TherapyContentViewModel ViewModel) {
        // The model is stored before its bit is raised, so a later executeBindings reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Like 0x400, the bit 0x200 is in every section mask, so a new model, or null, causes
            // all LiveData to be re-read and re-registered.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(CoreModule.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false and changes nothing. A null variable clears the model, while
        // an object of another type fails the cast with ClassCastException.
        if (CoreModule.viewModel != variableId) {
            return false;
        }
        setViewModel((TherapyContentViewModel) variable);
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so its LiveData observers follow the same lifecycle.
        this.headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n maps to dirty bit 1 << n: id 0 is 0x1, id 4 is 0x10, id 8 is 0x100.
        // Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeSummary((LiveData<ContentSummary>) object, fieldId);
            case 2 :
                return onChangeLoadingFlag((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeSelectedCount((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeItemCount((LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeDetails((LiveData<SessionType>) object, fieldId);
            case 6 :
                return onChangeIncludedBinding((SummaryControlsBinding) object, fieldId);
            case 7 :
                return onChangeImageState((LiveData<LoadingState>) object, fieldId);
            case 8 :
                return onChangeTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderTitle(LiveData<String> HeaderTitle, int fieldId) {
        // Only a whole-object change, CoreModule._all, marks the bit and reports true; any other
        // field id is ignored.
        if (fieldId == CoreModule._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummary(LiveData<ContentSummary> Summary, int fieldId) {
        if (fieldId == CoreModule._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(LiveData<Boolean> LoadingFlag, int fieldId) {
        if (fieldId == CoreModule._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedCount(LiveData<Integer> SelectedCount, int fieldId) {
        if (fieldId == CoreModule._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCount(LiveData<Integer> ItemCount, int fieldId) {
        if (fieldId == CoreModule._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetails(LiveData<SessionType> Details, int fieldId) {
        if (fieldId == CoreModule._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedBinding(SummaryControlsBinding IncludedBinding, int fieldId) {
        if (fieldId == CoreModule._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageState(LiveData<LoadingState> ImageState, int fieldId) {
        if (fieldId == CoreModule._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        // Bit 0x100 feeds the same section as progress (0x10), because both values drive the empty
        // text.
        if (fieldId == CoreModule._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives
            // mid-binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so that every section in this pass uses the same model even if setViewModel
        // runs concurrently.
        TherapyContentViewModel viewModel = this.mViewModel;
        String subtitleGetValue = null;
        ContentSummary summaryGetValue = null;
        int countTextVisibility = 0;
        Integer progressMaxGetValue = null;
        Integer progressGetValue = null;
        String titleGetValue = null;
        boolean progressGetValueNotNull = false;
        SessionType lessonEventGetValue = null;
        LoadingState loadStateGetValue = null;

        // 0x7bf covers the LiveData bits 0x1 to 0x20, 0x80, 0x100 and the model and invalidate
        // bits 0x200 and 0x400. If none of these is set, nothing is re-read.
        if ((dirtyFlags & 0x7bfL) != 0) {

            // Each section runs when its own bit, 0x200 or 0x400 is set: 0x601 = 0x400 | 0x200 |
            // 0x1.
            if ((dirtyFlags & 0x601L) != 0) {
                LiveData<String> subtitleLiveData = null;
                if (viewModel != null) {
                    subtitleLiveData = viewModel.getSubtitleLiveData();
                }
                // Re-points slot 0 at the current LiveData so that its future changes reach
                // onChangeHeaderTitle. With no model this passes null and the value stays null.
                updateLiveDataRegistration(0, subtitleLiveData);
                if (subtitleLiveData != null) {
                    subtitleGetValue = subtitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData<ContentSummary> summaryLiveData = null;
                if (viewModel != null) {
                    summaryLiveData = viewModel.getContentSummaryLiveData();
                }
                updateLiveDataRegistration(1, summaryLiveData);
                if (summaryLiveData != null) {
                    summaryGetValue = summaryLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData<Boolean> nextEnabledLiveData = null;
                if (viewModel != null) {
                    nextEnabledLiveData = viewModel.getNextEnabledLiveData();
                }
                updateLiveDataRegistration(2, nextEnabledLiveData);
                // safeUnbox turns a missing LiveData or a null value into false, which makes
                // countText GONE.
                boolean nextEnabled = ViewDataBinding.safeUnbox(nextEnabledLiveData != null ? nextEnabledLiveData.getValue() : null);
                if((dirtyFlags & 0x604L) != 0) {
                    if(nextEnabled) {
                            // These extra bits go only into the local copy and never back into
                            // mDirtyFlags.
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                countTextVisibility = ((nextEnabled) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData<Integer> progressMaxLiveData = null;
                if (viewModel != null) {
                    progressMaxLiveData = viewModel.getProgressMaxLiveData();
                }
                updateLiveDataRegistration(3, progressMaxLiveData);
                if (progressMaxLiveData != null) {
                    progressMaxGetValue = progressMaxLiveData.getValue();
                }
            }
            // Progress (0x10) and title (0x100) share one section, so a change to either one
            // re-reads and re-registers both.
            if ((dirtyFlags & 0x710L) != 0) {
                LiveData<Integer> progressLiveData = null;
                LiveData<String> titleLiveData = null;
                if (viewModel != null) {
                    progressLiveData = viewModel.getProgressLiveData();
                    titleLiveData = viewModel.getTitleLiveData();
                }
                updateLiveDataRegistration(4, progressLiveData);
                updateLiveDataRegistration(8, titleLiveData);
                if (progressLiveData != null) {
                    progressGetValue = progressLiveData.getValue();
                }
                if (titleLiveData != null) {
                    titleGetValue = titleLiveData.getValue();
                }
                // For example, progress 3 adds 0x4000, while a null progress adds 0x2000, which
                // later enables the title check.
                progressGetValueNotNull = progressGetValue != null;
                if((dirtyFlags & 0x710L) != 0) {
                    if(progressGetValueNotNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData<SessionType> lessonEventLiveData = null;
                if (viewModel != null) {
                    lessonEventLiveData = viewModel.getLessonEventLiveData();
                }
                updateLiveDataRegistration(5, lessonEventLiveData);
                if (lessonEventLiveData != null) {
                    lessonEventGetValue = lessonEventLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<LoadingState> loadStateLiveData = null;
                if (viewModel != null) {
                    loadStateLiveData = viewModel.getLoadStateLiveData();
                }
                updateLiveDataRegistration(7, loadStateLiveData);
                if (loadStateLiveData != null) {
                    loadStateGetValue = loadStateLiveData.getValue();
                }
            }
        }
        boolean titleGetValueNotNull = false;
        // The title is tested only when progress is null, so the title does not matter while
        // progress is present.
        if ((dirtyFlags & 0x2000L) != 0) {
                titleGetValueNotNull = titleGetValue != null;
        }
        int emptyTextVisibility = 0;
        if ((dirtyFlags & 0x710L) != 0) {
                // The empty text shows while either the progress or the title is set.
                boolean emptyTextVisible = progressGetValueNotNull ? true : titleGetValueNotNull;
                if((dirtyFlags & 0x710L) != 0) {
                    if(emptyTextVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // For example, a null progress with title "Intro" gives VISIBLE, and both null
                // gives GONE.
                emptyTextVisibility = ((emptyTextVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Only sections whose bits are set write to their views; unchanged views are left alone.
        if ((dirtyFlags & 0x602L) != 0) {
            this.headerView.setSummary(summaryGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.headerView.setViewModel(lessonEventGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            LoadingViewBinder.applyState(this.loadingView, loadStateGetValue);
        }
        if ((dirtyFlags & 0x710L) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
            // Receives both raw values, either of which may be null.
            CustomBindingAdaptersKt.changeTrigger(this.emptyText, progressGetValue, titleGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // progressMax may be null here when there is no model or no value.
            RecyclerViewExtensionsKt.setParentHeight(this.recyclerView, progressMaxGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.countText.setVisibility(countTextVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // countText takes its text from the slot 0 LiveData and its visibility from the slot 2
            // flag.
            TextViewBindingAdapter.setText(this.countText, subtitleGetValue);
        }
        // Runs last, after the header's summary and view model were set above, so its own pending
        // bindings see the new values.
        executeBindingsOn(headerView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
