/*
 * Turns the profile module's 35 data-bound layouts into binding objects. getLayoutId resolves a
 * tag string such as "layout/activity_transfer_0" to an R.layout id. layoutIds turns that id into
 * a case index from 1 to 35, and the single-view getDataBinder checks the root's tag against the
 * expected string before constructing the binding. Binding class names often differ from layout
 * names and come from both the profile.databinding and databinding packages. collectDependencies
 * returns three other modules' mappers, while the multi-view getDataBinder and convertBrIdToString
 * return null.
 */
package com.selraren.profile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import profile.databinding.ItemCommonFunctionsBinding;
import profile.databinding.ActivityAccountManagementBinding;
import profile.databinding.ItemCommonFunctionsNewBinding;
import profile.databinding.ActivityAddAccountBinding;
import profile.databinding.ActivityApplicationRecordBinding;
import profile.databinding.ItemExclusiveAccountBinding;
import profile.databinding.SingleTextBinding;
import profile.databinding.NewsDetailBinding;
import profile.databinding.ProductRowBindingImpl;
import profile.databinding.SettingsBindingImpl;
import profile.databinding.AccountItemBindingImpl;
import profile.databinding.AccountDialogBindingImpl;
import profile.databinding.TopicItemBindingImpl;
import profile.databinding.DemoFundBindingImpl;
import profile.databinding.SelectAllBindingImpl;
import profile.databinding.LanguageDialogBindingImpl;
import profile.databinding.AppUpdateBinding;
import profile.databinding.LowVersionDialogBinding;
import profile.databinding.MainHomeBinding;
import profile.databinding.AccountItemBinding2;
import profile.databinding.ApplyAccountItemBinding;

import profile.databinding.ActivityChangePasswordEmailBinding;

import databinding.ItemChangeRecordBinding;

import profile.databinding.ActivityChangeRecordBinding;

import databinding.ActivitySetLeverBinding;

import profile.databinding.ActivityLogInformationBinding;

import databinding.ItemLogInformationBinding;

import databinding.ItemTransactionRecordsBinding;

import databinding.TransferBinding;

import databinding.ActivityTransactionDetailsBinding;

import databinding.AccountDetailsBinding;

import databinding.FragmentTransactionBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import profile.databinding.ActivityFeedbackBinding;
import profile.databinding.ActivityPersonalInformationBinding;
import profile.databinding.ActivityChangePasswordPhoneBinding;

