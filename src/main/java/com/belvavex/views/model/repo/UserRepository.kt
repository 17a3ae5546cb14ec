/*
 * Wraps the account endpoints (login, sign-up, advertiser check, user status and profile, logout)
 * in anonymous DataFetchCall objects. Each one is bound to the caller's MutableLiveData, which
 * receives the ApiResponse. createCallAsync builds the request through RequestParams and reads the
 * stored token where one is needed. The saveResult overrides persist data only when the body's
 * status is 200. Persistence always ends in insert, either through saveUser or through update, so
 * UserSession.user and the user data stored in mApiPref are written together.
 */
package com.belvavex.views.model.repo

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.belvavex.views.config.AppConfig
import com.belvavex.views.model.UserSession
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.remote.DataFetchCall
import com.belvavex.views.model.remote.RequestParams
import com.belvavex.views.model.remote.RestApi
import com.belvavex.views.model.request.Authentication
import com.belvavex.views.model.request.Registration
import com.belvavex.views.model.response.AdvertiserID
import com.belvavex.views.model.response.GeneralResponse
import com.belvavex.views.model.response.User
import com.belvavex.views.security.CountrySupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import retrofit2.Response

open class UserRepository(private val apiServices: RestApi) : BaseRepository(),KoinComponent {

    fun executeLogIn(credentials: Authentication, loginResponse: MutableLiveData<ApiResponse<User>>) {
        object : DataFetchCall<User>(loginResponse) {
            override suspend fun createCallAsync(): Response<User>? {
                return apiServices.logIn(
                    14, 20,
                    RequestParams.getLoginParams(credentials.email, credentials.password)
                )
            }

            override suspend fun saveResult(data: User) {
                // The user is saved only when both the status is 200 and CountrySupport.check
                // accepts the returned country code against the stored global setting; otherwise
                // this override stores nothing.
                if (data.status == 200 && CountrySupport.check(mApiPref.prefGetGlobalSetting(), data.countryCode)) {
                    saveUser(data)
                }
            }
        }.execute()
    }

    fun executeSignUp(registration: Registration, signUpResponse: MutableLiveData<ApiResponse<User>>) {
        // This call defines no saveResult, unlike executeLogIn, so none of saveUser, insert or
        // update runs for a sign-up here.
        object : DataFetchCall<User>(signUpResponse) {
            override suspend fun createCallAsync(): Response<User>? {
                return apiServices.signUp(
                    14, 20,
                    RequestParams.getSignUpParams(registration.email, registration.password, registration.blackBox)
                )
            }
        }.execute()
    }

    fun getAdvertiser(advertiserResponse: MutableLiveData<ApiResponse<AdvertiserID>>) {
        object : DataFetchCall<AdvertiserID>(advertiserResponse) {
            override suspend fun createCallAsync(): Response<AdvertiserID>? {
                return apiServices.checkAdvertiserId(
                    14,
                    20, RequestParams.getAdvertiserID()
                )
            }
        }.execute()

    }

    fun getUserStatus(userStatusResponse: MutableLiveData<ApiResponse<User>>) {
        object : DataFetchCall<User>(userStatusResponse) {
            override suspend fun createCallAsync(): Response<User>? {
                return apiServices.userStatus(
                    14, 20,
                    RequestParams.getUserStatusRequest(mAppPref.prefGetToken())
                )
            }

            override suspend fun saveResult(data: User) {
                if (data.status == 200) {
                    update(data)
                }
            }
        }.execute()
    }

    /**
     * This sends the same request as getUserStatus, but it also overrides shouldFetchFromDB and
     * loadFromDB, so the user cached in mApiPref takes part in the result.
     */
    fun getUserProfile(userStatusResponse: MutableLiveData<ApiResponse<User>>) {
        object : DataFetchCall<User>(userStatusResponse) {
            override suspend fun createCallAsync(): Response<User>? {
                return apiServices.userStatus(
                    14, 20,
                    RequestParams.getUserStatusRequest(mAppPref.prefGetToken())
                )
            }

            override fun shouldFetchFromDB(): Boolean {
                val time = mApiPref.prefGetLastUserStatusUpdateTimeStamp()
                // The check is true once the elapsed milliseconds reach the delay. For example,
                // with a stored time of 10000 and the clock at 10000 + USER_STATUS_UPDATE_DELAY it
                // is true, and one millisecond earlier it is false.
                return System.currentTimeMillis() - time >= AppConfig.USER_STATUS_UPDATE_DELAY
            }

            override suspend fun loadFromDB(): User? {
                // This can yield null when no user data has been stored yet.
                return withContext(Dispatchers.Main) { mApiPref.prefGetUserData() }
            }

            override suspend fun saveResult(data: User) {
                if (data.status == 200) {
                    update(data)
                }
            }
        }.execute()
    }

    fun  repoExecuteLogout(userStatusResponse: MutableLiveData<ApiResponse<GeneralResponse>>){
        object : DataFetchCall<GeneralResponse>(userStatusResponse) {
            override suspend fun createCallAsync(): Response<GeneralResponse>? {
                return apiServices.logout(
                    14, 20,
                    RequestParams.getUserStatusRequest(mAppPref.prefGetToken())
                )
            }

            override suspend fun saveResult(data: GeneralResponse) {
                // Local preferences are cleared only on status 200, so a failed logout leaves the
                // stored token in place.
                if (data.status ==  200){
                    mAppPref.clearOnLogout()
                }
            }
        }.execute()
    }

    /**
     * A null token makes the !! throw after UserSession.user is set but before anything is written
     * to mApiPref.
     */
    fun saveUser(item: User) {
        UserSession.user = item
        UserSession.token = item.token!!
        mApiPref.run {
            prefSaveToken(item.token!!)
            prefSaveMemberId(item.memberId)
        }
        insert(item)
    }

    fun insert(user: User?) {
        UserSession.user = user
        mApiPref.prefSaveUserData(user)
    }

    /**
     * The server's memberId, swagbucks and GDPR flags are merged into the stored user, and its
     * other fields are kept. For example, a stored user with userName "" takes the server's name,
     * while a non-empty name stays unchanged.
     */
    fun update(updatedUser: User) {
        var user: User? = mApiPref.prefGetUserData()
        if (user == null)
            // With no stored user the merge starts from a fresh User, so a record is still
            // written.
            user = User()

        user.run {
            memberId = updatedUser.memberId
            swagbucks = updatedUser.swagbucks
            isGdprMember = updatedUser.isGdprMember
            needsGdprConsent = updatedUser.needsGdprConsent
            if (TextUtils.isEmpty(userName)) {
                userName = updatedUser.userName
            }
        }
        insert(user)
    }

    fun saveUserUpdateTime(time: Long) {
        mApiPref.prefSaveLastUserStatusUpdateTimestamp(time)
    }

    fun saveGdprDone() {
        mApiPref.prefSaveGdprDone(true)
    }

    /**
     * Stores 0 as the last traffic update timestamp in mApiPref.
     */
    fun saveFakeCallData(){
        mApiPref.prefSaveLastTrafficUpdateTimestamp(0)
    }

}
