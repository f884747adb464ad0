/*
 * Fills the service details screen from a server reply. It maps the data object to a ServiceInfo
 * with Gson and stores it on the activity, then feeds two lists from it: sub-services, which also
 * toggle their section heading, and service descriptions. Each list is cleared and refilled before
 * its adapter is notified.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import app.ids.ViewIds;
import app.config.ResultListener;
import app.chat.model.ServiceInfo;

import com.taltadex.htf.activities.ServiceDetailsActivity;

import java.lang.reflect.Type;

import org.json.JSONObject;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceDetailsResponseHandler implements ResultListener {
    public final ServiceDetailsActivity activity;

    @Override
    public void onResult(String response) {
        try {
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject data = jsonObject.optJSONObject("data");
                Type type = new ServiceInfoTypeToken().getType();
                Object parsed = new Gson().fromJson(data.toString(), type);
                // Fails with an exception when Gson yields null, so the activity never holds a
                // null ServiceInfo.
                Intrinsics.checkExpressionValueIsNotNull(parsed, "Gson().fromJson<ServiceD\u2026s>(data.toString(), type)");
                // The later steps read the details back through the activity getter, so this store
                // must come first.
                ServiceDetailsActivity.setServiceDetails(this.activity, (ServiceInfo) parsed);
                // A null or empty subServices list hides the heading and leaves the sub-service
                // list and adapter untouched; for example, 3 sub-services show the heading and
                // replace the list with those 3.
                if (ServiceDetailsActivity.getServiceDetails(this.activity).subServices != null && ServiceDetailsActivity.getServiceDetails(this.activity).subServices.size() > 0) {
                    TextView tvDevService = (TextView) this.activity.findViewById(ViewIds.tvDevService);
                    Intrinsics.checkExpressionValueIsNotNull(tvDevService, "tvDevService");
                    tvDevService.setVisibility(View.VISIBLE);
                    ServiceDetailsActivity.getServices(this.activity).clear();
                    ServiceDetailsActivity.getServices(this.activity).addAll(ServiceDetailsActivity.getServiceDetails(this.activity).subServices);
                    ServiceDetailsActivity.getServicesAdapter(this.activity).notifyDataSetChanged();
                } else {
                    TextView tvDevService = (TextView) this.activity.findViewById(ViewIds.tvDevService);
                    Intrinsics.checkExpressionValueIsNotNull(tvDevService, "tvDevService");
                    tvDevService.setVisibility(View.GONE);
                }
                // Descriptions are replaced only when at least one arrives; otherwise whatever the
                // list held before stays in it.
                if (ServiceDetailsActivity.getServiceDetails(this.activity).serviceDescriptions != null && ServiceDetailsActivity.getServiceDetails(this.activity).serviceDescriptions.size() > 0) {
                    ServiceDetailsActivity.getServiceDescs(this.activity).clear();
                    ServiceDetailsActivity.getServiceDescs(this.activity).addAll(ServiceDetailsActivity.getServiceDetails(this.activity).serviceDescriptions);
                    ServiceDetailsActivity.getServiceDescAdapter(this.activity).notifyDataSetChanged();
                }
            }
        } catch (Throwable thrown) {
            // Parse errors propagate unchecked and stop the remaining updates.
            throw sneakyThrow(thrown);
        }
    }

    public ServiceDetailsResponseHandler(ServiceDetailsActivity activity) {
        this.activity = activity;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