/**
 * Binds the 27 layouts of the profile module. Each layout sits in three places that must agree:
 * tagToLayoutId, layoutIds and a case in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout id and valued by case index; a layout absent here is never bound by this
   * mapper, even if its tag is in tagToLayoutId.
   */
  public static final SparseIntArray layoutIds;

  /**
   * Holds only the static tag table. It is abstract, so it is never instantiated, and Java
   * initializes it when getLayoutId first reads the map.
   */
  public abstract static class LayoutTags {
    /**
     * Capacity 27 equals the entry count below.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(27);

    static {
      // Each key is also written out as a literal in its case branch: getLayoutId reads this map,
      // while getDataBinder compares against the literal, so both copies must change together.
      tagToLayoutId.put("layout/activity_account_management_0", R.layout.activity_account_management);
      tagToLayoutId.put("layout/activity_add_account_0", R.layout.activity_add_account);
      tagToLayoutId.put("layout/activity_application_record_0", R.layout.activity_application_record);
      tagToLayoutId.put("layout/activity_news_details_0", R.layout.activity_news_details);
      tagToLayoutId.put("layout/activity_set_up_0", R.layout.activity_set_up);
      tagToLayoutId.put("layout/dialog_account_list_0", R.layout.dialog_account_list);
      tagToLayoutId.put("layout/dialog_add_funds_0", R.layout.dialog_add_funds);
      tagToLayoutId.put("layout/dialog_language_set_0", R.layout.dialog_language_set);
      tagToLayoutId.put("layout/dialog_update_0", R.layout.dialog_update);
      tagToLayoutId.put("layout/dialog_update_tip_0", R.layout.dialog_update_tip);
      tagToLayoutId.put("layout/fragment_profile_new_0", R.layout.fragment_profile_new);
      tagToLayoutId.put("layout/item_account_0", R.layout.item_account);
      tagToLayoutId.put("layout/item_application_record_0", R.layout.item_application_record);
      tagToLayoutId.put("layout/item_common_functions_0", R.layout.item_common_functions);
      tagToLayoutId.put("layout/item_common_functions_new_0", R.layout.item_common_functions_new);
      tagToLayoutId.put("layout/item_exclusive_account_0", R.layout.item_exclusive_account);
      tagToLayoutId.put("layout/item_language_set_0", R.layout.item_language_set);
      tagToLayoutId.put("layout/item_news_product_0", R.layout.item_news_product);
      tagToLayoutId.put("layout/item_select_account_0", R.layout.item_select_account);
      tagToLayoutId.put("layout/item_select_topic_0", R.layout.item_select_topic);
      tagToLayoutId.put("layout/item_topic_head_0", R.layout.item_topic_head);
      // From here on the entries are not in alphabetical order, but each one's position still
      // matches its index in layoutIds, 22 to 35.
      tagToLayoutId.put("layout/activity_change_password_email_0", R.layout.activity_change_password_email);
      tagToLayoutId.put("layout/item_change_record_0", R.layout.item_change_record);
      tagToLayoutId.put("layout/activity_change_record_0", R.layout.activity_change_record);
      tagToLayoutId.put("layout/activity_set_lever_0", R.layout.activity_set_lever);
      tagToLayoutId.put("layout/activity_log_information_0", R.layout.activity_log_information);
      tagToLayoutId.put("layout/item_log_information_0", R.layout.item_log_information);
      tagToLayoutId.put("layout/item_transaction_records_0", R.layout.item_transaction_records);
      tagToLayoutId.put("layout/activity_transfer_0", R.layout.activity_transfer);
      tagToLayoutId.put("layout/activity_transaction_details_0", R.layout.activity_transaction_details);
      tagToLayoutId.put("layout/activity_account_details_0", R.layout.activity_account_details);
      tagToLayoutId.put("layout/fragment_transaction_0", R.layout.fragment_transaction);
      tagToLayoutId.put("layout/activity_feedback_0", R.layout.activity_feedback);
      tagToLayoutId.put("layout/activity_personal_information_0", R.layout.activity_personal_information);
      tagToLayoutId.put("layout/activity_change_password_phone_0", R.layout.activity_change_password_phone);
    }
  }

  static {
    // Indices run 1 to 21 in the same alphabetical order as the tag table (22 to 27 were added
    // after them), and each index is a case label below. For example, item_account maps to 12, and case 12 builds
    // AccountItemBinding2. Renumbering an entry means renumbering its case.
    final SparseIntArray tempLayoutIds = new SparseIntArray(27);
    // Indices start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
    // treats 0 as not mapped.
    tempLayoutIds.put(R.layout.activity_account_management, 1);
    tempLayoutIds.put(R.layout.activity_add_account, 2);
    tempLayoutIds.put(R.layout.activity_application_record, 3);
    tempLayoutIds.put(R.layout.activity_news_details, 4);
    tempLayoutIds.put(R.layout.activity_set_up, 5);
    // Indices 6 to 10 cover the dialog_ layouts, and 12 to 21 cover the item_ rows of the
    // alphabetical block.
    tempLayoutIds.put(R.layout.dialog_account_list, 6);
    tempLayoutIds.put(R.layout.dialog_add_funds, 7);
    tempLayoutIds.put(R.layout.dialog_language_set, 8);
    tempLayoutIds.put(R.layout.dialog_update, 9);
    tempLayoutIds.put(R.layout.dialog_update_tip, 10);
    tempLayoutIds.put(R.layout.fragment_profile_new, 11);
    tempLayoutIds.put(R.layout.item_account, 12);
    tempLayoutIds.put(R.layout.item_application_record, 13);
    tempLayoutIds.put(R.layout.item_common_functions, 14);
    tempLayoutIds.put(R.layout.item_common_functions_new, 15);
    tempLayoutIds.put(R.layout.item_exclusive_account, 16);
    tempLayoutIds.put(R.layout.item_language_set, 17);
    tempLayoutIds.put(R.layout.item_news_product, 18);
    tempLayoutIds.put(R.layout.item_select_account, 19);
    tempLayoutIds.put(R.layout.item_select_topic, 20);
    tempLayoutIds.put(R.layout.item_topic_head, 21);
    // Indices 22 to 35 continue the sequence; a new layout would take 36 and would need its own
    // case, tag entry and binding import.
    tempLayoutIds.put(R.layout.activity_change_password_email, 22);
    tempLayoutIds.put(R.layout.item_change_record, 23);
    tempLayoutIds.put(R.layout.activity_change_record, 24);
    tempLayoutIds.put(R.layout.activity_set_lever, 25);
    tempLayoutIds.put(R.layout.activity_log_information, 26);
    tempLayoutIds.put(R.layout.item_log_information, 27);
    tempLayoutIds.put(R.layout.item_transaction_records, 28);
    tempLayoutIds.put(R.layout.activity_transfer, 29);
    tempLayoutIds.put(R.layout.activity_transaction_details, 30);
    tempLayoutIds.put(R.layout.activity_account_details, 31);
    tempLayoutIds.put(R.layout.fragment_transaction, 32);
    tempLayoutIds.put(R.layout.activity_feedback, 33);
    tempLayoutIds.put(R.layout.activity_personal_information, 34);
    tempLayoutIds.put(R.layout.activity_change_password_phone, 35);
    // The final field is assigned once, after all 35 puts, during class initialization.
    layoutIds = tempLayoutIds;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The message.api and profile.api mappers are listed alongside the shared library, three in
    // all, matching the capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each call builds a new list holding new mapper instances, in the order library, message.api,
    // profile.api.
    result.add(new com.selraren.libConfig.DataBinderMapperImpl());
    result.add(new com.selraren.message.api.DataBinderMapperImpl());
    result.add(new com.selraren.profile.api.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layouts from other modules are absent from layoutIds and give 0, so they fall straight
    // through to the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises RuntimeException here; a tag that is present but wrong raises
        // IllegalArgumentException inside its case instead.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case follows one pattern: an exact equals on the tag builds the binding, and any
        // other tag throws IllegalArgumentException naming the layout.
        case  1: {
          if ("layout/activity_account_management_0".equals(tag)) {
            return new ActivityAccountManagementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_management is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_add_account_0".equals(tag)) {
            return new ActivityAddAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_account is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_application_record_0".equals(tag)) {
            return new ActivityApplicationRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_application_record is invalid. Received: " + tag);
        }
        // activity_news_details is bound by NewsDetailBinding, not by a class named after the
        // layout.
        case  4: {
          if ("layout/activity_news_details_0".equals(tag)) {
            return new NewsDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_details is invalid. Received: " + tag);
        }
        // Index 5 ties activity_set_up to SettingsBindingImpl; renaming either side means editing
        // this case.
        case  5: {
          if ("layout/activity_set_up_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_up is invalid. Received: " + tag);
        }
        // The dialog_ layouts at indices 6 to 10 map to AccountDialogBindingImpl,
        // DemoFundBindingImpl, LanguageDialogBindingImpl, AppUpdateBinding and
        // LowVersionDialogBinding, in that order.
        case  6: {
          if ("layout/dialog_account_list_0".equals(tag)) {
            return new AccountDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_account_list is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_add_funds_0".equals(tag)) {
            return new DemoFundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_funds is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dialog_language_set_0".equals(tag)) {
            return new LanguageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_language_set is invalid. Received: " + tag);
        }
        // dialog_update and dialog_update_tip are distinct: index 9 yields AppUpdateBinding and
        // index 10 LowVersionDialogBinding, so their tags must not be swapped.
        case  9: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new AppUpdateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_update_tip_0".equals(tag)) {
            return new LowVersionDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_tip is invalid. Received: " + tag);
        }
        // Example: R.layout.fragment_profile_new maps to 11, and a root tagged
        // "layout/fragment_profile_new_0" yields a MainHomeBinding; any other tag, even another
        // layout's valid one, throws.
        case  11: {
          if ("layout/fragment_profile_new_0".equals(tag)) {
            return new MainHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_new is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_account_0".equals(tag)) {
            return new AccountItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
        }
        // item_application_record is bound by ApplyAccountItemBinding, while
        // activity_application_record at index 3 uses ActivityApplicationRecordBinding.
        case  13: {
          if ("layout/item_application_record_0".equals(tag)) {
            return new ApplyAccountItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_application_record is invalid. Received: " + tag);
        }
        // item_common_functions and item_common_functions_new are separate entries; the longer tag
        // never matches case 14 because equals compares the whole string.
        case  14: {
          if ("layout/item_common_functions_0".equals(tag)) {
            return new ItemCommonFunctionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_functions is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_common_functions_new_0".equals(tag)) {
            return new ItemCommonFunctionsNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_functions_new is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_exclusive_account_0".equals(tag)) {
            return new ItemExclusiveAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exclusive_account is invalid. Received: " + tag);
        }
        // item_language_set uses SingleTextBinding, and dialog_language_set at index 8 uses
        // LanguageDialogBindingImpl; they are separate layouts with separate tags.
        case  17: {
          if ("layout/item_language_set_0".equals(tag)) {
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language_set is invalid. Received: " + tag);
        }
        // Cases 18 to 21 bind item_news_product, item_select_account, item_select_topic and
        // item_topic_head to BindingImpl classes whose names do not echo the layouts.
        case  18: {
          if ("layout/item_news_product_0".equals(tag)) {
            return new ProductRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_product is invalid. Received: " + tag);
        }
        // item_select_account gives AccountItemBindingImpl, a different class from the
        // AccountItemBinding2 used for item_account at index 12.
        case  19: {
          if ("layout/item_select_account_0".equals(tag)) {
            return new AccountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_account is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_select_topic_0".equals(tag)) {
            return new TopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_topic is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_topic_head_0".equals(tag)) {
            // item_topic_head builds SelectAllBindingImpl and closes the alphabetical block; after
            // case 21 the order follows the later tag entries.
            return new SelectAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_head is invalid. Received: " + tag);
        }
        // The cases from 22 onward mirror the later tag entries one for one.
        case  22: {
          if ("layout/activity_change_password_email_0".equals(tag)) {
            return new ActivityChangePasswordEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password_email is invalid. Received: " + tag);
        }
        // Cases 23, 25 and 27 to 32 construct classes imported from the databinding package, not
        // from profile.databinding.
        case  23: {
          if ("layout/item_change_record_0".equals(tag)) {
            return new ItemChangeRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_change_record is invalid. Received: " + tag);
        }
        // activity_change_record and item_change_record are separate layouts with separate indices
        // and tags, so a view passed with the other layout's id throws.
        case  24: {
          if ("layout/activity_change_record_0".equals(tag)) {
            return new ActivityChangeRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_record is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_set_lever_0".equals(tag)) {
            return new ActivitySetLeverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_lever is invalid. Received: " + tag);
        }
        // activity_log_information at index 26 and item_log_information at index 27 come from
        // different packages: the first from profile.databinding, the second from databinding.
        case  26: {
          if ("layout/activity_log_information_0".equals(tag)) {
            return new ActivityLogInformationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_information is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_log_information_0".equals(tag)) {
            return new ItemLogInformationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_information is invalid. Received: " + tag);
        }
        // item_transaction_records at 28, activity_transaction_details at 30 and
        // fragment_transaction at 32 are three separate layouts, each with its own tag.
        case  28: {
          if ("layout/item_transaction_records_0".equals(tag)) {
            return new ItemTransactionRecordsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction_records is invalid. Received: " + tag);
        }
        // Example: R.layout.activity_transfer maps to 29, and a root tagged
        // "layout/activity_transfer_0" becomes a TransferBinding.
        case  29: {
          if ("layout/activity_transfer_0".equals(tag)) {
            return new TransferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/activity_transaction_details_0".equals(tag)) {
            return new ActivityTransactionDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_details is invalid. Received: " + tag);
        }
        // activity_account_details is built as AccountDetailsBinding, without the Activity prefix
        // that its layout name carries.
        case  31: {
          if ("layout/activity_account_details_0".equals(tag)) {
            return new AccountDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_details is invalid. Received: " + tag);
        }
        // fragment_transaction is a fragment layout, as case 11 is, and its tag is checked the
        // same way as the activity layouts'.
        case  32: {
          if ("layout/fragment_transaction_0".equals(tag)) {
            return new FragmentTransactionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction is invalid. Received: " + tag);
        }
        // Cases 33 to 35 use profile.databinding classes again.
        case  33: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/activity_personal_information_0".equals(tag)) {
            return new ActivityPersonalInformationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_information is invalid. Received: " + tag);
        }
        // activity_change_password_phone at index 35 and activity_change_password_email at index
        // 22 share a name stem but have separate indices, tags and binding classes.
        case  35: {
          if ("layout/activity_change_password_phone_0".equals(tag)) {
            return new ActivityChangePasswordPhoneBinding(component, view);
          }
          // This is the last case; an index added to layoutIds without a case here would skip the
          // switch and return null.
          throw new IllegalArgumentException("The tag for activity_change_password_phone is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in layoutIds, since each of the 35 cases either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is touched.
    if(views == null || views.length == 0) {
      return null;
    }
    // The tag check below runs only when layoutId is one of this module's 35 layouts.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Even for a mapped layout only the first view's tag is checked, and with no cases in the
      // switch the method ends by returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 without a lookup; an unknown tag also returns 0.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_feedback_0" gives R.layout.activity_feedback, which layoutIds maps
    // to 33.
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    // tmpVal is an Integer, and the ternary unboxes it only when it is non-null, so an unknown tag
    // cannot raise NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No id is translated to a name here; each call returns null.
    return null;
  }
}
