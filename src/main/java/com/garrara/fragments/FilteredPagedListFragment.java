/*
 * Album list with paging. The "input" filter picks the endpoint: "all", in any case, fetches the
 * A-to-Z list in one call, and any other value fetches one numbered page. Each response is
 * appended to items and records the total page count. Entries whose album name contains a fixed
 * substring are then removed, the AlbumAdapter is rebuilt and the scroll position restored.
 * onStart fetches the next page without a dialog while pages remain. Tapping a row passes its
 * Album to SongListFragment.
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
import com.garrara.adapter.AlbumAdapter;
import com.garrara.dialog.ProgressDialogHelper;
import com.garrara.listeners.PlaybackStartListener;
import com.garrara.model.Album;
import com.garrara.model.AlbumPageResponse;
import com.garrara.services.ApiClient;
import com.garrara.services.LyricsApi;

import java.util.ArrayList;
import java.util.List;

public class FilteredPagedListFragment extends Fragment implements
		PlaybackStartListener {
	private AdView adView;
	private Dialog progressDialog;

	private ListView listView = null;
	private View rootView = null;
	/**
	 * The first visible row is captured before the adapter is replaced and reapplied afterwards,
	 * because a new adapter starts at the top.
	 */
	private int scrollPosition;

	/**
	 * Page count from the last response; it is 0 until the first response, so an earlier onStart
	 * loads nothing.
	 */
	private long totalPages;

	/**
	 * Accumulates across pages and is never cleared, so each rebuilt adapter shows every page
	 * loaded so far.
	 */
	private List<Album> items = new ArrayList<Album>();
	private String filter = "all";
	/**
	 * 1-based page number, sent as a string.
	 */
	private int page = 1;

	private void loadPage(boolean showProgress) {
		// Background page loads pass false and open no dialog of their own.
		if (showProgress) {
			progressDialog = ProgressDialogHelper.createProgressDialog(getActivity(), "");
			if (progressDialog != null) {
				progressDialog.show();
			}
		}
		LyricsApi api = ApiClient.getClient(getActivity()).create(LyricsApi.class);

		Call<AlbumPageResponse> call;
		if (filter != null && filter.equalsIgnoreCase("all")) {
			call = api.getAlbumsAtoZ();
		} else {
			// String concatenation turns the number into the request value; for example, page 3
			// sends "3".
			call = api.getAlbumsPage("" + page);
		}

		call.enqueue(new Callback<AlbumPageResponse>() {
			@Override
			public void onResponse(Call<AlbumPageResponse> call,
					Response<AlbumPageResponse> response) {
				if (response.body() != null && response.body().getData() != null) {
					items.addAll(response.body().getData());
					totalPages = response.body().getTotalPage();
				}
				// On the first response the list has no adapter, its count is 0, and
				// scrollPosition keeps its previous value.
				if (listView.getCount() > 0) {
					scrollPosition = listView.getFirstVisiblePosition();
				}
				if (items != null && items.size() > 0) {
					for(int i=0;i<items.size();i++){
						// Same re-check-after-remove loop as the actor list, run over the whole
						// accumulated list on each response.
						if(items.get(i).getAlbumName().contains("Arjun")){
							items.remove(i);
							i--;
						}
					}
					listView.setAdapter(new AlbumAdapter(getActivity(), items,
							FilteredPagedListFragment.this));
					// Position 0 is skipped because the new adapter already starts at the top.
					if (scrollPosition > 0) {
						listView.setSelection(scrollPosition);
					}
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onFailure(Call<AlbumPageResponse> call, Throwable t) {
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
			filter = args.getString("input");
		}
		rootView = inflater.inflate(R.layout.main_list_content, null);
		listView = (ListView) rootView.findViewById(R.id.mlistveiw);
		loadPage(true);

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
				SongListFragment fragment = new SongListFragment();
				Bundle args2 = new Bundle();
				args2.putSerializable("input", items.get(position));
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

	@Override
	public void onStart() {
		super.onStart();
		// "all" fetches everything in one call, so there is no paging.
		if (filter != null && filter.equalsIgnoreCase("all"))
			return;
		// For example, with totalPages 3 and page 1, this onStart fetches page 2, the next onStart
		// fetches page 3, and then 3 > 3 is false, so paging stops.
		if (totalPages > page) {
			page++;
			loadPage(false);
		}
	}

}
