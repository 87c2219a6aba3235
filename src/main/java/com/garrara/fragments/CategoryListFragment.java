/*
 * Top-level list of actors. loadCategories shows a progress dialog and fetches all actors
 * asynchronously. On response it replaces items with the body's data and sets an ActorAdapter.
 * Tapping a row passes the whole ActorSummary to ArtistListFragment under "input", and that
 * fragment uses the summary's id to load the actor's songs.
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
import com.garrara.adapter.ActorAdapter;
import com.garrara.dialog.ProgressDialogHelper;
import com.garrara.model.ActorListResponse;
import com.garrara.model.ActorSummary;
import com.garrara.services.ApiClient;
import com.garrara.services.LyricsApi;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends Fragment
{
	private AdView adView;
	private Dialog progressDialog;

	private ListView listView = null;
	private View rootView = null;

	/**
	 * Replaced by the response list; the click handler reads it by position, which matches because
	 * the adapter is built from the same list.
	 */
	private List<ActorSummary> items = new ArrayList<ActorSummary>();

	private void loadCategories()
	{
		// The helper's result is null-checked before both show and dismiss.
		progressDialog = ProgressDialogHelper.createProgressDialog(getActivity(), "");
		if (progressDialog != null)
		{
			progressDialog.show();
		}
		LyricsApi api = ApiClient
				.getClient(getActivity())
				.create(LyricsApi.class);

		Call<ActorListResponse> call = api.getActors();

		call.enqueue(new Callback<ActorListResponse>()
		{
			@Override
			public void onResponse(Call<ActorListResponse> call,
				Response<ActorListResponse> response)
			{
				// A null body leaves items null, and no adapter is set.
				items = response.body() != null ? response.body().getData() : null;
				if (items != null && items.size() > 0)
				{
					listView.setAdapter(new ActorAdapter(getActivity(), items));
				}
				if (progressDialog != null)
				{
					progressDialog.dismiss();
				}
			}

			// Failure only closes the dialog; there is no retry and no message.
			@Override
			public void onFailure(Call<ActorListResponse> call, Throwable t)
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

		rootView = inflater.inflate(R.layout.main_list_content, null);
		listView = (ListView) rootView.findViewById(R.id.mlistveiw);

		// The request is asynchronous, so the click listener below is in place before any response
		// fills the list.
		loadCategories();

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
				ArtistListFragment fragment = new ArtistListFragment();
				Bundle args2 = new Bundle();
				// The whole summary is serialized, not just its id, because ArtistListFragment
				// casts the argument back to ActorSummary.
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

}
