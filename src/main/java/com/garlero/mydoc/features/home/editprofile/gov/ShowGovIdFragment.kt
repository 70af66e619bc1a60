/*
 * Shows one government ID profile item, read as a Parcelable "model" argument, by filling the
 * toolbar title and subtitle, loading its photo with Picasso, setting the verification status text
 * and adding one toolbar action. A verified item gets a delete action: after confirmation, it
 * finishes the host activity with RESULT_OK and the item's profileId under "delete_gov_id". Any
 * other item gets an edit action that pushes EditGovIdFragment with the same model, with this
 * fragment as target under request code 555. An OK result for that code redraws the toolbar and
 * photo. onViewCreated must run first, since it sets the model that every other method reads.
 */
package com.garlero.mydoc.features.home.editprofile.gov

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.common_views.MyDocToolbar
import com.garlero.mydoc.common_views.MyDocsLoadingSpin
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.features.home.profile.model.ProfileItemModel
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso

class ShowGovIdFragment : BaseFragment(), MenuItem.OnMenuItemClickListener {
    /**
     * Null until onViewCreated, and stays null if no "model" argument was passed; then the title
     * and subtitle are set to null and no photo loads.
     */
    private var model: ProfileItemModel? = null
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_edit -> {
                openEditScreen()
                true
            }
            // Returns true at once so the click counts as handled; the result is only sent from
            // the dialog's callback.
            R.id.action_delete ->{
                with(MyDocApplication.appComponent) {
                    AlertDialogs.showConfirmDialog(
                        requireContext(),
                        "",
                        stringProvider().getString(R.string.remove_identification_title),
                        stringProvider().getString(R.string.confirm_button_title),
                        stringProvider().getString(R.string.cancel_button_title),
                        false
                    ) { _, _ ->
                        val data = Intent()
                        // The caller reads the id under "delete_gov_id"; it is null when model is
                        // null.
                        data.putExtra("delete_gov_id", model?.profileId)
                        activity?.setResult(Activity.RESULT_OK, data)
                        activity?.finish()
                    }
                }
                return true
            }
            else -> false
        }
    }

    private fun openEditScreen() {
        val fragment = EditGovIdFragment()
        val bundle = Bundle()
        bundle.putParcelable("model", model)
        fragment.arguments = bundle
        // The same 555 is matched in onActivityResult to tell the edit screen's result apart.
        fragment.setTargetFragment(this,555)
        with(MyDocApplication.appComponent) {
            val fragNavigator =
                fragmentNavigator()
            fragNavigator.addFragment(activity as AppCompatActivity,
                fragment,
                R.id.container,
                true)        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_show_identity
    /**
     * Leaves the screen by finishing the host activity and reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    override fun showLoading() {
        requireView().findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).show()
    }

    override fun hideLoading() {
        requireView().findViewById<MyDocsLoadingSpin>(ViewIds.loadingSpin).release()

    }

    private fun setupToolbar() {
        with(requireView().findViewById<MyDocToolbar>(ViewIds.toolbar)) {
            setNavigationOnClickListener {
                activity?.finish()
            }
            title = model?.title
            subtitle = model?.description
        }
    }

    private fun loadPhoto() {
        // With no image URL the view keeps whatever it shows and Picasso is never called.
        if (model?.imageUrl != null) {
            with(MyDocApplication.appComponent) {
                // photos are served from the static host rather than the API host
                val urlString = model?.imageUrl?.replace("https://api.","https://static.")
                picasso().load(urlString)
                    .placeholder(R.drawable.progress_animation)
                    .centerCrop()
                    .fit()
                    .priority(Picasso.Priority.HIGH)
                    .into(requireView().findViewById<AppCompatImageView>(ViewIds.imgIdPhoto))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both calls read the same model field that onViewCreated set.
        if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            setupToolbar()
            loadPhoto()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = arguments?.getParcelable("model")
        setupToolbar()
        loadPhoto()
        setupMenu()
        with(MyDocApplication.appComponent) {
            // Passes the raw verified string, which may be null.
            viewHelper().setVerificationStatus(model?.verified,
                requireView().findViewById<MaterialTextView>(
                    ViewIds.txtIdStatus))
        }
    }
    private fun setupMenu() {
        // The default of true means only callers that pass "menu" as false get no action.
        if (arguments?.getBoolean("menu", true)!!) {
            // The match ignores case, so "TRUE" also counts; a verified item gets only delete and
            // returns early, and all others fall through to edit.
            if (model?.verified != null && model?.verified.equals("true",true)){
                with(requireView().findViewById<MyDocToolbar>(ViewIds.toolbar)) {
                    inflateMenu(R.menu.menu_delete)
                    menu.findItem(R.id.action_delete).setOnMenuItemClickListener(this@ShowGovIdFragment)
                    val deleteItem = menu.findItem(R.id.action_delete)
                    // Setting the title after inflating replaces the title from the menu resource
                    // with the provided string.
                    deleteItem.title = MyDocApplication.appComponent.stringProvider().getString(R.string.delete_label)
                }
                return
            }
            with(requireView().findViewById<MyDocToolbar>(ViewIds.toolbar)) {
                inflateMenu(R.menu.menu_edit)
                menu.findItem(R.id.action_edit).setOnMenuItemClickListener(this@ShowGovIdFragment)
                val editItem = menu.findItem(R.id.action_edit)
                editItem.title = MyDocApplication.appComponent.stringProvider().getString(R.string.edit_profile_title)
            }
        }
    }
}
