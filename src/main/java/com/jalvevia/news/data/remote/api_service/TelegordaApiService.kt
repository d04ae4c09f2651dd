/*
 * Declares the Retrofit endpoints as suspend functions, each of which waits for the parsed body
 * and throws to its caller on an HTTP error status or network failure. The category endpoints
 * chain by id: categories, then subcat1 for a main category id, then subcat2 for a first-level
 * sub-category id, then channel_new for a second-level id.
 */
package com.jalvevia.news.data.remote.api_service

import com.jalvevia.news.data.remote.model.CategoryDto
import com.jalvevia.news.data.remote.model.ChannelDto
import com.jalvevia.news.data.remote.model.LinkDto
import com.jalvevia.news.data.remote.model.PasswordCheckDto
import com.jalvevia.news.data.remote.model.PasswordTimerDto
import com.jalvevia.news.data.remote.model.SubCategoryOneDto
import com.jalvevia.news.data.remote.model.SubCategoryTwoDto
import com.jalvevia.news.data.remote.model.VersionDto
import com.jalvevia.news.data.remote.model.XtreamInfoDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TelegordaApiService {
    /**
     * The id fills the path, so catId 7 requests channel_new/7.
     */
    @GET("channel_new/{sub_cat_2}")
    suspend fun getChannels(@Path("sub_cat_2") catId: Int): List<ChannelDto>

    @GET("categories")
    suspend fun getMainCategories(): List<CategoryDto>

    // 'infos' returns an array, so we expect a list of DTOs.
    @GET("infos")
    suspend fun getXtreamInfo(): List<XtreamInfoDto>

    /**
     * The body is parsed as a JSON array, so the caller receives a list of entries, not a single
     * version.
     */
    @GET("msg")
    suspend fun checkVersion(): List<VersionDto>

    // 'hour' returns an array, so we expect a list of DTOs.
    @GET("hour")
    suspend fun getPasswordTimer(): List<PasswordTimerDto>

    // The password is sent as a query parameter.
    @GET("checkpassword")
    suspend fun checkPassword(@Query("password") password: String): PasswordCheckDto

    @GET("links")
    suspend fun getLinks(): List<LinkDto>

    /**
     * For example, mainCategoryId 3 requests subcat1/3.
     */
    @GET("subcat1/{main_cat}")
    suspend fun getSubCategoriesOne(@Path("main_cat") mainCategoryId: Int): List<SubCategoryOneDto>

    /**
     * Takes an id from the subcat1 results, for example 12, which requests subcat2/12.
     */
    @GET("subcat2/{sub_cat_1}")
    suspend fun getSubCategoriesTwo(@Path("sub_cat_1") subCategoryId: Int): List<SubCategoryTwoDto>

}
