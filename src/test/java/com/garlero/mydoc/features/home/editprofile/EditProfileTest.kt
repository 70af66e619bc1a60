/*
 * Drives the profile edit screen end to end against the test server. Each test signs in, opens the
 * Me tab's Edit, works the real views and dialogs, and saves through the toolbar menu. It then
 * reads the stored profile, patient record or identities back over the API. Every click is
 * followed by AppRun.settle before the next dialog or activity is read, since
 * ShadowDialog.getLatestDialog and AppRun.current only see what has already run. Each test that
 * saves through the menu calls bloodType first, as a save needs a blood type.
 */
package com.garlero.mydoc.features.home.editprofile

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.AppTest
import com.garlero.mydoc.R
import com.garlero.mydoc.common_views.MyDocsTextInputLayout
import com.garlero.mydoc.features.home.MeTab
import com.garlero.mydoc.features.home.editprofile.gov.GovtIdentityActivity
import com.google.android.material.textfield.TextInputLayout
import com.mukesh.OtpView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

class EditProfileTest : AppTest() {
    /** From a login, the Me tab's Edit, settled on the edit screen. */
    private fun editProfile(): Activity {
        val home = AppRun.signIn()
        MeTab.open(home)
        MeTab.menu(home, R.id.action_edit)
        // The also check fails at once if Edit opened some other screen, so no later findViewById
        // runs against the wrong activity.
        return AppRun.current.also { assertTrue(it is EditProfileActivity) }
    }

    /** Picks a blood type (O+), which a save needs. */
    private fun bloodType(edit: Activity) {
        // The spinner lives inside the progress_binding include, hence the two lookups; index 7 is
        // the O+ that the first test reads back from the patient record.
        edit.findViewById<View>(R.id.progress_binding).findViewById<Spinner>(R.id.spinner).setSelection(7)
        AppRun.settle()
    }

    /** Picks "other" in a yes/other list and types its text. */
    private fun other(edit: Activity, listId: Int, text: String) {
        val list = edit.findViewById<View>(listId)
        // Choosing rb2, the list's second choice, makes the list's own editText the value that
        // gets saved, which is how Asthma and the allergies come back from the server in the first
        // test.
        list.findViewById<RadioButton>(R.id.rb2).performClick()
        list.findViewById<EditText>(R.id.editText).setText(text)
    }

    /** Opens the weight or height sheet from its field, picks the unit at [unit], types [value] and saves. */
    private fun sheet(edit: Activity, fieldId: Int, unit: Int, valueId: Int, value: String) {
        edit.findViewById<View>(fieldId).performClick()
        AppRun.settle()
        // The sheet is taken as the newest dialog, so it must be fetched only after the settle
        // that shows it.
        val sheet = ShadowDialog.getLatestDialog()
        // The unit is picked and settled before the value is typed, so the sheet has switched to
        // that unit's field when the value goes in.
        sheet.findViewById<Spinner>(R.id.spinner).setSelection(unit)
        AppRun.settle()
        sheet.findViewById<EditText>(valueId).setText(value)
        sheet.findViewById<View>(R.id.save_button).performClick()
        AppRun.settle()
    }

