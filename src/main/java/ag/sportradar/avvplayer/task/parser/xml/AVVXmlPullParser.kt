/*
 * Parses an XML string with a pull parser. The handler is called at each start tag, and at each
 * end tag with the text read since the last start tag; the parser then returns what the handler
 * built.
 */
package ag.sportradar.avvplayer.task.parser.xml

import ag.sportradar.avvplayer.task.parser.AVVParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

/**
 * Walks an XML document and hands its tags to the handler [createHandler] makes for each parse.
 */
open class AVVXmlPullParser<T>(private val createHandler: () -> AVVXmlPullHandler<T>) : AVVParser<T> {
    override fun parse(input: String): T {
        // A fresh handler is made for each call, so separate parses share no state.
        val handler = createHandler()
        val xpp = XmlPullParserFactory.newInstance().newPullParser()
        xpp.setInput(StringReader(input))
        var text = ""
        var event = xpp.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    // The text is cleared at each start tag, so an empty element such as <x/> ends
                    // with "".
                    text = ""
                    handler.onStartTag(xpp.name, xpp)
                }
                XmlPullParser.TEXT -> text = xpp.text
                XmlPullParser.END_TAG -> handler.onEndTag(xpp.name, text)
            }
            event = xpp.next()
        }
        return handler.getResult()
    }
}
