/*
 * Declares the abstract application-level component type, which implements the app's receiver,
 * service, alarm, notification, contacts, account, upgrade, download-cleanup and uploader
 * injectors together with Hilt entry points for fragment context handling and for building
 * activity-retained and service components.
 */
package com.selratia.base;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import account.AccountBroadcastListener;
import app.alarms.AlarmReceiverInjector;
import app.calllog.GsmCallReceiverInjector;
import com.selratia.base.files.downloader.DownloadRequestsCleanerComponent;
import com.selratia.base.notifications.local.LocalNotificationsInjector;
import contacts.ContactsInjector;
import app.injection.AppComponent;
import injectors.ReceiverInjector;
import injectors.ServiceInjector;
import upgrade.UpgradeInjector;
import app.upload.UploaderLauncherInjector;

/**
 * Declares no members of its own, so every method a concrete subclass must supply comes from the
 * interfaces listed here.
 */
public abstract class ApplicationComponentBase implements BaseApplicationInjector, AccountBroadcastListener, ContactsInjector, AppComponent, DownloadRequestsCleanerComponent, UploaderLauncherInjector, ServiceInjector, ReceiverInjector, AlarmReceiverInjector, LocalNotificationsInjector, UpgradeInjector, GsmCallReceiverInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {}
