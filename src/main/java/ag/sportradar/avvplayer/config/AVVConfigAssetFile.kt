/*
 * Loads an AVVConfig from a JSON file in the app's assets. asPlayerConfig defers the work until
 * subscription, getJsonString reads the file as UTF-8 text, and AVVConfigParser turns that text
 * into the config.
 */
package ag.sportradar.avvplayer.config

import ag.sportradar.avvplayer.util.AVVLog

import android.content.Context

import io.reactivex.Single

import kotlin.text.Charsets

class AVVConfigAssetFile(private val context: Context, private val fileName: String) : AVVPlayerConfigConvertible {

    /**
     * Reading and parsing block the subscribing thread; Single.create routes exceptions from
     * either to onError.
     */
    override fun asPlayerConfig(): Single<AVVConfig> {
        return Single.create { emitter ->
            if (emitter.isDisposed) {
                return@create
            }
            AVVLog.d(this.javaClass.simpleName, "loading ConfigAsset: $fileName")
            val config = AVVConfigParser().parse(getJsonString())
            if (!emitter.isDisposed) {
                emitter.onSuccess(config)
            }
        }
    }

    private fun getJsonString(): String {

        val inputStream = context.assets.open(fileName)
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        return String(buffer, Charsets.UTF_8)

    }
}
