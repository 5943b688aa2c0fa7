package app.fitness.request;

import common.NamedVersion;
import credential.ByteMatrixHolder;
import credential.BytePairHolder;
import credential.DescriptorEntry;
import credential.ExtensionSet;
import credential.ExtraInfo;
import credential.FlagHolder;
import credential.ItemEntry;
import credential.ItemListHolder;
import credential.ModeParseFailure;
import credential.OptionSet;
import credential.ParseFailure;
import credential.ParsedMode;
import credential.ParsedType;
import credential.RequestOptions;
import fitdata.DeviceInfo;
import fitdata.NamedRange;
import fitdata.ResultEntry;
import fitdata.SessionApp;
import fitdata.SessionRecord;
import fitdata.SourceInfo;
import fitdata.SubscriptionEntry;
import mapping.MappingEntry;
import mapping.MappingGroup;
import protocol.KeyEntry;
import protocol.ProtocolCode;
import protocol.ProtocolValue;
import protocol.RegisterEntry;
import protocol.UnknownCodeException;
import result.ResultList;
import sensor.SourceRequest;
import wrapper.ValueWrapper;
import wrapper.WrappedValue;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.fragment.app.r0_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.identity.intents.model.CountrySpecification;

import java.util.ArrayList;

public final class MultiTypeCreator implements Parcelable.Creator {
    public final int creatorType;

