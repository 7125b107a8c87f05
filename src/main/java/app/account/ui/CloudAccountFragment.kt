package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.EndUser
import app.event.Site
import app.event.Tenant
import app.locations.CloudEventSource
import app.ui.arm.ArmStateHolder
import data.CameraStore
import app.sync.TenantSyncer
import app.views.FragmentBinding
import kotlinx.coroutines.launch
import logging.Logger
import net.rendadex.mobile.APXApplication
import net.rendadex.mobile.R
import net.rendadex.mobile.cloud.CloudAccount

/**
 * The home list: the account's tenants, or with a tenant selected that tenant's locations. A tap
 * on a location hands it to [listener] (MainActivity opens the player).
 */
class CloudAccountFragment : Fragment() {

    companion object {
        @JvmField
        val logger = Logger("CloudAccountFragment", 1)

        @JvmStatic
        fun newInstance(tenant: Tenant?): CloudAccountFragment {
            val fragment = CloudAccountFragment()
            fragment.arguments = Bundle().apply { putParcelable("tenant", tenant) }
            return fragment
        }

        /**
         * The list shows while the adapter has rows; otherwise the empty text does, for a selected
         * tenant the adapter's header text for one with no locations.
         */
        @JvmStatic
        fun updateEmptyState(fragment: CloudAccountFragment, view: View) {
            val empty = fragment.adapter.itemCount == 0
            view.findViewById<View>(R.id.recyclerView)?.visibility = if (empty) View.GONE else View.VISIBLE
            view.findViewById<View>(R.id.emptyText)?.visibility = if (empty) View.VISIBLE else View.GONE
            if (fragment.selectedTenant != null) view.findViewById<TextView>(R.id.emptyText)?.setText(R.string.account_list_no_locations)
        }
    }

    @JvmField
    var listener: ((Site) -> Unit)? = null

    @JvmField
    var selectedTenant: Tenant? = null

    // The site last tapped; a result for an older tap is ignored
    @JvmField
    var sessionHolder: Site? = null

    // Set once the arm/disarm tutorial check has shown the tutorial
    @JvmField
    var isReady = false

    @JvmField
    var onTenantDetached: ShowArmDisarmTutorialAction? = ShowArmDisarmTutorialAction(this, 1)

    @JvmField
    var binding: FragmentBinding? = null

    @JvmField
    val accountLazy: Lazy<APXApplication> = lazy(ServiceResolver(this, 0)) as Lazy<APXApplication>
    val cloudAccountLazy: Lazy<CloudAccount> = lazy(ServiceResolver(this, 1)) as Lazy<CloudAccount>

    @JvmField
    val tenantDataLazy: Lazy<TenantSyncer> = lazy(ServiceResolver(this, 3)) as Lazy<TenantSyncer>
    val locationDataLazy: Lazy<CameraStore> = lazy(ServiceResolver(this, 4)) as Lazy<CameraStore>

    private val adapterLazy = lazy(ShowArmDisarmTutorialAction(this, 0)) as Lazy<AccountListAdapter>

    val adapter: AccountListAdapter
        get() = adapterLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedTenant = arguments?.getParcelable("tenant")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding!!.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.selectionListener = TenantSelectionHandler(this, 0)
        recyclerView.adapter = adapter
        ItemTouchHelper(ArmDisarmSwipeCallback(this)).attachToRecyclerView(recyclerView)
        adapter.registerAdapterDataObserver(ViewAttachListener(this, view))
        updateEmptyState(this, view)

        viewLifecycleOwner.lifecycleScope.launch {
            tenantDataLazy.value.observeAll().collect(LocationUpdateHandler(this@CloudAccountFragment, 0))
        }
        val tenant = selectedTenant
        if (tenant is EndUser) {
            viewLifecycleOwner.lifecycleScope.launch {
                locationDataLazy.value.observeLocations(tenant).collect(LocationUpdateHandler(this@CloudAccountFragment, 1))
            }
            cloudAccountLazy.value.fetchLocations(tenant, null)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Shows the locations of [tenant] in a new list in this one's place, on the back stack when
     * [addToBackStack] (a tap), not when the only tenant opens by itself.
     */
    fun showTenantDetail(tenant: EndUser, addToBackStack: Boolean) {
        if (isStateSaved) return
        val detail = newInstance(tenant)
        detail.listener = listener
        val transaction = parentFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, detail)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    /** The arm/disarm dialog for [location]; its action sends the offered state to the cloud. */
    fun showArmDisarmDialog(location: CloudEventSource) {
        val dialog = ArmStateHolder(requireContext(), location)
        dialog.show(parentFragmentManager, "ArmDisarmConfirmation")
    }

    fun setTenant(tenant: Tenant?) {
        selectedTenant = tenant
        arguments = Bundle().apply { putParcelable("tenant", tenant) }
    }
}
