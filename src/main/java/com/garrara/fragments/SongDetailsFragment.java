/*
 * Shows lyrics and credits for one song id taken from the "input" argument. onCreateView inflates
 * the layout, starts an interstitial ad that shows as soon as it loads, and binds the text views.
 * loadDetails then fetches the lyrics asynchronously. The response is stored in details, and
 * showDetails fills the views from the first entry. The views are bound before loadDetails,
 * because the callback writes to them.
 */
package com.garrara.fragments;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garrara.R;
import com.garrara.dialog.ProgressDialogHelper;
import com.garrara.model.LyricsDetail;
import com.garrara.model.LyricsListResponse;
import com.garrara.services.ApiClient;
import com.garrara.services.LyricsApi;
import com.garrara.utils.AppUtils;

import java.util.List;

public class SongDetailsFragment extends Fragment
{
	/**
	 * Only the first element is shown; when it is null or empty the views keep their layout text.
	 */
	private List<LyricsDetail> details;
	InterstitialAd interstitialAd;
	private View rootView;
	private TextView albumName;
	private TextView actorsName;
	private TextView singerName;
	private TextView lyricistName;
	private TextView musicDirectorName;
	private TextView lyricsView;
	private TextView lyricsHeader=null;
	private Dialog progressDialog;
	/**
	 * Read with getString from the arguments and passed as the request key.
	 */
	private String songId;

	private void loadDetails()
	{
		progressDialog = ProgressDialogHelper.createProgressDialog(
			getActivity(), "");
		if (progressDialog != null)
		{
			progressDialog.show();
		}
		LyricsApi api = ApiClient
			.getClient(getActivity())
			.create(LyricsApi.class);

		Call<LyricsListResponse> call = api.getLyricsBySong(songId);

		call.enqueue(new Callback<LyricsListResponse>()
		{
			@Override
			public void onResponse(Call<LyricsListResponse> call,
				Response<LyricsListResponse> response)
			{
				// A null body sets details to null, so showDetails leaves the views alone while
				// the dialog still closes.
				details = response.body() != null ? response.body().getData() : null;
				showDetails();
				if (progressDialog != null)
				{
					progressDialog.dismiss();
				}
			}

			@Override
			public void onFailure(Call<LyricsListResponse> call, Throwable t)
			{
				if (progressDialog != null)
				{
					progressDialog.dismiss();
				}
			}
		});
	}

	private void showDetails()
	{
		if (details != null && details.size() > 0)
		{
			// Every field comes from element 0 of the response list.
			albumName.setText(details.get(0).getAlbumName());
			String actors = "";
			// Join the actors with ", "
			for(int i=0;i<details.get(0).getActors().size();i++){
				// Joins actor names with ", ". For names A, B, C the text is "A, B, C". The first
				// name gets no leading separator because actors is still empty.
				actors=(TextUtils.isEmpty(actors)?"":actors+", ")+details.get(0).getActors().get(i).getActor().getName();
			}
			actorsName.setText(actors);
			singerName.setText(details.get(0).getSingerName());
			lyricistName.setText(details.get(0).getLyricsBy());
			musicDirectorName.setText(details.get(0).getComposedBy());
			Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "Bandits.ttf");
			// The lyrics arrive as HTML and Html.fromHtml turns them into styled text for the
			// view.
			lyricsView.setText(Html.fromHtml(details.get(0).getLyricsDescription()));
			// The header is the song name plus " Lyrics"; for example, "Rain" becomes "Rain
			// Lyrics".
			lyricsHeader.setText(details.get(0).getSongName()+" Lyrics");
		}
	}

	/**
	 * Called from onAdLoaded; the isLoaded check means nothing is shown unless an ad is ready.
	 */
	private void showInterstitial()
	{
		// Show the ad if it's ready.
		if (interstitialAd.isLoaded())
		{
			interstitialAd.show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState)
	{
		Bundle args = getArguments();
		if (args != null)
		{
			songId = args.getString("input");
		}
		rootView = inflater.inflate(R.layout.song_details, null);
		AppUtils.setupView(getActivity(), rootView);
		// A new interstitial is created on every onCreateView, with its unit id taken from a
		// string resource.
		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(getString(R.string.adunit_interstial));
		AdRequest adRequestInter = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestInter);
		// The listener shows the ad as soon as it loads, so it appears over the details whenever
		// the load finishes.
		interstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				showInterstitial();
			}
		});
		albumName = (TextView) rootView.findViewById(R.id.album_name_val);
		actorsName = (TextView) rootView.findViewById(R.id.actors_name_val);
		singerName = (TextView) rootView.findViewById(R.id.singer_name_val);
		lyricistName = (TextView) rootView.findViewById(R.id.lyricist_name_val);
		musicDirectorName = (TextView) rootView.findViewById(R.id.music_director_name_val);
		lyricsView = (TextView) rootView.findViewById(R.id.lyrics);
		lyricsHeader=(TextView) rootView.findViewById(R.id.lyrics_header);

		// Called last, after every view the callback writes to has been bound.
		loadDetails();
		return rootView;
	}
}
