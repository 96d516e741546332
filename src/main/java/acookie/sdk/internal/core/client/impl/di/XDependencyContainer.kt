/*
 * Wires one shared set of adapters into two request managers and a value reader, and exposes five
 * use cases over them. The use cases keep no state of their own and reach into this object's
 * private fields, so all of them act on the same context holder, preference stores, callback queue
 * and flags. InitUseCase stores the application context and the two debug flags before it starts
 * the first request. GetValueWithNameUseCase yields a null value whenever the holder has no
 * context.
 */
package acookie.sdk.internal.core.client.impl.di

import app.cookie.AdvertisingIdReader
import app.cookie.CallbackQueue
import app.cookie.ContextHolder
import app.cookie.CookieFetcher
import app.cookie.CookieWriter
import app.cookie.LoginTokenProvider
import app.cookie.PreferenceStore
import app.cookie2.ACookieManager
import app.cookie2.AcookieValueProvider
import app.cookie2.CookieManager2
import app.cookie2.DebugFlag
import app.cookie2.GetValueOutput
import app.cookie2.InitInput
import app.cookie2.LoginAuthDebugFlag
import app.cookie2.RequestingFlag
import app.cookie2.RequestingPriority

/**
 * Joins the app.cookie adapters to the app.cookie2 managers for YJACookieLibrary: one context,
 * store, queue and set of flags, shared by the use cases below.
 */
object XDependencyContainer {
    private val contextHolder = ContextHolder()
    private val appPref = PreferenceStore()
    /**
     * A second store instance, handed to both managers next to appPref. The value readers below
     * use only appPref.
     */
    private val preIdPref = PreferenceStore()
    private val queue = CallbackQueue()
    /**
     * Both managers receive these same flag and priority instances, so they share one requesting
     * state.
     */
    private val isRequesting = RequestingFlag(false)
    private val requestingPriority = RequestingPriority(-1)
    private val isDebug = DebugFlag(false)
    private val isDisabledLoginAuthWhenDebug = LoginAuthDebugFlag(false)

    /** Requests a cookie when the stored one is stale or the advertising id changed. */
    private val cookieManager = CookieManager2(contextHolder, CookieFetcher(), appPref, preIdPref, CookieWriter(), queue,
        AdvertisingIdReader(), isRequesting, requestingPriority, LoginTokenProvider(), isDebug, isDisabledLoginAuthWhenDebug)

    /** Requests a cookie at once. */
    private val cookieSender = ACookieManager(contextHolder, CookieFetcher(), appPref, preIdPref, CookieWriter(), queue,
        AdvertisingIdReader(), isRequesting, requestingPriority, LoginTokenProvider(), isDebug, isDisabledLoginAuthWhenDebug)

    /**
     * Reads from appPref, the same store that GetValueWithNameUseCase opens and reads directly.
     */
    private val valueProvider = AcookieValueProvider(contextHolder, appPref)

    /**
     * One instance of each use case. Their constructors are internal, so code outside the module
     * goes through these.
     */
    val initUseCase = InitUseCase()
    val updateUseCase = UpdateUseCase()
    val updateForciblyUseCase = UpdateForciblyUseCase()
    val getValueUseCase = GetValueUseCase()
    val getValueWithNameUseCase = GetValueWithNameUseCase()

    class InitUseCase internal constructor() {
        fun execute(input: InitInput) {
            // Taking applicationContext again stores the application context even when an Activity
            // was passed in.
            contextHolder.setContext(input.applicationContext.applicationContext)
            // Both flags are set before startRequest, so the request started below begins with
            // them already in place.
            isDebug.set(input.isDebug)
            isDisabledLoginAuthWhenDebug.set(input.isDisabledLoginAuthWhenDebug)
            cookieManager.startRequest()
        }
    }

    class UpdateUseCase internal constructor() {
        /**
         * Takes the same path as the request at the end of init, without touching the context or
         * the flags.
         */
        fun execute() = cookieManager.startRequest()
    }

    class UpdateForciblyUseCase internal constructor() {
        /**
         * Goes through the other manager, which receives the same state as cookieManager.
         */
        fun execute() = cookieSender.sendRequest()
    }

    class GetValueUseCase internal constructor() {
        fun execute(): GetValueOutput = valueProvider.getAcookie()
    }

    /** The stored cookie as "name=value"; null until a cookie has been stored. */
    class GetValueWithNameUseCase internal constructor() {
        fun execute(): GetValueOutput {
            // Without a stored context nothing can be read, so a null value is returned instead of
            // failing.
            val context = contextHolder.getContext() ?: return GetValueOutput(null)
            // Opens appPref under "YJACOOKIELIBRARY" with mode 0 before reading, and every call
            // repeats this step.
            appPref.initialize(context, "YJACOOKIELIBRARY", 0)
            val name = appPref.getString(context, "ACOOKIE_NAME", null)
            val value = appPref.getString(context, "ACOOKIE_VALUE", null)
            // Example: a stored name "A" with value "x" gives "A=x". If either part is missing or
            // empty, the output is null.
            return GetValueOutput(if (name.isNullOrEmpty() || value.isNullOrEmpty()) null else "$name=$value")
        }
    }
}
