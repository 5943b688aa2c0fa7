/*
 * Opens the chat websocket for ChatnewFragment, with the repository passed in as connector holding
 * the state. The code builds a default HTTP client and stores it and the socket listener on the
 * connector. It then turns the ws or wss URL into a plain GET request and wraps it in a
 * WebSocketSession. Next it copies the client into one that speaks only HTTP/1 and adds the
 * upgrade headers. The call goes onto the shared dispatcher with a ConnectCallback, and
 * connector.webSocket is set last in both branches.
 */
package com.branotec.movecoin2.ui

import calls.AsyncHttpCall
import calls.HttpCall
import chat.ListenerFactory
import client.WebRequest
import helpers.ConnectCallback
import http.HeaderList
import http.HttpClient
import http.HttpClientBuilder
import http.HttpProtocol
import http.UrlBuilder
import listeners.ChatSocketListener
import app.tracking2.ParametriRepository
import platform.PlatformSupport
import tasks.TaskScheduler
import websocket.WebSocketSession
import java.net.ProtocolException
import java.util.ArrayDeque
import java.util.Collections
import java.util.Random
import java.util.concurrent.ThreadPoolExecutor

/**
 * Library internals removed from ChatnewFragment when it was pointed at the public API
 * (OkHttpClient(), Request.Builder and OkHttpClient.newWebSocket): the chat websocket connect as
 * OkHttp runs it inside newWebSocket/RealWebSocket.connect (client copy for the upgrade, protocol
 * checks, handshake headers, enqueue on the dispatcher), once inlined in onCreateView. Kept here
 * unchanged, out of the build (GUIDE rule 5).
 */
object ChatnewFragmentLibraryParts {

