/*
 * Exposes the ACookie operations as static entry points that Java can also call, each delegating
 * to a use case held by XDependencyContainer. init packs its arguments into an InitInput for the
 * init use case, while getValue and getValueWithName return the value field of their use case's
 * result.
 */
package jp.co.weltalin.android.ads.acookie

import acookie.sdk.internal.core.client.impl.di.XDependencyContainer
import app.cookie2.InitInput
import android.content.Context

/**
 * Cookieライブラリの実装
 */
object YJACookieLibrary {

    /**
     * ACookieライブラリを初期化する。
     * @param applicationContext ApplicationのContext
     * @param isDebug 環境設定フラグ。
     * @param isDisabledLoginAuthWhenDebug isDebugがtrueの場合に限り有効なフラグ。
     * @throws IllegalArgumentException applicationContextがnullの場合
     */
    @JvmStatic
    @JvmOverloads
    fun init(applicationContext: Context, isDebug: Boolean = false, isDisabledLoginAuthWhenDebug: Boolean = false) =
        XDependencyContainer.let {
            // Both flags pass into InitInput unchanged; through @JvmOverloads, Java callers may
            // omit them and they default to false.
            val initInput = InitInput(applicationContext, isDebug, isDisabledLoginAuthWhenDebug)
            it.initUseCase.execute(initInput)
        }

    /**
     * ACookieを更新する。
     */
    @JvmStatic
    fun update() = XDependencyContainer.updateUseCase.execute()

    /**
     * ACookieを強制的に更新する。
     */
    @JvmStatic
    fun updateForcibly() = XDependencyContainer.updateForciblyUseCase.execute()

    /**
     * ACookieの値を返す。
     */
    @JvmStatic
    fun getValue() = XDependencyContainer.getValueUseCase.execute().value

    /**
     * 上記「value」にCookie名が付加された状態で返す。
     */
    @JvmStatic
    fun getValueWithName() = XDependencyContainer.getValueWithNameUseCase.execute().value
}
