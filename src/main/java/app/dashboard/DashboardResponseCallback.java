package app.dashboard;

import java.lang.reflect.Type;

import app.chat.model.HomeData;
import app.config.ResultListener;

import org.json.JSONObject;

/**
 * Parses the home data reply and hands it to the given HomeFragment.
 */
public final class DashboardResponseCallback implements ResultListener
{
    public final HomeFragment dashboard;

    @Override
    public void onResult(String result)
    {
        try
        {
            if (result == null)
            {
                return;
            }
            // A reply without a "data" object leaves data null. data.toString() then throws, and
            // sneakyThrow rethrows it.
            JSONObject data = new JSONObject(result).optJSONObject("data");
            Type type = new DashboardTypeToken().b;
            Object homeData = new c.d.c.p().a(data
                    .toString(), type);
            e.b.a.b_2.a(homeData, "Gson().fromJson<Dashboard>(data.toString(), type)");
            // The parsed value is stored as returned. The UI is updated only when the stored value
            // is non-null.
            HomeFragment.access$setHomeData$p(dashboard, (HomeData) homeData);
            if (HomeFragment.access$getHomeData$p(dashboard) != null)
            {
                HomeFragment.access$updateUi(dashboard, HomeFragment.access$getHomeData$p(dashboard));
            }
        }
        catch (Throwable thrown)
        {
            // Rethrows the original exception unwrapped, including checked ones.
            throw sneakyThrow(thrown);
        }
    }

    public DashboardResponseCallback(HomeFragment homeFragment)
    {
        dashboard = homeFragment;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
