/*
 * Fetches the songs of one album from the lyrics service and shows them in a list, and tapping a
 * row opens a details fragment for that song. onCreateView reads the album from the "input"
 * argument, inflates the layout and calls loadSongs. loadSongs shows a progress dialog and
 * enqueues an asynchronous request. Its callback replaces the shared songs field and binds an
 * adapter, and the row click listener later indexes that same field. A banner ad is also
 * requested, and any exception during ad setup is printed and ignored.
 */
package com.garrara.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garrara.R;
import com.garrara.adapter.SongAdapter;
import com.garrara.dialog.ProgressDialogHelper;
import com.garrara.model.Album;
import com.garrara.model.SongItem;
import com.garrara.model.SongListResponse;
import com.garrara.services.ApiClient;
import com.garrara.services.LyricsApi;

import java.util.ArrayList;
import java.util.List;

public class SongListFragment extends Fragment {


    /**
     * Both views are assigned in onCreateView, before loadSongs and the click listener use them.
     */
    private ListView listView = null;
    private View rootView = null;

    private Dialog progressDialog;
    /**
     * Starts empty and is replaced as a whole by each response, not appended to.
     */
    private List<SongItem> songs = new ArrayList<>();

    private AdView adView;
    /**
     * Public so a caller may set it directly, but a Serializable "input" argument overrides it in
     * onCreateView; loadSongs calls album.getId(), so it must be non-null by then.
     */
    public Album album;

    public SongListFragment() {
    }


    /**
     * Expects album to be set first, since its id is read directly. The progress dialog is
     * dismissed in both callbacks, so it never stays up after a reply or a failure.
     */
    private void loadSongs() {

        // A new dialog with an empty message is created on every load; the null check covers a
        // helper that returns none.
        progressDialog = ProgressDialogHelper.createProgressDialog(getActivity(), "");
        if (progressDialog != null) {
            progressDialog.show();
        }

        // ApiClient hands back one shared Retrofit instance, so the activity passed here matters
        // only on the first call in the process.
        LyricsApi api = ApiClient.getClient(getActivity()).create(LyricsApi.class);

        // Retrofit on Android runs these callbacks on the main thread, so the list view can be
        // touched directly inside them.
        api.getSongsByAlbum(album.getId())
                .enqueue( new Callback<SongListResponse>() {
            @Override
            public void onResponse(Call<SongListResponse> call, Response<SongListResponse> response) {

                // songs is replaced by the response, and the click handler reads this same list.
                // An empty or null result sets no adapter, leaving the list blank.
                songs = response.body() != null ? response.body().getData() : null;

                if (songs != null && songs.size() > 0) {
                    // The adapter also receives the album, along with the same list the click
                    // handler reads.
                    listView.setAdapter(new SongAdapter(getActivity(), songs, album));

                }


                if (progressDialog != null) {
                    progressDialog.dismiss();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        // If the key is missing, album keeps whatever value was already set on the field.
        if (bundle != null && bundle.containsKey("input")) {
            album = (Album) bundle.getSerializable("input");
        }
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.main_list_content, null);
        listView = (ListView) rootView.findViewById(R.id.mlistveiw);
        // Called before the click listener is attached, which is fine because the reply arrives
        // asynchronously, after this method returns.
        loadSongs();
        // Ad setup is wrapped so a missing view or a failed load cannot stop the list from being
        // returned.
        try {
            adView = (AdView) rootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The details fragment is added on top of content_main rather than replacing it,
                // and pushed onto the "songs" back stack entry so Back returns to this list.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                SongDetailsFragment f = new SongDetailsFragment();
                Bundle bnd = new Bundle();
                // position indexes songs, the list given to the adapter, so the tapped row maps
                // to its song.
                bnd.putSerializable("input", songs.get(position).getSongId());
                f.setArguments(bnd);
                ft.addToBackStack("songs");
                ft.add(R.id.content_main, f);
                ft.commit();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
