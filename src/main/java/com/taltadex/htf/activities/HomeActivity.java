/*
 * Runs the main screen, where a ViewPager holding six fragments sits under a five-item bottom bar.
 * Every bar click, launch extra and back press ends in selectTab, which moves the pager and
 * recolours the bar and header to match. The menu icon instead builds a full-screen dialog used as
 * a drawer, whose rows are shown or hidden by whether a user is stored in AppPreferences. A Play
 * Core AppUpdateManager, made once in onCreate, is asked for update info there and again on every
 * resume. The user field, read once in onCreate, decides whether the Profile and Dashboard tabs
 * open their own pages or the login page.
 */
package com.taltadex.htf.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.taltadex.htf.R;
import app.adapters.FragmentTabAdapter;
import app.config.ApiConfig;
import app.dashboard.ChatFragment;
import app.dashboard.DashboardFragment;
import app.dashboard.HomeFragment;
import app.dashboard.LoginFragment;
import app.dashboard.PortfolioFragment;
import app.dashboard.ProfileFragment;
import app.chat.model.UserProfile;
import app.callbacks.HomeUpdateResumeListener;
import app.callbacks.BackPressResetRunnable;
import app.callbacks.HomeMenuClickListener;
import app.callbacks.HomePageChangeListener;
import app.callbacks.HomeUpdateAvailableListener;
import app.callbacks.LocalizedActivity;
import app.callbacks.NoOpInstallStateListener;
import app.prefs.AppPreferences;
import app.prefs.AppSession;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.List;

public final class HomeActivity extends LocalizedActivity implements View.OnClickListener {

    /**
     * Lazily created cache from view id (autoboxed Integer) to the View found for it; it is
     * raw-typed, so each lookup casts the stored value back to View.
     */
    public HashMap viewCache;

    /**
     * Always this activity; used wherever a Context or Activity is needed, including by the static
     * accessor below.
     */
    public Activity currActivity = this;

    /**
     * Signed-in user, loaded once in onCreate and not refreshed on resume; null means signed out,
     * and selectTab then sends tabs 4 and 5 to the login page.
     */
    public UserProfile user;

    public FragmentTabAdapter adapter;

    /**
     * Fixed request code 987, reachable from outside through getRequestCode; onActivityResult's
     * parameter of the same name shadows it.
     */
    public final int requestCode = 987;

    /**
     * Set by the first back press and checked by the next; see onBackPressed.
     */
    public boolean backPressed;

    public AppUpdateManager appUpdateManager;

    /**
     * Launches this screen as the root of a fresh task and asks it to open on a given tab.
     * NEW_TASK with CLEAR_TASK removes every other activity in the task, so back from here leaves
     * the app. callActivity is read in onResume, where 1 to 5 pick a tab and any other value keeps
     * the current one.
     */
    public static final void start(Activity currActivity, int callActivity) {
        Intent intent = new Intent( currActivity, HomeActivity.class );
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        intent.putExtra( "callActivity", callActivity );
        currActivity.startActivity( intent );
    }

