/*
 * Tells the data-binding runtime which binding class to build for each of two layouts. A layout
 * resource id is first turned into a small local constant, and the root view's tag must match the
 * expected layout tag before the binding is created. Two more tables turn tags back into layout
 * ids and variable ids into names. The base adapters mapper is listed as a dependency so that its
 * bindings are resolved too.
 */
package com.teltelin.adsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltelin.adsdk.databinding.ActivityMainScreenBindingImpl;
import com.teltelin.adsdk.databinding.ActivityNcraveScreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAINSCREEN = 1;

  private static final int LAYOUT_ACTIVITYNCRAVESCREEN = 2;

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * this mapper does not own the layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_screen, LAYOUT_ACTIVITYMAINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ncrave_screen, LAYOUT_ACTIVITYNCRAVESCREEN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any layout id not registered above yields 0 and falls through to return null, which leaves
    // that layout to other mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAINSCREEN: {
          // The tag must be exactly the one for this layout's root view; any other tag throws
          // instead of creating a binding.
          if ("layout/activity_main_screen_0".equals(tag)) {
            return new ActivityMainScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNCRAVESCREEN: {
          if ("layout/activity_ncrave_screen_0".equals(tag)) {
            return new ActivityNcraveScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ncrave_screen is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout is mapped for several root views, so this overload always yields null; for a
    // known layout it still throws first if the first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag yields 0, the same as a null tag; "layout/activity_main_screen_0" yields
    // R.layout.activity_main_screen.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent ids, so only 0 and 1 resolve, to "_all" and "mAd".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "mAd");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_main_screen_0", R.layout.activity_main_screen);
      sKeys.put("layout/activity_ncrave_screen_0", R.layout.activity_ncrave_screen);
    }
  }
}
