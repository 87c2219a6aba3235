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

import c.b_2;
import c.d;
import c.l;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Album list built from getOldMovies responses, appended to items across loads.
 */
public class PagedListFragment extends Fragment implements PlaybackStartListener
{
	private AdView adView;
	private Dialog progressDialog;

	private ListView listView = null;
	private View rootView = null;
	private int scrollPosition;

	private long totalPages;

	private List<Album> items = new ArrayList<Album>();
	private String category = "all";
	private int page = 1;

	private void loadPage(boolean flag)
	{
		if (flag)
		{
			progressDialog = ProgressDialogHelper.createProgressDialog(h(), "");
			if (progressDialog != null)
			{
				progressDialog.show();
			}
		}
		LyricsApi api = ApiClient.getClient(h()).a(LyricsApi.class);

		b_2<AlbumPageResponse> call;
		// The same call serves every page, and page and category do not go into the request.
		call = api.getOldMovies();

		call.a(new d<AlbumPageResponse>()
		{
			@Override
			public void a(b_2<AlbumPageResponse> call,
				l<AlbumPageResponse> response)
			{
				// Responses are appended, so each extra load adds its albums after those already
				// shown.
				items.addAll(response.a().getData());
				totalPages = response.a().getTotalPage();
				// Saves the first visible row before setAdapter resets the scroll, then restores
				// it below.
				if (listView.getCount() > 0)
				{
					scrollPosition = listView.getFirstVisiblePosition();
				}
				if (items != null && items.size() > 0)
				{
					for(int i=0;i<items.size();i++){
						if(items.get(i).getAlbumName().contains("Arjun")){
							items.remove(i);
							// Stepping back one index keeps the album that slid into the removed
							// slot from being skipped.
							i--;
						}
					}
					listView.setAdapter(new AlbumAdapter(h(), items,
						PagedListFragment.this));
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
			public void a(b_2<AlbumPageResponse> call, Throwable t)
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
		// category only decides whether onStart loads more pages.
		Bundle args = g();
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
			AdRequest adRequest = new AdRequest.Builder().a();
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
				FragmentTransaction transaction = h().e().a();
				SongListFragment fragment = new SongListFragment();
				Bundle args2 = new Bundle();
				// The clicked Album object goes to SongListFragment under "input".
				args2.putSerializable("input", (Serializable) items.get(position));
				fragment.g(args2);
				transaction.addToBackStack("songs");
				transaction.a(R.id.content_main, fragment);
				transaction.a();
			}
		});

		return rootView;
	}

	@Override
	public void p()
	{
		super.p();
	}

	@Override
	public void onStart()
	{
		// With category "all" (any case) no further pages load.
		if (category != null && category.equalsIgnoreCase("all"))
			return;
		// Loads at most one more page per onStart, without the dialog. With totalPages 2 and page
		// 1 there is one extra load, after which page equals totalPages.
		if (totalPages > page)
		{
			page++;
			loadPage(false);
		}
	}

}
