/*
 * Passes the splash screen's request for the Xtream info sync straight to the repository and hands
 * back its LiveData of Resource, with no caching or changes.
 */
package com.jalvevia.news.presentation.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.model.XtreamInfo
import com.jalvevia.news.domain.repository.XtreamInfoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val xtreamInfoRepository: XtreamInfoRepository
) : ViewModel() {

    /**
     * Nothing is stored here, so each call reaches the repository again; being suspend, it must be
     * called from a coroutine.
     */
    suspend fun syncXtreamData(): LiveData<Resource<XtreamInfo>> {
        return xtreamInfoRepository.syncXtreamInfo()
    }
}
