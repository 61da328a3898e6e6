package ag.sportradar.avvplayer.streamurlproviding

import ag.sportradar.avvplayer.streamurlproviding.impl.AVVStreamUrlProviderBase

/**
 * Creates the [AVVStreamUrlProvider] registered for a provider type; unknown types get the base provider.
 */
class AVVStreamUrlProviderFactory {
    private val providers = HashMap<String, Class<out AVVStreamUrlProvider>>()

    fun add(type: String, provider: Class<out AVVStreamUrlProvider>) {
        providers[type] = provider
    }

    fun createStreamUrlProvider(type: String): AVVStreamUrlProvider =
        (providers[type] ?: AVVStreamUrlProviderBase::class.java).getDeclaredConstructor()
            .apply { isAccessible = true }
            .newInstance()
}
