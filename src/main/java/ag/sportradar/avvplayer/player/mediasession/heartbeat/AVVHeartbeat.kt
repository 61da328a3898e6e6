/*
 * Describes a periodic heartbeat: whether it runs, a validation request, an interval, and either
 * an initialize request (DEFAULT) or a ticket (VALIDATE_ONLY). The Builder gathers settings, and
 * build picks the private constructor that matches its mode. The property setters keep type in
 * step, so whichever of initializeRequest and ticket was assigned last decides the mode.
 */
package ag.sportradar.avvplayer.player.mediasession.heartbeat

import ag.sportradar.avvplayer.config.AVVConfigItem
import ag.sportradar.avvplayer.task.http.AVVRequestDef

class AVVHeartbeat private constructor(
    var enabled: Boolean,
    var validationRequest: AVVRequestDef,
    var time: Int,
) : AVVConfigItem<AVVHeartbeat> {

    var type: HeartbeatType = HeartbeatType.DEFAULT

    var initializeRequest: AVVRequestDef? = null
        set(value) {
            field = value
            type = HeartbeatType.DEFAULT
        }

    var ticket: String? = null
        set(value) {
            field = value
            type = HeartbeatType.VALIDATE_ONLY
        }

    private constructor(
        enabled: Boolean,
        validationRequest: AVVRequestDef,
        initializeRequest: AVVRequestDef,
        time: Int,
    ) : this(enabled, validationRequest, time) {
        type = HeartbeatType.DEFAULT
        this.initializeRequest = initializeRequest
    }

    private constructor(
        enabled: Boolean,
        validationRequest: AVVRequestDef,
        ticket: String,
        time: Int,
    ) : this(enabled, validationRequest, time) {
        type = HeartbeatType.VALIDATE_ONLY
        this.ticket = ticket
    }

    class Builder {

        private var enabled = false
        private var ticket: String? = null
        private var type: HeartbeatType = HeartbeatType.DEFAULT
        private var validationRequest = AVVRequestDef()
        private var initializeRequest: AVVRequestDef? = AVVRequestDef()
        /**
         * This interval is used unless time() is called, and the parser passes the JSON value
         * through unchanged.
         */
        private var time: Int = 60

        fun validationPath(validationUrl: String): Builder {
            this.validationRequest = AVVRequestDef(path=validationUrl)
            return this
        }

        fun initializePath(initializeUrl: String): Builder {
            // Clears any ticket and selects DEFAULT, so the later of initializePath and ticket
            // wins.
            this.type = HeartbeatType.DEFAULT
            this.initializeRequest = AVVRequestDef(path=initializeUrl)
            this.ticket = null
            return this
        }

        fun ticket(ticket: String): Builder {
            // Drops the initialize request, so build must take the VALIDATE_ONLY branch, which
            // reads ticket.
            this.type = HeartbeatType.VALIDATE_ONLY
            this.ticket = ticket
            this.initializeRequest = null
            return this
        }

        fun enabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun time(time: Int): Builder {
            this.time = time
            return this
        }

        /**
         * The !! holds because initializePath and ticket each set their own value together with
         * type. A fresh builder starts in DEFAULT with a non-null initializeRequest.
         */
        fun build(): AVVHeartbeat {
            return if (type == HeartbeatType.DEFAULT) {
                AVVHeartbeat(
                    enabled,
                    validationRequest,
                    initializeRequest!!,
                    time,
                )
            } else {
                AVVHeartbeat(
                    enabled,
                    validationRequest,
                    ticket!!,
                    time,
                )
            }
        }
    }
}
