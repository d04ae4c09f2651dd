/*
 * Reads every document in the Firestore "news" collection, newest timestamp first, and maps each
 * one to an ArticleDto, suspending on the query task until it completes.
 */
package com.jalvevia.news.data.remote.datasource_impl

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.jalvevia.news.data.remote.datasource.NewsDataSource
import com.jalvevia.news.data.remote.model.ArticleDto

import javax.inject.Inject

import kotlinx.coroutines.tasks.await

class FirestoreNewsDataSource @Inject constructor(
    private val firestore: FirebaseFirestore
) : NewsDataSource {
    override suspend fun getArticles(): List<ArticleDto> {
        return firestore
            .collection("news")
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .get()
            .await()
            .documents
            .map {
                // The !! turns a null mapping result into a NullPointerException that ends the
                // whole call.
                it.toObject(ArticleDto::class.java)!!
            }
    }
}
