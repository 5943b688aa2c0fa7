/*
 * Shows a private or team chat. onCreateView finds the views, reads the user's token and username
 * from preferences and the chat partner or team from the arguments, builds the list adapter over
 * the shared messages list, and opens a websocket whose events go to socketClient and
 * ChatSocketListener. onActivityCreated must set viewModel before onResume. onResume attaches
 * three ChatObserver instances to view-model LiveData and, the first time, posts a notifications
 * request; onPause detaches them. uploadRecording posts the recorded file as multipart form data
 * and adds one voice message on the UI thread for each line of the reply.
 */
package com.branotec.movecoin2.ui

import app.adapters.ChatAdapter
import android.content.SharedPreferences
import android.media.MediaRecorder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.AddMessageTask
import app.callbacks.ChatClickListener
import app.callbacks.DownloadItem
import app.callbacks.TextChangeWatcher
import app.callbacks.TrackViewModel2
import app.callbacks.TracksResponseListener
import chat.TypedBinderHolder
import app.callbacks.ChatObserver
import app.callbacks.TypedResponseHandler
import app.tracking2.ParametriRepository
import app.tracking2.AppLog
import okhttp3.Request
import com.branotec.movecoin2.MainActivity
import com.branotec.movecoin2.R
import androidx.lifecycle.ViewModelProvider
import okhttp3.Headers.Companion.headersOf
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import layouts.ChatBinding
import listeners.ChatSocketListener
import app.dialog.CallbackHandler
import app.prefs.PreferencesHelper
import androidx.navigation.Navigation
import androidx.navigation.NavController
import toolbar.EmptyStateBinding
import app.views.ViewFinder as ViewLookup
import okhttp3.WebSocket
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.Random
import java.util.concurrent.ThreadPoolExecutor
import org.json.JSONArray
import org.json.JSONObject

/**
 * Most state is in public fields. The helper objects built with this (ChatClickListener,
 * ChatObserver, TextChangeWatcher, ChatSocketListener, AddMessageTask) receive the fragment
 * itself.
 */
class ChatnewFragment : Fragment() {
    /**
     * Comes from the chat_idruolo argument, default 0. The values -1, 0, 1 and 2 each pick a user
     * colour in onCreateView; any other value keeps white, #FFFFFF.
     */
    var roleId = 0
    @JvmField
    var teamId = 0
    @JvmField
    var teamName: String? = null
    @JvmField
    var chatTarget: String? = null

    @JvmField
    var pendingItems: List<*>? = null
    @JvmField
    var recorder: MediaRecorder? = null
    @JvmField
    var random: Random? = null
    /**
     * Forms the file part of the uri that uploadRecording gives to the new voice message.
     */
    @JvmField
    var recordName: String = ""
    /**
     * Must be set before uploadRecording, which dereferences it with !!.
     */
    @JvmField
    var recordFile: File? = null
    /**
     * Start of the recording in epoch milliseconds. Durations are (now - start) / 1000 with
     * integer division, so a start at 10_000 and a now of 17_500 give 7 seconds.
     */
    @JvmField
    var recordStartMillis: Long = 0
    /**
     * Sent as the filename of the uploadedfile part.
     */
    @JvmField
    var fileName: String? = null
    @JvmField
    var username: String? = null
    /**
     * Comes from the chat_user argument. If it is non-empty, it becomes the title and one half of
     * the private channel name.
     */
    @JvmField
    var chatUser: String? = null
    @JvmField
    var channelName: String? = null

    /**
     * Scoped to this fragment and assigned in onActivityCreated. onResume and onPause dereference
     * it with !!.
     */
    @JvmField
    var viewModel: TrackViewModel2? = null
    @JvmField
    var dateFormat: SimpleDateFormat? = null
    @JvmField
    var fullDateFormat: SimpleDateFormat? = null
    /**
     * The NavController of nav_host_fragment, looked up in onViewCreated.
     */
    @JvmField
    var session: NavController? = null
    /**
     * Italian-locale whole-number format. For example, 1234.6 is shown as 1.235.
     */
    @JvmField
    var integerFormat: NumberFormat? = null
    /**
     * Italian-locale format with exactly two decimals. For example, 1234.5 is shown as 1.234,50.
     */
    @JvmField
    var decimalFormat: NumberFormat? = null
    var locale: Locale? = null
    @JvmField
    val fullName: String = "ABCDEFGHIJKLMNOP"
    /**
     * The user's id, read from preferences key token with a default of "". It is sent as id_user
     * in the upload.
     */
    @JvmField
    var token: String? = null
    var preferences: SharedPreferences? = null

