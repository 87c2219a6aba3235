/*
 * Lists the songs of one actor, passed as a serialized ActorSummary under "input". loadSongs shows
 * a progress dialog and enqueues an asynchronous request keyed by the actor's id. When the
 * response arrives it drops entries whose song name contains a fixed substring and sets a
 * MovieAdapter. It closes the dialog on both success and failure. Tapping a row opens
 * SongDetailsFragment with that entry's id, pushed onto the back stack.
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
import com.garrara.adapter.MovieAdapter;
import com.garrara.dialog.ProgressDialogHelper;
import com.garrara.model.ActorSummary;
import com.garrara.model.Movie;
import com.garrara.model.MovieListResponse;
import com.garrara.services.ApiClient;
import com.garrara.services.LyricsApi;

import java.util.ArrayList;
import java.util.List;

public class ArtistListFragment extends Fragment {
	private AdView adView;
	private Dialog progressDialog;

	/**
	 * Must be set before loadSongs runs, because its id builds the request; onCreateView reads it
	 * from the arguments first.
	 */
	public ActorSummary item;
	private ListView listView = null;
	private View rootView = null;

	/**
	 * Each response replaces this list. The click handler indexes it by position, which lines up
	 * because the adapter is built from the same list.
	 */
	private List<Movie> items = new ArrayList<Movie>();
	
	/**
	 * Returns right after enqueueing; the callback runs later, by which time onCreateView has
	 * attached the click listener.
	 */
	private void loadSongs() {
		progressDialog = ProgressDialogHelper.createProgressDialog(
				getActivity(), "");
		if (progressDialog != null) {
			progressDialog.show();
		}
		LyricsApi api = ApiClient
				.getClient(getActivity())
				.create(LyricsApi.class);
		
		Call<MovieListResponse> call = api.getSongsByActor(item.getId());
		
		call.enqueue(new Callback<MovieListResponse>() {
			@Override
			public void onResponse(Call<MovieListResponse> call,
					Response<MovieListResponse> response) {
				// A missing body leaves items null, and the null checks below then skip both the
				// filtering and the adapter.
				items = response.body() != null ? response.body().getData() : null;
				for(int i=0;items != null && i<items.size();i++){
					if(items.get(i).getSongName().contains("Arjun")){
						// Removing at i shifts later entries left, so i-- makes the loop test the
						// same index again. For [x, hit, hit, y]: at i=1 the first hit is removed
						// and i goes back to 0. The loop then moves to 1, which now holds the
						// second hit, removes it, and keeps y.
						items.remove(i);
						i--;
					}
				}
				// When the result is empty no adapter is set, so the list stays as it was.
				if (items != null && items.size() > 0) {
					listView.setAdapter(new MovieAdapter(getActivity(), items));
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onFailure(Call<MovieListResponse> call, Throwable t) {
				// On failure only the dialog is closed; the list keeps whatever it showed before.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)

	{
		Bundle args = getArguments();
		if (args != null && args.containsKey("input")) {
			item = (ActorSummary) args.getSerializable("input");			
		}
		rootView = inflater.inflate(R.layout.main_list_content, null);
		listView = (ListView) rootView.findViewById(R.id.mlistveiw);

		loadSongs();

		try {
			adView = (AdView) rootView.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			// Start loading the ad.
			adView.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
				SongDetailsFragment fragment = new SongDetailsFragment();
				Bundle args2 = new Bundle();
				// Passes the entry's getId under the same "input" key SongDetailsFragment reads.
				args2.putSerializable("input", items.get(position).getId());
				fragment.setArguments(args2);
				transaction.addToBackStack("songs");
				transaction.add(R.id.content_main, fragment);
				transaction.commit();
			}
		});

		return rootView;
	}
	
	

	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