    @Test
    fun editingNameAddressMedicalDataHeightAndWeightReachesTheServer() {
        val edit = editProfile()
        // Each heading sits directly over what it heads: the address (its city first), the medical lists, the contacts
        val texts = AppRun.texts(edit)
        // texts is the screen's visible text in order, so the entry after each heading is what
        // sits under it; for example, Singapore follows Home address.
        assertEquals(listOf("Singapore", "No medical conditions", "Emergency contacts"),
            listOf("Home address", "Medical checklist", "Who should we call in an emergency?").map { texts[texts.indexOf(it) + 1] })
        // Here phone_layout takes the first name and id_layout the street, as the profile read
        // back below shows.
        MeTab.type(edit, R.id.phone_layout, "Patricia")
        MeTab.type(edit, R.id.id_layout, "2 Orchard Road")
        edit.findViewById<View>(R.id.edt_dob).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // DatePicker months count from zero, so month 4 is May and the server stores
            // 1991-05-03.
            updateDate(1991, 4, 3)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        other(edit, R.id.country_radio, "Asthma")
        other(edit, R.id.gender_radio, "Penicillin & shellfish")
        // A lone decimal point gets the sheet's message
        sheet(edit, R.id.comp_height, 0, R.id.et_cm, ".")
        // The cm-invalid message must appear in a dialog. All shown dialogs are then dismissed, so
        // the next sheet opened is the latest dialog again.
        assertTrue(AppRun.dialogTexts().toString(), edit.getString(R.string.cm_invalid) in AppRun.dialogTexts())
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        AppRun.settle()
        // Unit index 1 on the weight sheet gives kg and index 0 on the height sheet gives cm, as
        // the units in the record confirm.
        sheet(edit, R.id.comp_weight, 1, R.id.et_kg, "62")
        sheet(edit, R.id.comp_height, 0, R.id.et_cm, "170")
        bloodType(edit)
        // age_layout shows the weight the sheet wrote back, the value plus its unit.
        assertEquals("62 kg", edit.findViewById<MyDocsTextInputLayout>(R.id.age_layout).getEditTextValue().toString())
        // action_click is the toolbar's save; the screen finishes only after the save passes its
        // checks.
        MeTab.menu(edit, R.id.action_click)
        assertTrue(edit.isFinishing)

        val profile = MeTab.api("api/v2/accounts/1/profile").getAsJsonObject("data")
        assertEquals("Patricia", profile["first_name"].asString)
        assertEquals("1991-05-03", profile["birthdate"].asString)
        assertEquals("2 Orchard Road", profile.getAsJsonArray("addresses")[0].asJsonObject["street"].asString)
        // The allergies come back as typed
        assertEquals("Penicillin & shellfish", profile["allergies"].asString)
        val record = MeTab.api("api/v2/accounts/1/patientRecord").getAsJsonObject("data")
        assertEquals("Asthma", record["medical_conditions"].asString)
        assertEquals("O+", record["blood_type"].asString)
        // The record keeps each measure as a unit plus a list of values, so the typed 62 comes
        // back as [62.0].
        assertEquals("""{"unit":"kg","values":[62.0]}""", record["weight"].toString())
        assertEquals("""{"unit":"cm","values":[170.0]}""", record["height"].toString())
    }

    @Test
    fun anEmptyFirstNameIsRefused() {
        val edit = editProfile()
        bloodType(edit)
        MeTab.type(edit, R.id.phone_layout, "")
        MeTab.menu(edit, R.id.action_click)
        // A refused save keeps the screen open, marks the first-name field with an error and
        // toasts the missing-fields title, while the server keeps the seeded first name Pat.
        assertTrue(!edit.isFinishing && edit.findViewById<MyDocsTextInputLayout>(R.id.phone_layout).hasError())
        assertEquals(edit.getString(R.string.fill_missing_fields_title), ShadowToast.getTextOfLatestToast())
        assertEquals("Pat", MeTab.api("api/v2/accounts/1/profile").getAsJsonObject("data")["first_name"].asString)
    }

    /** The ID's options on the edit screen: its popup menu's item [itemId]. */
    private fun idOption(edit: Activity, itemId: Int) {
        // ivOptions sits in the footer_binding include. Its click shows a popup menu, and the
        // shadow then calls the menu's click listener with the chosen item, as a real tap on it
        // would.
        edit.findViewById<View>(R.id.footer_binding).findViewById<View>(R.id.ivOptions).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
        AppRun.settle()
    }

    /**
     * Reads the identities array from the server on each call, so every check sees the state after
     * the last action.
     */
    private fun identities() = MeTab.api("api/v2/accounts/1/profile").getAsJsonObject("data").getAsJsonArray("identities")

