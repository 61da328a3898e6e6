package ag.sportradar.avvplayer.streamurlproviding.impl.streamaccess.akamai

import ag.sportradar.avvplayer.task.parser.xml.AVVXmlPullParser

/**
 * Parses the Akamai token XML with [AVVAkamaiStreamAccessHandler].
 */
class AVVAkamaiStreamAccessParser : AVVXmlPullParser<AVVAkamaiStreamAccess>({ AVVAkamaiStreamAccessHandler() })
