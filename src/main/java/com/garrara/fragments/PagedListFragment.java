/*
 * Album list fed by getOldMovies. Each load appends the response data to items and records the
 * total page count. It then strips entries whose album name contains a fixed substring, rebuilds
 * the AlbumAdapter and restores the previous scroll position. The "input" category only decides
 * whether onStart triggers further loads. Tapping a row passes its Album to SongListFragment and
 * pushes that fragment onto the back stack.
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

public class PagedListFragment extends Fragment implements PlaybackStartListener
{
	private AdView adView;
	private Dialog progressDialog;

	private ListView listView = null;
	private View rootView = null;
	/**
	 * Captured from the list before setAdapter and reapplied after it, since a new adapter resets
	 * the scroll.
	 */
	private int scrollPosition;

	/**
	 * Taken from each response; it stays 0 until the first one arrives.
	 */
	private long totalPages;

	/**
	 * Grows with every load and is never cleared, so each adapter shows all loaded entries.
	 */
	private List<Album> items = new ArrayList<Album>();
	/**
	 * The default "all" means onStart never loads more.
	 */
	private String category = "all";
	/**
	 * Advanced in onStart; the request below is made without it.
	 */
	private int page = 1;

	private void loadPage(boolean showProgress)
	{
		if (showProgress)
		{
			progressDialog = ProgressDialogHelper.createProgressDialog(getActivity(), "");
			if (progressDialog != null)
			{
				progressDialog.show();
			}
		}
		LyricsApi api = ApiClient.getClient(getActivity()).create(LyricsApi.class);

		Call<AlbumPageResponse> call;
		// The same endpoint is called whatever page and category are.
		call = api.getOldMovies();

		call.enqueue(new Callback<AlbumPageResponse>()
		{
			@Override
			public void onResponse(Call<AlbumPageResponse> call,
				Response<AlbumPageResponse> response)
			{
				if (response.body() != null && response.body().getData() != null)
				{
					items.addAll(response.body().getData());
					totalPages = response.body().getTotalPage();
				}
				// With no adapter yet the count is 0, so the first load keeps scrollPosition at 0.
				if (listView.getCount() > 0)
				{
					scrollPosition = listView.getFirstVisiblePosition();
				}
				if (items != null && items.size() > 0)
				{
					for(int i=0;i<items.size();i++){
						// i-- after a removal re-tests the index the next entry has shifted into,
						// so consecutive matches are all removed.
						if(items.get(i).getAlbumName().contains("Arjun")){
							items.remove(i);
							i--;
						}
					}
					listView.setAdapter(new AlbumAdapter(getActivity(), items,
						PagedListFragment.this));
					// Selection is restored only for a nonzero row, since a fresh adapter already
					// starts at 0.
					if (scrollPosition > 0)
					{
						listView.setSelection(scrollPosition);
					}
				}
				if (progressDialog != null)
				{
					progressDialog.dismiss();
				}
			}

			@Override
			public void onFailure(Call<AlbumPageResponse> call, Throwable t)
			{
				if (progressDialog != null)
				{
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
		if (args != null && args.containsKey("input"))
		{
			category = args.getString("input");
		}
		rootView = inflater.inflate(R.layout.main_list_content, null);
		listView = (ListView) rootView.findViewById(R.id.mlistveiw);
		loadPage(true);

		try
		{
			adView = (AdView) rootView.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			// Start loading the ad.
			adView.loadAd(adRequest);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
				long id)
			{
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
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// A category of "all", in any case, turns off the extra loads.
		if (category != null && category.equalsIgnoreCase("all"))
			return;
		// For example, with totalPages 2 and page 1, page becomes 2 and one more load runs; later
		// calls stop because 2 > 2 is false.
		if (totalPages > page)
		{
			page++;
			loadPage(false);
		}
	}

}
