/*
 * Fills a detail screen from a ServiceDetail passed as a serializable extra. Its images go into a
 * two-column grid through PhotoAdapter, and its tags into a second two-column grid through
 * TagAdapter. The name and description come from the Arabic or English fields depending on
 * AppSession.language. The chat icon appears only when a stored user exists. The buttons go back,
 * open the contact screen and close this one, or open the home screen.
 */
package com.taltadex.htf.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.taltadex.htf.R
import app.adapters.PhotoAdapter
import app.adapters.TagAdapter
import app.callbacks.LocalizedActivity
import app.chat.model.ServiceDetail
import app.chat.model.ServiceImage
import app.chat.model.ServiceTag
import app.prefs.AppPreferences
import app.prefs.AppSession
import kotlinx.android.synthetic.main.activity_portfolio_details.*
import java.util.ArrayList

/**
 * Shows one ServiceDetail passed in the intent: its photos, its tags and the text for the current
 * language.
 */
class PortfolioDetailsActivity : LocalizedActivity(), View.OnClickListener {

    var activity: Activity = this
    var photos = ArrayList<ServiceImage>()
    lateinit var adapter: PhotoAdapter
    lateinit var tagAdapter: TagAdapter
    var tags = ArrayList<ServiceTag>()
    /**
     * Replaced in onCreate by the object read from the "portfolio" extra.
     */
    var portfolio= ServiceDetail()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_portfolio_details)

        // The chat icon is shown only while a stored user exists, and hidden otherwise.
        if(AppPreferences.getInstance(activity).getUser()!= null){
            ivChat.visibility = View.VISIBLE
        }else{
            ivChat.visibility = View.GONE
        }

        // Starts the screen scrolled to the top.
        nestedScroll.scrollTo(0,0)
        nestedScroll.fullScroll(View.FOCUS_UP)

        // The cast throws if the extra is missing or is not a ServiceDetail.
        portfolio = intent.getSerializableExtra("portfolio") as ServiceDetail

        // Images are copied into photos, the list PhotoAdapter is given; null images leave the
        // grid empty.
        if(portfolio.images != null){
            photos.clear()
            photos.addAll(portfolio.images!!)
        }

        // Only "ar" selects name and description; any other language, including an empty one, uses
        // the English fields.
        if (AppSession.language == "ar") {
            tvTitle.text = portfolio.name
            tvProjectName.text = portfolio.name
            tvServiceName1.text = portfolio.name
            tvProjectDesc.text = portfolio.description
            tvServiceDesc1.text = portfolio.description
        } else {
            tvTitle.text = portfolio.enName
            tvProjectName.text = portfolio.enName
            tvServiceName1.text = portfolio.enName
            tvProjectDesc.text = portfolio.enDescription
            tvServiceDesc1.text = portfolio.enDescription
        }

        if(portfolio.tags != null) {
            // Assignment shares portfolio's tag list rather than copying it.
            tags = portfolio.tags!!
            setupTags()

        }



        rvPortfolioDetails.isEnabled = false
        val gridLayoutManager = GridLayoutManager(activity, 2)
        rvPortfolioDetails.layoutManager = gridLayoutManager
         adapter = PhotoAdapter(activity, photos)
         rvPortfolioDetails.adapter = adapter

        // Runs whether or not tags were set, so the tag grid always has an adapter, empty when
        // portfolio.tags is null.
        setupTags()


        ivBack.setOnClickListener(this)
        ivChat.setOnClickListener(this)
        btnGetInTouch.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when(view!!.id){
            R.id.ivBack ->{
                onBackPressed()
            }
            R.id.btnGetInTouch ->{
                // Finishing here means Back from the contact screen does not return to this one.
                ContactUsActivity.start(activity)
                activity.finish()            }
            R.id.ivChat -> {
                HomeActivity.start(activity,3)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(currActivity: Activity, portfolio: ServiceDetail) {
            val intent = Intent(currActivity, PortfolioDetailsActivity::class.java)
            intent.putExtra("portfolio", portfolio)
            currActivity.startActivity(intent)
        }
    }


    /**
     * Each call creates a fresh layout manager and adapter over the current tags, replacing the
     * previous ones.
     */
    fun setupTags(){
        val gridLayoutManager = GridLayoutManager(activity, 2)
        rvPortFolioService.layoutManager = gridLayoutManager
        tagAdapter = TagAdapter(activity, tags)
        rvPortFolioService.adapter = tagAdapter
    }
}
