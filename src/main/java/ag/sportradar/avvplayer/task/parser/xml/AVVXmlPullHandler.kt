package ag.sportradar.avvplayer.task.parser.xml

import org.xmlpull.v1.XmlPullParser

/**
 * Receives the tags of an XML document from [AVVXmlPullParser] and builds [T].
 */
interface AVVXmlPullHandler<T> {
    fun onStartTag(tag: String, xpp: XmlPullParser)
    fun onEndTag(tag: String, text: String)
    fun getResult(): T
}
