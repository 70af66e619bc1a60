/*
 * Gives Java field names to view ids from R.id, so lookups such as findViewById can name a view
 * without the R.id spelling. Each field only copies an R.id int and adds no view or layout. A
 * lookup with one of them finds a view only in a layout that declares that id, and returns null
 * elsewhere. Several near-alike names point at separate ids.
 */
package com.garlero.mydoc;

/**
 * Names for the R.id values that the views are looked up by: each is R.id of the same name, but
 * for the upper-case ones and checkBox, which name the ids the layouts give.
 */
public final class ViewIds {
    /**
     * The upper-case names copy lower-case ids made of the same words: CHAT_REFRESH_ARROW is
     * chat_refresh_arrow, and only the Java field name differs.
     */
    public static final int CHAT_REFRESH_ARROW = R.id.chat_refresh_arrow;
    public static final int CHAT_SUPPORT_TEXT_VIEW = R.id.chat_support_text_view;
    /**
     * LOADING_SPINNER, loadingSpin and loading_spin are three different ids, so a lookup finds a
     * spinner only under the id its layout gives it.
     */
    public static final int LOADING_SPINNER = R.id.loading_spinner;
    public static final int archiving = R.id.archiving;
    public static final int attachment = R.id.attachment;
    public static final int audio_level_view = R.id.audio_level_view;
    public static final int btn_none = R.id.btn_none;
    public static final int btn_send = R.id.btn_send;
    public static final int btn_yes = R.id.btn_yes;
    public static final int calender = R.id.calender;
    public static final int captureButton = R.id.captureButton;
    /**
     * The field is checkBox but the id is checkbox. R.id names are case-sensitive, so writing
     * R.id.checkBox would name another id or fail to compile.
     */
    public static final int checkBox = R.id.checkbox;
    public static final int cir_img_vw = R.id.cir_img_vw;
    public static final int compLanguageSelector = R.id.compLanguageSelector;
    public static final int congestionIcon = R.id.congestionIcon;
    /**
     * editText and edt_text are two separate ids, and a view declared with one is not found by the
     * other.
     */
    public static final int editText = R.id.editText;
    public static final int edt_text = R.id.edt_text;
    public static final int endCall = R.id.endCall;
    public static final int group_audio_only_view = R.id.group_audio_only_view;
    public static final int group_brand = R.id.group_brand;
    public static final int group_close_consult = R.id.group_close_consult;
    public static final int group_sender = R.id.group_sender;
    public static final int imgBrandBackground = R.id.imgBrandBackground;
    public static final int imgBrandLogo = R.id.imgBrandLogo;
    public static final int imgCancel = R.id.imgCancel;
    public static final int imgFwd = R.id.imgFwd;
    public static final int imgIdPhoto = R.id.imgIdPhoto;
    public static final int imgRecord = R.id.imgRecord;
    public static final int imgRecordingStatus = R.id.imgRecordingStatus;
    public static final int img_toogle_camera = R.id.img_toogle_camera;
    public static final int layout_video_audio = R.id.layout_video_audio;
    public static final int loader = R.id.loader;
    public static final int loader_subscriber_view = R.id.loader_subscriber_view;
    public static final int loadingSpin = R.id.loadingSpin;
    public static final int loading_spin = R.id.loading_spin;
    public static final int main_layout = R.id.main_layout;
    public static final int mutePublisher = R.id.mutePublisher;
    public static final int muteSubscriber = R.id.muteSubscriber;
    public static final int pdfView = R.id.pdfView;
    public static final int photo = R.id.photo;
    public static final int previewView = R.id.previewView;
    public static final int progress_send = R.id.progress_send;
    public static final int radioGroup = R.id.radioGroup;
    public static final int rb1 = R.id.rb1;
    public static final int rb2 = R.id.rb2;
    public static final int statusLabel = R.id.statusLabel;
    public static final int subscriberName = R.id.subscriberName;
    public static final int tabLayout = R.id.tabLayout;
    public static final int textInputEditText = R.id.textInputEditText;
    public static final int toolbar = R.id.toolbar;
    public static final int txtCloseConversation = R.id.txtCloseConversation;
    public static final int txtIdStatus = R.id.txtIdStatus;
    public static final int txtInstruction = R.id.txtInstruction;
    public static final int txtPoweredBy = R.id.txtPoweredBy;
    public static final int txtSubInstruction = R.id.txtSubInstruction;
    public static final int txt_dob = R.id.txt_dob;
    public static final int txt_error = R.id.txt_error;
    public static final int txt_pat_name = R.id.txt_pat_name;
    public static final int viewPagerHome = R.id.viewPagerHome;
    public static final int webView = R.id.webView;
}
