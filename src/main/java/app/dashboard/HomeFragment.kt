/*
 * Builds a dashboard screen with a header banner, a horizontal partner list, a vertical service
 * list and a pager of project pages. onCreateView starts two API calls and binds both
 * RecyclerViews to adapters that wrap this fragment's own lists. The dashboard response becomes
 * homeData and goes through updateUi, which refills those lists in place. The portfolio response
 * refills projects and rebuilds the pager in setupPager, and button clicks step through that pager
 * or switch the host activity's pager.
 */
package app.dashboard

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapters.PartnersAdapter
import app.adapters.FragmentTabAdapter
import app.adapters.ServiceAdapter
import app.chat.model.HomeBanner
import app.chat.model.HomeData
import app.chat.model.PartnerLogo
import app.chat.model.Service
import app.chat.model.ServiceDetail
import app.config.ApiConfig
import app.callbacks.ResponseListener
import app.util.AppUtils
import app.prefs.AppSession
import com.google.gson.Gson
import com.taltadex.htf.activities.HomeActivity
import com.taltadex.htf.R
import com.squareup.picasso.Picasso
import java.util.ArrayList

// HomeData's and HomeBanner's fields under the names this screen reads.
private val HomeData.partners get() = successPartners
/**
 * Each alias reads its field straight through, so updateUi sees exactly what Gson parsed, nulls
 * included.
 */
private val HomeData.header get() = homeBanner
private val HomeBanner.nameAr get() = title
private val HomeBanner.descAr get() = description
private val HomeBanner.nameEn get() = enTitle
private val HomeBanner.descEn get() = enDescription

class HomeFragment : Fragment(), View.OnClickListener {
    private lateinit var rootView: View
    private lateinit var currActivity: Activity

    /**
     * PartnersAdapter and ServiceAdapter hold these exact list objects, so contents change only
     * through clear and addAll. Reassigning a field would leave its adapter showing the old list.
     */
    private var partners = ArrayList<PartnerLogo>()
    private var services = ArrayList<Service>()
    private var projects = ArrayList<ServiceDetail>()
    private lateinit var partnersAdapter: PartnersAdapter
    private lateinit var servicesAdapter: ServiceAdapter
    private lateinit var pagerAdapter: FragmentTabAdapter
    /**
     * pageCount and currentPage are written only in setupPager, and the next-button guard in
     * onClick reads them.
     */
    private var pageCount: Int = 0
    private var currentPage: Int = 0
    /**
     * Stays 0 in this code and is the id sent with the portfolio request.
     */
    private var selectedId: Int = 0
    /**
     * Starts empty and is replaced by each parsed dashboard response or by setHomeData.
     */
    private var homeData = HomeData()

