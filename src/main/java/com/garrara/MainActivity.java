/*
 * Swaps screens into the single content area R.id.content_main and handles song search. onCreate
 * and the navigation drawer both go through navigateTo, which replaces the current fragment and
 * sets the toolbar title. Submitting the toolbar search box calls searchSongs, which fetches
 * results asynchronously and stacks an AlbumSongsFragment on top with a back-stack entry. If the
 * device is offline at start, onCreate registers networkReceiver so that a later connection offers
 * to reload the first screen, and onDestroy unregisters it when networkReceiverRegistered is set.
 * toolbar and coordinatorLayout are bound in onCreate before navigateTo or the receiver read them.
 */
package com.garrara;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.garrara.dialog.ProgressDialogHelper;
import com.garrara.fragments.AlbumSongsFragment;
import com.garrara.fragments.CategoryListFragment;
import com.garrara.fragments.FeedbackFragment;
import com.garrara.fragments.FilteredPagedListFragment;
import com.garrara.fragments.PagedListFragment;
import com.garrara.model.SongListResponse;
import com.garrara.services.ApiClient;
import com.garrara.services.LyricsApi;
import com.garrara.utils.AppUtils;
import com.garrara.utils.CustomTypefaceSpan;

public class MainActivity
        extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private SearchView searchView;
    private MenuItem searchMenuItem;
    /**
     * Body of the latest search response. It is overwritten on every response and is null when
     * Retrofit returns no body, for example on an unsuccessful HTTP status.
     */
    private SongListResponse songs;
    /**
     * Each search creates a new dialog and stores it here, so the callbacks dismiss whichever
     * dialog was created last.
     */
    private Dialog progressDialog;
    Toolbar toolbar = null;
    CoordinatorLayout coordinatorLayout;
    private View headerView;
    /**
     * Set only when onCreate registers networkReceiver. onDestroy checks it because unregistering
     * a receiver that was never registered throws IllegalArgumentException.
     */
    private boolean networkReceiverRegistered;

    /**
     * Reads the NetworkInfo stored under the networkInfo extra of the connectivity broadcast and
     * logs its state. When the state is CONNECTED, it shows a snackbar whose action reloads screen
     * 0. Any other state is only logged.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            NetworkInfo info = (NetworkInfo) extras
                    .getParcelable("networkInfo");
            NetworkInfo.State state = info.getState();
            Log.d("TEST Internet", info.toString() + " "
                    + state.toString());

            if (state == NetworkInfo.State.CONNECTED) {
                Snackbar.make(coordinatorLayout, "Connection established.", Snackbar.LENGTH_LONG)
                        .setAction("GO ONLINE", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navigateTo(0);
                            }
                        })
                        .show();

            }
        }

    };

    /**
     * Shows a progress dialog, sends the query through LyricsApi and, on a response that has at
     * least one song, adds the results over the current screen. Because it uses add rather than
     * replace, the list underneath stays in place, and the back-stack entry lets Back remove the
     * results. Null or empty results and failures dismiss the dialog and leave the screen as it
     * was.
     */
    private void searchSongs(String query) {


        progressDialog = ProgressDialogHelper.createProgressDialog(MainActivity.this, "");
        // ProgressDialogHelper may return null, so every show and dismiss is guarded.
        if (progressDialog != null) {
            progressDialog.show();
        }
        LyricsApi api = ApiClient.getClient(this).create(LyricsApi.class);
        Call<SongListResponse> call = api.searchSongs(query);

        call.enqueue(new Callback<SongListResponse>() {
            @Override
            public void onResponse(Call<SongListResponse> call, Response<SongListResponse> response) {
                songs = response.body();

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // For example, a body whose data list is empty gives size 0, so no fragment is
                // added.
                if (songs != null && songs.getData() != null && songs.getData().size() > 0) {

                    FragmentTransaction fragmentTransaction = MainActivity.this.getSupportFragmentManager().beginTransaction();
                    AlbumSongsFragment albumSongsFragment = new AlbumSongsFragment();
                    Bundle bundle = new Bundle();
                    // The whole response is passed as a Serializable under the key input.
                    bundle.putSerializable("input", songs);
                    albumSongsFragment.setArguments(bundle);
                    fragmentTransaction.addToBackStack("songs");
                    fragmentTransaction.add(R.id.content_main, albumSongsFragment);
                    fragmentTransaction.commit();
                }
            }

            @Override
            public void onFailure(Call<SongListResponse> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Binds toolbar and coordinatorLayout first because navigateTo and the network receiver use
     * them. It then wires the drawer toggle, restyles the navigation menu, shows screen 0, and
     * checks connectivity last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinate);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Sets the hamburger icon to match whether the drawer is currently open or closed.
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        headerView = navigationView.getHeaderView(0);
        TextView navUsername = (TextView) headerView.findViewById(R.id.name);

        AppUtils.bindHeaderName(this, navUsername);


        Menu m = navigationView.getMenu();
        // Restyles each top-level item and, one level down, each item of its submenu; deeper
        // levels are not visited.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);

            //for applying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyMenuFont(subMenuItem);
                }
            }

            //the method we have create in activity
            applyMenuFont(mi);
        }

        navigationView.setNavigationItemSelectedListener(this);
        // savedInstanceState is not consulted, so recreating the activity also starts again on the
        // latest-lyrics screen.
        navigateTo(0);


        // Connectivity changes are watched only when the app starts offline. If it starts online,
        // no receiver is registered.
        if (!AppUtils.isNetworkAvailable(this)) {
            IntentFilter netIntFil = new IntentFilter();
            netIntFil.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.registerReceiver(networkReceiver, netIntFil);
            networkReceiverRegistered = true;
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkReceiverRegistered) {
            unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Loads the typeface from assets and applies a CustomTypefaceSpan over the whole title, from 0
     * to its length; a 5-character title gets a span over 0..5. SPAN_INCLUSIVE_INCLUSIVE makes
     * text inserted at either end inherit the font.
     */
    private void applyMenuFont(MenuItem mi) {

        Typeface def = Typeface.createFromAsset(getAssets(), "HelveticaNeue.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", def), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Inflates the main menu and, if it has a search item with a SearchView, submits queries to
     * searchSongs. Returning true from onQueryTextChange marks each keystroke as handled without
     * filtering anything.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        if (searchMenuItem != null) {
            searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
            if (searchView != null) {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        searchSongs(query);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        return true;
                    }
                });
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Consumes taps on the search item so they are not passed to the superclass.
        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps drawer items to navigateTo indexes: camera 0, gallery 1, slideshow 2, manage 3, share
     * 4, send 5. An unrecognised id navigates nowhere but still closes the drawer and returns
     * true.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        int selIndex = 0;
        if (id == R.id.nav_camera) {
            selIndex = 0;
            navigateTo(selIndex);
        } else if (id == R.id.nav_gallery) {
            selIndex = 1;
            navigateTo(selIndex);
        } else if (id == R.id.nav_slideshow) {
            selIndex = 2;
            navigateTo(selIndex);
        } else if (id == R.id.nav_manage) {
            selIndex = 3;
            navigateTo(selIndex);
        } else if (id == R.id.nav_share) {
            selIndex = 4;
            navigateTo(selIndex);
        } else if (id == R.id.nav_send) {
            selIndex = 5;
            navigateTo(selIndex);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Indexes 0, 1, 2, 3 and 5 replace the fragment in R.id.content_main without a back-stack
     * entry and set the toolbar title. Index 4 opens the app's store listing and never commits the
     * transaction. Any other index does nothing.
     */
    public void navigateTo(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        switch (index) {

            // Cases 0 and 1 both create FilteredPagedListFragment and differ only in the string
            // passed under the key input: latest or all.
            case 0:
                FilteredPagedListFragment filteredPagedListFragment = new FilteredPagedListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("input", "latest");
                filteredPagedListFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.content_main, filteredPagedListFragment);
                fragmentTransaction.commit();
                toolbar.setTitle("Latest Lyrics");
                break;

            case 1:
                filteredPagedListFragment = new FilteredPagedListFragment();
                bundle = new Bundle();
                bundle.putString("input", "all");
                filteredPagedListFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.content_main, filteredPagedListFragment);
                fragmentTransaction.commit();
                toolbar.setTitle("All Movies Lyrics");
                break;

            case 2:
                CategoryListFragment categoryListFragment = new CategoryListFragment();
                fragmentTransaction.replace(R.id.content_main, categoryListFragment);
                fragmentTransaction.commit();
                toolbar.setTitle("Actors");
                break;

            case 3:
                PagedListFragment pagedListFragment = new PagedListFragment();
                fragmentTransaction.replace(R.id.content_main, pagedListFragment);
                fragmentTransaction.commit();
                toolbar.setTitle("Old Movies");
                break;

            case 4:
                // Tries the market scheme first. If no installed app handles it,
                // ActivityNotFoundException leads to the web listing for the same package name.
                // The flags open the store in its own task and keep it out of the history stack.
                Uri dataUrl = Uri.parse("market://details?id=" + getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, dataUrl);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;

            case 5:
                FeedbackFragment feedbackFragment = new FeedbackFragment();
                fragmentTransaction.replace(R.id.content_main, feedbackFragment);
                fragmentTransaction.commit();
                toolbar.setTitle("Feedback");
                break;
        }

    }

    /**
     * An open drawer takes the first Back press. Only when the drawer is closed does Back reach
     * the default handling, which pops the fragment back stack before finishing the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
