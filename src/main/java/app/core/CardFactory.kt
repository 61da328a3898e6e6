/*
 * Turns server card JSON into Braze card model objects. createCards walks a JSONArray, turns each
 * element back into text and parses it into a JSONObject through createCardFromString. It then
 * hands that object to createCard, which picks a card class by the type the key provider reads
 * from the JSON. The same key provider, manager, storage provider and analytics provider are
 * passed unchanged to every card built in one call.
 */
package app.core

import com.braze.enums.CardKey
import com.braze.enums.CardType
import com.braze.models.cards.BannerImageCard
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ControlCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.braze.storage.ICardStorageProvider
import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.brazelog
import org.json.JSONArray
import org.json.JSONObject

object CardFactory {
    // Creates a card of the type read from [jsonObject]. Unknown or missing card types return null.
    @JvmStatic
    fun createCard(
        jsonObject: JSONObject,
        cardKeyProvider: CardKey.Provider,
        brazeManager: BrazeManager,
        cardStorageProvider: ICardStorageProvider<*>,
        cardAnalyticsProvider: CardAnalyticsProvider
    ): Card? {
        // Each of the five known types maps to one card class whose constructor takes the same
        // five arguments in the same order; any other value falls to else and yields null, which
        // createCards then drops.
        return when (cardKeyProvider.getCardTypeFromJson(jsonObject)) {
            CardType.BANNER -> BannerImageCard(
                jsonObject,
                cardKeyProvider,
                brazeManager,
                cardStorageProvider,
                cardAnalyticsProvider
            )
            CardType.CAPTIONED_IMAGE -> CaptionedImageCard(
                jsonObject,
                cardKeyProvider,
                brazeManager,
                cardStorageProvider,
                cardAnalyticsProvider
            )
            CardType.SHORT_NEWS -> ShortNewsCard(
                jsonObject,
                cardKeyProvider,
                brazeManager,
                cardStorageProvider,
                cardAnalyticsProvider
            )
            CardType.TEXT_ANNOUNCEMENT -> TextAnnouncementCard(
                jsonObject,
                cardKeyProvider,
                brazeManager,
                cardStorageProvider,
                cardAnalyticsProvider
            )
            CardType.CONTROL -> ControlCard(
                jsonObject,
                cardKeyProvider,
                brazeManager,
                cardStorageProvider,
                cardAnalyticsProvider
            )
            else -> null
        }
    }

    /**
     * JSONObject(String) throws JSONException on text that is not a JSON object; for example, an
     * array element 42 becomes "42" and fails here, and that exception reaches the catch in
     * createCards.
     */
    private fun createCardFromString(
        jsonString: String,
        cardKeyProvider: CardKey.Provider,
        brazeManager: BrazeManager,
        cardStorageProvider: ICardStorageProvider<*>,
        cardAnalyticsProvider: CardAnalyticsProvider
    ): Card? {
        return createCard(
            JSONObject(jsonString),
            cardKeyProvider,
            brazeManager,
            cardStorageProvider,
            cardAnalyticsProvider
        )
    }

    // Creates cards from the [cardJsonStringArray] array of cards. Elements that fail to parse
    // are logged and skipped.
    @JvmStatic
    fun createCards(
        cardJsonStringArray: JSONArray,
        cardKeyProvider: CardKey.Provider,
         brazeManager: BrazeManager,
         cardStorageProvider: ICardStorageProvider<*>,
         cardAnalyticsProvider: CardAnalyticsProvider
    ): List<Card> {
        // On an empty array the range is 0..-1, which is empty, so an empty list comes back; the
        // sequence is lazy, so cards are only built when toList runs.
        return IntRange(0, cardJsonStringArray.length() - 1)
            .asSequence()
            .filter { cardJsonStringArray.opt(it) is Any }
            .map { cardJsonStringArray[it] as Any }
            .mapNotNull {
                // Exceptions from both parsing and card constructors are caught per element, so
                // one bad element does not stop the rest; returning null lets mapNotNull drop it
                // just like an unknown type.
                try {
                    val cardJson = it.toString()
                    createCardFromString(
                        cardJson,
                        cardKeyProvider,
                        brazeManager,
                        cardStorageProvider,
                        cardAnalyticsProvider
                    )
                } catch (e: Exception) {
                    brazelog(priority = E, throwable = e) {
                        "Failed to create card from JSON element: $it of array: $cardJsonStringArray"
                    }
                    null
                }
            }
            .toList()
    }
}
