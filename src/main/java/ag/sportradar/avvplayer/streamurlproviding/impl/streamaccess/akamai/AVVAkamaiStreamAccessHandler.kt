/*
 * Fills one stream-access object as an XML pull parser reports start tags. A token element
 * supplies the authentication, URL, numeric status, status text and comment from its attributes,
 * while an HTML element marks access as denied with fixed texts. End tags are ignored. The result
 * is the same object that was filled, so a later matching tag overwrites values from an earlier
 * one.
 */
package ag.sportradar.avvplayer.streamurlproviding.impl.streamaccess.akamai

import ag.sportradar.avvplayer.task.parser.xml.AVVXmlPullHandler
import org.xmlpull.v1.XmlPullParser

/**
 * Akamai stream access XML handler.
 */

class AVVAkamaiStreamAccessHandler : AVVXmlPullHandler<AVVAkamaiStreamAccess>{

    private val streamAccess = AVVAkamaiStreamAccess()

    override fun onStartTag(tag: String, xpp: XmlPullParser) {
        when(tag){
            "token" -> {
                streamAccess.authentication = xpp.getAttributeValue(null, "auth")
                streamAccess.streamUrl = xpp.getAttributeValue(null, "url")
                // A status attribute that is not an integer makes toInt throw
                // NumberFormatException.
                streamAccess.status = AVVAkamaiStreamAccessStatus
                        .fromAkamaiStatusCode(xpp.getAttributeValue(null, "status").toInt())
                streamAccess.statusText = xpp.getAttributeValue(null, "statustext")
                streamAccess.comment = xpp.getAttributeValue(null, "comment")
            }
            "HTML" -> {
                streamAccess.authentication = ""
                streamAccess.streamUrl = ""
                streamAccess.status = AVVAkamaiStreamAccessStatus.ACCESS_DENIED
                streamAccess.statusText = "Access Denied"
                streamAccess.comment = "You don't have permission"
            }
        }
    }

    override fun onEndTag(tag: String, text: String) {

    }

    override fun getResult(): AVVAkamaiStreamAccess {
        return streamAccess
    }
}