    // From ChatnewFragment.onCreateView, after the socket listener is made.
    fun ChatnewFragment.connectWebSocket(connector: ParametriRepository, socketListener: ChatSocketListener) {
                                    connector.httpClient = HttpClient(HttpClientBuilder())
                                    connector.listener = socketListener
                                    val tags: MutableMap<Any, Any> = LinkedHashMap()
                                    val headerValues = ArrayList<String>(20)
                                    // The URL is read from the connector as a String; a null or
                                    // non-String value fails the cast here.
                                    var url = connector.url as String
                                    if (url.startsWith("ws:", ignoreCase = true)) {
                                        url = "http:" + url.substring(3)
                                    } else if (url.startsWith("wss:", ignoreCase = true)) {
                                        url = "https:" + url.substring(4)
                                    }
                                    val urlBuilder = UrlBuilder()
                                    // A null base means the URL must be absolute; the parse step
                                    // decides what happens on a malformed one.
                                    urlBuilder.parse(null, url)
                                    val httpUrl = urlBuilder.build()
                                    // The header list starts from the empty headerValues list; 20
                                    // is only its initial capacity.
                                    val headers = HeaderList(headerValues.toTypedArray())
                                    // With no tags, a shared empty map is used; otherwise a
                                    // read-only copy, so later changes to tags do not reach the
                                    // request.
                                    val requestTags: Map<Any, Any> = if (tags.isEmpty()) {
                                        emptyMap()
                                    } else {
                                        Collections.unmodifiableMap(LinkedHashMap(tags))
                                    }
                                    val request = WebRequest(httpUrl, "GET", headers, null, requestTags)
                                    val baseClient = connector.httpClient as HttpClient
                                    // The session takes the connector and a Random, and reads the
                                    // ping interval and minimum deflate size from the base client,
                                    // so both must be set before this point.
                                    val webSocket = WebSocketSession(
                                        TaskScheduler.shared,
                                        request,
                                        connector,
                                        Random(),
                                        baseClient.pingInterval,
                                        baseClient.minDeflateSize
                                    )
                                    // Extensions are negotiated by the upgrade headers below, so a
                                    // caller-supplied value fails the session with a
                                    // ProtocolException and no call is enqueued.
                                    if (headers.get("Sec-WebSocket-Extensions") != null) {
                                        webSocket.fail(
                                            ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"),
                                            null
                                        )
                                    } else {
                                        // Each setting of the base client is copied one by one so
                                        // the upgrade client behaves the same, except for the
                                        // protocols and event listener factory set afterwards.
                                        val builder = HttpClientBuilder()
                                        // The upgrade call therefore runs on the base client's
                                        // dispatcher and executor, the same one used on the line
                                        // after 815.
                                        builder.dispatcher = baseClient.dispatcher
                                        builder.connectionPool = baseClient.connectionPool
                                        builder.interceptors.addAll(baseClient.interceptors)
                                        builder.networkInterceptors.addAll(baseClient.networkInterceptors)
                                        builder.retryOnConnectionFailure = baseClient.retryOnConnectionFailure
                                        builder.authenticator = baseClient.authenticator
                                        builder.followRedirects = baseClient.followRedirects
                                        builder.followSslRedirects = baseClient.followSslRedirects
                                        builder.cookieJar = baseClient.cookieJar
                                        builder.dns = baseClient.dns
                                        builder.proxy = baseClient.proxy
                                        builder.proxySelector = baseClient.proxySelector
                                        builder.proxyAuthenticator = baseClient.proxyAuthenticator
                                        builder.socketFactory = baseClient.socketFactory
                                        builder.sslSocketFactory = baseClient.sslSocketFactory
                                        builder.trustManager = baseClient.trustManager
                                        builder.connectionSpecs = baseClient.connectionSpecs
                                        builder.protocols = baseClient.protocols
                                        builder.hostnameVerifier = baseClient.hostnameVerifier
                                        builder.certificatePinner = baseClient.certificatePinner
                                        builder.certificateChainCleaner = baseClient.certificateChainCleaner
                                        builder.callTimeout = baseClient.callTimeout
                                        builder.connectTimeout = baseClient.connectTimeout
                                        builder.readTimeout = baseClient.readTimeout
                                        builder.writeTimeout = baseClient.writeTimeout
                                        builder.pingInterval = baseClient.pingInterval
                                        builder.minDeflateSize = baseClient.minDeflateSize
                                        builder.routeDatabase = baseClient.routeDatabase
                                        builder.eventListenerFactory = ListenerFactory(2)
                                        // The list starts from the session's HTTP/1-only protocols
                                        // and must pass the checks below before it is used.
                                        val protocols: MutableList<HttpProtocol?> = WebSocketSession.HTTP1_ONLY.toMutableList()
                                        val priorKnowledge = HttpProtocol.H2_PRIOR_KNOWLEDGE
                                        // Each check throws IllegalArgumentException, and this
                                        // exception propagates out of connectWebSocket with
                                        // nothing enqueued.
                                        if (!protocols.contains(priorKnowledge) && !protocols.contains(HttpProtocol.HTTP_1_1)) {
                                            throw IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: $protocols")
                                        }
                                        if (protocols.contains(priorKnowledge) && protocols.size > 1) {
                                            throw IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: $protocols")
                                        }
                                        if (protocols.contains(HttpProtocol.HTTP_1_0)) {
                                            throw IllegalArgumentException("protocols must not contain http/1.0: $protocols")
                                        }
                                        if (protocols.contains(null)) {
                                            throw IllegalArgumentException("protocols must not contain null")
                                        }
                                        // SPDY_3 is removed without error instead of being
                                        // rejected.
                                        protocols.remove(HttpProtocol.SPDY_3)
                                        // The route database is cleared only when the final
                                        // protocol list differs from the one copied from the base
                                        // client.
                                        if (protocols != builder.protocols) {
                                            builder.routeDatabase = null
                                        }
                                        builder.protocols = Collections.unmodifiableList(protocols)
                                        val upgradeClient = HttpClient(builder)
                                        val requestBuilder = request.newBuilder()
                                        // These headers make up the handshake. The key comes from
                                        // the session, version 13 is the RFC 6455 version, and
                                        // permessage-deflate is offered by the client itself.
                                        requestBuilder.header("Upgrade", "websocket")
                                        requestBuilder.header("Connection", "Upgrade")
                                        requestBuilder.header("Sec-WebSocket-Key", webSocket.key)
                                        requestBuilder.header("Sec-WebSocket-Version", "13")
                                        requestBuilder.header("Sec-WebSocket-Extensions", "permessage-deflate")
                                        val upgradeRequest = requestBuilder.build()
                                        val call = HttpCall(upgradeClient, upgradeRequest, true)
                                        // The session keeps a reference to the call that carries
                                        // its handshake.
                                        webSocket.call = call
                                        // The callback receives the handshake response together
                                        // with the session and the upgrade request.
                                        val callback = ConnectCallback(5, webSocket, upgradeRequest, false)
                                        // The flag is flipped atomically, so the call runs at most
                                        // once and any second attempt throws
                                        // IllegalStateException.
                                        if (!call.executed.compareAndSet(false, true)) {
                                            throw IllegalStateException("Already Executed")
                                        }
                                        call.callStackTrace = PlatformSupport.current.captureStackTrace()
                                        val dispatcher = upgradeClient.dispatcher
                                        val asyncCall = AsyncHttpCall(call, callback)
                                        // The dispatcher is locked while the call is queued
                                        // because other threads may read its ready queue at the
                                        // same time.
                                        synchronized(dispatcher) {
                                            (dispatcher.readyCalls as ArrayDeque<Any>).add(asyncCall)
                                        }
                                        // Ready calls move to running within the dispatcher's
                                        // limits and start on its executor.
                                        dispatcher.promoteAndExecute()
                                    }
                                    connector.webSocket = webSocket
                                    ((connector.httpClient as HttpClient).dispatcher.executorService() as ThreadPoolExecutor).shutdown()
    }
}
