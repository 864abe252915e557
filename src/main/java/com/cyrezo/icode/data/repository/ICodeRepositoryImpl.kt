/*
 * Implements the repository by calling the HttpSend client and turning its listener callbacks into
 * callbackFlow streams of Resource values. Both operations build the same account name from the
 * user's msisdn and an optional stringSharedId. login first checks the timestamp in the shared
 * ICodeData: inside the reuse window it emits that data with no network call. Otherwise it logs in
 * and writes the returned session ids, verify codes, user id and time back into ICodeData, then
 * saves it. Neither flow completes by itself, so the collector decides when to stop.
 */
package com.cyrezo.icode.data.repository

import com.libhttp.entity.HttpResult
import com.libhttp.entity.LoginResult
import com.libhttp.subscribers.SubscriberListener
import com.p2p.core.P2PSpecial.HttpSend
import com.cyrezo.icode.data.ICodeData
import com.cyrezo.indihomesmart.common.data.Resource
import com.cyrezo.indihomesmart.common.data.UserData

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import timber.log.Timber

class ICodeRepositoryImpl(
    private val userData: UserData,
    private val iCodeData: ICodeData
) : ICodeRepository {

    private val password = "PASSWORD_PLACEHOLDER"

    override suspend fun login(): Flow<Resource<ICodeData>> = callbackFlow {
        // Reuse applies only when the elapsed time is 1000 to 600000 ms, inclusive. A null
        // lastiCodeLogin counts as 0, so the elapsed time equals the whole epoch time and a fresh
        // login runs. An elapsed time under one second, including a negative one, also triggers a
        // fresh login.
        val current = System.currentTimeMillis()
        // Reuse the stored session when the last login is recent enough
        if (current - (iCodeData.lastiCodeLogin ?: 0L)  in 1000..600000) {
            trySend(Resource.Success(iCodeData))
        } else {
            val stbId = userData.stringSharedId
            val phone = userData.msisdn
            // The shared id is appended only when it is non-empty and not "0". For example, phone
            // 0812 with id 77 gives "0812-77", while id "0" gives just "0812".
            val user =
                if (stbId.isNotEmpty() && stbId != "0") "$phone-$stbId"
                else phone
            val username = "$user@acme.example"
            val prefix = "Acme@"
            Timber.d("ICODE == login $username")
            HttpSend.getInstance().login(
                username,
                password.replace(password, "$prefix$phone"),
                object : SubscriberListener<LoginResult?> {
                    override fun onStart() {
                        Timber.d("ICODE == start refreshing login")
                    }

                    override fun onNext(result: LoginResult?) {
                        // A null result emits nothing, so the collector keeps waiting.
                        result?.let {
                            Timber.d("ICODE == login result ${it.error_code}")
                            if (it.error_code == "0") {
                                val sessionId1 = it.sessionID
                                val sessionId2 = it.sessionID2
                                // toInt throws NumberFormatException if a verify code is not a
                                // plain decimal integer.
                                val code1 = it.p2PVerifyCode1.toInt()
                                val code2 = it.p2PVerifyCode2.toInt()
                                val userId = it.userID
                                // The timestamp stored here drives the reuse check on the next
                                // login call.
                                iCodeData.apply {
                                    icodeCode1 = code1
                                    icodeCode2 = code2
                                    icodeSessionId1 = sessionId1
                                    icodeSessionId2 = sessionId2
                                    lastiCodeLogin = System.currentTimeMillis()
                                    icodeUserId = userId
                                }.save()
                                trySend(Resource.Success(iCodeData))
                            } else if (it.error_code == "10902011") {
                                trySend(Resource.Error(2011, "10902011"))
                            } else {
                                trySend(Resource.Error(0, "Error login ICODE"))
                            }
                        }
                    }

                    override fun onError(error_code: String?, throwable: Throwable?) {
                        Timber.d("ICODE == $error_code")
                        trySend(Resource.Error(0, error_code ?: "Error login ICODE"))
                    }
                }
            )
        }
        // The empty block keeps the channel open after any emission and unregisters nothing when
        // the collector cancels.
        awaitClose {  }
    }

    override suspend fun register(): Flow<Resource<ICodeData>> = callbackFlow {
        val stbId = userData.stringSharedId
        val phone = userData.msisdn
        val user =
            if (stbId.isNotEmpty() && stbId != "0") "$phone-$stbId"
            else phone
        val username = "$user@acme.example"
        val prefix = "Acme@"

        Timber.d("ICODE == register $username")
        val listener: SubscriberListener<HttpResult> = object : SubscriberListener<HttpResult> {
            override fun onStart() {
                Timber.d("ICODE == start register")
            }

            // Only error_code "0" counts as success, and the unchanged iCodeData is emitted.
            override fun onNext(registerResult: HttpResult) {
                Timber.d("ICODE == register result ${registerResult.error_code}")
                if (registerResult.error_code == "0") {
                    trySend(Resource.Success(iCodeData))
                } else {
                    trySend(Resource.Error(0, "Error Register"))
                }
            }

            // The server's error code is discarded here, unlike in login, so every failure looks
            // the same to the collector.
            override fun onError(error_code: String, throwable: Throwable) {
                trySend(Resource.Error(0, "Error Register"))
            }
        }

        HttpSend.getInstance().register(
            "1",
            username,
            "",
            "",
            password.replace(password, "$prefix$phone"),
            password.replace(password, "$prefix$phone"),
            "",
            "1",
            "",
            "",
            listener
        )

       // As in login, the flow stays open until the collector cancels it.
       awaitClose {  }
    }



}