    /**
     * Assembled by hand in onCreateView rather than inflated. onResume reads its progressBar, so
     * onResume needs the view to exist.
     */
    @JvmField
    var binding: ChatBinding? = null
    @JvmField
    var recyclerView: RecyclerView? = null
    @JvmField
    var adapter: ChatAdapter? = null

    /**
     * Registered on the message EditText in onCreateView.
     */
    val textWatcher = TextChangeWatcher(this, 1)
    @JvmField
    val entries: ArrayList<Any> = ArrayList()
    /**
     * Holds the socket url, the rooms list, the user's name and colour, the OkHttp client, the
     * listener and the open WebSocket. It is itself the WebSocket listener passed to newWebSocket.
     */
    @JvmField
    var socketClient: ParametriRepository? = null
    // observeParametri() makes a new LiveData on each call, so the one observed is kept for onPause.
    private var parametriData: LiveData<*>? = null
    /**
     * Prepended to the channel suffix. A team named red becomes observable-red.
     */
    val chatPrefix: String = "observable-"
    /**
     * Reset to false each time the view is created.
     */
    @JvmField
    var loaded = false
    /**
     * The fragment and the adapter both use this list. It is cleared in onCreateView so that a
     * recreated view starts empty.
     */
    @JvmField
    val messages = ArrayList<DownloadItem>()

    init {
        ArrayList<Any>()
    }

    /**
     * Uploads the recording as a hand-built multipart/form-data POST with the fixed boundary
     * *****, then reads the reply. It does blocking network I/O, which Android refuses on the main
     * thread. That is why UI work inside it goes through runOnUiThread.
     */
    fun uploadRecording(followerId: String) {
        val recordingFile = recordFile!!
        recordingFile.toString()
        recordingFile.path
        // Declared outside the try so that the reply can be read after the body is sent.
        var connection: HttpURLConnection? = null
        try {
            val fis = FileInputStream(recordingFile)
            connection = URL("https://backend.example/vocalfollower.php").openConnection() as HttpURLConnection
            connection.doInput = true
            connection.doOutput = true
            connection.useCaches = false
            connection.requestMethod = "POST"
            connection.setRequestProperty("Connection", "Keep-Alive")
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****")

            val out = DataOutputStream(connection.getOutputStream())
            // Elapsed recording time in whole seconds. For example, 65_400 ms gives 65.
            val startTime = (System.currentTimeMillis() - recordStartMillis) / 1000

            // Each entry becomes one part: the boundary line, a Content-Disposition header naming
            // the key, a blank line, the value and CRLF. Because this is a HashMap, the order of
            // the parts is not fixed; the server receives the fields by name.
            val extras = HashMap<String, String?>()
            extras["id_user"] = token
            extras["nickname"] = username
            extras["follower"] = followerId
            extras["duration"] = "$startTime"
            for ((key, value) in extras) {
                out.writeBytes("--*****\r\n")
                out.writeBytes("Content-Disposition: form-data; name=\"$key\"\r\n")
                out.writeBytes("\r\n")
                out.writeBytes(value)
                out.writeBytes("\r\n")
            }

            out.writeBytes("--*****\r\n")
            // The file part has a filename but no part Content-Type header.
            out.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\"$fileName\"\r\n")
            out.writeBytes("\r\n")

            // Copies the file in chunks of at most 1048576 bytes, each sized by available(). A 2.5
            // MiB file goes out as 1 MiB, 1 MiB and 0.5 MiB. Then available() is 0, the
            // zero-length read returns 0, and the loop ends. An empty file writes no bytes.
            var bytesAvailable = fis.available()
            val maxBufferSize = 1048576
            var bufferSize = Math.min(bytesAvailable, maxBufferSize)
            val buffer = ByteArray(bufferSize)

            var bytesRead = fis.read(buffer, 0, bufferSize)
            while (bytesRead > 0) {
                out.write(buffer, 0, bufferSize)
                bytesAvailable = fis.available()
                bufferSize = Math.min(bytesAvailable, maxBufferSize)
                bytesRead = fis.read(buffer, 0, bufferSize)
            }

            out.writeBytes("\r\n")
            // The trailing -- after the boundary marks the end of the multipart body.
            out.writeBytes("--*****--\r\n")

            // Asking for responseMessage sends the request and reads the status line. An
            // IOException here is only printed, and the code still goes on to read the body below.
            try {
                connection.responseMessage
            } catch (error: IOException) {
                error.printStackTrace()
            }

            fis.close()
            out.flush()
            out.close()
        } catch (error: IOException) {
            error.printStackTrace()
            return
        }

