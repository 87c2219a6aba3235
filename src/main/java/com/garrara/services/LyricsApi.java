package com.garrara.services;

import c.b.c_2;
import c.b.e;
import c.b.f;
import c.b.o;

import com.garrara.model.ActorListResponse;
import com.garrara.model.AlbumPageResponse;
import com.garrara.model.LyricsListResponse;
import com.garrara.model.MovieListResponse;
import com.garrara.model.SongListResponse;

/**
 * Paths and parameter names must match the server exactly, e.g. album_id, song_id, filtername.
 */
public interface LyricsApi {

    @e
    @o(a = "/TamilLyrics/AlbumMaster/App_get_album")
    c.b_2<AlbumPageResponse> getAlbumsPage(@c_2(a = "page") String page);

    @f(a = "/TamilLyrics/AlbumMaster/App_get_album_a_to_z")
    c.b_2<AlbumPageResponse> getAlbumsAtoZ();

    @e
    @o(a = "/TamilLyrics/LyricsMaster/App_Get_SongList")
    c.b_2<SongListResponse> getSongsByAlbum(@c_2(a = "album_id") String album_id);

    @f(a = "/TamilLyrics/LyricsMaster/App_Get_Old_Movie")
    c.b_2<AlbumPageResponse> getOldMovies();

    @f(a = "/TamilLyrics/LyricsMaster/App_Get_ActoreList")
    c.b_2<ActorListResponse> getActors();

    @e
    @o(a = "/TamilLyrics/LyricsMaster/App_Get_Lyrics_By_Song")
    c.b_2<LyricsListResponse> getLyricsBySong(@c_2(a = "song_id") String song_id);

    @e
    @o(a = "/TamilLyrics/LyricsMaster/App_SearchData")
    c.b_2<SongListResponse> searchSongs(@c_2(a = "filtername") String search_query);

    /**
     * "Actore" in the path and actore_id field are spelled as the server expects; keep them.
     */
    @e
    @o(a = "/TamilLyrics/LyricsMaster/App_Get_SongList_By_Actore")
    c.b_2<MovieListResponse> getSongsByActor(@c_2(a = "actore_id") String actor_id);

}
