/*
 * Maps the resource IDs and root view tags of eight layouts to their binding classes for the
 * Android data binding library. A static SparseIntArray turns a resource ID into a small local
 * constant. getDataBinder switches on that constant, checks the root view's tag against the
 * expected string, then builds the matching binding. InnerLayoutIdLookup goes the other way, from
 * tag string to resource ID, for getLayoutId. The lookup table, the switch and the tag map must
 * list the same layouts and tags, or one direction of lookup fails for the missing entry.
 */
package com.selraren.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.binding.ActivityBindingEmailBinding;
import app.login.binding.ActivityBindingphoneBinding;
import app.login.binding.ActivityToBindEmailBinding;
import app.login.binding.BindAccountBinding;
import app.login.binding.LoginBinding;
import app.login.binding.RegisterBinding;
import app.login.binding.ResetPasswordBinding;
import app.login.binding.ToBindPhoneBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1, not 0, because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as a layout this class does not handle.
   */
  private static final int LAYOUT_ACTIVITYBINDACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYREGISTER = 3;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYBINDINGEMAIL = 5;

  private static final int LAYOUT_ACTIVITYBINDINGPHONE = 6;

  private static final int LAYOUT_ACTIVITYTOBINDEMAIL = 7;

  private static final int LAYOUT_ACTIVITYTOBINDPHONE = 8;

  /**
   * Capacity 8 matches the eight layouts registered below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Keys are resource IDs and values are the constants above. Adding a layout needs a new
    // constant, a put here, a switch case and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_account, LAYOUT_ACTIVITYBINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resetpassword, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bindingemail, LAYOUT_ACTIVITYBINDINGEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bindingphone, LAYOUT_ACTIVITYBINDINGPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_to_bind_email, LAYOUT_ACTIVITYTOBINDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_to_bind_phone, LAYOUT_ACTIVITYTOBINDPHONE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both mappers belong to other packages. Returning them lets the data binding library consult
    // them for layouts this class does not register.
    result.add(new com.selraren.libConfig.DataBinderMapperImpl());
    result.add(new com.selraren.profile.api.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view,
      int layoutId) {
    // For example, activity_login's ID maps to 2 and reaches the LoginBinding case. An ID missing
    // from the table yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The binding is chosen by matching the tag string, so a null tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBINDACCOUNT: {
          // Only an exact tag match builds the binding. Any other tag throws
          // IllegalArgumentException naming the tag received, and every case below follows the
          // same pattern.
          if("layout/activity_bind_account_0".equals(tag)) {
            return new BindAccountBinding(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if("layout/activity_register_0".equals(tag)) {
            return new RegisterBinding(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if("layout/activity_resetpassword_0".equals(tag)) {
            return new ResetPasswordBinding(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_resetpassword is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDINGEMAIL: {
          if("layout/activity_bindingemail_0".equals(tag)) {
            return new ActivityBindingEmailBinding(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bindingemail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDINGPHONE: {
          if("layout/activity_bindingphone_0".equals(tag)) {
            return new ActivityBindingphoneBinding(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bindingphone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOBINDEMAIL: {
          if("layout/activity_to_bind_email_0".equals(tag)) {
            return new ActivityToBindEmailBinding(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_to_bind_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOBINDPHONE: {
          if("layout/activity_to_bind_phone_0".equals(tag)) {
            return new ToBindPhoneBinding(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_to_bind_phone is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unregistered layout IDs, because every registered case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which keeps views[0] below within
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout this only checks that the first view has a tag. No case builds a
    // binding from several roots, so every path that does not throw returns null.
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
    // Null and unknown tags both give 0. For example, "layout/activity_register_0" gives
    // activity_register's resource ID.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every ID.
    return null;
  }

  /**
   * The class is abstract and has only static members, so it acts as a holder. sKeys is filled
   * when the class is first initialised, at the first getLayoutId call with a non-null tag.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_bind_account_0", R.layout.activity_bind_account);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_resetpassword_0", R.layout.activity_resetpassword);
      sKeys.put("layout/activity_bindingemail_0", R.layout.activity_bindingemail);
      sKeys.put("layout/activity_bindingphone_0", R.layout.activity_bindingphone);
      sKeys.put("layout/activity_to_bind_email_0", R.layout.activity_to_bind_email);
      sKeys.put("layout/activity_to_bind_phone_0", R.layout.activity_to_bind_phone);
    }
  }
}
