@file:JvmName("ApiCalls")

package com.taltadex.htf.activities

import android.app.Activity
import android.app.Dialog
import app.common.support.outline.OutlineSupport
import app.config.ResultListener
import retrofit2.Call

/** OutlineSupport.enqueue under the names its Kotlin callers use. */
fun enqueueCall(handleResponse: Boolean, rationale: Dialog?, responseHandler: ResultListener, context: Activity, call_: Call<String>) =
        OutlineSupport.enqueue(handleResponse, rationale, responseHandler, context, call_)

/** OutlineSupport.enqueueWithRetry: checks the connection and shows its own progress dialog. */
fun enqueueWithRetry(call: Call<String>, activity: Activity, handler: ResultListener) =
        OutlineSupport.enqueueWithRetry(call, activity, handler)