    // The state and steps that the Java callbacks (HomeDataCallback, PortfolioCallback) use.
    companion object {
        @JvmStatic fun getRootView(fragment: HomeFragment) = fragment.rootView
        @JvmStatic fun getProjects(fragment: HomeFragment) = fragment.projects
        @JvmStatic fun getCurrActivity(fragment: HomeFragment) = fragment.currActivity
        @JvmStatic fun setupPager(fragment: HomeFragment) = fragment.setupPager()
        // For HomeDataCallback, which cannot call the compiler's synthetic accessors.
        @JvmStatic fun getHomeData(fragment: HomeFragment) = fragment.homeData
        @JvmStatic fun setHomeData(fragment: HomeFragment, data: HomeData) { fragment.homeData = data }
        // updateUi touches the lateinit adapters and rootView, so it may run only after
        // onCreateView has assigned them.
        @JvmStatic fun updateUi(fragment: HomeFragment, data: HomeData) = fragment.updateUi(data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home, container, false)
        // Both !! throw if the fragment is not attached.
        currActivity = activity!!
        var context = context!!

        // Header, partners and services
        AppUtils.callApi(ApiConfig.apiService().getDashboard(), currActivity, object : ResponseListener {
            override fun onResponseSuccess(response: String) {
                homeData = Gson().fromJson(response, HomeData::class.java)
                updateUi(homeData)
            }
        })
        // Projects shown in the pager
        AppUtils.callApi(ApiConfig.apiService().getPortfolioListings(selectedId), currActivity, object : ResponseListener {
            override fun onResponseSuccess(response: String) {
                // Each successful response replaces projects, so a recreated view shows no repeats.
                projects.clear()
                // The response must be a JSON array, and each element becomes one ServiceDetail
                // and later one pager page.
                projects.addAll(Gson().fromJson(response, Array<ServiceDetail>::class.java))
                setupPager()
            }
        })

        // PARTNERS RECYCLERVIEW
        val partnersLayoutMgr = LinearLayoutManager(currActivity, LinearLayoutManager.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.rvPartners).layoutManager = partnersLayoutMgr
        partnersAdapter = PartnersAdapter(currActivity, partners)
        rootView.findViewById<RecyclerView>(R.id.rvPartners).adapter = partnersAdapter
        // Nested scrolling is off on both lists so the enclosing scroll container does the
        // scrolling.
        rootView.findViewById<RecyclerView>(R.id.rvPartners).isNestedScrollingEnabled = false

        // SERVICES RECYCLERVIEW
        rootView.findViewById<RecyclerView>(R.id.rvServices).setEnabled(false)
        val servicesLayoutMgr = LinearLayoutManager(currActivity, LinearLayoutManager.VERTICAL, false)
        rootView.findViewById<RecyclerView>(R.id.rvServices).layoutManager = servicesLayoutMgr
        servicesAdapter = ServiceAdapter(currActivity, services)
        rootView.findViewById<RecyclerView>(R.id.rvServices).adapter = servicesAdapter
        rootView.findViewById<RecyclerView>(R.id.rvServices).isNestedScrollingEnabled = false

        // Listeners
        rootView.findViewById<TextView>(R.id.btnViewOurProject).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.btnPre).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.btnNext).setOnClickListener(this)

        return rootView
    }

    /**
     * Builds a fresh adapter on the child fragment manager with one ProjectFragment per project,
     * in list order and with empty titles. For example, 4 projects give pageCount 4, so projects
     * must be filled first.
     */
    private fun setupPager() {
        val fm = childFragmentManager
        pagerAdapter = FragmentTabAdapter(fm)

        for (project in projects) {
            pagerAdapter.addFragment(ProjectFragment.newInstance(project), "")
        }

        rootView.findViewById<ViewPager>(R.id.vpWeHaveDone).adapter = pagerAdapter
        currentPage = rootView.findViewById<ViewPager>(R.id.vpWeHaveDone).currentItem
        pageCount = pagerAdapter.count
    }

    private fun updateUi(data: HomeData) {
        // Both lists are cleared even when the response omits them, and each adapter is notified
        // either way.
        partners.clear()
        services.clear()
        if (data.partners != null) {
            partners.addAll(data.partners!!)
        }
        partnersAdapter.notifyDataSetChanged()

        if (data.services != null) {
            services.addAll(data.services!!)
        }
        servicesAdapter.notifyDataSetChanged()

        // With an image path, Picasso loads the image base URL followed by that path and shows the
        // header drawable until it arrives. Without a path, the drawable is set directly.
        if (data.header.image != null)
            Picasso.get().load(ApiConfig.getImageBaseUrl() + data.header.image).placeholder(R.drawable.header).into(rootView.findViewById<ImageView>(R.id.ivHeader), null)
        else
            rootView.findViewById<ImageView>(R.id.ivHeader).setImageResource(R.drawable.header)

        // Only the exact code "ar" selects title and description, and any other value selects
        // enTitle and enDescription. toString() turns a null field into the text "null".
        if (AppSession.getLanguage() == "ar") {
            rootView.findViewById<TextView>(R.id.tvHeaderName).text = data.header.nameAr.toString()
            rootView.findViewById<TextView>(R.id.tvHeaderDesc).text = data.header.descAr.toString()
        } else {
            rootView.findViewById<TextView>(R.id.tvHeaderName).text = data.header.nameEn.toString()
            rootView.findViewById<TextView>(R.id.tvHeaderDesc).text = data.header.descEn.toString()
        }
    }

    override fun onClick(view: View?) {
        // A null view throws here through !!.
        when (view?.id!!) {
            R.id.btnViewOurProject -> {
                ((currActivity as HomeActivity).findCachedViewById(R.id.viewPager) as ViewPager).setCurrentItem(1)
            }

            R.id.btnNext -> {
                // Compares the field currentPage, not the local one declared below. For example,
                // with 3 pages and the field at 0, the pager advances one item, and ViewPager
                // clamps a request past the last item.
                if (currentPage < pageCount) {
                    val pager = rootView.findViewById<ViewPager>(R.id.vpWeHaveDone)
                    val currentPage = pager.getCurrentItem()
                    pager.setCurrentItem(currentPage + 1)
                }
            }

            R.id.btnPre -> {
                // There is no bound check here: at item 0 this asks for -1, which ViewPager clamps
                // back to 0.
                val pager = rootView.findViewById<ViewPager>(R.id.vpWeHaveDone)
                val currentPage = pager.getCurrentItem()
                pager.setCurrentItem(currentPage - 1)
            }
        }
    }
}
