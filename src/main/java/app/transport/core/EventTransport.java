/*
 * Holds the process-wide transport component and builds transport factories for each destination.
 * initialize creates the component once, using double-checked locking on the volatile instance.
 * getInstance then gets an EventTransport from the component's transportProvider, and throws if
 * initialize never ran. buildRequest chooses the encodings and extras for a destination and pairs
 * them with this transport.
 */
package app.transport.core;

import android.content.Context;

import bootstrap.ComponentBuilder;
import clock.Clock;
import core.ContextBuilder;
import destination.BackendDestination;
import encoding.Encoding;
import scheduling.Scheduler;
import tasks.TaskRunnable;
import text.TextUtil;
import uploader.Uploader;
import uploader.WorkInitializer;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public final class EventTransport
{
	public static volatile RuntimeComponent instance;
	public final Clock backgroundExecutor;
	public final Clock blockingExecutor;
	public final Scheduler eventStore;
	public final Uploader config;

	public EventTransport(
			Clock backgroundExecutor,
			Clock blockingExecutor,
			Scheduler eventStore,
			Uploader config,
			WorkInitializer component)
	{
		this.backgroundExecutor = backgroundExecutor;
		this.blockingExecutor = blockingExecutor;
		this.eventStore = eventStore;
		this.config = config;

		// Each new EventTransport queues a TaskRunnable on the work initializer's executor.
		component.executor.execute(new TaskRunnable(component, 15));
	}

	public static EventTransport getInstance()
	{
		RuntimeComponent component = instance;
		if (component == null) {
			throw new IllegalStateException("Not initialized!");
		}
		return (EventTransport) component.transportProvider.get();
	}

	public static void initialize(Context context)
	{
		if (instance == null)
		{
			synchronized (EventTransport.class)
			{
				if (instance == null)
				{
					ComponentBuilder builder = new ComponentBuilder();
					builder.context = context;
					instance = builder.build();
				}
			}
		}
	}

	public final TransportFactoryImpl buildRequest(BackendDestination destination)
	{
		Set aS;
		// An EncodedDestination gets a read-only view of all supported encodings; any other
		// destination gets only proto.
		if (destination instanceof EncodedDestination) {
			aS =
					Collections.unmodifiableSet(BackendDestination.supportedEncodings);
		} else {
			aS = Collections.singleton(new Encoding("proto"));
		}
		ContextBuilder builder = TransportContext.builder();
		builder.setBackendName("cct");
		String event = destination.event;
		String extras = destination.extras;
		// Extras stay null only when event and extras are both null. Otherwise a null extras
		// becomes an empty string, event is passed as it is, and the result is encoded as UTF-8;
		// the separator literal is one backslash.
		byte[] byteData = (extras == null && event == null) ? null : TextUtil.concat("1$", event, "\\", (extras == null ? "" : extras)).getBytes(Charset
				.forName("UTF-8"));
		builder.extras = byteData;
		TransportContext context = builder.build();

		return new TransportFactoryImpl(aS, context, this);
	}
}
