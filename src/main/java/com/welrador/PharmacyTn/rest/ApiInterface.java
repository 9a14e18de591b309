/*
 * Retrofit declarations for three GET endpoints, resolved against the client's base URL, that
 * return pharmacy, blog and garde lists; the pharmacy and garde calls send their date as the
 * "date" query parameter.
 */
package com.welrador.PharmacyTn.rest;

import com.ixrizo.tunpharma.model.Blog;
import com.ixrizo.tunpharma.model.Garde;
import com.ixrizo.tunpharma.model.Pharmacy;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("pharmacie.php")
    Call<List<Pharmacy>> getListPharmacy(@Query("date") String date);

    @GET("blog.php")
    Call<List<Blog>> getListBlog();

    @GET("garde.php")
    Call<List<Garde>> getListGarde(@Query("date") String date);
}
