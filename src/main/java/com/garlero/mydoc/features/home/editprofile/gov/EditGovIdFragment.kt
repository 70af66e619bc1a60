/*
 * Edits one government ID entry: it shows the stored photo, lets the user capture and crop a new
 * one through CameraActivity, requires a text value, and sends both to IdentityVerifyViewModel.
 * The ProfileItemModel passed as the "model" argument becomes the view model's view state in
 * onCreate, and the layout binds to it as formState. Listeners are wired only after the view
 * exists, because they look up the toolbar and photo views. A passing submission sets a flag that
 * onBackPressed reads later to choose how the caller is told to refresh. Delete hands the profile
 * id back to the host activity as its result.
 */
package com.garlero.mydoc.features.home.editprofile.gov

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.ViewIds
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.base.RefreshScreenEvent
import com.garlero.mydoc.common_views.MyDocToolbar
import com.garlero.mydoc.common_views.dialogs.AlertDialogs
import com.garlero.mydoc.databinding.GovIdFormBinding
import com.garlero.mydoc.features.camera.CameraActivity
import com.garlero.mydoc.features.home.profile.model.ProfileItemModel
import com.garlero.mydoc.logging.EventBus
import com.garlero.mydoc.network.NetworkMonitor
import com.squareup.picasso.Picasso
import com.yalantis.ucrop.UCrop

class EditGovIdFragment : BaseFragment(), MenuItem.OnMenuItemClickListener {

    /**
     * Set in onCreateView, so every access goes through safe calls.
     */
    private var binding: GovIdFormBinding? = null

    private var viewModel: IdentityVerifyViewModel? = null

    /**
     * Cropped image from onActivityResult, or null when no new photo was taken; it is kept until
     * identityResult emits.
     */
    private var photoUri: Uri? = null
    /**
     * Set once a submission passes the blank and network checks; nothing here resets it, and
     * onBackPressed reads it.
     */
    private var submitting: Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_modify_gov_id

    /**
     * The provider is scoped to this fragment, so repeated calls return the same instance while
     * the fragment lives.
     */
    override fun getViewModel(): IdentityVerifyViewModel = ViewModelProvider(this).get(IdentityVerifyViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
        // This has to happen before onCreateView, because the binding's formState is read from
        // viewModel.view.
        viewModel?.view = arguments?.getParcelable<ProfileItemModel>("model")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // The view lifecycle lets bound LiveData stop updating once the view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.stringResolver = MyDocApplication.appComponent().stringResolver()
        binding?.formState = viewModel?.view
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu and title steps each look up the toolbar again by ViewIds.toolbar.
        setupToolbarMenu()
        setupToolbarTitle()
        loadPhoto()
        bindListeners()
    }

