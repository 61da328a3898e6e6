/*
 * Shows a tabbed profile screen whose tabs come from ProfileScreenViewModel state. Each state the
 * view pager callback receives replaces the adapter's tab list, and DiffUtil turns the change into
 * pager updates. Subclasses supply only the preferences page, which the adapter creates on demand.
 * A flag from getBundle makes the screen leave once the state reports a login. The selected page
 * lives in the view model, so it is restored when the view is recreated.
 */
package com.jalrelix.profile.screen.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initViewPager
import com.jalrelix.profile.screen.core.ProfileScreenEntity
import com.jalrelix.profile.screen.ui.databinding.ProfileFragmentBinding
import com.jalrelix.profile.screen.ui.inner.info.ProfileInfoFragment
import com.jalrelix.profile.screen.ui.inner.login.ProfileLoginFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseProfileScreenFragment : BaseFragment<ProfileFragmentBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileFragmentBinding =
        ProfileFragmentBinding.inflate(inflater, container, false)

    /**
     * The adapter calls this each time it creates the preferences page, so it should return a new
     * fragment instance on every call.
     */
    abstract fun getPreferencesFragment(): Fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = getViewModel<ProfileScreenViewModel>()
        val binding = requireViewBinding()

        // Pads the toolbar's top by the status bar height and returns CONSUMED so the insets are
        // not passed on to child views.
        binding.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            val padding = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            with(binding.toolbar) {
                setPadding(paddingLeft, padding, paddingRight, paddingBottom)
            }
            WindowInsetsCompat.CONSUMED
        }

        binding.toolbar.setLogoVisibility(true)

        val adapter = ProfileAdapter(
            context = view.context,
            getPreferencesFragment = ::getPreferencesFragment,
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle,
        )
        val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = adapter.getTitle(position)
        }

        // Kept in a var and cleared before the back press below, so later logged-in states do not
        // trigger another back press.
        var closeAfterLogin = requireArguments().getBoolean(EXTRA_CLOSE_AFTER_LOGIN)

        binding.viewPager.initViewPager(
            adapter = adapter,
            tabLayout = binding.tabLayout,
            tabDelegate = tabConfigurationStrategy,
            viewModel = viewModel,
            lifecycleOwner = viewLifecycleOwner,
        ) { _, adapter, state ->
            adapter.tabs = state.profileScreen.tabs
            if (closeAfterLogin && state.profileScreen.isLoggedIn) {
                closeAfterLogin = false
                activity?.onBackPressed()
            }
        }

        // Restores the page saved in the view model with no scroll animation, then writes each
        // later selection back to the view model. Posting defers this until the current message
        // has run.
        binding.viewPager.apply {
            post {
                setCurrentItem(viewModel.pageSelected, false)
                registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            viewModel.pageSelected = position
                        }
                    },
                )
            }
        }
    }

    /**
     * Builds one page per entry in tabs and uses each tab's enum ordinal as its item id, so saved
     * fragments stay tied to their tab when the list changes.
     */
    private class ProfileAdapter(

        private val context: Context,
        private val getPreferencesFragment: () -> Fragment,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Assigning a list diffs it against the old one and sends the changes to the pager; e.g.
         * [LOGIN, PREFERENCES] to [MY_PROFILE, PREFERENCES] compares index 0, finds the names
         * differ, and reports one change at 0.
         */
        var tabs: List<ProfileScreenEntity.Tab> = emptyList()
            set(value) {
                val oldValue = field
                field = value
                DiffUtil.calculateDiff(TabsDiffUtilCallback(oldValue, value)).dispatchUpdatesTo(this)
            }

        override fun getItemCount(): Int = tabs.size

        override fun getItemId(position: Int): Long = tabs[position].ordinal.toLong()

        /**
         * Must agree with getItemId, since FragmentStateAdapter discards saved fragments whose id
         * this no longer reports.
         */
        override fun containsItem(itemId: Long): Boolean = tabs.any { it.ordinal.toLong() == itemId }

        override fun getItemViewType(position: Int): Int = tabs[position].ordinal

        /**
         * The when has no else branch, so a new Tab value will not compile until it gets a branch
         * here and in getTitle.
         */
        override fun createFragment(position: Int): Fragment {
            return when (tabs[position]) {
                ProfileScreenEntity.Tab.MY_PROFILE -> ProfileInfoFragment.newInstance()
                ProfileScreenEntity.Tab.LOGIN -> ProfileLoginFragment.newInstance()
                ProfileScreenEntity.Tab.PREFERENCES -> getPreferencesFragment()
            }
        }

        /**
         * Called through the tab configuration strategy set up in onViewCreated to label each tab.
         */
        fun getTitle(position: Int): String {
            val titleResId = when (tabs[position]) {
                ProfileScreenEntity.Tab.MY_PROFILE -> R.string.profile_my_profile
                ProfileScreenEntity.Tab.LOGIN -> R.string.profile_my_profile
                ProfileScreenEntity.Tab.PREFERENCES -> R.string.profile_preferences
            }
            return context.getString(titleResId)
        }

        /**
         * Matches tabs by index and marks them changed when their names differ, so a tab moving to
         * another index shows up as changes, not a move.
         */
        private class TabsDiffUtilCallback(
            private val oldList: List<ProfileScreenEntity.Tab>,
            private val newList: List<ProfileScreenEntity.Tab>,
        ) : DiffUtil.Callback() {

            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItemPosition == newItemPosition

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition].name == newList[newItemPosition].name
        }
    }

    companion object {

        private const val EXTRA_CLOSE_AFTER_LOGIN = "EXTRA_CLOSE_AFTER_LOGIN"

        /**
         * The fragment needs this bundle as its arguments, since onViewCreated reads it with
         * requireArguments, which throws when no arguments are set.
         */
        fun getBundle(closeAfterLogin: Boolean) = Bundle().apply {
            putBoolean(EXTRA_CLOSE_AFTER_LOGIN, closeAfterLogin)
        }
    }
}
