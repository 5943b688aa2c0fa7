/*
 * One Factory class whose kind, fixed by the constructor used, decides what get() builds from five
 * providers: an EventTransport, a SchedulerComponent or a SqlEventStore. The kind 0 and kind 2
 * constructors fill the first two providers from ClockModule's shared clocks, and kind 2 also
 * fills the third with StoreModule.storeConfig. get() asks the providers again on every call and
 * casts their results, so the providers must yield the types the chosen branch expects.
 */
package app.transport.core;

import backends.BackendRegistry;
import clock.Clock;
import clock.ClockModule;
import factory.Factory;
import inject.Provider;
import persistence.EventStore;
import persistence.SchemaManager;
import persistence.SqlEventStore;
import persistence.StoreConfig;
import persistence.StoreModule;
import scheduling.Scheduler;
import app.core.SchedulerComponent;
import synchronization.SynchronizationGuard;
import uploader.Uploader;
import uploader.UploaderProvider;
import uploader.WorkInitializer;
import uploader.WorkScheduler;
import work.WorkInitializerProvider;

import java.util.concurrent.Executor;

import app.tracking2.RemoteSource;

public final class ServiceFactory implements Factory
{
	public final int kind;

	public final Provider provider1;
	public final Provider provider2;
	public final Provider provider3;
	public final Provider provider4;
	public final Provider provider5;

	public ServiceFactory(ServiceFactory config, UploaderProvider creationContext, WorkInitializerProvider application)
	{
		this.kind = 0;
		this.provider1 = ClockModule.eventClock;
		this.provider2 = ClockModule.uptimeClock;
		// A ServiceFactory is passed as the scheduler source, and the kind 0 branch casts its
		// get() result to Scheduler.
		this.provider3 = config;
		this.provider4 = creationContext;
		this.provider5 = application;
	}

	public ServiceFactory(Provider creationContext, Provider config, RemoteSource eventStoreConfig, Provider uploaderConfig, Provider networkClientConfig)
	{
		this.kind = 1;

		// get() casts these, in order, to Executor, BackendRegistry, WorkScheduler, EventStore and
		// SynchronizationGuard.
		this.provider1 = creationContext;
		this.provider2 = config;
		this.provider3 = eventStoreConfig;
		this.provider4 = uploaderConfig;
		this.provider5 = networkClientConfig;
	}

	public ServiceFactory(Provider creationContext, Provider config)
	{
		this.kind = 2;

		this.provider1 = ClockModule.eventClock;
		this.provider2 = ClockModule.uptimeClock;
		this.provider3 = StoreModule.storeConfig;
		this.provider4 = creationContext;
		this.provider5 = config;
	}

	@Override
	public final Object get()
	{
		switch (this.kind)
		{
			case 0:
				return new EventTransport(
						(Clock) this.provider1.get(),
						(Clock) this.provider2.get(),
						(Scheduler) this.provider3.get(),
						(Uploader) this.provider4.get(),
						(WorkInitializer) this.provider5.get());
			case 1:
				return new SchedulerComponent(
						(Executor) this.provider1.get(),
						(BackendRegistry) this.provider2.get(),
						(WorkScheduler) this.provider3.get(),
						(EventStore) this.provider4.get(),
						(SynchronizationGuard) this.provider5.get());
			// Any kind other than 0 or 1 builds a SqlEventStore, and only the two-provider
			// constructor sets such a kind.
			default:
				Clock sTEMSslSocket1 = (Clock) this.provider1.get();
				Clock sTEMSslSocket2 = (Clock) this.provider2.get();
				Object eventConfig = this.provider3.get();
				Object SchedulerConfig = this.provider4.get();
				// provider5 is passed unresolved; get() is not called on it here.
				return new SqlEventStore(sTEMSslSocket1, sTEMSslSocket2, (StoreConfig) eventConfig, (SchemaManager) SchedulerConfig, this.provider5);
		}
	}

}