    @Test
    fun governmentIdsAreViewedEditedDeletedAndAddedWithAPhoto() {
        val home = AppRun.signIn()
        // Tapping the ID's title on the Me tab opens the ID's own screen, which must show the
        // number S1234567D.
        MeTab.tap(MeTab.open(home), "Singapore NRIC/FIN")
        val shown = AppRun.current
        assertTrue(shown is GovtIdentityActivity && "S1234567D" in AppRun.texts(shown))
        shown.finish()
        AppRun.settle()

        MeTab.menu(home, R.id.action_edit)
        val edit = AppRun.current
        // govEdit opens the ID editor. Its action_button stores the new number on the server,
        // which is checked before the editor is left with back.
        idOption(edit, R.id.govEdit)
        val editor = AppRun.current
        editor.findViewById<TextInputLayout>(R.id.first_layout).editText!!.setText("S7654321A")
        editor.findViewById<View>(R.id.action_button).performClick()
        AppRun.settle()
        assertEquals("S7654321A", identities()[0].asJsonObject["value"].asString)
        editor.onBackPressed()
        AppRun.settle()

        idOption(edit, R.id.govDelete)
        // govDelete asks for confirmation; MeTab.confirm accepts, after which the server lists no
        // identities.
        MeTab.confirm()
        assertEquals(0, identities().size())
        // The profile reloaded after the delete: its emergency contacts are still listed
        assertTrue(AppRun.texts(edit).containsAll(listOf("Lee Tan", "Ann Tan")))

        // Added: the country, its ID type, a number of the wrong form refused, then a photo through the camera and crop
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The camera permission was granted just before this, so the later capture step can open
        // without a permission prompt.
        AppRun.tap(edit, "Add new ID")
        AppRun.settle()
        val add = AppRun.current
        add.findViewById<View>(R.id.edt_country).performClick()
        AppRun.settle()
        MeTab.tap(AppRun.current.window.decorView, "Singapore")
        MeTab.type(add, R.id.id_number_input, "12345")
        add.findViewById<View>(R.id.btn_verify).performClick()
        AppRun.settle()
        // A number of the wrong form leaves the add screen current and puts an error on its field.
        assertEquals(add, AppRun.current)
        assertTrue(add.findViewById<MyDocsTextInputLayout>(R.id.id_number_input).hasError())
        MeTab.type(add, R.id.id_number_input, "S7654321B")
        add.findViewById<View>(R.id.btn_verify).performClick()
        AppRun.settle()
        // After a valid number the capture screen is current. Its button takes the photo, so the
        // server's new identity carries a front_image object.
        AppRun.current.findViewById<View>(R.id.captureButton).performClick()
        AppRun.settle()
        val added = identities()[0].asJsonObject
        assertEquals("S7654321B", added["value"].asString)
        assertTrue(added.toString(), added["front_image"].isJsonObject)

        // Its photo, on its own screen from the Me tab, loads from the server's address
        edit.finish()
        AppRun.settle()
        MeTab.tap(MeTab.open(home), "Singapore NRIC/FIN")
        // The ImageView holds a BitmapDrawable only once an image has been decoded into it.
        assertTrue(AppRun.current.findViewById<ImageView>(R.id.imgIdPhoto).drawable is BitmapDrawable)
    }

    @Test
    fun theLinksUnderTheAvatarAndTheContactsDoWhatTheySay() {
        // A third emergency contact is posted before the screen opens, so the list holds Lee Tan,
        // Ann Tan and Kim Tan.
        MeTab.api("api/v2/accounts/emergencyContacts", "POST", """{"contacts": [{"name": "Kim Tan", "contact": "+6581110000"}]}""")
        val edit = editProfile()
        AppRun.tap(edit, "Edit picture")
        AppRun.settle()
        // Edit picture must show exactly one CaptureImagePickDialog, and it must be visible.
        val sheet = AppRun.fragments<CaptureImagePickDialog>().single()
        assertTrue(sheet.isVisible)
        sheet.dismiss()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        AppRun.tap(edit, "Add emergency contact")
        AppRun.settle()
        // With contacts permission granted, Add emergency contact sends an ACTION_PICK intent
        // outside the app. The single such intent in AppRun.outside must ask for phone entries.
        assertEquals("vnd.android.cursor.dir/phone_v2", AppRun.outside.single { it.action == Intent.ACTION_PICK }.type)

        // The first contact deleted and the profile saved, the others keep their own numbers
        edit.findViewById<View>(R.id.ivDelete).performClick()
        AppRun.settle()
        bloodType(edit)
        MeTab.menu(edit, R.id.action_click)
        val contacts = MeTab.api("api/v2/accounts/1/profile").getAsJsonObject("data").getAsJsonArray("emergency_contacts")
        // Lee Tan, the first contact, is gone; Ann Tan and Kim Tan remain in order, each with
        // their own number.
        assertEquals(listOf("Ann Tan +6587654321", "Kim Tan +6581110000"), contacts.map { it.asJsonObject.let { c -> c["name"].asString + " " + c["contact"].asString } })
    }

    @Test
    fun theMobileNumberChangesWithTheTextedCode() {
        val edit = editProfile()
        edit.findViewById<View>(R.id.comp_mobile).performClick()
        AppRun.settle()
        // btn_verify has the server text a code to the new number. The test reads that code from
        // the server and types it into the OtpView. No further button is pressed, so filling the
        // code alone must change the stored contact.
        MeTab.type(edit, R.id.phone_input, "+6581112222")
        edit.findViewById<View>(R.id.btn_verify).performClick()
        AppRun.settle()
        val code = AppRun.server.verificationCode("+6581112222")!!
        MeTab.shown(AppRun.current.window.decorView, OtpView::class.java).single().setText(code)
        AppRun.settle()
        assertEquals("+6581112222", MeTab.api("api/v2/accounts/1/profile").getAsJsonObject("data")["contact"].asString)
    }
}
