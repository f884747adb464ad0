/*
 * Receives the raw home-data reply, pulls out its "data" object and converts it to HomeData with
 * Gson through HomeDataType. The result is stored on the fragment through HomeFragment's static
 * setter and then passed to its updateUi. Any exception, checked or not, is rethrown unchanged
 * through sneakyThrow.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Type;

import app.chat.model.HomeData;
import app.config.ResultListener;

import org.json.JSONObject;

/**
 * Parses the home data reply and hands it to the given HomeFragment.
 */
public final class HomeDataCallback implements ResultListener
{
    public final HomeFragment home;

    @Override
    public void onResult(String result)
    {
        try
        {
            // A null reply is ignored without touching the fragment.
            if (result == null)
            {
                return;
            }
            // A reply without a "data" object leaves the screen as it is.
            JSONObject data = new JSONObject(result).optJSONObject("data");
            if (data == null)
            {
                return;
            }
            Type type = new HomeDataType().getType();
            HomeData homeData = new com.google.gson.Gson().fromJson(data
                    .toString(), type);
            // A null Gson result throws here, so setHomeData is reached only with a parsed value.
            Intrinsics.checkExpressionValueIsNotNull(homeData, "Gson().fromJson<Dashboard>(data.toString(), type)");
            // The parsed value is stored as returned. The UI is updated only when the stored value
            // is non-null.
            HomeFragment.setHomeData(home, homeData);
            if (HomeFragment.getHomeData(home) != null)
            {
                HomeFragment.updateUi(home, HomeFragment.getHomeData(home));
            }
        }
        catch (Throwable thrown)
        {
            // Rethrows the original exception unwrapped, including checked ones.
            throw sneakyThrow(thrown);
        }
    }

    public HomeDataCallback(HomeFragment homeFragment)
    {
        home = homeFragment;
    }

    /**
     * The unchecked cast is erased, so the original throwable is thrown as it is. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...) to end the path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
