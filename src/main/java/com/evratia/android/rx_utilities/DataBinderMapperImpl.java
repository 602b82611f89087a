/*
 * Empty data-binding mapper: with nothing in layoutIds, each lookup returns 0. So getDataBinder
 * returns null for any id and views, getLayoutId returns 0 for any tag, and convertBrIdToString
 * returns null. Only collectDependencies returns content, a one-element list with the base
 * adapters mapper.
 */
package com.evratia.android.rx_utilities;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sized 0 and never filled, so SparseIntArray.get gives 0 for every key.
   */
  private static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
    if (layoutIds.get(layoutId) <= 0) {
      return null;
    }
    Object tag = root.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Guards the views[0] access below; null and empty arrays both return null.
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
    // No layout is mapped here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding ids are mapped here.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Rebuilt on each call and holds only the base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
