/*
 * Runs requests by wrapping each BrazeRequest in a new RequestExecutor that gets the connector,
 * publishers, storage providers and manager held here. execute runs it on the calling thread,
 * while executeAsync launches the same work in the Braze coroutine scope and returns at once.
 * Requests of any other Request type are logged as a warning and dropped, and the caller gets no
 * error.
 */
package app.core

import com.braze.coroutine.BrazeCoroutineScope
import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog
import kotlinx.coroutines.launch

class RequestDispatcherImpl(
    private val httpConnector: HttpConnector,
    private val internalEventPublisher: EventPublisher,
    private val externalEventPublisher: EventPublisher,
    private val feedStorageProvider: FeedStorageProvider,
    private val serverConfigStorageProvider: ServerConfigStorageProvider,
    private val contentCardsStorageProvider: ContentCardsStorageProvider,
    private val brazeManager: BrazeManager
) : RequestDispatcher {

    override fun execute(request: Request) {
        if (request !is BrazeRequest) {
            brazelog(BrazeLogger.Priority.W, null, notBrazeRequestMessage)
            return
        }
        runRequest(request)
    }

    override fun executeAsync(request: Request) {
        if (request !is BrazeRequest) {
            brazelog(BrazeLogger.Priority.W, null, notBrazeRequestAsyncMessage)
            return
        }
        // No job is kept, so the caller can neither wait for nor cancel the launched request.
        BrazeCoroutineScope.launch {
            runRequest(request)
        }
    }

    private fun runRequest(request: BrazeRequest) {
        // A new executor is built for each call, so no executor state carries over between
        // requests.
        val requestExecutor = RequestExecutor(
            request,
            httpConnector,
            internalEventPublisher,
            externalEventPublisher,
            feedStorageProvider,
            brazeManager,
            serverConfigStorageProvider,
            contentCardsStorageProvider
        )
        requestExecutor.run()
    }

    companion object {
        private val notBrazeRequestAsyncMessage: () -> String = {
            "Tried to execute async a request that isn't a BrazeRequest. You're doing something wrong."
        }

        private val notBrazeRequestMessage: () -> String = {
            "Tried to execute a request that isn't a BrazeRequest. You're doing something wrong."
        }
    }
}
