package app.cookie2

class AcookieValueProvider(
    private val appContext: ContextProvider,
    private val appPref: PrefStore,
) : AcookieProvider {

    override fun getAcookie(): GetValueOutput {
        // Returns a null value when there is no context or no stored value.
        val context = appContext.context() ?: return GetValueOutput(null)
        appPref.mark(context, "YJACOOKIELIBRARY", 0)
        return GetValueOutput(appPref.get(context, "ACOOKIE_VALUE", null as String?))
    }
}