    public MultiTypeCreator(int type) {
        this.creatorType = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (creatorType) {
            case 0:
                int listEnd = com.bumptech.glide.e_2.N(parcel);
                ArrayList firstList = new ArrayList<>();
                ArrayList secondList = new ArrayList<>();
                ArrayList thirdList = new ArrayList<>();
                android.os.IBinder listBinder = null;
                while (parcel.dataPosition() < listEnd) {
                    int header = parcel.readInt();
                    int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    com.bumptech.glide.e_2.J(header, parcel);
                                } else {
                                    com.bumptech.glide.e_2.E(parcel, header, thirdList, MultiTypeCreator.class.getClassLoader());
                                }
                            } else {
                                com.bumptech.glide.e_2.E(parcel, header, secondList, MultiTypeCreator.class.getClassLoader());
                            }
                        } else {
                            com.bumptech.glide.e_2.E(parcel, header, firstList, MultiTypeCreator.class.getClassLoader());
                        }
                    } else {
                        listBinder = com.bumptech.glide.e_2.B(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(listEnd, parcel);
                return new ListBindingRequest(listBinder, firstList, secondList, thirdList);
            case 1:
                int versionEnd = com.bumptech.glide.e_2.N(parcel);
                String versionName = null;
                long versionNumber = -1L;
                int versionCode = 0;
                while (parcel.dataPosition() < versionEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                com.bumptech.glide.e_2.J(header, parcel);
                            } else {
                                versionNumber = com.bumptech.glide.e_2.F(header, parcel);
                            }
                        } else {
                            versionCode = com.bumptech.glide.e_2.C(header, parcel);
                        }
                    } else {
                        versionName = com.bumptech.glide.e_2.j(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(versionEnd, parcel);
                return new NamedVersion(versionName, versionNumber, versionCode);
            case 2:
                int wrapperEnd = com.bumptech.glide.e_2.N(parcel);
                WrappedValue wrappedValue = null;
                int wrapperVersion = 0;
                while (parcel.dataPosition() < wrapperEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            com.bumptech.glide.e_2.J(header, parcel);
                        } else {
                            wrappedValue = (WrappedValue) com.bumptech.glide.e_2.i(parcel, header, WrappedValue.CREATOR);
                        }
                    } else {
                        wrapperVersion = com.bumptech.glide.e_2.C(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(wrapperEnd, parcel);
                return new ValueWrapper(wrapperVersion, wrappedValue);
            case 3:
                int mappingEnd = com.bumptech.glide.e_2.N(parcel);
                String mappingName = null;
                int mappingVersion = 0;
                ArrayList<MappingEntry> mappingEntries = null;
                while (parcel.dataPosition() < mappingEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                com.bumptech.glide.e_2.J(header, parcel);
                            } else {
                                mappingEntries = com.bumptech.glide.e_2.p(parcel, header, MappingEntry.CREATOR);
                            }
                        } else {
                            mappingName = com.bumptech.glide.e_2.j(header, parcel);
                        }
                    } else {
                        mappingVersion = com.bumptech.glide.e_2.C(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(mappingEnd, parcel);
                return new MappingGroup(mappingVersion, mappingName, mappingEntries);
            case 4:
                int flagEnd = com.bumptech.glide.e_2.N(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < flagEnd) {
                    final int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        com.bumptech.glide.e_2.J(header, parcel);
                    } else {
                        flag = com.bumptech.glide.e_2.u(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(flagEnd, parcel);
                return new FlagHolder(flag);
            case 5:
                int matrixEnd = com.bumptech.glide.e_2.N(parcel);
                byte[][] matrix = null;
                while (parcel.dataPosition() < matrixEnd) {
                    final int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        com.bumptech.glide.e_2.J(header, parcel);
                    } else {
                        matrix = com.bumptech.glide.e_2.e(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(matrixEnd, parcel);
                return new ByteMatrixHolder(matrix);
            case 6:
                int optionsEnd = com.bumptech.glide.e_2.N(parcel);
                byte[] optionsBytes = null;
                Double optionsDouble = null;
                String optionsText = null;
                ArrayList<DescriptorEntry> optionsEntries = null;
                Integer optionsInteger = null;
                ExtraInfo extraInfo = null;
                String optionsLabel = null;
                ExtensionSet optionsExtensions = null;
                Long optionsLong = null;
                while (parcel.dataPosition() < optionsEnd) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        default: {
                            com.bumptech.glide.e_2.J(header, parcel);
                            continue;
                        }
                        case 2: {
                            optionsBytes = com.bumptech.glide.e_2.d(header, parcel);
                            continue;
                        }
                        case 3: {
                            optionsDouble = com.bumptech.glide.e_2.y(header, parcel);
                            continue;
                        }
                        case 4: {
                            optionsText = com.bumptech.glide.e_2.j(header, parcel);
                            continue;
                        }
                        case 5: {
                            optionsEntries = com.bumptech.glide.e_2.p(parcel, header, DescriptorEntry.CREATOR);
                            continue;
                        }
                        case 6: {
                            optionsInteger = com.bumptech.glide.e_2.D(header, parcel);
                            continue;
                        }
                        case 7: {
                            extraInfo = (ExtraInfo) com.bumptech.glide.e_2.i(parcel, header, ExtraInfo.CREATOR);
                            continue;
                        }
                        case 8: {
                            optionsLabel = com.bumptech.glide.e_2.j(header, parcel);
                            continue;
                        }
                        case 9: {
                            optionsExtensions = (ExtensionSet) com.bumptech.glide.e_2.i(parcel, header, ExtensionSet.CREATOR);
                            continue;
                        }
                        case 10: {
                            optionsLong = com.bumptech.glide.e_2.G(header, parcel);
                            continue;
                        }
                    }
                }
                com.bumptech.glide.e_2.q(optionsEnd, parcel);
                return new RequestOptions(optionsBytes, optionsDouble, optionsText, optionsEntries, optionsInteger, extraInfo, optionsLabel, optionsExtensions, optionsLong);
            case 7:
                String typeName = parcel.readString();
                try {
                    return ParsedType.fromString(typeName);
                } catch (ParseFailure parseFailure) {
                    throw new RuntimeException(parseFailure);
                }
            case 8:
                String modeName = parcel.readString();
                try {
                    return ParsedMode.fromValue(modeName);
                } catch (ModeParseFailure modeFailure) {
                    throw new RuntimeException(modeFailure);
                }
            case 9:
                int pairEnd = com.bumptech.glide.e_2.N(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                while (parcel.dataPosition() < pairEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            com.bumptech.glide.e_2.J(header, parcel);
                        } else {
                            secondBytes = com.bumptech.glide.e_2.d(header, parcel);
                        }
                    } else {
                        firstBytes = com.bumptech.glide.e_2.d(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(pairEnd, parcel);
                return new BytePairHolder(firstBytes, secondBytes);
            case 10:
                int optionSetEnd = com.bumptech.glide.e_2.N(parcel);
                String firstText = null;
                Boolean optionFlag = null;
                String secondText = null;
                String thirdText = null;
                while (parcel.dataPosition() < optionSetEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 5) {
                                    com.bumptech.glide.e_2.J(header, parcel);
                                } else {
                                    thirdText = com.bumptech.glide.e_2.j(header, parcel);
                                }
                            } else {
                                secondText = com.bumptech.glide.e_2.j(header, parcel);
                            }
                        } else {
                            optionFlag = com.bumptech.glide.e_2.v(header, parcel);
                        }
                    } else {
                        firstText = com.bumptech.glide.e_2.j(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(optionSetEnd, parcel);
                return new OptionSet(firstText, optionFlag, secondText, thirdText);
            case 11:
                int itemEnd = com.bumptech.glide.e_2.N(parcel);
                ArrayList<ItemEntry> items = null;
                while (parcel.dataPosition() < itemEnd) {
                    final int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        com.bumptech.glide.e_2.J(header, parcel);
                    } else {
                        items = com.bumptech.glide.e_2.p(parcel, header, ItemEntry.CREATOR);
                    }
                }
                com.bumptech.glide.e_2.q(itemEnd, parcel);
                return new ItemListHolder(items);
            case 12:
                int code = parcel.readInt();
                try {
                    return ProtocolValue.fromCode(code);
                } catch (UnknownCodeException codeFailure) {
                    throw new RuntimeException(codeFailure);
                }
            case 13:
                int registerEnd = com.bumptech.glide.e_2.N(parcel);
                Integer registerInteger = null;
                Double registerDouble = null;
                Uri uri = null;
                ArrayList<RegisterEntry> registerEntries = null;
                ArrayList<KeyEntry> keyEntries = null;
                ProtocolValue protocolValue = null;
                String registerText = null;
                while (parcel.dataPosition() < registerEnd) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        default: {
                            com.bumptech.glide.e_2.J(header, parcel);
                            continue;
                        }
                        case 2: {
                            registerInteger = com.bumptech.glide.e_2.D(header, parcel);
                            continue;
                        }
                        case 3: {
                            registerDouble = com.bumptech.glide.e_2.y(header, parcel);
                            continue;
                        }
                        case 4: {
                            uri = (Uri) com.bumptech.glide.e_2.i(parcel, header, Uri.CREATOR);
                            continue;
                        }
                        case 5: {
                            registerEntries = com.bumptech.glide.e_2.p(parcel, header, RegisterEntry.CREATOR);
                            continue;
                        }
                        case 6: {
                            keyEntries = com.bumptech.glide.e_2.p(parcel, header, KeyEntry.CREATOR);
                            continue;
                        }
                        case 7: {
                            protocolValue = (ProtocolValue) com.bumptech.glide.e_2.i(parcel, header, ProtocolValue.CREATOR);
                            continue;
                        }
                        case 8: {
                            registerText = com.bumptech.glide.e_2.j(header, parcel);
                            continue;
                        }
                    }
                }
                com.bumptech.glide.e_2.q(registerEnd, parcel);
                return new RegisterRequestParams(registerInteger, registerDouble, uri, registerEntries, keyEntries, protocolValue, registerText);
            case 14:
                int sessionParcelEnd = com.bumptech.glide.e_2.N(parcel);
                SessionApp sessionApp = null;
                String sessionName = null;
                String sessionId = null;
                String sessionDescription = null;
                long secondTime = 0L;
                long firstTime = 0L;
                int sessionType = 0;
                Long sessionExtra = null;
                while (parcel.dataPosition() < sessionParcelEnd) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        default: {
                            com.bumptech.glide.e_2.J(header, parcel);
                            continue;
                        }
                        case 1: {
                            firstTime = com.bumptech.glide.e_2.F(header, parcel);
                            continue;
                        }
                        case 2: {
                            secondTime = com.bumptech.glide.e_2.F(header, parcel);
                            continue;
                        }
                        case 3: {
                            sessionName = com.bumptech.glide.e_2.j(header, parcel);
                            continue;
                        }
                        case 4: {
                            sessionId = com.bumptech.glide.e_2.j(header, parcel);
                            continue;
                        }
                        case 5: {
                            sessionDescription = com.bumptech.glide.e_2.j(header, parcel);
                            continue;
                        }
                        case 7: {
                            sessionType = com.bumptech.glide.e_2.C(header, parcel);
                            continue;
                        }
                        case 8: {
                            sessionApp = (SessionApp) com.bumptech.glide.e_2.i(parcel, header, SessionApp.CREATOR);
                            continue;
                        }
                        case 9: {
                            sessionExtra = com.bumptech.glide.e_2.G(header, parcel);
                            continue;
                        }
                    }
                }
                com.bumptech.glide.e_2.q(sessionParcelEnd, parcel);
                return new SessionRecord(firstTime, secondTime, sessionName, sessionId, sessionDescription, sessionType, sessionApp, sessionExtra);
            case 15:
                int bleEnd = com.bumptech.glide.e_2.N(parcel);
                String deviceAddress = null;
                String deviceName = null;
                ArrayList<String> profiles = null;
                ArrayList<DataType> dataTypes = null;
                while (parcel.dataPosition() < bleEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    com.bumptech.glide.e_2.J(header, parcel);
                                } else {
                                    dataTypes = com.bumptech.glide.e_2.p(parcel, header, DataType.CREATOR);
                                }
                            } else {
                                profiles = com.bumptech.glide.e_2.l(header, parcel);
                            }
                        } else {
                            deviceName = com.bumptech.glide.e_2.j(header, parcel);
                        }
                    } else {
                        deviceAddress = com.bumptech.glide.e_2.j(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(bleEnd, parcel);
                return new BleDevice(deviceAddress, deviceName, profiles, dataTypes);
            case 16:
                int deviceEnd = com.bumptech.glide.e_2.N(parcel);
                String deviceLabel = null;
                String deviceModel = null;
                String deviceVersion = null;
                int deviceType = 0;
                int devicePlatform = 0;
                while (parcel.dataPosition() < deviceEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 4) {
                                if (field != 5) {
                                    if (field != 6) {
                                        com.bumptech.glide.e_2.J(header, parcel);
                                    } else {
                                        devicePlatform = com.bumptech.glide.e_2.C(header, parcel);
                                    }
                                } else {
                                    deviceType = com.bumptech.glide.e_2.C(header, parcel);
                                }
                            } else {
                                deviceVersion = com.bumptech.glide.e_2.j(header, parcel);
                            }
                        } else {
                            deviceModel = com.bumptech.glide.e_2.j(header, parcel);
                        }
                    } else {
                        deviceLabel = com.bumptech.glide.e_2.j(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(deviceEnd, parcel);
                return new DeviceInfo(deviceLabel, deviceModel, deviceVersion, deviceType, devicePlatform);
            case 17:
                int rangeEnd = com.bumptech.glide.e_2.N(parcel);
                String rangeName = null;
                double rangeLow = 0.0;
                double rangeHigh = 0.0;
                while (parcel.dataPosition() < rangeEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                com.bumptech.glide.e_2.J(header, parcel);
                            } else {
                                rangeHigh = com.bumptech.glide.e_2.x(header, parcel);
                            }
                        } else {
                            rangeLow = com.bumptech.glide.e_2.x(header, parcel);
                        }
                    } else {
                        rangeName = com.bumptech.glide.e_2.j(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(rangeEnd, parcel);
                return new NamedRange(rangeName, rangeLow, rangeHigh);
            case 18:
                int dataTypeEnd = com.bumptech.glide.e_2.N(parcel);
                DataType dataType = null;
                android.os.IBinder dataTypeBinder = null;
                while (parcel.dataPosition() < dataTypeEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            com.bumptech.glide.e_2.J(header, parcel);
                        } else {
                            dataTypeBinder = com.bumptech.glide.e_2.B(header, parcel);
                        }
                    } else {
                        dataType = (DataType) com.bumptech.glide.e_2.i(parcel, header, DataType.CREATOR);
                    }
                }
                com.bumptech.glide.e_2.q(dataTypeEnd, parcel);
                return new DataTypeBindingRequest(dataType, dataTypeBinder);
            case 19:
                int intentEnd = com.bumptech.glide.e_2.N(parcel);
                PendingIntent pendingIntent = null;
                android.os.IBinder intentBinder = null;
                while (parcel.dataPosition() < intentEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            com.bumptech.glide.e_2.J(header, parcel);
                        } else {
                            intentBinder = com.bumptech.glide.e_2.B(header, parcel);
                        }
                    } else {
                        pendingIntent = (PendingIntent) com.bumptech.glide.e_2.i(parcel, header, PendingIntent.CREATOR);
                    }
                }
                com.bumptech.glide.e_2.q(intentEnd, parcel);
                return new IntentBindingRequest(pendingIntent, intentBinder);
            case 20:
                int binderPairEnd = com.bumptech.glide.e_2.N(parcel);
                android.os.IBinder secondBinder = null;
                android.os.IBinder firstBinder = null;
                while (parcel.dataPosition() < binderPairEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            com.bumptech.glide.e_2.J(header, parcel);
                        } else {
                            secondBinder = com.bumptech.glide.e_2.B(header, parcel);
                        }
                    } else {
                        firstBinder = com.bumptech.glide.e_2.B(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(binderPairEnd, parcel);
                return new BinderPairRequest(firstBinder, secondBinder);
            case 21:
                int flagRequestEnd = com.bumptech.glide.e_2.N(parcel);
                android.os.IBinder flagBinder = null;
                DataType flagDataType = null;
                boolean flagValue = false;
                while (parcel.dataPosition() < flagRequestEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 4) {
                                com.bumptech.glide.e_2.J(header, parcel);
                            } else {
                                flagValue = com.bumptech.glide.e_2.u(header, parcel);
                            }
                        } else {
                            flagDataType = (DataType) com.bumptech.glide.e_2.i(parcel, header, DataType.CREATOR);
                        }
                    } else {
                        flagBinder = com.bumptech.glide.e_2.B(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(flagRequestEnd, parcel);
                return new DataTypeFlagRequest(flagBinder, flagDataType, flagValue);
            case 22:
                int entriesEnd = com.bumptech.glide.e_2.N(parcel);
                String entriesName = null;
                ArrayList<SubscriptionEntry> subscriptions = null;
                android.os.IBinder entriesBinder = null;
                while (parcel.dataPosition() < entriesEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                com.bumptech.glide.e_2.J(header, parcel);
                            } else {
                                entriesBinder = com.bumptech.glide.e_2.B(header, parcel);
                            }
                        } else {
                            subscriptions = com.bumptech.glide.e_2.p(parcel, header, SubscriptionEntry.CREATOR);
                        }
                    } else {
                        entriesName = com.bumptech.glide.e_2.j(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(entriesEnd, parcel);
                return new NamedEntriesRequest(entriesName, subscriptions, entriesBinder);
            case 23:
                int binderEnd = com.bumptech.glide.e_2.N(parcel);
                android.os.IBinder binder = null;
                while (parcel.dataPosition() < binderEnd) {
                    final int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        com.bumptech.glide.e_2.J(header, parcel);
                    } else {
                        binder = com.bumptech.glide.e_2.B(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(binderEnd, parcel);
                return new BinderRequest(binder);
            case 24:
                int resultEnd = com.bumptech.glide.e_2.N(parcel);
                Status status = null;
                ArrayList<ResultEntry> results = null;
                while (parcel.dataPosition() < resultEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            com.bumptech.glide.e_2.J(header, parcel);
                        } else {
                            results = com.bumptech.glide.e_2.p(parcel, header, ResultEntry.CREATOR);
                        }
                    } else {
                        status = (Status) com.bumptech.glide.e_2.i(parcel, header, Status.CREATOR);
                    }
                }
                com.bumptech.glide.e_2.q(resultEnd, parcel);
                return new ResultList(status, results);
            case 25:
                int sourceEnd = com.bumptech.glide.e_2.N(parcel);
                SourceInfo sourceInfo = null;
                android.os.IBinder sourceBinder = null;
                long firstInterval = 0L;
                long secondInterval = 0L;
                while (parcel.dataPosition() < sourceEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    com.bumptech.glide.e_2.J(header, parcel);
                                } else {
                                    secondInterval = com.bumptech.glide.e_2.F(header, parcel);
                                }
                            } else {
                                firstInterval = com.bumptech.glide.e_2.F(header, parcel);
                            }
                        } else {
                            sourceBinder = com.bumptech.glide.e_2.B(header, parcel);
                        }
                    } else {
                        sourceInfo = (SourceInfo) com.bumptech.glide.e_2.i(parcel, header, SourceInfo.CREATOR);
                    }
                }
                com.bumptech.glide.e_2.q(sourceEnd, parcel);
                return new SourceRequest(sourceInfo, sourceBinder, firstInterval, secondInterval);
            case 26:
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 27:
                return new PlaybackStateCompat(parcel);
            case 28:
                return new r0_2(parcel);
            default:
                int countryEnd = com.bumptech.glide.e_2.N(parcel);
                String countryCode = null;
                while (parcel.dataPosition() < countryEnd) {
                    final int header = parcel.readInt();
                    if ((char) header != '\u0002') {
                        com.bumptech.glide.e_2.J(header, parcel);
                    } else {
                        countryCode = com.bumptech.glide.e_2.j(header, parcel);
                    }
                }
                com.bumptech.glide.e_2.q(countryEnd, parcel);
                final CountrySpecification countrySpecification = new CountrySpecification();
                countrySpecification.a = countryCode;
                return countrySpecification;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (creatorType) {
            case 0:
                return new ListBindingRequest[size];
            case 1:
                return new NamedVersion[size];
            case 2:
                return new ValueWrapper[size];
            case 3:
                return new MappingGroup[size];
            case 4:
                return new FlagHolder[size];
            case 5:
                return new ByteMatrixHolder[size];
            case 6:
                return new RequestOptions[size];
            case 7:
                return new ParsedType[size];
            case 8:
                return new ParsedMode[size];
            case 9:
                return new BytePairHolder[size];
            case 10:
                return new OptionSet[size];
            case 11:
                return new ItemListHolder[size];
            case 12:
                return new ProtocolCode[size];
            case 13:
                return new RegisterRequestParams[size];
            case 14:
                return new SessionRecord[size];
            case 15:
                return new BleDevice[size];
            case 16:
                return new DeviceInfo[size];
            case 17:
                return new NamedRange[size];
            case 18:
                return new DataTypeBindingRequest[size];
            case 19:
                return new IntentBindingRequest[size];
            case 20:
                return new BinderPairRequest[size];
            case 21:
                return new DataTypeFlagRequest[size];
            case 22:
                return new NamedEntriesRequest[size];
            case 23:
                return new BinderRequest[size];
            case 24:
                return new ResultList[size];
            case 25:
                return new SourceRequest[size];
            case 26:
                return new RatingCompat[size];
            case 27:
                return new PlaybackStateCompat[size];
            case 28:
                return new r0_2[size];
            default:
                return new CountrySpecification[size];
        }
    }
}
