/*
 * Shows a doctor's profile screen. It inflates a data-bound layout, asks the view model to load
 * the member named by the "id_member_episode" argument, and then observes the view model's live
 * data. Each value is written into text views, an image view or a list. The view model is fetched
 * in onCreate, so it already exists when onViewCreated calls loadMember. Observers are tied to
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.doctorprofile

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.base.BaseFragment
import com.garlero.mydoc.database.conversation.episode.table.Members
import com.garlero.mydoc.databinding.ProfileDetailBinding
import com.squareup.picasso.Picasso

class DoctorProfileFragment : BaseFragment() {

    private var viewModel: DoctorProfileViewModel? = null
    private var binding: ProfileDetailBinding? = null

    override fun getLayoutId(): Int = R.layout.fragment_doctor_profile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding?.run {
            lifecycleOwner = viewLifecycleOwner
            // The layout's bound view model comes from the app component, not from getViewModel().
            // The profile data reaches the views only through the observers in observeViewModel.
            setViewModel(MyDocApplication.appComponent.appViewModel())
        }



        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before any view exists, so viewModel is set by the time onViewCreated uses it.
        viewModel = getViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            // Without this argument nothing is loaded and no observers are attached. That includes
            // the toolbar's back action.
            if(containsKey("id_member_episode")) {
                viewModel?.loadMember(getString("id_member_episode"))
                observeViewModel()
            }
        }
    }

    /**
     * ViewModelProvider returns the same instance each time for the same store owner, so repeated
     * calls share one view model and its loaded state.
     */
    override fun getViewModel(): DoctorProfileViewModel {
        return ViewModelProvider(asViewModelStoreOwner()).get(DoctorProfileViewModel::class.java)
    }

    override fun showLoading() {
        binding?.loader?.show()
    }

    override fun hideLoading() {
        binding?.loader?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wires the toolbar back action and then subscribes to the six live data fields. The view
     * model posts to them from background threads.
     */
    private fun observeViewModel(){

        binding?.toolbar?.run {

            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }

        viewModel?.member?.observe(viewLifecycleOwner, Observer {
            it?.run {
                bindMember(this)
            }
        })

        viewModel?.address?.observe(viewLifecycleOwner, Observer {

            it?.run {
                binding?.titleText?.setText(this)
            }
        })

        viewModel?.statement?.observe(viewLifecycleOwner, Observer {

            it?.run {
                binding?.subtitleText?.setText(this)
            }
        })

        viewModel?.identities?.observe(viewLifecycleOwner, Observer {

            // A null or empty identity list hides the section; it shows no placeholder row.
            if(it.isNullOrEmpty()){
                binding?.detailList?.visibility = View.GONE
            } else {

                // A fresh adapter is built for every emitted list.
                val adapter = IdentityAdapter(it)

                binding?.detailList?.let { detailList ->

                    detailList.layoutManager = LinearLayoutManager(context)
                    detailList.adapter = adapter
                    detailList.addItemDecoration(DividerItemDecoration(detailList.context, DividerItemDecoration.VERTICAL))
                    detailList.visibility = View.VISIBLE
                }
            }
        })

        viewModel?.languages?.observe(viewLifecycleOwner, Observer {

            // When extras exist but none has the language type, this is an empty list and the
            // section is shown with no rows.
            var adapter = StringListAdapter(it)

            binding?.sectionList?.let { sectionList ->

                sectionList.layoutManager = LinearLayoutManager(context)
                sectionList.adapter = adapter
                sectionList.addItemDecoration(DividerItemDecoration(sectionList.context, DividerItemDecoration.VERTICAL))
                binding?.sectionList?.visibility = View.VISIBLE
            }
        })

        viewModel?.specialities?.observe(viewLifecycleOwner, Observer {

            // Same as languages: the list may be empty, or may hold only "Not Provided" when no
            // extras came back.
            var adapter = StringListAdapter(it)

            binding?.summaryList?.let { summaryList ->

                summaryList.layoutManager = LinearLayoutManager(context)
                summaryList.adapter = adapter
                summaryList.addItemDecoration(DividerItemDecoration(summaryList.context, DividerItemDecoration.VERTICAL))
                binding?.summaryList?.visibility = View.VISIBLE
            }
        })
    }

    /**
     * The display name goes to the footer text. The avatar is loaded into the backButton view and
     * is skipped when the URL is null or empty.
     */
    private fun bindMember(member: Members){

        member.displayName?.run {
            binding?.footerText?.text = this
        }

        if(!TextUtils.isEmpty(member.avatarUrl)){

            // Picasso shows the placeholder while loading, resizes to the target view's bounds
            // through fit(), and queues this request ahead of normal-priority ones.
            MyDocApplication.appComponent.picasso().load(member.avatarUrl).run {

                placeholder(R.drawable.ic_doctor_m)
                fit()
                priority(Picasso.Priority.HIGH)
                into(binding?.backButton)
            }
        }
    }

}
