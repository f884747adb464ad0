/*
 * Shows one project: its default image, its name and description in the session language, and its
 * tags in a two-column grid. Tapping the image opens the details screen. The fragment must be
 * created through newInstance, because onCreateView reads the "projects" argument with !! and
 * casts it to ServiceDetail.
 */
package app.dashboard

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ids.ViewIds
import app.adapters.TagAdapter
import app.config.ApiConfig
import app.chat.model.ServiceDetail
import app.chat.model.ServiceTag
import app.prefs.AppSession
import com.taltadex.htf.R
import com.taltadex.htf.activities.PortfolioDetailsActivity
import com.squareup.picasso.Picasso

class ProjectFragment : Fragment(), View.OnClickListener {

    lateinit var rootView: View
    lateinit var adapter: TagAdapter
    lateinit var currActivity: Activity

    /**
     * Replaced from the arguments in onCreateView; this default only holds before that.
     */
    var project = ServiceDetail()

    /**
     * The same list is handed to TagAdapter. onCreateView clears and refills it, so recreating the
     * view does not duplicate tags.
     */
    var tags = arrayListOf<ServiceTag>()

    companion object {
        fun newInstance(project: ServiceDetail): ProjectFragment {
            val fragment = ProjectFragment()
            val args = Bundle()
            // This key must match the one read in onCreateView.
            args.putSerializable("projects", project)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The grid has two columns. A fresh TagAdapter is built over the shared tags list on each
     * call.
     */
    private fun setupRecyclerView() {
        rootView.findViewById<RecyclerView>(ViewIds.rvPortFolioService).layoutManager =
            GridLayoutManager(currActivity, 2)

        adapter = TagAdapter(currActivity, tags)
        rootView.findViewById<RecyclerView>(ViewIds.rvPortFolioService).adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_slider, container, false)
        // Throws if the fragment is not attached to an activity.
        currActivity = activity!!

        project = arguments!!.getSerializable("projects") as ServiceDetail
        project.images?.let {
            // Every image whose isDefault is 1 starts a load into the same ImageView. If there is
            // none, the view keeps its layout image.
            for (i in 0..it.lastIndex) {
                project.images[i].isDefault?.let {
                    if (it == 1) {
                        Picasso.get()
                            .load(ApiConfig.imageBaseUrl + project.images[i].image)
                            .placeholder(R.drawable.portfilio_placeholder)
                            .into(rootView.findViewById<ImageView>(ViewIds.ivProjects))
                    }
                }
            }
        }

        // Only "ar" uses name and description; any other language uses the English fields.
        if (AppSession.getLanguage() == "ar") {
            rootView.findViewById<TextView>(ViewIds.tvProjectName).text = project.name.toString()
            rootView.findViewById<TextView>(ViewIds.tvProjectDesc).text = project.description.toString()
        } else {
            rootView.findViewById<TextView>(ViewIds.tvProjectName).text = project.enName.toString()
            rootView.findViewById<TextView>(ViewIds.tvProjectDesc).text = project.enDescription.toString()
        }

        tags.clear()
        // When tags exist, setupRecyclerView runs here and again below, and the second call
        // replaces the adapter. When tags are null, the call below still sets up an empty grid.
        project.tags?.let {
            tags.addAll(it)
            setupRecyclerView()
        }

        setupRecyclerView()

        rootView.findViewById<ImageView>(ViewIds.ivProjects).setOnClickListener(this)

        return rootView
    }

    /**
     * Only the project image registers this listener, so any click opens the details screen for
     * the current project.
     */
    override fun onClick(v: View?) {

        PortfolioDetailsActivity.start(currActivity, project)
    }
}
