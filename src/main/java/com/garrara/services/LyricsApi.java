/*
 * Declares the lyrics service endpoints as Retrofit calls, each returning a Call that the caller
 * enqueues or executes. Form-encoded POSTs send one field each (page, album id, song id, search
 * text or actor id), and the GETs take no parameters. The paths begin with a slash, so they
 * resolve against the host of the base URL. Album pages, the A to Z listing and old movies share
 * AlbumPageResponse.
 */
package com.garrara.services;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.garrara.model.ActorListResponse;
import com.garrara.model.AlbumPageResponse;
import com.garrara.model.LyricsListResponse;
import com.garrara.model.MovieListResponse;
import com.garrara.model.SongListResponse;

public interface LyricsApi {

    @FormUrlEncoded
    @POST(value = "/TamilLyrics/AlbumMaster/App_get_album")
    Call<AlbumPageResponse> getAlbumsPage(@Field(value = "page") String page);

    @GET(value = "/TamilLyrics/AlbumMaster/App_get_album_a_to_z")
    Call<AlbumPageResponse> getAlbumsAtoZ();

    @FormUrlEncoded
    @POST(value = "/TamilLyrics/LyricsMaster/App_Get_SongList")
    Call<SongListResponse> getSongsByAlbum(@Field(value = "album_id") String album_id);

    @GET(value = "/TamilLyrics/LyricsMaster/App_Get_Old_Movie")
    Call<AlbumPageResponse> getOldMovies();

    @GET(value = "/TamilLyrics/LyricsMaster/App_Get_ActoreList")
    Call<ActorListResponse> getActors();

    @FormUrlEncoded
    @POST(value = "/TamilLyrics/LyricsMaster/App_Get_Lyrics_By_Song")
    Call<LyricsListResponse> getLyricsBySong(@Field(value = "song_id") String song_id);

    /**
     * Search results use the same SongListResponse shape as album song lists.
     */
    @FormUrlEncoded
    @POST(value = "/TamilLyrics/LyricsMaster/App_SearchData")
    Call<SongListResponse> searchSongs(@Field(value = "filtername") String search_query);

    @FormUrlEncoded
    @POST(value = "/TamilLyrics/LyricsMaster/App_Get_SongList_By_Actore")
    Call<MovieListResponse> getSongsByActor(@Field(value = "actore_id") String actor_id);

}
