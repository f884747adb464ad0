/*
 * Displays one service's detail screen. start packs the Service into an Intent, and onCreate reads
 * it back, sets the localized title and builds two RecyclerViews over the activity's own lists,
 * which start empty. It then sends the details request by the service's id. The static getters
 * hand those lists and adapters to the response handler, which fills the screen when the reply
 * arrives.
 */
package com.taltadex.htf.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.adapters.ServiceDescriptionAdapter;
import app.adapters.SubServiceAdapter;
import app.callbacks.LocalizedActivity;
import app.callbacks.ServiceDetailsResponseHandler;
import app.chat.model.Service;
import app.chat.model.ServiceHighlight;
import app.chat.model.ServiceInfo;
import app.chat.model.SubService;
import app.util.AppUtils;
import app.config.ApiConfig;
import app.prefs.AppSession;

import com.taltadex.htf.R;

import java.util.ArrayList;

/**
 * Shows one service of Home's list: its highlights and its sub-services, asked from the server by
 * the service's id. ServiceDetailsResponseHandler fills the two lists.
 */
public final class ServiceDetailsActivity extends LocalizedActivity implements View.OnClickListener {

    /**
     * Held so the adapters and the request helper get this instance wherever they need an
     * Activity.
     */
    public Activity activity = this;
    public Service service;
    /**
     * Starts as an empty ServiceInfo rather than null, so getServiceDetails returns an object
     * before any reply unless setServiceDetails is given null.
     */
    public ServiceInfo serviceDetails = new ServiceInfo();
    public ArrayList<SubService> services = new ArrayList<>();
    public ArrayList<ServiceHighlight> serviceDescs = new ArrayList<>();
    public SubServiceAdapter servicesAdapter;
    public ServiceDescriptionAdapter serviceDescAdapter;

    /**
     * The service travels as a Serializable extra, and onCreate reads it back.
     */
    public static void start(Activity currActivity, Service service) {
        Intent intent = new Intent(currActivity, ServiceDetailsActivity.class);
        intent.putExtra("service", service);
        currActivity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);
        // start always puts this extra, but a null Service there, or a launch without the extra,
        // makes the title line below throw NullPointerException.
        service = (Service) getIntent().getSerializableExtra("service");

        // Only "ar" shows the Arabic name; every other language shows the English one.
        ((TextView) findViewById(R.id.tvTitle)).setText("ar".equals(AppSession.getLanguage()) ? service.name : service.enName);

        RecyclerView rvServiceDesc = (RecyclerView) findViewById(R.id.rvServiceDesc);
        // Highlights go one per row in a vertical list.
        rvServiceDesc.setLayoutManager(new LinearLayoutManager(activity));
        serviceDescAdapter = new ServiceDescriptionAdapter(activity, serviceDescs);
        rvServiceDesc.setAdapter(serviceDescAdapter);

        RecyclerView rvDevelopmentServices = (RecyclerView) findViewById(R.id.rvDevelopmentServices);
        // Sub-services are laid out two per row, so five items take three rows and the last row is
        // half empty.
        rvDevelopmentServices.setLayoutManager(new GridLayoutManager(activity, 2));
        servicesAdapter = new SubServiceAdapter(activity, services);
        rvDevelopmentServices.setAdapter(servicesAdapter);

        // Only the back arrow uses this listener, so the id check in onClick matches every click
        // the activity receives.
        findViewById(R.id.ivBack).setOnClickListener(this);

        // Sent only when a connection is found; the progress dialog shows until the answer comes.
        AppUtils.request(ApiConfig.apiService().getServiceDetails(service.id), activity, new ServiceDetailsResponseHandler(this), true);
    }

    @Override
    public void onClick(View view) {
        // The arrow takes the same path as the system back button, so the activity finishes
        // through the normal back handling.
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    /**
     * Static accessors that take the activity explicitly, for ServiceDetailsResponseHandler.
     */
    public static final void setServiceDetails(ServiceDetailsActivity activity, ServiceInfo serviceDetails) {
        // Replaces the whole object and redraws nothing; the caller must update the views itself.
        activity.serviceDetails = serviceDetails;
    }

    public static final ServiceInfo getServiceDetails(ServiceDetailsActivity activity) {
        return activity.serviceDetails;
    }

    /**
     * Returns the list object itself, the same one servicesAdapter was constructed with, so the
     * handler adds to that list.
     */
    public static final ArrayList<SubService> getServices(ServiceDetailsActivity activity) {
        return activity.services;
    }

    public static final SubServiceAdapter getServicesAdapter(ServiceDetailsActivity activity) {
        return activity.servicesAdapter;
    }

    /**
     * Likewise, the returned list is the one serviceDescAdapter was constructed with.
     */
    public static final ArrayList<ServiceHighlight> getServiceDescs(ServiceDetailsActivity activity) {
        return activity.serviceDescs;
    }

    public static final ServiceDescriptionAdapter getServiceDescAdapter(ServiceDetailsActivity activity) {
        return activity.serviceDescAdapter;
    }
}
