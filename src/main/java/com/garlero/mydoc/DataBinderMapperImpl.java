/*
 * Builds data-binding objects for this module's layouts and answers lookups between layout ids,
 * view tags and binding-variable names. A layout resource id is first narrowed to a small internal
 * key through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then compared with the single
 * string that layout expects, and the binding class is constructed only on a match. Two nested
 * holder tables work the other way, turning a tag back into a layout resource id and a
 * binding-variable id into its name. Layouts not listed here give null or 0 rather than an
 * exception, and collectDependencies supplies one further mapper from the data-binding library.
 */
package com.garlero.mydoc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlero.mydoc.databinding.IdCardItemBinding;
import com.garlero.mydoc.databinding.BrandButtonsBinding;
import com.garlero.mydoc.databinding.CareNetworkBinding;
import com.garlero.mydoc.databinding.DividerCardBindingImpl;
import com.garlero.mydoc.databinding.CareNetworkGroupBindingImpl;
import com.garlero.mydoc.databinding.CheckItemBindingImpl;
import com.garlero.mydoc.databinding.ChangePasswordBinding;
import com.garlero.mydoc.databinding.CompleteProfileBinding;
import com.garlero.mydoc.databinding.CompleteProfileBindingImpl;
import com.garlero.mydoc.databinding.ConsultDetailBinding;
import com.garlero.mydoc.databinding.ConsultDetailsBinding;
import com.garlero.mydoc.databinding.ConsultSummaryBinding;
import com.garlero.mydoc.databinding.ConsultsBinding2;
import com.garlero.mydoc.databinding.ConsultsBindingImpl;
import com.garlero.mydoc.databinding.CountryItemBindingImpl;
import com.garlero.mydoc.databinding.CountryListBindingImpl;
import com.garlero.mydoc.databinding.CountryListBindingImpl2;
import com.garlero.mydoc.databinding.EmergencyContactsBinding;
import com.garlero.mydoc.databinding.EmergencyPromptBindingImpl;
import com.garlero.mydoc.databinding.FilesEmptyBindingImpl;
import com.garlero.mydoc.databinding.FilesEmptyBindingImpl2;
import com.garlero.mydoc.databinding.GovAddBinding;
import com.garlero.mydoc.databinding.GovIdAddBinding;
import com.garlero.mydoc.databinding.HeightInputBindingImpl;
import com.garlero.mydoc.databinding.IdDocumentBindingImpl;
import com.garlero.mydoc.databinding.ItemLabelBinding;
import com.garlero.mydoc.databinding.ListWithTitleBindingImpl;
import com.garlero.mydoc.databinding.LoginBindingImpl;
import com.garlero.mydoc.databinding.LoginFormBindingImpl;
import com.garlero.mydoc.databinding.LoginTabsBinding;
import com.garlero.mydoc.databinding.LogoutBinding;
import com.garlero.mydoc.databinding.MedicalChecklistBindingImpl;
import com.garlero.mydoc.databinding.MedicalProfileBinding;
import com.garlero.mydoc.databinding.OtpVerificationBindingImpl;
import com.garlero.mydoc.databinding.PaymentCardBinding;
import com.garlero.mydoc.databinding.PaymentDescriptionBindingImpl;
import com.garlero.mydoc.databinding.PhoneLoginBindingImpl;
import com.garlero.mydoc.databinding.ProfessionalDetailsBinding;
import com.garlero.mydoc.databinding.ProfessionalListBindingImpl;
import com.garlero.mydoc.databinding.ProfileTabsBinding;
import com.garlero.mydoc.databinding.RecyclerTextBindingImpl;
import com.garlero.mydoc.databinding.ScreeningDetailBinding;
import com.garlero.mydoc.databinding.ScreeningResultsBinding;
import com.garlero.mydoc.databinding.ScreeningValueBinding;
import com.garlero.mydoc.databinding.SettingsBinding;
import com.garlero.mydoc.databinding.SignInTabsBinding;
import com.garlero.mydoc.databinding.StatusBindingImpl;
import com.garlero.mydoc.databinding.SubjectEditBindingImpl;
import com.garlero.mydoc.databinding.TextOnlyBindingImpl;
import com.garlero.mydoc.databinding.VideoCallBindingImpl;
import com.garlero.mydoc.databinding.VideoConsultBindingImpl;
import com.garlero.mydoc.databinding.VideoConsultsBindingImpl;
import com.garlero.mydoc.databinding.ViewSpinnerBinding;
import com.garlero.mydoc.databinding.WeightInputBindingImpl;
import com.garlero.mydoc.databinding.EditProfileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state, because every table is static and filled once per class load, so any
 * number of instances answer identically. Adding a layout means editing four places together: a
 * new key constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder,
 * and an entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys run from 1 to 56 with no gaps or repeats. Key 0 must stay unused, because
   * SparseIntArray.get returns 0 for an id it does not hold, and getDataBinder reads 0 as "not a
   * layout of this module".
   */
  private static final int LAYOUT_ACTIVITYGROUP = 1;

  private static final int LAYOUT_ACTIVITYLOGINREGISTRATION = 2;

  private static final int LAYOUT_ACTIVITYSETTING = 3;

  private static final int LAYOUT_FRAGMENTADDGOVID = 4;

  private static final int LAYOUT_FRAGMENTALLFILES = 5;

  private static final int LAYOUT_FRAGMENTATTACHMENT = 6;

  private static final int LAYOUT_FRAGMENTCARENETWORKCOUNTRYLIST = 7;

  /**
   * Keys follow the alphabetical order of the layout names, so fragment_care_network_tab takes 8,
   * between fragment_care_network_country_list at 7 and fragment_case_note_detail at 9.
   */
  private static final int LAYOUT_FRAGMENTCARENETWORKTAB = 8;

  private static final int LAYOUT_FRAGMENTCASENOTEDETAIL = 9;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 10;

  private static final int LAYOUT_FRAGMENTCHAT = 11;

  private static final int LAYOUT_FRAGMENTCHATCONVERSATIONDETAIL = 12;

  private static final int LAYOUT_FRAGMENTCOUNTRYCODESLIST = 13;

  private static final int LAYOUT_FRAGMENTDIALOGATTACHMENT = 14;

  private static final int LAYOUT_FRAGMENTDIALOGLOGOUT = 15;

  private static final int LAYOUT_FRAGMENTDOCTORPROFILE = 16;

  private static final int LAYOUT_FRAGMENTEDITCONTACT = 17;

  private static final int LAYOUT_FRAGMENTEDITHEIGHT = 18;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 19;

  private static final int LAYOUT_FRAGMENTEDITWEIGHT = 20;

  private static final int LAYOUT_FRAGMENTEMERGENCY = 21;

  private static final int LAYOUT_FRAGMENTFINDDOCTORS = 22;

  private static final int LAYOUT_FRAGMENTGOVIDVERIFYSCREEN = 23;

  private static final int LAYOUT_FRAGMENTGROUP = 24;

  private static final int LAYOUT_FRAGMENTLABRESULTDETAILS = 25;

  private static final int LAYOUT_FRAGMENTLOGIN = 26;

  private static final int LAYOUT_FRAGMENTLOGINTAB = 27;

  private static final int LAYOUT_FRAGMENTMEPROFILETAB = 28;

  private static final int LAYOUT_FRAGMENTMETAB = 29;

  private static final int LAYOUT_FRAGMENTMESSAGETAB = 30;

  private static final int LAYOUT_FRAGMENTMODIFYGOVID = 31;

  /**
   * Key 32 is used in the worked examples below: fragment_otp maps to it, and its case builds
   * OtpVerificationBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTOTP = 32;

  private static final int LAYOUT_FRAGMENTPATIENTREGISTRATION = 33;

  private static final int LAYOUT_FRAGMENTRAPYD = 34;

  private static final int LAYOUT_FRAGMENTREGISTRATION = 35;

  private static final int LAYOUT_FRAGMENTREGISTRATIONTAB = 36;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 37;

  private static final int LAYOUT_FRAGMENTSCREENINGRESULT = 38;

  private static final int LAYOUT_FRAGMENTSHOWIDENTITY = 39;

  private static final int LAYOUT_FRAGMENTSTRIPE = 40;

  private static final int LAYOUT_FRAGMENTUPDATEMEDICALFIELDS = 41;

  private static final int LAYOUT_FRAGMENTUPDATEPERSONALDETAILS = 42;

  private static final int LAYOUT_FRAGMENTVIDEOCALLTAB = 43;

  private static final int LAYOUT_FRAGMENTVIDEOCONSULTDIALOG = 44;

  private static final int LAYOUT_FRAGMENTVIDEOMAIN = 45;

  /**
   * The include_ keys start at 46, after the last fragment_ key at 45. They are dispatched the
   * same way, so the root of an included layout needs its own tag as well.
   */
  private static final int LAYOUT_INCLUDECARENETWORKBTN = 46;

  private static final int LAYOUT_INCLUDECARENETWORKGROUP = 47;

  private static final int LAYOUT_INCLUDECLOSECONSULT = 48;

  private static final int LAYOUT_INCLUDEEMERGENCYCONTACTFIELDS = 49;

  private static final int LAYOUT_INCLUDETITLEWITHRECYCLER = 50;

  private static final int LAYOUT_ITEMSCREENRESULT = 51;

  private static final int LAYOUT_LAYOUTCONVERSATIONCBTEXT = 52;

  private static final int LAYOUT_LISTITEMADDDOCTOR = 53;

  private static final int LAYOUT_LISTITEMCOUNTRYCODE = 54;

  private static final int LAYOUT_LISTITEMLANGUAGESPECIALITY = 55;

  /**
   * The highest key, 56, equals the entry count passed as capacity to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup. A further layout would take 57 and need
   * those capacities and a switch case added.
   */
  private static final int LAYOUT_VIEWSPINNER = 56;

  /**
   * Maps R.layout resource ids, which are large and unordered, onto the dense keys above so the
   * switch in getDataBinder can branch on small constants. Its capacity of 56 matches the 56 puts
   * in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Each put pairs one R.layout id with one key. A layout left out of this block never reaches
    // its switch case, even if the case exists, and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group, LAYOUT_ACTIVITYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_registration, LAYOUT_ACTIVITYLOGINREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_gov_id, LAYOUT_FRAGMENTADDGOVID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_files, LAYOUT_FRAGMENTALLFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attachment, LAYOUT_FRAGMENTATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_care_network_country_list, LAYOUT_FRAGMENTCARENETWORKCOUNTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_care_network_tab, LAYOUT_FRAGMENTCARENETWORKTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_case_note_detail, LAYOUT_FRAGMENTCASENOTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    // Each layout needs its own key even when names overlap. fragment_chat (11) and
    // fragment_chat_conversation_detail (12) are separate resource ids, each with its own case and
    // binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_conversation_detail, LAYOUT_FRAGMENTCHATCONVERSATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_country_codes_list, LAYOUT_FRAGMENTCOUNTRYCODESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_attachment, LAYOUT_FRAGMENTDIALOGATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_logout, LAYOUT_FRAGMENTDIALOGLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doctor_profile, LAYOUT_FRAGMENTDOCTORPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_contact, LAYOUT_FRAGMENTEDITCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_height, LAYOUT_FRAGMENTEDITHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_weight, LAYOUT_FRAGMENTEDITWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency, LAYOUT_FRAGMENTEMERGENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_doctors, LAYOUT_FRAGMENTFINDDOCTORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gov_id_verify_screen, LAYOUT_FRAGMENTGOVIDVERIFYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group, LAYOUT_FRAGMENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lab_result_details, LAYOUT_FRAGMENTLABRESULTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_tab, LAYOUT_FRAGMENTLOGINTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me_profile_tab, LAYOUT_FRAGMENTMEPROFILETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me_tab, LAYOUT_FRAGMENTMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_tab, LAYOUT_FRAGMENTMESSAGETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_gov_id, LAYOUT_FRAGMENTMODIFYGOVID);
    // Example of the alphabetical numbering: fragment_otp gets 32, between fragment_modify_gov_id
    // at 31 and fragment_patient_registration at 33.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_patient_registration, LAYOUT_FRAGMENTPATIENTREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rapyd, LAYOUT_FRAGMENTRAPYD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration, LAYOUT_FRAGMENTREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_tab, LAYOUT_FRAGMENTREGISTRATIONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screening_result, LAYOUT_FRAGMENTSCREENINGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_identity, LAYOUT_FRAGMENTSHOWIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stripe, LAYOUT_FRAGMENTSTRIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_medical_fields, LAYOUT_FRAGMENTUPDATEMEDICALFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_personal_details, LAYOUT_FRAGMENTUPDATEPERSONALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_call_tab, LAYOUT_FRAGMENTVIDEOCALLTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_consult_dialog, LAYOUT_FRAGMENTVIDEOCONSULTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_main, LAYOUT_FRAGMENTVIDEOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_care_network_btn, LAYOUT_INCLUDECARENETWORKBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_care_network_group, LAYOUT_INCLUDECARENETWORKGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_close_consult, LAYOUT_INCLUDECLOSECONSULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_emergency_contact_fields, LAYOUT_INCLUDEEMERGENCYCONTACTFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_with_recycler, LAYOUT_INCLUDETITLEWITHRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_screen_result, LAYOUT_ITEMSCREENRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_conversation_cb_text, LAYOUT_LAYOUTCONVERSATIONCBTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_add_doctor, LAYOUT_LISTITEMADDDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_country_code, LAYOUT_LISTITEMCOUNTRYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_language_speciality, LAYOUT_LISTITEMLANGUAGESPECIALITY);
    // A second put with a resource id already present would replace the earlier key, so each
    // R.layout id must appear only once in this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_spinner, LAYOUT_VIEWSPINNER);
  }

  /**
   * Builds the binding for a layout with one root view. The resource id is translated to a key,
   * and an unknown id returns null. A known layout whose root has no tag throws RuntimeException,
   * and a known layout with an unexpected tag throws IllegalArgumentException naming the layout
   * and the tag it received. Example: R.layout.fragment_otp gives 32, and with tag
   * "layout/fragment_otp_0" an OtpVerificationBindingImpl is returned. With tag
   * "layout/fragment_otp_1" the call throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not in the table, such as a layout from another module, SparseIntArray.get returns
    // 0. That is why the next test checks for a positive value rather than for null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views of unrelated
      // layouts are never required to carry one.
      final Object tag = view.getTag();
      // A known layout with an untagged root fails here, before the switch, so no case below ever
      // receives a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: "layout/", then the layout name, then "_0". Any other
      // value, including the same name with a different suffix, reaches that case's throw. Every
      // case returns or throws, so control never falls from one case into the next.
      switch(localizedLayoutId) {
        // Key 1 builds GroupDetailsBindingImpl, written with its full package name because that
        // class is not among the imports at the top.
        case  LAYOUT_ACTIVITYGROUP: {
          // The literal is the receiver of equals, so the comparison cannot throw even for a tag
          // of a non-String type. Such a tag simply fails the match and reaches the
          // IllegalArgumentException.
          if ("layout/activity_group_0".equals(tag)) {
            return new com.garlero.mydoc.databinding.GroupDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group is invalid. Received: " + tag);
        }
        // Key 2 builds BrandButtonsBinding. The class is chosen by this case alone, not derived
        // from the layout name, so renaming either the layout or the class means editing this
        // line.
        case  LAYOUT_ACTIVITYLOGINREGISTRATION: {
          if ("layout/activity_login_registration_0".equals(tag)) {
            return new BrandButtonsBinding(component, view);
          }
          // The message names the layout and appends the received tag through string
          // concatenation, so a log line shows which root carried which tag.
          throw new IllegalArgumentException("The tag for activity_login_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDGOVID: {
          if ("layout/fragment_add_gov_id_0".equals(tag)) {
            return new GovIdAddBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_gov_id is invalid. Received: " + tag);
        }
        // Keys 5 and 6 build two different classes, FilesEmptyBindingImpl for fragment_all_files
        // and FilesEmptyBindingImpl2 for fragment_attachment. The tag check is what keeps each
        // layout tied to its own class.
        case  LAYOUT_FRAGMENTALLFILES: {
          if ("layout/fragment_all_files_0".equals(tag)) {
            return new FilesEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTACHMENT: {
          if ("layout/fragment_attachment_0".equals(tag)) {
            return new FilesEmptyBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attachment is invalid. Received: " + tag);
        }
        // Key 7 builds CountryListBindingImpl, while fragment_country_codes_list at key 13 builds
        // CountryListBindingImpl2. The two similar names must not be swapped between these cases.
        case  LAYOUT_FRAGMENTCARENETWORKCOUNTRYLIST: {
          if ("layout/fragment_care_network_country_list_0".equals(tag)) {
            return new CountryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_care_network_country_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARENETWORKTAB: {
          if ("layout/fragment_care_network_tab_0".equals(tag)) {
            return new CareNetworkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_care_network_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCASENOTEDETAIL: {
          if ("layout/fragment_case_note_detail_0".equals(tag)) {
            return new ConsultDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_case_note_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new ChangePasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        // Key 11 builds ConsultsBinding2, whereas fragment_message_tab at key 30 builds
        // ConsultsBindingImpl, so the two classes belong to different layouts.
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new ConsultsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATCONVERSATIONDETAIL: {
          if ("layout/fragment_chat_conversation_detail_0".equals(tag)) {
            return new ConsultDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_conversation_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTRYCODESLIST: {
          if ("layout/fragment_country_codes_list_0".equals(tag)) {
            return new CountryListBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_country_codes_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGATTACHMENT: {
          if ("layout/fragment_dialog_attachment_0".equals(tag)) {
            return new TextOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGLOGOUT: {
          if ("layout/fragment_dialog_logout_0".equals(tag)) {
            return new LogoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCTORPROFILE: {
          if ("layout/fragment_doctor_profile_0".equals(tag)) {
            return new ProfessionalDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doctor_profile is invalid. Received: " + tag);
        }
        // Key 17 builds PhoneLoginBindingImpl for fragment_edit_contact, another case where the
        // class name does not follow the layout name.
        case  LAYOUT_FRAGMENTEDITCONTACT: {
          if ("layout/fragment_edit_contact_0".equals(tag)) {
            return new PhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITHEIGHT: {
          if ("layout/fragment_edit_height_0".equals(tag)) {
            return new HeightInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_height is invalid. Received: " + tag);
        }
        // Key 19 builds EditProfileBindingImpl. Like every case, it passes both the component and
        // the view unchanged to the binding's constructor.
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new EditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITWEIGHT: {
          if ("layout/fragment_edit_weight_0".equals(tag)) {
            return new WeightInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMERGENCY: {
          if ("layout/fragment_emergency_0".equals(tag)) {
            return new EmergencyPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emergency is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDDOCTORS: {
          if ("layout/fragment_find_doctors_0".equals(tag)) {
            return new ProfessionalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_doctors is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOVIDVERIFYSCREEN: {
          if ("layout/fragment_gov_id_verify_screen_0".equals(tag)) {
            return new GovAddBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gov_id_verify_screen is invalid. Received: " + tag);
        }
        // Key 24 builds CareNetworkGroupBindingImpl for fragment_group, while
        // include_care_network_group at key 47 builds ListWithTitleBindingImpl instead.
        case  LAYOUT_FRAGMENTGROUP: {
          if ("layout/fragment_group_0".equals(tag)) {
            return new CareNetworkGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLABRESULTDETAILS: {
          if ("layout/fragment_lab_result_details_0".equals(tag)) {
            return new ScreeningDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lab_result_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINTAB: {
          if ("layout/fragment_login_tab_0".equals(tag)) {
            return new SignInTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEPROFILETAB: {
          if ("layout/fragment_me_profile_tab_0".equals(tag)) {
            return new MedicalProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me_profile_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMETAB: {
          if ("layout/fragment_me_tab_0".equals(tag)) {
            return new ProfileTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGETAB: {
          if ("layout/fragment_message_tab_0".equals(tag)) {
            return new ConsultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYGOVID: {
          if ("layout/fragment_modify_gov_id_0".equals(tag)) {
            return new IdDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_gov_id is invalid. Received: " + tag);
        }
        // Worked path: R.layout.fragment_otp → 32 → this case → tag "layout/fragment_otp_0" → a
        // new OtpVerificationBindingImpl. Each call constructs a fresh binding object.
        case  LAYOUT_FRAGMENTOTP: {
          if ("layout/fragment_otp_0".equals(tag)) {
            return new OtpVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
        }
        // Key 33 builds CompleteProfileBindingImpl, while fragment_update_personal_details at key
        // 42 builds CompleteProfileBinding. Both classes are imported, and each case must keep its
        // own one.
        case  LAYOUT_FRAGMENTPATIENTREGISTRATION: {
          if ("layout/fragment_patient_registration_0".equals(tag)) {
            return new CompleteProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patient_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRAPYD: {
          if ("layout/fragment_rapyd_0".equals(tag)) {
            return new PaymentDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rapyd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATION: {
          if ("layout/fragment_registration_0".equals(tag)) {
            return new LoginFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONTAB: {
          if ("layout/fragment_registration_tab_0".equals(tag)) {
            return new LoginTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULE: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new SubjectEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCREENINGRESULT: {
          if ("layout/fragment_screening_result_0".equals(tag)) {
            return new ScreeningResultsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_screening_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWIDENTITY: {
          if ("layout/fragment_show_identity_0".equals(tag)) {
            return new StatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_identity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTRIPE: {
          if ("layout/fragment_stripe_0".equals(tag)) {
            return new PaymentCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stripe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEMEDICALFIELDS: {
          if ("layout/fragment_update_medical_fields_0".equals(tag)) {
            return new MedicalChecklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_medical_fields is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEPERSONALDETAILS: {
          if ("layout/fragment_update_personal_details_0".equals(tag)) {
            return new CompleteProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_personal_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOCALLTAB: {
          if ("layout/fragment_video_call_tab_0".equals(tag)) {
            return new VideoConsultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_call_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOCONSULTDIALOG: {
          if ("layout/fragment_video_consult_dialog_0".equals(tag)) {
            return new VideoConsultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_consult_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOMAIN: {
          if ("layout/fragment_video_main_0".equals(tag)) {
            return new VideoCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_main is invalid. Received: " + tag);
        }
        // Key 46 is the first of the include_ layouts. It builds DividerCardBindingImpl once its
        // root carries "layout/include_care_network_btn_0".
        case  LAYOUT_INCLUDECARENETWORKBTN: {
          if ("layout/include_care_network_btn_0".equals(tag)) {
            return new DividerCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_care_network_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECARENETWORKGROUP: {
          if ("layout/include_care_network_group_0".equals(tag)) {
            return new ListWithTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_care_network_group is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECLOSECONSULT: {
          if ("layout/include_close_consult_0".equals(tag)) {
            return new ConsultSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_close_consult is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEEMERGENCYCONTACTFIELDS: {
          if ("layout/include_emergency_contact_fields_0".equals(tag)) {
            return new EmergencyContactsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_emergency_contact_fields is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEWITHRECYCLER: {
          if ("layout/include_title_with_recycler_0".equals(tag)) {
            return new RecyclerTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_with_recycler is invalid. Received: " + tag);
        }
        // Key 51 builds ScreeningValueBinding for item_screen_result, while
        // fragment_screening_result at key 38 builds ScreeningResultsBinding.
        case  LAYOUT_ITEMSCREENRESULT: {
          if ("layout/item_screen_result_0".equals(tag)) {
            return new ScreeningValueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_screen_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONVERSATIONCBTEXT: {
          if ("layout/layout_conversation_cb_text_0".equals(tag)) {
            return new CheckItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_conversation_cb_text is invalid. Received: " + tag);
        }
        // Key 53 builds IdCardItemBinding for list_item_add_doctor. As above, the class is fixed
        // here, not matched by name.
        case  LAYOUT_LISTITEMADDDOCTOR: {
          if ("layout/list_item_add_doctor_0".equals(tag)) {
            return new IdCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_add_doctor is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOUNTRYCODE: {
          if ("layout/list_item_country_code_0".equals(tag)) {
            return new CountryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_country_code is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLANGUAGESPECIALITY: {
          if ("layout/list_item_language_speciality_0".equals(tag)) {
            return new ItemLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_language_speciality is invalid. Received: " + tag);
        }
        // Key 56, the last case, builds ViewSpinnerBinding. Any new key needs a case added after
        // this one, or its layout reaches the final return null.
        case  LAYOUT_VIEWSPINNER: {
          if ("layout/view_spinner_0".equals(tag)) {
            return new ViewSpinnerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_spinner is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is absent from INTERNAL_LAYOUT_ID_LOOKUP. The caller gets
    // null rather than an exception, which marks the layout as not handled by this mapper.
    return null;
  }

  /**
   * Variant for a layout inflated with several root views. No layout here has a case in this
   * method, so for every input it ends in null. Its only other effect is the RuntimeException when
   * a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always has an index
    // to read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method, where 0 means the resource id is not
    // one of this module's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined. The remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for listed and unlisted layouts alike. Passing the roots of fragment_otp with a
    // valid tag therefore still gives null here.
    return null;
  }

  /**
   * Turns a view tag back into its R.layout id. Example: "layout/view_spinner_0" gives
   * R.layout.view_spinner, which INTERNAL_LAYOUT_ID_LOOKUP maps to key 56. A null or unknown tag
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without loading or touching InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is the first use of InnerLayoutIdLookup, which runs its static initializer
    // under Java's class-initialization rules. The 56-entry map is therefore built only when a tag
    // is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, so the value is tested before unboxing.
    // Returning tmpVal directly would throw NullPointerException for an unknown tag such as
    // "layout/unknown_0".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding-variable id in InnerBrLookup. Example: 26 gives "height" and 0
   * gives "_all". An id outside 0 to 56 gives null, which is returned unchanged with no fallback.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with InnerLayoutIdLookup, the first read of sKeys initializes InnerBrLookup, so its 57
    // names are loaded only on the first conversion.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the one additional mapper from the data-binding library's base adapters. Each call
   * creates a new list and a new instance of that mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding-variable names keyed from 0 to 56 with no gaps. Key 0 is "_all", and keys 1 to
   * 56 follow the alphabetical order of the names.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 57 covers keys 0 through 56, one more than the layout count because of the extra
     * key 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(57);

    static {
      // Key 0 holds "_all", the only name outside the alphabetical run that starts at key 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "allergies");
      sKeys.put(3, "bgcolor");
      sKeys.put(4, "bloodType");
      sKeys.put(5, "bmi");
      sKeys.put(6, "changePass");
      sKeys.put(7, "city");
      sKeys.put(8, "contact");
      sKeys.put(9, "contactChangeModel");
      sKeys.put(10, "country");
      sKeys.put(11, "countryName");
      sKeys.put(12, "currentPassword");
      sKeys.put(13, "currentPasswordError");
      // currentPassword (12) and currentPasswordError (13) are separate keys, and so are
      // newPassword/newPasswordError (43/44) and verifyPassword/verifyPasswordError (54/55). Each
      // variable and its error form resolve independently.
      sKeys.put(14, "dob");
      sKeys.put(15, "doctorModel");
      sKeys.put(16, "editProfilePojo");
      sKeys.put(17, "email");
      sKeys.put(18, "error");
      sKeys.put(19, "firstName");
      sKeys.put(20, "gender");
      sKeys.put(21, "govIdFieldsNames");
      sKeys.put(22, "govIdVerifyPojo");
      sKeys.put(23, "groupEmptyStateTitle");
      sKeys.put(24, "groupTitle");
      sKeys.put(25, "groupViewModel");
      sKeys.put(26, "height");
      sKeys.put(27, "iconbgcolor");
      sKeys.put(28, "idName");
      sKeys.put(29, "idType");
      sKeys.put(30, "label");
      sKeys.put(31, "lastName");
      sKeys.put(32, "loginPojo");
      sKeys.put(33, "lokaliseCountryName");
      sKeys.put(34, "lokaliseRes");
      sKeys.put(35, "mailVisibility");
      sKeys.put(36, "marketed");
      sKeys.put(37, "medicalCondition");
      sKeys.put(38, "medication");
      // mobileNo (39) and mobileNumber (40) are distinct keys with distinct strings, so converting
      // one id never returns the other name.
      sKeys.put(39, "mobileNo");
      sKeys.put(40, "mobileNumber");
      sKeys.put(41, "mobilePrefix");
      sKeys.put(42, "model");
      sKeys.put(43, "newPassword");
      sKeys.put(44, "newPasswordError");
      sKeys.put(45, "password");
      sKeys.put(46, "postal");
      sKeys.put(47, "preferredTimezone");
      sKeys.put(48, "profileDetailsModel");
      sKeys.put(49, "registrationPojo");
      sKeys.put(50, "state");
      sKeys.put(51, "street");
      sKeys.put(52, "title");
      sKeys.put(53, "titleNoItem");
      sKeys.put(54, "verifyPassword");
      sKeys.put(55, "verifyPasswordError");
      // weight is the highest key, 56, so convertBrIdToString(57) finds nothing and returns null.
      sKeys.put(56, "weight");
    }
  }

  /**
   * The reverse of the tag checks in the single-view getDataBinder: each key here is exactly the
   * string one case accepts. Example: "layout/fragment_login_0" gives R.layout.fragment_login,
   * which maps to key 26, whose case builds LoginBindingImpl.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 56 matches the 56 puts below, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // The strings here and the literals in the switch must match character for character. A
      // difference in either place makes getLayoutId return 0 for a tag that getDataBinder still
      // accepts, or the reverse.
      sKeys.put("layout/activity_group_0", R.layout.activity_group);
      sKeys.put("layout/activity_login_registration_0", R.layout.activity_login_registration);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/fragment_add_gov_id_0", R.layout.fragment_add_gov_id);
      sKeys.put("layout/fragment_all_files_0", R.layout.fragment_all_files);
      sKeys.put("layout/fragment_attachment_0", R.layout.fragment_attachment);
      sKeys.put("layout/fragment_care_network_country_list_0", R.layout.fragment_care_network_country_list);
      sKeys.put("layout/fragment_care_network_tab_0", R.layout.fragment_care_network_tab);
      sKeys.put("layout/fragment_case_note_detail_0", R.layout.fragment_case_note_detail);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_chat_conversation_detail_0", R.layout.fragment_chat_conversation_detail);
      sKeys.put("layout/fragment_country_codes_list_0", R.layout.fragment_country_codes_list);
      sKeys.put("layout/fragment_dialog_attachment_0", R.layout.fragment_dialog_attachment);
      sKeys.put("layout/fragment_dialog_logout_0", R.layout.fragment_dialog_logout);
      sKeys.put("layout/fragment_doctor_profile_0", R.layout.fragment_doctor_profile);
      sKeys.put("layout/fragment_edit_contact_0", R.layout.fragment_edit_contact);
      sKeys.put("layout/fragment_edit_height_0", R.layout.fragment_edit_height);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_edit_weight_0", R.layout.fragment_edit_weight);
      sKeys.put("layout/fragment_emergency_0", R.layout.fragment_emergency);
      sKeys.put("layout/fragment_find_doctors_0", R.layout.fragment_find_doctors);
      sKeys.put("layout/fragment_gov_id_verify_screen_0", R.layout.fragment_gov_id_verify_screen);
      sKeys.put("layout/fragment_group_0", R.layout.fragment_group);
      sKeys.put("layout/fragment_lab_result_details_0", R.layout.fragment_lab_result_details);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_tab_0", R.layout.fragment_login_tab);
      // fragment_me_profile_tab_0 and fragment_me_tab_0 are separate entries. A tag for one never
      // resolves to the other layout's id.
      sKeys.put("layout/fragment_me_profile_tab_0", R.layout.fragment_me_profile_tab);
      sKeys.put("layout/fragment_me_tab_0", R.layout.fragment_me_tab);
      sKeys.put("layout/fragment_message_tab_0", R.layout.fragment_message_tab);
      sKeys.put("layout/fragment_modify_gov_id_0", R.layout.fragment_modify_gov_id);
      sKeys.put("layout/fragment_otp_0", R.layout.fragment_otp);
      sKeys.put("layout/fragment_patient_registration_0", R.layout.fragment_patient_registration);
      sKeys.put("layout/fragment_rapyd_0", R.layout.fragment_rapyd);
      sKeys.put("layout/fragment_registration_0", R.layout.fragment_registration);
      sKeys.put("layout/fragment_registration_tab_0", R.layout.fragment_registration_tab);
      sKeys.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
      sKeys.put("layout/fragment_screening_result_0", R.layout.fragment_screening_result);
      sKeys.put("layout/fragment_show_identity_0", R.layout.fragment_show_identity);
      sKeys.put("layout/fragment_stripe_0", R.layout.fragment_stripe);
      sKeys.put("layout/fragment_update_medical_fields_0", R.layout.fragment_update_medical_fields);
      sKeys.put("layout/fragment_update_personal_details_0", R.layout.fragment_update_personal_details);
      sKeys.put("layout/fragment_video_call_tab_0", R.layout.fragment_video_call_tab);
      sKeys.put("layout/fragment_video_consult_dialog_0", R.layout.fragment_video_consult_dialog);
      sKeys.put("layout/fragment_video_main_0", R.layout.fragment_video_main);
      sKeys.put("layout/include_care_network_btn_0", R.layout.include_care_network_btn);
      sKeys.put("layout/include_care_network_group_0", R.layout.include_care_network_group);
      sKeys.put("layout/include_close_consult_0", R.layout.include_close_consult);
      sKeys.put("layout/include_emergency_contact_fields_0", R.layout.include_emergency_contact_fields);
      sKeys.put("layout/include_title_with_recycler_0", R.layout.include_title_with_recycler);
      sKeys.put("layout/item_screen_result_0", R.layout.item_screen_result);
      sKeys.put("layout/layout_conversation_cb_text_0", R.layout.layout_conversation_cb_text);
      sKeys.put("layout/list_item_add_doctor_0", R.layout.list_item_add_doctor);
      sKeys.put("layout/list_item_country_code_0", R.layout.list_item_country_code);
      sKeys.put("layout/list_item_language_speciality_0", R.layout.list_item_language_speciality);
      // Last entry. A new layout needs its tag added here as well, or getLayoutId returns 0 for
      // it.
      sKeys.put("layout/view_spinner_0", R.layout.view_spinner);
    }
  }
}
