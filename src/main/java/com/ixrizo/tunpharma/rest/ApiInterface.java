/*
 * Declares Retrofit GET endpoints. The pharmacy and garde calls send a date as the "date" query
 * parameter and return lists, while the blog call takes no parameters.
 */
package com.ixrizo.tunpharma.rest;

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

    @GET("garde.php")
    Call<List<Garde>> getListGarde(@Query("date") String date);

    @GET("blog.php")
    Call<List<Blog>> getListBlog();
}
