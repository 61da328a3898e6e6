package ag.sportradar.avvplayer.task.parser

/**
 * Turns a response body into [OUT].
 */
interface AVVParser<OUT> {
    fun parse(input: String): OUT
}
