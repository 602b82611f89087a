/*
 * Creates data-binding objects for three layouts of this module: the loading view, the image with
 * a bottom label and the spacer. getDataBinder turns the layout id into a local code through
 * layoutIds, then requires the root's tag to match that layout before it builds the binding.
 * getLayoutId maps the tags back to layout ids. Unmapped layouts and tags give null or 0.
 */
package com.evratia.android.core.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evratia.android.app.R;

import app.databinding.SpaceBinding;
import databinding.ImageBottomLabelBindingImpl;
import databinding.LoadingViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * This module's mapper: it maps the loading view, the image with a bottom label and the widget lists' spacer.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as unmapped.
   */
  private static final int LAYOUT_LOADINGVIEW = 1;
  private static final int LAYOUT_IMAGEBOTTOMLABEL = 2;
  private static final int LAYOUT_SPACE = 3;
  private static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(3);
    layoutIds.put(R.layout.loading_view, LAYOUT_LOADINGVIEW);
    layoutIds.put(R.layout.image_bottom_label, LAYOUT_IMAGEBOTTOMLABEL);
    layoutIds.put(R.layout.space, LAYOUT_SPACE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId <= 0) {
      return null;
    }
    Object tag = root.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each code accepts only its own layout's tag. For example, a loading_view root tagged
    // layout/space_0 throws rather than getting a SpaceBinding.
    switch (localizedLayoutId) {
      case LAYOUT_LOADINGVIEW:
        if ("layout/loading_view_0".equals(tag)) {
          return new LoadingViewBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for loading_view is invalid. Received: " + tag);
      case LAYOUT_IMAGEBOTTOMLABEL:
        if ("layout/image_bottom_label_0".equals(tag)) {
          return new ImageBottomLabelBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for image_bottom_label is invalid. Received: " + tag);
      case LAYOUT_SPACE:
        if ("layout/space_0".equals(tag)) {
          return new SpaceBinding(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for space is invalid. Received: " + tag);
    }
    return null;
  }

  /**
   * The multi-root form builds no binding here. It returns null after checking that the first view
   * of a mapped layout has a tag.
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
    // This check is needed because a switch on a null String throws NullPointerException.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/loading_view_0":
        return R.layout.loading_view;
      case "layout/image_bottom_label_0":
        return R.layout.image_bottom_label;
      case "layout/space_0":
        return R.layout.space;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no bindable variables.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base adapters mapper so that data binding also consults it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
