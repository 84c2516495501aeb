/*
 * Lets callers save betting settings and get back a plain Boolean, or load and accept the terms
 * text and hear the result through a listener. Saving settings runs a suspend call inside
 * runBlocking and turns any exception into false. The two terms methods launch work on GlobalScope
 * with Dispatchers.Default and cast serviceListener to the listener type each one needs. Before
 * calling either of them, serviceListener must be set to an object that implements that type.
 */
package com.dalmenia.betdroid_lib.network.retrofit2

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.dalmenia.betdroid_lib.login.Authorize
import com.dalmenia.betdroid_lib.pos.PosManager
import com.dalmenia.betdroid_lib.settings.BettingSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ServiceImpl {
    constructor(context: Context) {
        this.context = context
    }

    constructor(context: Context, serviceListener: ServiceListener) {
        this.context = context
        this.serviceListener = serviceListener
    }

    constructor() {

    }

    private var context: Context? = null

    lateinit var serviceListener: ServiceListener

    /**
     * Any exception from PosManager is swallowed and reported as false.
     */
    suspend fun setUserSettingsAsync(settings: BettingSettings): Boolean {
        try {
            return PosManager.instance().setUserSettings(settings)
        } catch (e: Exception) {}

        return false
    }

    fun acceptTACText(activity: FragmentActivity) {
        // Listener callbacks run on a Default-dispatcher thread, not on the caller's thread.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                Authorize.instance().finalizeTACWorkflow(activity)
                (serviceListener as TACAcceptResponseListener).onAcceptSuccess()
            } catch (e: Exception) {
                (serviceListener as TACAcceptResponseListener).onAcceptFailure(e)
            }
        }
    }

    fun setUserSettings(bettingSettings: BettingSettings): Boolean {
        var setUserSettingsAsyncResponse: Boolean = false
        // Blocks the calling thread until setUserSettingsAsync completes.
        runBlocking {
            val job1 = async { setUserSettingsAsync(settings = bettingSettings) }
            runBlocking {
                setUserSettingsAsyncResponse = job1.await()
            }
        }
        return setUserSettingsAsyncResponse
    }

    fun loadTACText() {
        // The getTacContent result goes to onSuccess, and any exception goes to onFailure.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                val tacResponse = PosManager.instance().getTacContent()
                (serviceListener as TACResponseListener).onSuccess(tacResponse)
            } catch (e: Exception) {
                (serviceListener as TACResponseListener).onFailure(e)
            }
        }
    }
}