        // The content of each reply line is never inspected. Each line read adds one message, so n
        // lines add n identical messages.
        try {
            val input = DataInputStream(connection!!.getInputStream())
            while (input.readLine() != null) {
                val assetItem = TracksResponseListener()
                assetItem.mobility = "#082158"
                assetItem.editor = ""

                val now = System.currentTimeMillis()
                // Message time is in epoch seconds.
                assetItem.time = now / 1000
                // Measured after the upload completes, so the duration includes the upload time as
                // well as the recording.
                val duration = ((now - recordStartMillis) / 1000).toInt()

                // The uri ends in the recording name plus Rec.3gp. For example, a recordName of
                // abc gives …/abcRec.3gp.
                val uri = "^/https://backend.example/vocalfollowers/" + recordName + "Rec.3gp"
                val message = DownloadItem(uri, assetItem, false, 1, 0, duration)

                // AddMessageTask gets this fragment and the new item. It runs on the UI thread,
                // where the adapter and views may be touched.
                requireActivity().runOnUiThread(AddMessageTask(this, message))
            }
            input.close()
        } catch (error: IOException) {
            // Failures while reading the reply are dropped silently.
            error.message
        }
    }

    /**
     * Sets every message's state back to 0 and redraws the whole list. It needs adapter, which
     * exists only after onCreateView.
     */
    fun resetCounts() {
        for (message in messages) {
            message.state = 0
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Each required view is looked up in a nested check. If a view is missing, the matching throw
     * at the bottom reports its resource name. For example, a missing chatProgressBar fails before
     * microfoneButton is ever looked up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 1 is the portrait screen-orientation constant. It locks the activity upright while the
        // chat is open.
        requireActivity().setRequestedOrientation(1)
        val root = inflater.inflate(R.layout.fragment_chat, container, false)
        val input = ViewLookup.findChild(root, R.id.chatEditText) as EditText?
        if (input != null) {
            val list = ViewLookup.findChild(root, R.id.chatListRecyclerView) as RecyclerView?
            if (list != null) {
                val sendButton = ViewLookup.findChild(root, R.id.sendIconImageView) as ImageView?
                if (sendButton != null) {
                    val progress = ViewLookup.findChild(root, R.id.chatProgressBar) as ProgressBar?
                    if (progress != null) {
                        val mic = ViewLookup.findChild(root, R.id.microfoneButton) as ImageButton?
                        if (mic != null) {
                            val title = ViewLookup.findChild(root, R.id.chatTitleTextView) as TextView?
                            if (title != null) {
                                val emptyRoot = ViewLookup.findChild(root, R.id.emptyChatLayout)
                                if (emptyRoot != null) {
                                    val emptyState = EmptyStateBinding.bind(emptyRoot)
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws.
                                    val layout = root as ConstraintLayout
                                    val binding = ChatBinding()
                                    binding.root = layout
                                    binding.messageInput = input
                                    binding.sendIcon = sendButton
                                    binding.progressBar = progress
                                    binding.micButton = sendButton
                                    binding.sendButton = mic
                                    binding.titleView = title
                                    binding.header = emptyState
                                    this.binding = binding
                                    // Token and username both default to "" when preferences hold
                                    // no value.
                                    preferences = PreferencesHelper.getPreferences(requireActivity())
                                    locale = Locale.ITALY
                                    messages.clear()
                                    integerFormat = NumberFormat.getInstance(locale).apply {
                                        maximumFractionDigits = 0
                                        minimumFractionDigits = 0
                                    }
                                    decimalFormat = NumberFormat.getInstance(locale).apply {
                                        maximumFractionDigits = 2
                                        minimumFractionDigits = 2
                                    }
                                    token = preferences!!.getString("token", "")
                                    username = preferences!!.getString("username", "")
                                    dateFormat = SimpleDateFormat("dd MMM HH:mm")
                                    SimpleDateFormat("HH:mm:ss")
                                    fullDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    input.addTextChangedListener(textWatcher)
                                    // The view starts with the microphone hidden and the send icon
                                    // shown.
                                    mic.visibility = View.GONE
                                    sendButton.visibility = View.VISIBLE
                                    val itemsContext = context
                                    val bufferMessages = messages
                                    // The adapter gets the context, this fragment's messages list,
                                    // and this fragment as both chatFragment and recordFragment.
                                    adapter = ChatAdapter().apply {
                                        ArrayList<Any>()
                                        this.context = itemsContext
                                        this.chatFragment = this@ChatnewFragment
                                        this.messages = bufferMessages
                                        this.recordFragment = this@ChatnewFragment
                                    }
                                    recyclerView = layout.findViewById(R.id.chatListRecyclerView)
                                    // A vertical list that is not reversed, so the first message
                                    // is at the top.
                                    recyclerView!!.layoutManager = LinearLayoutManager(requireActivity(), 1, false)
                                    recyclerView!!.adapter = adapter
                                    loaded = false
                                    // If the configuration is not portrait (1), flag 4 is set.
                                    // That is the system-UI fullscreen flag, which hides the
                                    // status bar.
                                    if (resources.configuration.orientation != 1) {
                                        val mainActivity = requireActivity() as MainActivity
                                        mainActivity.getWindow().getDecorView().setSystemUiVisibility(4)
                                    }
                                    // Missing string keys give null and missing int keys give 0.
                                    // Without arguments, chatUser stays null and the next line's
                                    // !! throws.
                                    val args = getArguments()
                                    if (args != null) {
                                        chatUser = args.getString("chat_user")
                                        teamName = args.getString("chat_team")
                                        teamId = args.getInt("chat_idteam", 0)
                                        roleId = args.getInt("chat_idruolo", 0)
                                    }
                                    // For example, chat_user "" with chat_team red gives the title
                                    // team red. A non-empty chat_user is shown as it is.
                                    val chatTitle = if (chatUser!!.isNotEmpty()) chatUser else "team ${teamName!!}"
                                    title.setText(chatTitle)
                                    (emptyState.leftIcon as ImageView).setImageResource(R.drawable.ic_member_icon_stand)
                                    (emptyState.badgeIcon as ImageView).setVisibility(View.GONE)
                                    (emptyState.leftIcon as ImageView).setOnClickListener(ChatClickListener(this, 0))
                                    (emptyState.extraIcon as ImageView).setVisibility(View.GONE)
                                    (emptyState.centerIcon as ImageView).setVisibility(View.GONE)
                                    (emptyState.rightIcon as ImageView).setVisibility(View.GONE)
                                    // The send button starts with the tag "0".
                                    sendButton.tag = "0"
                                    // The header icon, send button, microphone and menu button
                                    // each get a ChatClickListener with their own code, 0 to 3.
                                    sendButton.setOnClickListener(ChatClickListener(this, 1))
                                    mic.setOnClickListener(ChatClickListener(this, 2))
                                    (emptyState.menuButton as ImageView).setOnClickListener(ChatClickListener(this, 3))
                                    username = preferences!!.getString("username", "")
                                    // White is the default. Masking with 0xFFFFFF drops the alpha
                                    // byte of the resource colour, so 0xFF3F51B5 formats as
                                    // #3F51B5.
                                    var color = String.format("#%06X", 16777215)
                                    if (roleId == -1) {
                                        color = String.format("#%06X", 16777215 and getContext()!!.getResources().getColor(R.color.pvdefault))
                                    }
                                    if (roleId == 0) {
                                        color = String.format("#%06X", 16777215 and getContext()!!.getResources().getColor(R.color.accentOld))
                                    }
                                    if (roleId == 1) {
                                        color = String.format("#%06X", 16777215 and getContext()!!.getResources().getColor(R.color.colorPrimary))
                                    }
                                    if (roleId == 2) {
                                        color = String.format("#%06X", 16777215 and getContext()!!.getResources().getColor(R.color.colorPrimaryDark))
                                    }
                                    // 0 means PERMISSION_GRANTED. If storage write access is not
                                    // granted, the fragment asks for it with request code 1001.
                                    if (requireActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                                        requestPermissions(
                                            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                            1001
                                        )
                                    }
                                    // The user's name and colour become the client data of
                                    // socketClient.
                                    val message = TypedBinderHolder()
                                    message.name = username
                                    message.color = color
                                    socketClient = ParametriRepository().apply {
                                        rooms = ArrayList()
                                        HashMap<Any, Any>()
                                        url = "wss://api.scaledrone.com/v3/websocket"
                                        data = message
                                    }
                                    var channelSuffix = ""
                                    if (teamName!!.isEmpty()) {
                                        // A private chat joins a channel named after both users in sorted order
                                        chatTarget = chatUser
                                        // compareTo is case-sensitive and works character by
                                        // character. Take user amy chatting with bob: bob compared
                                        // to amy is positive, so the suffix is amybob. On bob's
                                        // device the comparison is negative, which gives the same
                                        // suffix, so both sides join observable-amybob. Equal
                                        // names leave the suffix empty.
                                        val compare = chatUser!!.compareTo(username!!)
                                        if (compare < 0) {
                                            println("LetterA is before ALetterB")
                                            channelSuffix = chatUser + username
                                        } else if (compare > 0) {
                                            println("ALetterB is before LetterA")
                                            channelSuffix = username + chatUser
                                        }
                                    } else {
                                        channelSuffix = teamName!!
                                        chatTarget = teamName
                                    }
                                    // A team chat uses the team name as the suffix, so the channel
                                    // is the prefix plus either the team or the ordered pair of
                                    // users.
                                    channelName = chatPrefix + channelSuffix

                                    // Open the websocket connection of the chat client
                                    val connector = socketClient!!
                                    // The listener receives this fragment.
                                    val socketListener = ChatSocketListener(this)
                                    connector.httpClient = OkHttpClient()
                                    connector.listener = socketListener
                                    val tags: MutableMap<Any, Any> = LinkedHashMap()
                                    val headerValues = ArrayList<String>(20)
                                    var url = connector.url as String
                                    if (url.startsWith("ws:", ignoreCase = true)) {
                                        url = "http:" + url.substring(3)
                                    } else if (url.startsWith("wss:", ignoreCase = true)) {
                                        url = "https:" + url.substring(4)
                                    }
                                    val urlBuilder = url.toHttpUrl().newBuilder()
                                    val httpUrl = urlBuilder.build()
                                    // No extra headers are added, so the list is empty and the
                                    // request carries only what OkHttp adds.
                                    val headers = headersOf(*headerValues.toTypedArray())
                                    val requestTags: Map<Any, Any> = if (tags.isEmpty()) {
                                        emptyMap()
                                    } else {
                                        Collections.unmodifiableMap(LinkedHashMap(tags))
                                    }
                                    val request = Request.Builder().url(httpUrl).headers(headers).build()
                                    val baseClient = connector.httpClient as OkHttpClient
                                    // newWebSocket refuses a caller-supplied Sec-WebSocket-Extensions
                                    // header and enqueues the upgrade call on the client's dispatcher.
                                    val webSocket: WebSocket = baseClient.newWebSocket(request, connector)
                                    // Stored so that onDestroyView can close this socket.
                                    connector.webSocket = webSocket
                                    ((connector.httpClient as OkHttpClient).dispatcher.executorService as ThreadPoolExecutor).shutdown()
                                    return layout
                                }
                                // Only reached when a view lookup failed. Each throw names the
                                // missing view's resource.
                                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.emptyChatLayout)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.chatTitleTextView)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.microfoneButton)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.chatProgressBar)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.sendIconImageView)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.chatListRecyclerView)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.chatEditText)))
    }

    /**
     * Closes the socket with code 1000, the normal-closure status, before the view goes away. The
     * ?. chain skips the close when there is no client or socket.
     */
    override fun onDestroyView() {
        (socketClient?.webSocket as WebSocket?)?.close(1000, null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Removes every observer tied to viewLifecycleOwner on the three LiveData that onResume
     * observed. Without this, each resume would stack another set of ChatObserver instances.
     */
    override fun onPause() {
        parametriData?.removeObservers(viewLifecycleOwner)
        // A friendsData or notifications that is still null is skipped by ?.
        viewModel!!.friendsData?.removeObservers(viewLifecycleOwner)
        viewModel!!.notifications?.removeObservers(viewLifecycleOwner)
        super.onPause()
    }

    /**
     * Needs binding and viewModel, so it relies on onCreateView and onActivityCreated having run.
     * The progress bar is hidden on every resume.
     */
    override fun onResume() {
        (binding!!.progressBar as ProgressBar).visibility = View.GONE
        // The repository client must be a ParametriRepository. Observer code 0 handles its data.
        val parametri = (viewModel!!.repository.client as ParametriRepository).observeParametri()
        parametri.observe(viewLifecycleOwner, ChatObserver(this, 0))
        parametriData = parametri
        val trackViewModel = viewModel
        // friendsData falls back to repository.liveData. If that is absent too, an empty
        // MutableLiveData is created first, so it is never null when observed with code 1.
        if (trackViewModel!!.friendsData == null) {
            val dataHolder = trackViewModel.repository
            if (dataHolder.liveData == null) {
                dataHolder.liveData = MutableLiveData<Any?>()
            }
            trackViewModel.friendsData = dataHolder.liveData
        }
        val observer = ChatObserver(this, 1)
        trackViewModel.friendsData.observe(viewLifecycleOwner, observer)
        val friendName = chatUser
        val model = viewModel
        AppLog.log("sochat1", 4, "load from server 52 friend".plus(friendName))
        // The notifications request is sent only when the view model has none yet. Later resumes
        // with the same view model only observe the existing data.
        if (model!!.notifications == null) {
            AppLog.log("sochat1", 4, "load from server 53 load")
            model.notifications = MutableLiveData<Any?>()
            val application = model.application
            model.requestHandler = CallbackHandler(application)
            model.preferences = PreferencesHelper.getPreferences(application)
            model.token = model.preferences.getString("token", "")
            model.preferences.getString("username", "")
            // The request body has the form
            // {"send665":[{"id_user":…,"friend":…,"search":"","psw":…}]}. friend is the chatUser
            // read above.
            val payload = ArrayList<Any>()
            val values = HashMap<String, String?>()
            values["id_user"] = model.token
            values["friend"] = friendName
            values["search"] = ""
            values["psw"] = "PSW_PLACEHOLDER"
            payload.add(values)
            val jsonArray = JSONArray(payload)
            val jsonObject = JSONObject()
            try {
                jsonObject.put("send665", jsonArray)
            } catch (error: Exception) {
            }
            jsonObject.toString()
            val handler = model.requestHandler
            // The reply goes to TypedResponseHandler with the view model and code 0.
            handler.post(application, jsonObject, "https://backend.example/getnotifications.php", TypedResponseHandler(model, 0))
        }
        val observer2 = ChatObserver(this, 2)
        // Observer code 2 receives the notifications.
        model.notifications.observe(viewLifecycleOwner, observer2)
        super.onResume()
    }

    /**
     * Runs after onCreateView and before onResume, so viewModel is still null during onCreateView.
     * ViewModelProvider(this) scopes the model to this fragment rather than to the activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TrackViewModel2::class.java) as TrackViewModel2
    }

    /**
     * The result of request 1001 arrives here and is only passed to super. A refusal changes
     * nothing in this fragment.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The controller is taken from the activity's nav_host_fragment container, not from this
        // fragment's own view.
        session = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
    }
}