    /**
     * Returns the view for id from the cache, falling back to findViewById on a miss and storing
     * the result. A null result is stored too, but a null entry reads as a miss, so an id absent
     * from the layout is looked up again on every call. The cache is never cleared, so it assumes
     * the content view set in onCreate stays in place.
     */
    public View findCachedViewById(int id) {
        if( this.viewCache == null )
            this.viewCache = new HashMap();
        View view = (View) this.viewCache.get( id );
        if( view == null ) {
            view = findViewById( id );
            this.viewCache.put( id, view );
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The five bar items map to tab numbers 1 to 5 in selectTab; the menu, notification and
        // language views open other screens instead, and unlisted ids are ignored.
        switch( v.getId() ) {
            case R.id.llHome: {
                selectTab( 1 );
                break;
            }
            case R.id.llPortfolio: {
                selectTab( 2 );
                break;
            }
            case R.id.llChat: {
                selectTab( 3 );
                break;
            }
            case R.id.llProfile: {
                selectTab( 4 );
                break;
            }
            case R.id.llDashboard: {
                selectTab( 5 );
                break;
            }
            case R.id.ivMenu: {
                AlertDialog.Builder builder = new AlertDialog.Builder( currActivity );
                View view = currActivity.getLayoutInflater()
                        .inflate( R.layout.drawer_items, null );
                builder.setView( view );
                builder.setCancelable( true );
                // show() both creates and displays the dialog; the instance it returns is what the
                // menu listener is given so it can dismiss it.
                AlertDialog alertDialog = builder.show();

                // Reads the stored user afresh rather than the field, so the drawer reflects a
                // login or logout that happened after onCreate.
                UserProfile user = AppPreferences.getInstance( currActivity )
                        .getUser();
                // Signed in: the profile header and the notification, chat, change-password and
                // logout rows are made visible. Signed out: the first four are hidden, while the
                // logout row stays and is relabelled as login, so one row serves both states.
                if( user != null ) {
                    LinearLayout llUserProfile = view.findViewById( R.id.llUserProfile );
                    llUserProfile.setVisibility( View.VISIBLE );
                    RelativeLayout rlNotifications = view.findViewById( R.id.rlNotifications );
                    rlNotifications.setVisibility( View.VISIBLE );
                    RelativeLayout rlChat = view.findViewById( R.id.rlChat );
                    rlChat.setVisibility( View.VISIBLE );
                    RelativeLayout rlChangePass = view.findViewById( R.id.rlChangePass );
                    rlChangePass.setVisibility( View.VISIBLE );
                    RelativeLayout rlLogout = view.findViewById( R.id.rlLogout );
                    rlLogout.setVisibility( View.VISIBLE );
                } else {
                    LinearLayout llUserProfile = view.findViewById( R.id.llUserProfile );
                    llUserProfile.setVisibility( View.GONE );
                    RelativeLayout rlNotifications = view.findViewById( R.id.rlNotifications );
                    rlNotifications.setVisibility( View.GONE );
                    RelativeLayout rlChat = view.findViewById( R.id.rlChat );
                    rlChat.setVisibility( View.GONE );
                    RelativeLayout rlChangePass = view.findViewById( R.id.rlChangePass );
                    rlChangePass.setVisibility( View.GONE );
                    TextView tvLogout = view.findViewById( R.id.tvLogout );
                    tvLogout.setText( getString( R.string.login ) );
                }

                if( user != null ) {
                    TextView tvUserName = view.findViewById( R.id.tvUserName );
                    tvUserName.setText( user.name );

                    // The avatar URL is the API image base plus the user's image path; Picasso
                    // scales the image to 100 by 100 and shows the user_profile drawable until it
                    // loads, with no callback.
                    RequestCreator imageRequest = Picasso.get()
                            .load( ApiConfig.getImageBaseUrl() + user.image );
                    imageRequest.resize( 100, 100 );
                    imageRequest.placeholder( R.drawable.user_profile );
                    imageRequest.into( (CircularImageView) view.findViewById( R.id.ivUser ), null );
                }

                // One listener instance, given the activity, the dialog and its view, is attached
                // to every row below.
                HomeMenuClickListener menuClickListener = new HomeMenuClickListener( this, alertDialog, view );
                ( (ImageView) ( view.findViewById( R.id.ivMenuClose ) ) ).setOnClickListener( menuClickListener );
                ( (LinearLayout) ( view.findViewById( R.id.llUserProfile ) ) ).setOnClickListener( menuClickListener );
                ( (RelativeLayout) ( view.findViewById( R.id.rlAboutUs ) ) ).setOnClickListener( menuClickListener );
                ( (RelativeLayout) ( view.findViewById( R.id.rlPrivacyPolicy ) ) ).setOnClickListener( menuClickListener );
                ( (RelativeLayout) ( view.findViewById( R.id.rlTermsConditions ) ) ).setOnClickListener( menuClickListener );
                ( (RelativeLayout) ( view.findViewById( R.id.rlContactUs ) ) ).setOnClickListener( menuClickListener );
                ( (RelativeLayout) ( view.findViewById( R.id.rlNotifications ) ) ).setOnClickListener( menuClickListener );
                ( (RelativeLayout) ( view.findViewById( R.id.rlShareApp ) ) ).setOnClickListener( menuClickListener );
                ( (RelativeLayout) ( view.findViewById( R.id.rlChat ) ) ).setOnClickListener( menuClickListener );
                ( (RelativeLayout) ( view.findViewById( R.id.rlChangePass ) ) ).setOnClickListener( menuClickListener );
                ( (RelativeLayout) ( view.findViewById( R.id.rlLogout ) ) ).setOnClickListener( menuClickListener );

                // These calls come after show(), once the dialog window exists; they stretch it to
                // fill the screen with the primary colour behind it, so it reads as a drawer
                // rather than a centred box.
                Window window = alertDialog.getWindow();
                window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
                window.setGravity( Gravity.FILL );
                window.setBackgroundDrawable( ContextCompat.getDrawable( currActivity, R.color.colorPrimary ) );

                break;
            }
            case R.id.ivNotification: {
                NotificationActivity.start( currActivity );
                break;
            }
            case R.id.llLang: {
                LanguageActivity.start( currActivity );
                break;
            }
        }
    }

    /**
     * First greys every bar icon and label, then highlights only the chosen one, so exactly one
     * item is coloured after any tab from 1 to 5. Any other number leaves all five grey and the
     * pager where it was.
     */
    public final void selectTab(int tab) {
        ( (ImageView) ( findCachedViewById( R.id.ivHome ) ) ).setColorFilter( ContextCompat.getColor( currActivity, R.color.colorTextLight ) );
        ( (ImageView) ( findCachedViewById( R.id.ivPortfolio ) ) ).setColorFilter( ContextCompat.getColor( currActivity, R.color.colorTextLight ) );
        ( (ImageView) ( findCachedViewById( R.id.ivChat ) ) ).setColorFilter( ContextCompat.getColor( currActivity, R.color.colorTextLight ) );
        ( (ImageView) ( findCachedViewById( R.id.ivProfile ) ) ).setColorFilter( ContextCompat.getColor( currActivity, R.color.colorTextLight ) );
        ( (ImageView) ( findCachedViewById( R.id.ivDashboard ) ) ).setColorFilter( ContextCompat.getColor( currActivity, R.color.colorTextLight ) );

        ( (TextView) ( findCachedViewById( R.id.tvHome ) ) ).setTextColor( ContextCompat.getColor( currActivity, R.color.colorTextLight ) );
        ( (TextView) ( findCachedViewById( R.id.tvPortfolio ) ) ).setTextColor( ContextCompat.getColor( currActivity, R.color.colorTextLight ) );
        ( (TextView) ( findCachedViewById( R.id.tvChat ) ) ).setTextColor( ContextCompat.getColor( currActivity, R.color.colorTextLight ) );
        ( (TextView) ( findCachedViewById( R.id.tvProfile ) ) ).setTextColor( ContextCompat.getColor( currActivity, R.color.colorTextLight ) );
        ( (TextView) ( findCachedViewById( R.id.tvDashboard ) ) ).setTextColor( ContextCompat.getColor( currActivity, R.color.colorTextLight ) );

        // Tab numbers run one ahead of pager indexes: tab 1 is page 0 and tab 3 is page 2. Only
        // tab 1 shows the logo in the header; the others hide it and show their name as the title.
        switch( tab ) {
            case 1: {
                ViewPager viewPager = (ViewPager) findCachedViewById( R.id.viewPager );
                viewPager.setCurrentItem( 0 );

                ( (ImageView) ( findCachedViewById( R.id.ivHome ) ) ).setColorFilter( ContextCompat.getColor( currActivity, R.color.colorPrimary ) );
                ( (TextView) ( findCachedViewById( R.id.tvHome ) ) ).setTextColor( ContextCompat.getColor( currActivity, R.color.colorPrimary ) );

                ImageView ivLogo = (ImageView) findCachedViewById( R.id.ivLogo );
                ivLogo.setVisibility( View.VISIBLE );
                TextView tvTitle = (TextView) findCachedViewById( R.id.tvTitle );
                tvTitle.setVisibility( View.GONE );
                break;
            }
            case 2: {
                ViewPager viewPager = (ViewPager) findCachedViewById( R.id.viewPager );
                viewPager.setCurrentItem( 1 );

                ( (ImageView) ( findCachedViewById( R.id.ivPortfolio ) ) ).setColorFilter( ContextCompat.getColor( currActivity, R.color.colorPrimary ) );
                ( (TextView) ( findCachedViewById( R.id.tvPortfolio ) ) ).setTextColor( ContextCompat.getColor( currActivity, R.color.colorPrimary ) );

                ImageView ivLogo = (ImageView) findCachedViewById( R.id.ivLogo );
                ivLogo.setVisibility( View.GONE );
                TextView tvTitle = (TextView) findCachedViewById( R.id.tvTitle );
                tvTitle.setVisibility( View.VISIBLE );
                tvTitle.setText( getString( R.string.portfolio ) );
                break;
            }
            case 3: {
                ViewPager viewPager = (ViewPager) findCachedViewById( R.id.viewPager );
                viewPager.setCurrentItem( 2 );

                ( (ImageView) ( findCachedViewById( R.id.ivChat ) ) ).setColorFilter( ContextCompat.getColor( currActivity, R.color.colorPrimary ) );
                ( (TextView) ( findCachedViewById( R.id.tvChat ) ) ).setTextColor( ContextCompat.getColor( currActivity, R.color.colorPrimary ) );

                ImageView ivLogo = (ImageView) findCachedViewById( R.id.ivLogo );
                ivLogo.setVisibility( View.GONE );
                TextView tvTitle = (TextView) findCachedViewById( R.id.tvTitle );
                tvTitle.setVisibility( View.VISIBLE );
                tvTitle.setText( getString( R.string.chat ) );
                break;
            }
            case 4: {
                // Uses the user field from onCreate. Signed in, tab 4 opens page 3; signed out, it
                // opens page 5, which matches the sixth fragment added in onCreate, LoginFragment.
                // The bar highlights Profile either way.
                if( user != null ) {
                    ViewPager viewPager = (ViewPager) findCachedViewById( R.id.viewPager );
                    viewPager.setCurrentItem( 3 );
                } else {
                    ViewPager viewPager = (ViewPager) findCachedViewById( R.id.viewPager );
                    viewPager.setCurrentItem( 5 );
                }

                ( (ImageView) ( findCachedViewById( R.id.ivProfile ) ) ).setColorFilter( ContextCompat.getColor( currActivity, R.color.colorPrimary ) );
                ( (TextView) ( findCachedViewById( R.id.tvProfile ) ) ).setTextColor( ContextCompat.getColor( currActivity, R.color.colorPrimary ) );

                ImageView ivLogo = (ImageView) findCachedViewById( R.id.ivLogo );
                ivLogo.setVisibility( View.GONE );
                TextView tvTitle = (TextView) findCachedViewById( R.id.tvTitle );
                tvTitle.setVisibility( View.VISIBLE );
                tvTitle.setText( getString( R.string.profile ) );
                break;
            }
            case 5: {
                // Same rule as tab 4: page 4 when signed in, otherwise page 5 for login.
                if( user != null ) {
                    ViewPager viewPager = (ViewPager) findCachedViewById( R.id.viewPager );
                    viewPager.setCurrentItem( 4 );
                } else {
                    ViewPager viewPager = (ViewPager) findCachedViewById( R.id.viewPager );
                    viewPager.setCurrentItem( 5 );
                }

                ( (ImageView) ( findCachedViewById( R.id.ivDashboard ) ) ).setColorFilter( ContextCompat.getColor( currActivity, R.color.colorPrimary ) );
                ( (TextView) ( findCachedViewById( R.id.tvDashboard ) ) ).setTextColor( ContextCompat.getColor( currActivity, R.color.colorPrimary ) );

                ImageView ivLogo = (ImageView) findCachedViewById( R.id.ivLogo );
                ivLogo.setVisibility( View.GONE );
                TextView tvTitle = (TextView) findCachedViewById( R.id.tvTitle );
                tvTitle.setVisibility( View.VISIBLE );
                tvTitle.setText( getString( R.string.dashboard ) );
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_home );

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Pages are added in the order that selectTab's indexes assume: 0 home, 1 portfolio, 2
        // chat, 3 profile, 4 dashboard, 5 login. Reordering these calls changes which page each
        // tab opens. Titles are empty because the bar supplies the labels.
        adapter = new FragmentTabAdapter( fragmentManager );
        adapter.addFragment( new HomeFragment(), "" );
        adapter.addFragment( new PortfolioFragment(), "" );
        adapter.addFragment( new ChatFragment(), "" );
        adapter.addFragment( new ProfileFragment(), "" );
        adapter.addFragment( new DashboardFragment(), "" );
        adapter.addFragment( new LoginFragment(), "" );

        ViewPager viewPager = (ViewPager) findCachedViewById( R.id.viewPager );
        viewPager.setAdapter( adapter );
        // With six pages, a limit of 6 keeps every page alive on both sides of the current one, so
        // switching tabs tears down no fragment and all of them stay reachable for
        // onActivityResult below.
        viewPager.setOffscreenPageLimit( 6 );
        ( (ViewPager) ( findCachedViewById( R.id.viewPager ) ) ).addOnPageChangeListener( new HomePageChangeListener( this ) );

        TextView tvLang = (TextView) findCachedViewById( R.id.tvLang );
        // Shows AR when the session language is Arabic and EN for anything else.
        tvLang.setText( AppSession.isArabic() ? "AR" : "EN" );

        ( (LinearLayout) ( findCachedViewById( R.id.llHome ) ) ).setOnClickListener( this );
        ( (LinearLayout) ( findCachedViewById( R.id.llPortfolio ) ) ).setOnClickListener( this );
        ( (LinearLayout) ( findCachedViewById( R.id.llChat ) ) ).setOnClickListener( this );
        ( (LinearLayout) ( findCachedViewById( R.id.llProfile ) ) ).setOnClickListener( this );
        ( (LinearLayout) ( findCachedViewById( R.id.llDashboard ) ) ).setOnClickListener( this );
        ( (ImageView) ( findCachedViewById( R.id.ivMenu ) ) ).setOnClickListener( this );
        ( (LinearLayout) ( findCachedViewById( R.id.llLang ) ) ).setOnClickListener( this );
        ( (ImageView) ( findCachedViewById( R.id.ivNotification ) ) ).setOnClickListener( this );

        // Highlights the home tab before user is read; only tabs 4 and 5 consult user, so reading
        // it afterwards does not affect tab 1.
        selectTab( 1 );

        user = AppPreferences.getInstance( currActivity )
                .getUser();
        ImageView ivNotification = (ImageView) findCachedViewById( R.id.ivNotification );
        // Hides the notification icon when nobody is signed in.
        ivNotification.setVisibility( user != null ? View.VISIBLE : View.GONE );

        //Check Version
        appUpdateManager = AppUpdateManagerFactory.create( currActivity );
        // The update manager is kept in a field so onResume can query it again; the result reaches
        // the listener only on success, and no failure handler is added here.
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener( new HomeUpdateAvailableListener( this ) );
        NoOpInstallStateListener noOp = NoOpInstallStateListener.INSTANCE;
        appUpdateManager.registerListener( noOp );
        appUpdateManager.unregisterListener( noOp );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to each fragment the support manager holds, whatever its request
        // code, so each fragment must filter by code itself.
        super.onActivityResult( requestCode, resultCode, data );

        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for( Fragment f : fragments ) {
            f.onActivityResult( requestCode, resultCode, data );
        }
    }

    @Override
    public void onResume() {
        // onCreate always runs before this, so appUpdateManager is already set when the update
        // check at the end of this method runs.
        super.onResume();

        // Reapplies the launch tab on every resume, not just the first: with callActivity 2,
        // returning from any other screen jumps back to the portfolio tab. A missing extra reads
        // as 0 and changes nothing.
        switch( getIntent().getIntExtra( "callActivity", 0 ) ) {
            case 1: {
                selectTab( 1 );
                break;
            }
            case 2: {
                selectTab( 2 );
                break;
            }
            case 3: {
                selectTab( 3 );
                break;
            }
            case 4: {
                selectTab( 4 );
                break;
            }
            case 5: {
                selectTab( 5 );
                break;
            }
        }

        //Check Version
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener( new HomeUpdateResumeListener( this ) );
    }

    @Override
    public void onBackPressed() {
        // Two-step exit: the first press returns to the home tab and sets the flag, and only a
        // press while the flag is still set reaches the default handling, which finishes this root
        // activity.
        if( backPressed ) {
            super.onBackPressed();
            return;
        }
        this.backPressed = true;
        selectTab( 1 );
        // Posts a BackPressResetRunnable to this thread's looper, to run 2000 ms after the first
        // press.
        new Handler().postDelayed( new BackPressResetRunnable( this ), 2000 );
    }

    /**
     * Static setter for the back-press flag, letting code outside the class change it on a given
     * activity.
     */
    public static final void setBackPressed(HomeActivity activity, boolean backPressed) {
        activity.backPressed = backPressed;
    }

    /**
     * These static accessors each take the activity explicitly and expose currActivity, the
     * request code and the update manager to code outside the class.
     */
    public static final Activity getCurrActivity(HomeActivity activity) {
        return activity.currActivity;
    }

    public static final int getRequestCode(HomeActivity activity) {
        return activity.requestCode;
    }

    public static final AppUpdateManager getAppUpdateManager(HomeActivity activity) {
        return activity.appUpdateManager;
    }
}
