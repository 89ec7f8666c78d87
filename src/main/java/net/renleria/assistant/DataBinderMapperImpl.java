/*
 * Resolves four layouts to their generated binding classes. getDataBinder maps a layout resource
 * id to a small internal number, checks the root view's tag against "layout/<name>_0" and then
 * builds the matching binding. getLayoutId does the reverse lookup, from tag to resource id.
 * collectDependencies supplies the mappers of two libraries for their own layouts.
 * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup must list the same layouts, or a layout
 * becomes unbindable or unresolvable by tag.
 */
package net.renleria.assistant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.renleria.assistant.databinding.LivingLeftFoulBindingImpl;
import net.renleria.assistant.databinding.LivingLeftLayoutBindingImpl;
import net.renleria.assistant.databinding.LivingRightFoulBindingImpl;
import net.renleria.assistant.databinding.SimpleLivingMiddleTimeLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is read
   * as "not one of ours".
   */
  private static final int LAYOUT_LIVINGLEFTFOUL = 1;

  private static final int LAYOUT_LIVINGLEFTLAYOUT = 2;

  private static final int LAYOUT_LIVINGRIGHTFOUL = 3;

  private static final int LAYOUT_SIMPLELIVINGMIDDLETIMELAYOUT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.living_left_foul, LAYOUT_LIVINGLEFTFOUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.living_left_layout, LAYOUT_LIVINGLEFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.living_right_foul, LAYOUT_LIVINGRIGHTFOUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_living_middle_time_layout, LAYOUT_SIMPLELIVINGMIDDLETIMELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unlisted layout id yields 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose root view has no tag fails outright instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LIVINGLEFTFOUL: {
          // Only an exact tag match builds the binding. Any other tag for this layout throws,
          // naming the tag received.
          if ("layout/living_left_foul_0".equals(tag)) {
            return new LivingLeftFoulBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for living_left_foul is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVINGLEFTLAYOUT: {
          if ("layout/living_left_layout_0".equals(tag)) {
            return new LivingLeftLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for living_left_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVINGRIGHTFOUL: {
          if ("layout/living_right_foul_0".equals(tag)) {
            return new LivingRightFoulBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for living_right_foul is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLELIVINGMIDDLETIMELAYOUT: {
          if ("layout/simple_living_middle_time_layout_0".equals(tag)) {
            return new SimpleLivingMiddleTimeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_living_middle_time_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that has no name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call returns fresh instances of both library mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder checks, so they must stay in step with its
     * switch.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/living_left_foul_0", R.layout.living_left_foul);
      sKeys.put("layout/living_left_layout_0", R.layout.living_left_layout);
      sKeys.put("layout/living_right_foul_0", R.layout.living_right_foul);
      sKeys.put("layout/simple_living_middle_time_layout_0", R.layout.simple_living_middle_time_layout);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