    private fun setupToolbarTitle() {
        requireView().findViewById<MyDocToolbar>(ViewIds.toolbar).run {
            title = "Edit  ${viewModel?.view?.title}"
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun setupToolbarMenu() {
        requireView().findViewById<MyDocToolbar>(ViewIds.toolbar).run {
            inflateMenu(R.menu.menu_delete)
            // The fragment itself is the listener, so clicks reach onMenuItemClick below.
            menu.findItem(R.id.action_delete).setOnMenuItemClickListener(this@EditGovIdFragment)
            menu.findItem(R.id.action_delete).title = MyDocApplication.appComponent().stringResolver().getString(R.string.delete_label)
        }
    }

    private fun bindListeners() {

        binding?.cardView?.setOnClickListener {
            startCameraForCrop()
        }

        binding?.actionButton?.setOnClickListener {
            // An empty or blank second input blocks submission, and the error is shown on firstLayout.
            if (binding?.secondInput?.text?.toString().isNullOrBlank()) {
                binding?.firstLayout?.error = MyDocApplication.appComponent().stringResolver().getString(R.string.required_placeholder)
                return@setOnClickListener
            }
            // The network check runs only after the input has passed validation, so an offline
            // user with blank input sees the field error and no dialog.
            if (!NetworkMonitor.accessor.isNetworkAvailable()) {
                AlertDialogs.showMessageDialog(requireContext(), MyDocApplication.appComponent().stringResolver().getString(R.string.internet_connection_loss_alert_message))
                return@setOnClickListener
            }
            submitting = true
            // The blank check above ensures the text is non-null here; photoUri may still be null,
            // which submits the text without a new photo.
            viewModel?.verifyIdentity(photoUri, binding?.secondInput?.text?.toString()!!)
        }

        // When a new photo was part of the submission, this reloads the image from
        // viewModel.view's imageUrl and clears photoUri, so later emissions do not reload it.
        viewModel?.identityResult?.observe(viewLifecycleOwner, Observer {
            if (photoUri != null) {
                loadPhoto()
                photoUri = null
            }
        })

        // Every error emission shows the same toast, and its value is ignored.
        viewModel?.errorData?.observe(viewLifecycleOwner, Observer {
            AlertDialogs.showLongToast(requireContext(), getString(R.string.id_not_loaded))
        })

        binding?.secondInput?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Validates on each keystroke with the same blank rule the action button uses, and
            // clears the error once text is present.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    binding?.firstLayout?.error = MyDocApplication.appComponent().stringResolver().getString(R.string.required_placeholder)
                } else {
                    binding?.firstLayout?.error = null
                }
            }

        })

    }

    private fun loadPhoto() {
        viewModel?.view?.let { item ->
            item.imageUrl?.let { name ->
                // Images are served from the static host instead of the API host
                val url = name.replace("https://api.", "https://static.")
                MyDocApplication.appComponent().picasso().load(url).run {
                    placeholder(R.drawable.progress_animation)
                    // fit() sizes the image to the target view, so Picasso waits until that view
                    // has been measured.
                    fit()
                    priority(Picasso.Priority.HIGH)
                    into(requireView().findViewById(ViewIds.photo) as AppCompatImageView)
                }
            }
        }
    }

    private fun startCameraForCrop() {
        val intent = Intent(context, CameraActivity::class.java)
        val toolbar = requireView().findViewById<MyDocToolbar>(ViewIds.toolbar)
        // The current toolbar title, as set in setupToolbarTitle, is passed on so the camera
        // screen shows the same heading.
        intent.putExtra(UCrop.Options.EXTRA_TOOLBAR_TITLE, toolbar.title.toString())
        val instructions = viewModel?.getInstructions()
        // Both extras are null when the view model is null, because instructions is then null too.
        intent.putExtra("instruction", instructions?.first)
        intent.putExtra("sub.instruction", instructions?.second)
        startActivityForResult(intent, UCrop.REQUEST_CROP)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or any other request code leaves photoUri and the preview as they
        // were.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            photoUri = UCrop.getOutput(data!!)
            binding?.imageView?.setImageURI(photoUri)
        }
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    /**
     * There are two exit paths. When a target fragment exists, it is notified with request code
     * 555 only if a submission happened, and the container fragment is removed. Otherwise refresh
     * events 504 and 500 are posted only if a submission happened, and the activity finishes. Both
     * paths return true, which marks back as handled.
     */
    override fun onBackPressed(): Boolean {
        if (targetFragment != null) {
            if (submitting)
                targetFragment?.onActivityResult(555, RESULT_OK, null)
            returnToContainer()
            return true
        }
        if (submitting) {
            EventBus.postEvent(RefreshScreenEvent(504))
            EventBus.postEvent(RefreshScreenEvent(500))
        }
        activity?.finish()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        return when (menuItem?.itemId) {
            R.id.action_delete -> {
                // The confirm listener runs only on the confirm button; cancel does nothing here.
                AlertDialogs.showConfirmDialog(requireContext(),
                        "",
                        MyDocApplication.appComponent().stringResolver().getString(R.string.remove_identification_title),
                        MyDocApplication.appComponent().stringResolver().getString(R.string.confirm_button_title),
                        MyDocApplication.appComponent().stringResolver().getString(R.string.cancel_button_title),
                        false,
                        DialogInterface.OnClickListener { _, _ ->
                            val intent = Intent()
                            // Only the profile id under "delete_gov_id" is returned, and this
                            // fragment sends no delete request itself.
                            intent.putExtra("delete_gov_id", viewModel?.view?.profileId)
                            activity?.setResult(RESULT_OK, intent)
                            activity?.finish()
                })
                // Returning true consumes the delete click, and the else branch returns false so
                // any other item is left unhandled.
                true
            }
            else -> false
        }
    }

    private fun returnToContainer() {
        // Whatever fragment currently sits in R.id.container is removed, and nothing happens when
        // the container is empty.
        activity?.supportFragmentManager?.findFragmentById(R.id.container)?.let {
            MyDocApplication.appComponent().fragmentNavigator()
                    .removeFragment(activity as AppCompatActivity,
                            activity?.supportFragmentManager?.findFragmentById(R.id.container)!!)
        }
    }

}
