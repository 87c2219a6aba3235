/*
 * Shows the songs of one album, which arrives as a serialized SongListResponse under the "input"
 * argument, with a banner ad below the list. onCreateView reads the argument and copies its data
 * into songs. It builds an Album header from the first song's album name and image and hands both
 * to SongAdapter. Tapping a row opens SongDetailsFragment for that song's id, added on top of the
 * content container and recorded on the back stack.
 */
package com.garrara.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garrara.R;
import com.garrara.adapter.SongAdapter;
import com.garrara.model.Album;
import com.garrara.model.SongItem;
import com.garrara.model.SongListResponse;

import java.util.ArrayList;
import java.util.List;

public class AlbumSongsFragment extends Fragment
{
	private AdView adView;
	/**
	 * Set from the arguments in onCreateView; stays null when there is no "input" key, and then
	 * the list gets no adapter.
	 */
	public SongListResponse album;
	Album header = null;
	private ListView listView = null;
	private View rootView = null;
	/**
	 * Backs both the adapter and the click handler, so row i in the list is songs.get(i).
	 */
	private List<SongItem> songs = new ArrayList<SongItem>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle args = getArguments();
		if (args != null && args.containsKey("input"))
		{
			album =
				(SongListResponse) args.getSerializable("input");
		}
		rootView = inflater.inflate(R.layout.main_list_content, null);
		listView = (ListView) rootView.findViewById(R.id.mlistveiw);

		if (album != null)
		{
			songs.addAll(album.getData());
			// The header takes the album name and image from the first song only; the adapter uses
			// it for every row.
			header = new Album();
			header.setAlbumName(album.getData().get(0).getAlbumName());
			header.setAlbumImage(album.getData().get(0).getImage());
			if (songs != null && songs.size() > 0)
			{
				listView.setAdapter(new SongAdapter(getActivity(), songs, header));
			}
		}

		// An ad failure is caught and only logged, so the list is still returned and shown.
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
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
				SongDetailsFragment fragment = new SongDetailsFragment();
				Bundle args = new Bundle();
				// The song id goes under "input", the key SongDetailsFragment reads with
				// getString.
				args.putSerializable("input", songs.get(i).getSongId());
				fragment.setArguments(args);
				// add, not replace, leaves this fragment underneath, so Back pops the details and
				// returns to this list.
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

}
