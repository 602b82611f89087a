/*
 * Data-binding mapper whose layoutIds table is empty, so every id looks up as 0. Both
 * getDataBinder overloads therefore return null without reading a tag, getLayoutId returns 0 and
 * convertBrIdToString returns null. collectDependencies is the one method that yields something: a
 * list holding the base adapters mapper.
 */
package com.evratia.android.eventrouter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Left with no entries, so the tag checks in getDataBinder cannot be reached while it stays
   * empty.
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
    // Tested before views[0] is read, which would throw on an empty array.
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
    // This module has no layouts.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The variables of these layouts are named in the app's BR; this mapper names none.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added; a new list and a new mapper are built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
