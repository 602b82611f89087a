/*
 * Creates data-binding objects for four layouts of this module: the two progress headers, the
 * toggle and the seek bar. The static block builds layoutIds once, and getDataBinder uses it as a
 * gate before it picks the binding class by the root view's tag. getLayoutId maps the same tags
 * back to layout ids. Lookups for any other layout return null here and are left to other mappers,
 * such as the one from collectDependencies.
 */
package com.evratia.android.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CheckBoxItemBinding;
import app.databinding.ImageTextBindingImpl;
import app.databinding.SeekBarControlBindingImpl;
import app.databinding.ItemPageBinding;
import com.evratia.android.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This module's mapper: it maps the progress headers; the app's mapper maps its other layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get yields 0 for an unmapped layout, so 0 must
   * mean absent.
   */
  private static final int LAYOUT_PROGRESSHEADER = 1;
  private static final int LAYOUT_PROGRESSSESSIONDETAILHEADER = 2;
  private static final int LAYOUT_TOGGLE = 3;
  private static final int LAYOUT_SEEKBAR = 4;
  private static final SparseIntArray layoutIds;

  static {
    // The progress headers, which ProgressHeaderView and ProgressSessionDetailHeaderView of this module inflate, are mapped here.
    layoutIds = new SparseIntArray(2);
    // The initial capacity of 2 only sizes the array at the start; it grows to hold all four
    // entries.
    layoutIds.put(R.layout.progress_header, LAYOUT_PROGRESSHEADER);
    layoutIds.put(R.layout.progress_session_detail_header, LAYOUT_PROGRESSSESSIONDETAILHEADER);
    // The shared list items that ToggleItem and SeekBarItem inflate (support.CommonLayoutIds).
    layoutIds.put(R.layout.toggle, LAYOUT_TOGGLE);
    layoutIds.put(R.layout.seek_bar, LAYOUT_SEEKBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so other layouts return null.
    if (layoutIds.get(layoutId) <= 0) {
      return null;
    }
    Object tag = root.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Tags are compared in order and the local code is not consulted again, so the tag alone
    // selects the binding class.
    if ("layout/progress_header_0".equals(tag)) {
      return new ImageTextBindingImpl(bindingComponent, root);
    }
    if ("layout/progress_session_detail_header_0".equals(tag)) {
      return new ItemPageBinding(bindingComponent, root);
    }
    if ("layout/toggle_0".equals(tag)) {
      return new CheckBoxItemBinding(bindingComponent, root);
    }
    if ("layout/seek_bar_0".equals(tag)) {
      return new SeekBarControlBindingImpl(bindingComponent, root);
    }
    // Reached when a mapped layout's root carries none of the four known tags.
    throw new IllegalArgumentException("The tag for progress_header is invalid. Received: " + tag);
  }

  /**
   * In the multi-root form this mapper creates no binding. It returns null in every case, after
   * checking only that the first view of a mapped layout has a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag matches none of these equals calls, so it returns 0.
    if ("layout/progress_header_0".equals(tag)) {
      return R.layout.progress_header;
    }
    if ("layout/progress_session_detail_header_0".equals(tag)) {
      return R.layout.progress_session_detail_header;
    }
    if ("layout/toggle_0".equals(tag)) {
      return R.layout.toggle;
    }
    if ("layout/seek_bar_0".equals(tag)) {
      return R.layout.seek_bar;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no bindable variables.
    return null;
  }

  /**
   * Adds the base adapters mapper so that data binding also consults it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
