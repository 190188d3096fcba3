/*
 * Turns layout resource ids into binding objects for four activity layouts, and translates between
 * layout tag strings, layout ids and binding-variable names. getDataBinder first maps the resource
 * id through a static table to a local code from 1 to 4. It then checks that the root view's tag
 * equals the expected "layout/<name>_0" string before building the matching binding. getLayoutId
 * and convertBrIdToString read two static tables that load on first use, and collectDependencies
 * lists two further mappers. Every table is filled once in a static initializer and is only read
 * afterwards.
 */
package com.cysarix.onlineschool;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cysarix.onlineschool.databinding.ActivityCancelAccountBindingImpl;
import com.cysarix.onlineschool.databinding.ActivityCodeLoginBindingImpl;
import com.cysarix.onlineschool.databinding.ActivityForgetPasswordBindingImpl;
import com.cysarix.onlineschool.databinding.ActivitySendCodeLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 in
   * getDataBinder means the layout is not one of these four.
   */
  private static final int LAYOUT_ACTIVITYCANCELACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYCODELOGIN = 2;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYSENDCODELOGIN = 4;

  /**
   * Keyed by R.layout id with a local code as the value; the capacity of 4 matches the four puts
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysarix.onlineschool.R.layout.activity_cancel_account, LAYOUT_ACTIVITYCANCELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysarix.onlineschool.R.layout.activity_code_login, LAYOUT_ACTIVITYCODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysarix.onlineschool.R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cysarix.onlineschool.R.layout.activity_send_code_login, LAYOUT_ACTIVITYSENDCODELOGIN);
  }

  /**
   * For a known layout, a view without a tag raises RuntimeException, and a tag other than the
   * exact expected string raises IllegalArgumentException rather than returning null. For example,
   * activity_code_login resolves to code 2 and needs the tag "layout/activity_code_login_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCANCELACCOUNT: {
          if ("layout/activity_cancel_account_0".equals(tag)) {
            return new ActivityCancelAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancel_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCODELOGIN: {
          if ("layout/activity_code_login_0".equals(tag)) {
            return new ActivityCodeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_code_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDCODELOGIN: {
          if ("layout/activity_send_code_login_0".equals(tag)) {
            return new ActivitySendCodeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_code_login is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, for which the lookup
    // gave 0.
    return null;
  }

  /**
   * A null or empty array returns null before any lookup. For a known layout the first view must
   * still carry a tag, but the switch has no cases, so the result is null for all four layouts.
   */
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
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: an exact tag string gives its R.layout id, while a
   * null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an absent key, so any id outside 0 to 6 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new two-element list on every call, with fresh mapper instances each time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jiangjun.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so this map is built only when getLayoutId first touches sKeys. Its keys
   * must stay identical to the tag strings compared in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_cancel_account_0", com.cysarix.onlineschool.R.layout.activity_cancel_account);
      sKeys.put("layout/activity_code_login_0", com.cysarix.onlineschool.R.layout.activity_code_login);
      sKeys.put("layout/activity_forget_password_0", com.cysarix.onlineschool.R.layout.activity_forget_password);
      sKeys.put("layout/activity_send_code_login_0", com.cysarix.onlineschool.R.layout.activity_send_code_login);
    }
  }

  /**
   * Mirrors the BR constants one for one. A variable added to BR needs a matching put here, or
   * convertBrIdToString returns null for it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "code");
      sKeys.put(2, "eventListener");
      sKeys.put(3, "onClickListener");
      sKeys.put(4, "passWord");
      sKeys.put(5, "phone");
      sKeys.put(6, "userinfo");
    }
  }
}
