package com.garlero.mydoc.features.home

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garlero.mydoc.AppRun
import com.garlero.mydoc.R
import com.garlero.mydoc.common_views.MyDocsTextInputLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.shadows.ShadowDialog

/** What the tests of the Me tab's screens do as a user: tap tabs, menus, rows and dialogs, and type. */
internal object MeTab {
    /** From Home, the Me tab (the fourth) and its page [page] (0 profile, 1 EMCs, 2 case notes), whose view it returns. */
    fun open(home: Activity, page: Int = 0): View {
        shown(home.window.decorView, TabLayout::class.java).first { it.tabCount == 4 }.getTabAt(3)!!.select()
        AppRun.settle()
        shown(home.window.decorView, TabLayout::class.java).first { it.tabCount == 3 }.getTabAt(page)!!.select()
        AppRun.settle()
        val pages = home.findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView
        return pages.layoutManager!!.findViewByPosition(page)!!
    }

    fun <T : View> shown(root: View, type: Class<T>): List<T> {
        val found = ArrayList<T>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (type.isInstance(view)) found.add(type.cast(view))
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** Taps the toolbar menu item [itemId] of the screen. */
    fun menu(activity: Activity, itemId: Int) {
        shown(activity.window.decorView, Toolbar::class.java).first { it.menu.findItem(itemId) != null }.menu.performIdentifierAction(itemId, 0)
        AppRun.settle()
    }

    /** Taps the shown text [text] where it listens for taps (the text or a row around it). */
    fun tap(root: View, text: String) {
        val view = shown(root, TextView::class.java).first { it.text.toString().trim() == text }
        generateSequence<View>(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        AppRun.settle()
    }

    fun type(activity: Activity, layoutId: Int, text: String) =
        activity.findViewById<MyDocsTextInputLayout>(layoutId).getEditText().setText(text)

    /** Answers the latest alert dialog with its positive button. */
    fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settle()
    }

    /** The server's answer to the patient's own call of its API, as the app would make it. */
    fun api(path: String, method: String = "GET", json: String? = null): JsonObject {
        val request = Request.Builder().url(AppRun.server.baseUrl + path).method(method, json?.toRequestBody("application/json".toMediaType()))
            .header("Authorization", "Bearer " + AppRun.server.issueToken("pat.tan@example.com"))
        return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }
}
