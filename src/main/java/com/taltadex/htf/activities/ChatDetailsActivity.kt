/*
 * Shows the message history of one support ticket and loads it page by page from the chat-history
 * endpoint. start passes the ticket as the "chat" extra. onCreate reads the ticket back, fills the
 * agent header, requests the current page when the ticket has an employee, and otherwise shows the
 * empty-state views. The companion accessors expose page, hasMore, messages, adapter and
 * fetchMessages, so the response handler and the scroll listener share and change this activity's
 * paging state.
 */
package com.taltadex.htf.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.siyamed.shapeimageview.CircularImageView
import com.taltadex.htf.R
import app.adapters.ChatHistoryAdapter
import app.util.AppUtils
import app.config.ApiConfig
import app.config.HeaderInterceptor
import app.config.ApiService
import app.chat.model.SupportTicket
import app.chat.model.ChatMessage
import app.callbacks.ChatDetailsBackClickListener
import app.callbacks.ChatDetailsResponseHandler
import app.callbacks.ChatDetailsScrollListener
import app.callbacks.LocalizedActivity
import app.prefs.UiHelper
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class ChatDetailsActivity : LocalizedActivity() {

    companion object {
        @JvmStatic
        fun start(currActivity: Activity, chat: SupportTicket) {
            val mainIntent = Intent(currActivity, ChatDetailsActivity::class.java)
            // The ticket goes in under the "chat" key, and onCreate casts it straight back to
            // SupportTicket, so both sides must use the same key.
            mainIntent.putExtra("chat", chat)
            currActivity.startActivity(mainIntent)
        }

        // Paging state and views for the response handler and the scroll listener (Java).
        @JvmStatic fun getPage(activity: ChatDetailsActivity) = activity.page
        @JvmStatic fun setPage(activity: ChatDetailsActivity, page: Int) { activity.page = page }
        @JvmStatic fun getHasMore(activity: ChatDetailsActivity) = activity.hasMore
        @JvmStatic fun setHasMore(activity: ChatDetailsActivity, hasMore: Boolean) { activity.hasMore = hasMore }
        @JvmStatic fun getMessages(activity: ChatDetailsActivity) = activity.messages
        @JvmStatic fun getAdapter(activity: ChatDetailsActivity) = activity.adapter
        @JvmStatic fun fetchMessagesFor(activity: ChatDetailsActivity) = activity.fetchMessages()
    }

    /**
     * Keeps this activity as an Activity reference, used as the context for the layout manager,
     * the adapter, the dialog and the connection check.
     */
    var activity: Activity = this
    var messages: ArrayList<ChatMessage> = ArrayList()
    lateinit var adapter: ChatHistoryAdapter

    var chatId = ""
    /**
     * The page value sent with each request, starting at 0. Change it through setPage before
     * fetchMessages is called to get a different page.
     */
    var page = 0

    /**
     * hasMore is set and read only through the companion accessors. Nothing in this class reads it
     * itself.
     */
    var hasMore = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_details)
        // The cast throws if the "chat" extra is missing or holds another type, so start is the
        // expected way to open this screen.
        val ticket = intent.getSerializableExtra("chat") as SupportTicket
        if (ticket.employee != null) {
            findViewById<LinearLayout>(R.id.llAgent).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTitle).text = ticket.employee!!.screenName
            findViewById<TextView>(R.id.tvAgentName).text = ticket.employee!!.screenName
            findViewById<TextView>(R.id.tvAgentID).text = "#" + ticket.ticketId
            // chatId is set only in this branch. For a ticket without an employee it stays an
            // empty string and onCreate makes no request.
            chatId = ticket.id!!
            Picasso.get()
                    .load(ApiConfig.getImageBaseUrl() + ticket.employee?.profileImage)
                    .placeholder(R.drawable.user_profile)
                    .resize(100, 100)
                    .into(findViewById<CircularImageView>(R.id.ivAgent))
            fetchMessages()
        } else {
            findViewById<LinearLayout>(R.id.llAgent).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDataNotFound).visibility = View.GONE
            findViewById<TextView>(R.id.tv_empty).text = getString(R.string.data_not_found)
        }

        val layoutManager = LinearLayoutManager(activity)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = layoutManager
        // The adapter wraps the same messages list that getMessages returns, so changes to that
        // list show up here once the adapter is notified.
        adapter = ChatHistoryAdapter(activity, messages)
        recycler.adapter = adapter
        findViewById<RecyclerView>(R.id.recycler).addOnScrollListener(ChatDetailsScrollListener(this, layoutManager, layoutManager))
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(ChatDetailsBackClickListener(this))
    }

    fun fetchMessages() {
        // A new client is built for each fetch, logging headers only.
        val okHttpClient = OkHttpClient().newBuilder()
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .addInterceptor(HeaderInterceptor.instance)
                .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
        val retrofit = Retrofit.Builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okHttpClient)
                .build()
        // Every call is built from the current chatId and page values. A change to page affects
        // only the requests made after it.
        val call = retrofit.create(ApiService::class.java).getChatHistoryDetails(chatId, page)
        val responseHandler = ChatDetailsResponseHandler(this)
        // The request is sent only when checkConnection returns true. Otherwise this method does
        // nothing.
        if (UiHelper.instance.checkConnection(activity, null, 4993)) {
            // If checkConnection returns false, nothing is enqueued, and page and hasMore keep
            // their values.
            AppUtils.enqueue(true, UiHelper.instance.createDialog(activity), responseHandler, activity, call)
        }
    }
}
