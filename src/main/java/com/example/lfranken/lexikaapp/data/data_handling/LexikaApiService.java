package com.example.lfranken.lexikaapp.data.data_handling;

import com.example.lfranken.lexikaapp.data.data_models.LexikonEintragModel;
import com.example.lfranken.lexikaapp.data.data_models.LexikonStichwortModel;
import com.example.lfranken.lexikaapp.data.data_models.StichwortDesTagesModel;

import io.reactivex.Maybe;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints, resolved against the base URL set in LexikaLoadManager; every call returns a
 * Maybe. The nid query name and the stichwortdestages value are constants there, so renaming them
 * changes the request URLs. The entry and Stichwort-des-Tages requests share one path and differ
 * only in the nid value.
 */
public interface LexikaApiService {

    /**
     * get the lexikon-eintrag-object for the given nid, sieheauchimcontent is always set 0
     *
     * @param nid id of the eintragString to return
     * @return a LexikonEintragModel object
     * <p>
     * QUERY 155541 creates json-output
     */
    @GET("155541?sieheauchimcontent=0")
    Maybe<LexikonEintragModel> getLexikonEintragWithNid(
            @Query(LexikaLoadManager.NID_KEY) String nid
    );

    /**
     * get a list of all Stichwort-preview-eintraege. List content (Stichwort-preview-objects)
     * depends on given query-String-Params
     *
     * @param queryMap query parameters, e.g. the 'lexika-typ' key and the search word
     * @return return list of Stichworteintraege with basic content (preview)
     * <p>
     * QUERY 155540 flattens json-output
     */
    @GET("155540")
    Maybe<List<LexikonStichwortModel>> getLexikaStichworteForQueryMap(@QueryMap Map<String, String> queryMap);

    /**
     * get the StichwortDesTagesModel object for Stichwort-des-Tages
     *
     * @return a StichwortDesTagesModel object
     * <p>
     * QUERY 155541 creates json-output
     */
    @GET("155541?" + LexikaLoadManager.NID_KEY + "=" + LexikaLoadManager.STICHWORTDESTAGES_VALUE)
    Maybe<StichwortDesTagesModel> getStichwortDesTages();
}
