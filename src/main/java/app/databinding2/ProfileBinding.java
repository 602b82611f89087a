/*
 * Declares the profile screen's banner, loading view, tab header and list, plus a ProfileViewModel
 * slot. A subclass passes the views in through the constructor and stores the model in
 * setViewModel, which getViewModel returns. No bind or inflate helpers are declared here.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evratia.android.app.ui.profile.ProfileViewModel;
import com.evratia.android.app.ui.widget.TabHeaderView;
import com.evratia.android.app.ui.widget.view.ComponentBannerView;
import com.evratia.android.core.ui.view.loading.LoadingView;

public abstract class ProfileBinding extends ViewDataBinding {
  public final ComponentBannerView banner;
  public final LoadingView loadingView;
  public final TabHeaderView headerView;
  public final RecyclerView recyclerView;
  protected ProfileViewModel viewModel;

  protected ProfileBinding(Object bindingComponent, View root, int localFieldCount,
      ComponentBannerView banner, LoadingView loadingView, TabHeaderView headerView,
      RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.banner = banner;
    this.loadingView = loadingView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the subclass, which stores the model in viewModel and schedules the views that
   * use it for rebinding.
   */
  public abstract void setViewModel(ProfileViewModel viewModel);

  public ProfileViewModel getViewModel() {
    return viewModel;
  }
}
