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
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.data.Goal.MetricObjective;
import com.google.android.gms.fitness.data.Goal;
import com.google.android.gms.fitness.data.Application;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.Field;
import mapping.MappingEntry;
import mapping.MappingGroup;
import protocol.KeyEntry;
import protocol.ProtocolCode;
import protocol.ProtocolValue;
import protocol.RegisterEntry;
import protocol.UnknownCodeException;
import com.google.android.gms.fitness.result.GoalsResult;
import com.google.android.gms.fitness.service.FitnessSensorServiceRequest;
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
import com.google.android.gms.fitness.request.DailyTotalRequest;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;
import com.google.android.gms.fitness.request.GoalsReadRequest;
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
                int listEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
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
                                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readList(parcel, header, thirdList, MultiTypeCreator.class.getClassLoader());
                                }
                            } else {
                                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readList(parcel, header, secondList, MultiTypeCreator.class.getClassLoader());
                            }
                        } else {
                            com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readList(parcel, header, firstList, MultiTypeCreator.class.getClassLoader());
                        }
                    } else {
                        listBinder = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, listEnd);
                return new GoalsReadRequest(listBinder, firstList, secondList, thirdList);
            case 1:
                int versionEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                String versionName = null;
                long versionNumber = -1L;
                int versionCode = 0;
                while (parcel.dataPosition() < versionEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                versionNumber = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, header);
                            }
                        } else {
                            versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        versionName = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, versionEnd);
                return new NamedVersion(versionName, versionNumber, versionCode);
            case 2:
                int wrapperEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                WrappedValue wrappedValue = null;
                int wrapperVersion = 0;
                while (parcel.dataPosition() < wrapperEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            wrappedValue = (WrappedValue) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, WrappedValue.CREATOR);
                        }
                    } else {
                        wrapperVersion = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, wrapperEnd);
                return new ValueWrapper(wrapperVersion, wrappedValue);
            case 3:
                int mappingEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                String mappingName = null;
                int mappingVersion = 0;
                ArrayList<MappingEntry> mappingEntries = null;
                while (parcel.dataPosition() < mappingEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                mappingEntries = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, header, MappingEntry.CREATOR);
                            }
                        } else {
                            mappingName = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        mappingVersion = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, mappingEnd);
                return new MappingGroup(mappingVersion, mappingName, mappingEntries);
            case 4:
                int flagEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < flagEnd) {
                    final int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, flagEnd);
                return new FlagHolder(flag);
            case 5:
                int matrixEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                byte[][] matrix = null;
                while (parcel.dataPosition() < matrixEnd) {
                    final int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        matrix = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createByteArrayArray(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, matrixEnd);
                return new ByteMatrixHolder(matrix);
            case 6:
                int optionsEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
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
                            com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                        case 2: {
                            optionsBytes = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createByteArray(parcel, header);
                            continue;
                        }
                        case 3: {
                            optionsDouble = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readDoubleObject(parcel, header);
                            continue;
                        }
                        case 4: {
                            optionsText = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                            continue;
                        }
                        case 5: {
                            optionsEntries = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, header, DescriptorEntry.CREATOR);
                            continue;
                        }
                        case 6: {
                            optionsInteger = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIntegerObject(parcel, header);
                            continue;
                        }
                        case 7: {
                            extraInfo = (ExtraInfo) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, ExtraInfo.CREATOR);
                            continue;
                        }
                        case 8: {
                            optionsLabel = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                            continue;
                        }
                        case 9: {
                            optionsExtensions = (ExtensionSet) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, ExtensionSet.CREATOR);
                            continue;
                        }
                        case 10: {
                            optionsLong = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLongObject(parcel, header);
                            continue;
                        }
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, optionsEnd);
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
                int pairEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                while (parcel.dataPosition() < pairEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            secondBytes = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createByteArray(parcel, header);
                        }
                    } else {
                        firstBytes = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, pairEnd);
                return new BytePairHolder(firstBytes, secondBytes);
            case 10:
                int optionSetEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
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
                                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    thirdText = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                                }
                            } else {
                                secondText = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                            }
                        } else {
                            optionFlag = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBooleanObject(parcel, header);
                        }
                    } else {
                        firstText = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, optionSetEnd);
                return new OptionSet(firstText, optionFlag, secondText, thirdText);
            case 11:
                int itemEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                ArrayList<ItemEntry> items = null;
                while (parcel.dataPosition() < itemEnd) {
                    final int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        items = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, header, ItemEntry.CREATOR);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, itemEnd);
                return new ItemListHolder(items);
            case 12:
                int code = parcel.readInt();
                try {
                    return ProtocolValue.fromCode(code);
                } catch (UnknownCodeException codeFailure) {
                    throw new RuntimeException(codeFailure);
                }
            case 13:
                int registerEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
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
                            com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                        case 2: {
                            registerInteger = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIntegerObject(parcel, header);
                            continue;
                        }
                        case 3: {
                            registerDouble = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readDoubleObject(parcel, header);
                            continue;
                        }
                        case 4: {
                            uri = (Uri) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            continue;
                        }
                        case 5: {
                            registerEntries = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, header, RegisterEntry.CREATOR);
                            continue;
                        }
                        case 6: {
                            keyEntries = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, header, KeyEntry.CREATOR);
                            continue;
                        }
                        case 7: {
                            protocolValue = (ProtocolValue) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, ProtocolValue.CREATOR);
                            continue;
                        }
                        case 8: {
                            registerText = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                            continue;
                        }
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, registerEnd);
                return new RegisterRequestParams(registerInteger, registerDouble, uri, registerEntries, keyEntries, protocolValue, registerText);
            case 14:
                int sessionParcelEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                Application sessionApp = null;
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
                            com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                        case 1: {
                            firstTime = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, header);
                            continue;
                        }
                        case 2: {
                            secondTime = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, header);
                            continue;
                        }
                        case 3: {
                            sessionName = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                            continue;
                        }
                        case 4: {
                            sessionId = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                            continue;
                        }
                        case 5: {
                            sessionDescription = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                            continue;
                        }
                        case 7: {
                            sessionType = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                            continue;
                        }
                        case 8: {
                            sessionApp = (Application) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, Application.CREATOR);
                            continue;
                        }
                        case 9: {
                            sessionExtra = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLongObject(parcel, header);
                            continue;
                        }
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, sessionParcelEnd);
                return new Session(firstTime, secondTime, sessionName, sessionId, sessionDescription, sessionType, sessionApp, sessionExtra);
            case 15:
                int bleEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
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
                                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    dataTypes = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, header, DataType.CREATOR);
                                }
                            } else {
                                profiles = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createStringList(parcel, header);
                            }
                        } else {
                            deviceName = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        deviceAddress = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, bleEnd);
                return new BleDevice(deviceAddress, deviceName, profiles, dataTypes);
            case 16:
                int deviceEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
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
                                        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                                    } else {
                                        devicePlatform = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                                    }
                                } else {
                                    deviceType = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                                }
                            } else {
                                deviceVersion = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                            }
                        } else {
                            deviceModel = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        deviceLabel = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, deviceEnd);
                return new Device(deviceLabel, deviceModel, deviceVersion, deviceType, devicePlatform);
            case 17:
                int rangeEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                String rangeName = null;
                double rangeLow = 0.0;
                double rangeHigh = 0.0;
                while (parcel.dataPosition() < rangeEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                rangeHigh = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readDouble(parcel, header);
                            }
                        } else {
                            rangeLow = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readDouble(parcel, header);
                        }
                    } else {
                        rangeName = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, rangeEnd);
                return new MetricObjective(rangeName, rangeLow, rangeHigh);
            case 18:
                int dataTypeEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                DataType dataType = null;
                android.os.IBinder dataTypeBinder = null;
                while (parcel.dataPosition() < dataTypeEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            dataTypeBinder = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, header);
                        }
                    } else {
                        dataType = (DataType) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, dataTypeEnd);
                return new DataTypeRequest(dataType, dataTypeBinder);
            case 19:
                int intentEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                android.os.IBinder intentBinder = null;
                while (parcel.dataPosition() < intentEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            intentBinder = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, header);
                        }
                    } else {
                        pendingIntent = (PendingIntent) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, intentEnd);
                return new PendingIntentRequest(pendingIntent, intentBinder);
            case 20:
                int binderPairEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                android.os.IBinder secondBinder = null;
                android.os.IBinder firstBinder = null;
                while (parcel.dataPosition() < binderPairEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            secondBinder = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, header);
                        }
                    } else {
                        firstBinder = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, binderPairEnd);
                return new BleScanRequest(firstBinder, secondBinder);
            case 21:
                int flagRequestEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                android.os.IBinder flagBinder = null;
                DataType flagDataType = null;
                boolean flagValue = false;
                while (parcel.dataPosition() < flagRequestEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 4) {
                                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                flagValue = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, header);
                            }
                        } else {
                            flagDataType = (DataType) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                        }
                    } else {
                        flagBinder = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, flagRequestEnd);
                return new DailyTotalRequest(flagBinder, flagDataType, flagValue);
            case 22:
                int entriesEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                String entriesName = null;
                ArrayList<Field> subscriptions = null;
                android.os.IBinder entriesBinder = null;
                while (parcel.dataPosition() < entriesEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                entriesBinder = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, header);
                            }
                        } else {
                            subscriptions = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, header, Field.CREATOR);
                        }
                    } else {
                        entriesName = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, entriesEnd);
                return new DataTypeCreateRequest(entriesName, subscriptions, entriesBinder);
            case 23:
                int binderEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                android.os.IBinder binder = null;
                while (parcel.dataPosition() < binderEnd) {
                    final int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        binder = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, binderEnd);
                return new BinderRequest(binder);
            case 24:
                int resultEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                Status status = null;
                ArrayList<Goal> results = null;
                while (parcel.dataPosition() < resultEnd) {
                    final int header = parcel.readInt();
                    final int field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            results = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, header, Goal.CREATOR);
                        }
                    } else {
                        status = (Status) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, resultEnd);
                return new GoalsResult(status, results);
            case 25:
                int sourceEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                DataSource sourceInfo = null;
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
                                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    secondInterval = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, header);
                                }
                            } else {
                                firstInterval = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, header);
                            }
                        } else {
                            sourceBinder = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, header);
                        }
                    } else {
                        sourceInfo = (DataSource) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, sourceEnd);
                return new FitnessSensorServiceRequest(sourceInfo, sourceBinder, firstInterval, secondInterval);
            case 26:
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 27:
                return new PlaybackStateCompat(parcel);
            case 28:
                return new r0_2(parcel);
            default:
                int countryEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                String countryCode = null;
                while (parcel.dataPosition() < countryEnd) {
                    final int header = parcel.readInt();
                    if ((char) header != '\u0002') {
                        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        countryCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, countryEnd);
                final CountrySpecification countrySpecification = new CountrySpecification();
                countrySpecification.a = countryCode;
                return countrySpecification;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (creatorType) {
            case 0:
                return new GoalsReadRequest[size];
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
                return new Session[size];
            case 15:
                return new BleDevice[size];
            case 16:
                return new Device[size];
            case 17:
                return new MetricObjective[size];
            case 18:
                return new DataTypeRequest[size];
            case 19:
                return new PendingIntentRequest[size];
            case 20:
                return new BleScanRequest[size];
            case 21:
                return new DailyTotalRequest[size];
            case 22:
                return new DataTypeCreateRequest[size];
            case 23:
                return new BinderRequest[size];
            case 24:
                return new GoalsResult[size];
            case 25:
                return new FitnessSensorServiceRequest[size];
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
