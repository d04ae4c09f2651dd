/*
 * Hilt-created view model for the login screen that holds no state and hands each request to one
 * of three injected repositories. Each suspend method returns the repository's Flow or LiveData
 * unchanged, so callers must start it from a coroutine and then observe the result.
 */
package com.jalvevia.news.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.jalvevia.news.common.util.Resource
import com.jalvevia.news.domain.model.Link
import com.jalvevia.news.domain.model.VersionCheckResult
import com.jalvevia.news.domain.repository.AppUpdateRepository
import com.jalvevia.news.domain.repository.LinksRepository
import com.jalvevia.news.domain.repository.LoginRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@HiltViewModel
class LoginViewModel@Inject constructor (private val loginRepository:LoginRepository, private val updateRepository: AppUpdateRepository,private val linksRepository: LinksRepository) :ViewModel(){

    suspend fun getLinks(): Flow<Resource<List<Link>>>{
        return linksRepository.getLinks()
    }
    /**
     * The answer comes only from the repository's LiveData; no comparison happens here.
     */
    suspend fun checkPassword(password:String): LiveData<Boolean>{
        return loginRepository.checkPassword(password)
    }

    suspend fun getTimer():LiveData<Int>{
        return loginRepository.getPasswordTimer()
    }

    suspend fun checkForUpdates(): LiveData<Resource<VersionCheckResult>>{
        return updateRepository.checkForUpdates()
    }

}
