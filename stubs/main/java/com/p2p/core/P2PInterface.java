// Stand-in for the camera P2P SDK's P2PInterface: the two listener interfaces through which
// P2PHandler reports camera replies (IP2P for calls and streams, ISetting for settings). The
// method set is exactly what the app's P2PListener / P2PSettingListener implement.
package com.p2p.core;

import java.util.ArrayList;

public interface P2PInterface {

    interface IP2P {
        void vRetPostFromeNative(int what, int iDesID, int arg1, int arg2, String msgStr);
        void vAccept(int type, int state);
        void vRetRTSPNotify(int arg2, String msg);
        void vReject(String deviceId, int reason_code, int exCode1, int exCode2);
        void vConnectReady();
        void vRetUserData(byte cmd, byte option, int[] data);
        void vRecvAudioVideoData(
                byte[] byFram,
                int type,
                int nlen,
                long nSysTime,
                byte[] framebuf,
                int framebuflen,
                long FrameTimestap);
        void vRetPlayBackStatus(int status);
        void vRetPlaySize(int type, int nSlider, boolean canReplay);
        void vRetPlayBackPos(int length, int currentPos);
        void vCalling(boolean isOutCall, String threeNumber, int type);
        void vChangeVideoMask(int state);
        void vRetNewSystemMessage(int iSystemMessageType, int iSystemMessageIndex);
        void vAllarming(
                String srcId,
                int type,
                boolean isSupportExternAlarm,
                int iGroup,
                int iItem,
                boolean isSurpportDelete);
        void vAllarmingWitghTime(
                String srcId,
                int type,
                int option,
                int iGroup,
                int iItem,
                int imagecounts,
                String imagePath,
                String alarmCapDir,
                String pAlarmPicType,
                String sensorName,
                int deviceType);
        void vRetPlayNumber(int iNumber, int[] data);
        void vGXNotifyFlag(int flag);
    }

    interface ISetting {
        void vRetGetRemoteDefenceResult(String contactId, int state);
        void vRetGetRemoteRecordResult(int state, int value);
        void vRetGetBuzzerResult(int state);
        void vRetGetMotionResult(int id, int value);
        void vRetGetNetTypeResult(int type);
        void vRetGetImageReverseResult(int type);
        void vRetGetTimeZone(int state);
        void vRetGetAudioDeviceType(int type);
        void vRetGetPreRecord(int state);
        void vRetSetRemoteRecordResult(int result);
        void vRetSetBuzzerResult(int result);
        void vRetSetMotionResult(int id, int value);
        void vRetSetNetTypeResult(int result);
        void vRetGetDeviceTimeResult(String time);
        void vRetAlarmEmailResult(int result, String email);
        void vRetAlarmEmailResultWithSMTP(
                int result,
                String email,
                int smtpport,
                byte option,
                String[] smtpMessage,
                byte reserve);
        void vRetWifiResult(
                int result,
                int currentId,
                int count,
                int[] types,
                int[] strengths,
                String[] names);
        void vRetBindAlarmIdResult(int srcID, int result, int maxCount, String[] data);
        void vRetGetRecordFiles(String[] names, byte option0, byte option1);
        void vRetCustomCmd(int contactId, int len, byte[] cmd);
        void vRetGetDeviceVersion(
                int result,
                String cur_version,
                int iUbootVersion,
                int iKernelVersion,
                int iRootfsVersion,
                int contactId);
        void vRetCheckDeviceUpdate(String contactId, int result, String cur_version, String upg_version);
        void vRetDoDeviceUpdate(String contactId, int result, int value);
        void vRetSetTimeZone(int result);
        void vRetGetSdCard(int total, int free, int sdCardId, int state);
        void vRetSdFormat(int result);
        void vRetIpConfig(byte[] result);
        void vRetDeviceLanguege(int result, int languegecount, int curlanguege, int[] langueges);
        void vRetSetWifiMode(String id, int result);
        void vRetDeviceType(String id, int mainType, int subType);
        void vRetGetDefenceSwitch(int value);
        void vRetGetPIRLightControl(int value);
        void vRetGetAutoSnapshotSwitch(int value);
        void vRetGetMotionSensResult(int value);
        void vRetGetIRLEDResult(int value);
        void vRetGetApIsWifiSetting(String contactId, byte[] data);
        void vRetGetLEDResult(String contactId, int iResult);
        void vRetGetRTSPResult(String deviceId, int result);
        void vRetGetLockState(String deviceId, int result);
        void vRetGetDeviceIPInfo(String contactId, byte[] data);
        void vRetFTPConfigInfo(String contactid, byte[] data);
        void vRetGetObjectTracking(String deviceId, int result);
        void vRetGetScheduleDefence(String deviceId, int result);
        void vRetGetSupportAddSensor(String deviceId, int result);
        void vRetGetHaveRecordDays(String deviceId, byte[] data);
        void vRetGetDownloadVideoQuality(String deviceId, int result);
        void vRetGetBodyDetection(String deviceId, int result);
        void vRetGetNightColorSupport(String deviceId, int result);
        void ACK_vRetGetDeviceTime(int msgId, int result);
        void ACK_vRetSetWifi(int msgId, int result);
        void ACK_vRetGetWifiList(int msgId, int result);
        void ACK_vRetCustomCmd(int msgId, int result);
        void ACK_vRetDoDeviceUpdate(int msgId, int result);
        void ACK_OpenDoor(int msgId, int state);
        void ACK_VRetGetLed(String contactId, int msgId, int state);
        void ACK_VRetGetNvrInfo(String deviceId, int msgId, int state);
        void ACK_VRetGetNvrIpcList(int msgId, int state);
        void ACK_VRetGetPresetPos(int msgId, int state);
        void ACK_VRetSetKeepClient(String contactId, int msgId, int state);
        void ACK_VRetSetLed(String contactId, int msgId, int state);
        void ACK_VRetSetVisitorDevicePassword(int msgId, int state);
        void ACK_vResult(String deviceId, int result);
        void ACK_vRetCancelDeviceUpdate(int msgId, int result);
        void ACK_vRetCheckDevicePassword(int msgId, int result, String deviceId);
        void ACK_vRetCheckDeviceUpdate(int msgId, int result);
        void ACK_vRetClearDefenceAreaState(int msgId, int result);
        void ACK_vRetGetAlarmBindId(int srcID, int result);
        void ACK_vRetGetAlarmCenter(int msgId, int state);
        void ACK_vRetGetAlarmEmail(int msgId, String deviceId, int result);
        void ACK_vRetGetApIsWifiSetting(String contactId, int msgId, int result);
        void ACK_vRetGetDefenceArea(int msgId, int result);
        void ACK_vRetGetDefenceStates(String contactId, int msgId, int result);
        void ACK_vRetGetDefenceWorkGroup(int msgId, int state);
        void ACK_vRetGetDeviceVersion(int msgId, int result, int value);
        void ACK_vRetGetFTPInfo(int msgId, int state);
        void ACK_vRetGetGarageLight(String deviceId, int result);
        void ACK_vRetGetLockInfo(String contactId, int msgId, int result);
        void ACK_vRetGetNpcSettings(String contactId, int msgId, int result);
        void ACK_vRetGetPIRLight(int msgId, int state);
        void ACK_vRetGetRecordFileList(int msgId, int result);
        void ACK_vRetGetSDCard(int msgId, int state);
        void ACK_vRetGetSensorSwitchs(int msgId, int state);
        void ACK_vRetGetVideoQuality(int msgId, int result);
        void ACK_vRetGuardSetting(String deviceId, int result);
        void ACK_vRetMessage(int msgId, int result);
        void ACK_vRetSdFormat(int msgId, int state);
        void ACK_vRetSetAlarmBindId(int msgId, String deviceId, int result);
        void ACK_vRetSetAlarmCenter(int msgId, int state);
        void ACK_vRetSetAlarmEmail(int msgId, int result);
        void ACK_vRetSetApStaWifiInfo(String contactId, int msgId, int result);
        void ACK_vRetSetApStart(String contactId, int msgId, int result);
        void ACK_vRetSetAutomaticUpgrade(int msgId, int state);
        void ACK_vRetSetBodyDetection(String deviceId, int result);
        void ACK_vRetSetDefenceArea(int msgId, int result);
        void ACK_vRetSetDevicePassword(int msgId, int result);
        void ACK_vRetSetDeviceTime(int msgId, int result);
        void ACK_vRetSetDownloadVideoQuality(String deviceId, int result);
        void ACK_vRetSetGPIO(int msgId, int state);
        void ACK_vRetSetGPIO1_0(int msgId, int state);
        void ACK_vRetSetGarageLight(String deviceId, int result);
        void ACK_vRetSetGuardPlan(String deviceId, int result);
        void ACK_vRetSetImageReverse(int msgId, int result);
        void ACK_vRetSetInfraredSwitch(int msgId, int result);
        void ACK_vRetSetInitPassword(int msgId, int result);
        void ACK_vRetSetLEDStatus(String contactId, int msgId, int result);
        void ACK_vRetSetLockInfo(String contactId, int msgId, int result);
        void ACK_vRetSetNightColorSupport(String deviceId, int result);
        void ACK_vRetSetNpcSettingsBuzzer(int msgId, String deviceId, int result);
        void ACK_vRetSetNpcSettingsMotion(int msgId, String deviceId, int result);
        void ACK_vRetSetNpcSettingsMotionSens(int msgId, String deviceId, int result);
        void ACK_vRetSetNpcSettingsNetType(int msgId, int result);
        void ACK_vRetSetNpcSettingsRecordPlanTime(int msgId, int result);
        void ACK_vRetSetNpcSettingsRecordTime(int msgId, int result);
        void ACK_vRetSetNpcSettingsRecordType(int msgId, int result);
        void ACK_vRetSetNpcSettingsVideoFormat(int msgId, int result);
        void ACK_vRetSetNpcSettingsVideoVolume(int msgId, int result);
        void ACK_vRetSetObjectTracking(String deviceId, int result);
        void ACK_vRetSetPIRLight(int msgId, int state);
        void ACK_vRetSetPreRecord(int msgId, int state);
        void ACK_vRetSetRedBlueAlarmLight(String deviceId, int convertAckResult);
        void ACK_vRetSetRemoteDefence(String contactId, int msgId, int result);
        void ACK_vRetSetRemoteRecord(int msgId, int result);
        void ACK_vRetSetSensorSwitchs(int msgId, int state);
        void ACK_vRetSetSpecialAlarmSound(String deviceId, int convertAckResult);
        void ACK_vRetSetTimeZone(int msgId, int state);
        void ACK_vRetSetUpdateId(String ipFour, int msgId, int result);
        void ACK_vRetSetVideoQuality(int msgId, int result);
        void ACK_vRetSetVisitorUnlock(String deviceId, int result);
        void ACK_vRetSetWhiteAlarmLight(String deviceId, int convertAckResult);
        void ACK_vRetSetWiredAlarmInput(int msgId, int state);
        void ACK_vRetSetWiredAlarmOut(int msgId, int state);
        void ACK_vRetWarmLightSetting(String deviceId, int result);
        void VRetGetUsb(int result1, int result2, int usbId, int state);
        void vACK_RecvSetLAMPStatus(int result, int value);
        void vRecvGetLAMPStatus(String deviceId, int result);
        void vRecvGetPrepointSurpporte(String deviceId, int result);
        void vRecvSetGPIOStatus(String contactid, byte[] data);
        void vRecvSetLAMPStatus(String deviceId, int result);
        void vRetAPModeSurpport(String id, int result);
        void vRetAlarmPresetMotorPos(byte[] result);
        void vRetAuthManageMsgNotify(long msgId, byte msgType, byte[] bytes, int msgSize);
        void vRetCancelDeviceUpdate(int result);
        void vRetClearDefenceAreaState(int result);
        void vRetDefenceAreaName(String contactid, byte[] data);
        void vRetDefenceAreaResult(int result, ArrayList<int[]> data, int group, int item);
        void vRetDefenceFrag(String deviceId, int frag);
        void vRetDefenceSwitchStatus(int result);
        void vRetDefenceSwitchStatusResult(byte[] result);
        void vRetDeleteDeviceAlarmID(String deviceId, int result, int result1);
        void vRetDeviceNotSupport(String deviceId);
        void vRetDeviceNotSupportAlarmCenter();
        void vRetFgP2PNotifyAppUpdate(int type, byte[] bytes, int size);
        void vRetFishEyeData(int iSrcID, byte[] data, int datasize);
        void vRetFishInfo(String contactid, byte[] data);
        void vRetFocusZoom(String deviceId, int result);
        void vRetGPIOStatus(String contactid, byte[] level);
        void vRetGetAlarmCenter(int result, int state, String ipdress, int port, String userId);
        void vRetGetAlarmInterval(String deviceId, int result);
        void vRetGetAllarmImage(int id, String filename, int errorCode);
        void vRetGetAutomaticUpgrade(int state);
        void vRetGetDefenceWorkGroup(String contactid, byte[] data);
        void vRetGetFocusZoom(String deviceId, int result, int value);
        void vRetGetFriendStatus(int count, String[] contactIds, int[] status, int[] types, boolean isFinish);
        void vRetGetGPIO(String contactid, int result, int bValueNs);
        void vRetGetIndexFriendStatus(
                int count,
                String[] strings,
                int[] ints,
                int[] ints1,
                int[] ints2,
                int[] ints3,
                int[] ints4,
                byte flag,
                long[] longs,
                int[][] ints5,
                int[][] ints6,
                int[] ints7,
                short[] shorts);
        void vRetGetInfraredSwitch(int state, int value);
        void vRetGetNvrIpcList(String contactId, String[] date, int number);
        void vRetGetRecordPlanTimeResult(String time);
        void vRetGetRecordTimeResult(int time);
        void vRetGetRecordTypeResult(int type);
        void vRetGetSensorSwitchs(int result, ArrayList<int[]> data);
        void vRetGetSupportSetVisitorUnlock(String deviceId, int iResult);
        void vRetGetVideoFormatResult(int type);
        void vRetGetVideoVolumeResult(int value);
        void vRetGetWhiteLightState(String deviceId, int result);
        void vRetGetWhiteLightSupport(String deviceId, int result);
        void vRetGetWiredAlarmInput(int state);
        void vRetGetWiredAlarmOut(int state);
        void vRetGroupMessage(String groupName, int srcId, int msgType, byte[] msg, int msgSize, int reserve);
        void vRetGroupMessageAck(String groupName, int srcId, int result);
        void vRetGroupMessageOver();
        void vRetGuardPlan(String deviceId, byte[] bytes);
        void vRetGuardSetting(String deviceId, byte[] bytes);
        void vRetHxstPresetMotorPos(byte[] bytes);
        void vRetLockInfo(String contactId, byte[] data);
        void vRetLoginAnother(int result);
        void vRetMessage(String contactId, String msg);
        void vRetNPCSettings(int iSrcID, int iCount, int[] iSettingID, int[] iValue);
        void vRetNPCVistorPwd(int pwd);
        void vRetNVRInfo(int iSrcID, byte[] data, int datasize);
        void vRetOfflineGroupMessage(
                String groupName,
                int srcId,
                int msgType,
                byte[] msg,
                int msgSize,
                int reserve);
        void vRetPresetMotorPos(byte[] result);
        void vRetRTSPType_M3(String deviceId, int result);
        void vRetRedBlueAlarmLightSetting(String deviceId, int result);
        void vRetRetGarageLightStatus(String deviceId, byte[] bytes);
        void vRetSetAlarmCenter(int result);
        void vRetSetAlarmInterval(String deviceId, int result);
        void vRetSetApStaWifiInfo(String contactId, byte[] data);
        void vRetSetApStart(String contactId, int iResult);
        void vRetSetAutoSnapshotSwitch(int result);
        void vRetSetAutomaticUpgrade(int state);
        void vRetSetDefenceSwitch(int result);
        void vRetSetDefenceWorkGroup(String contactid, byte[] data);
        void vRetSetDevicePasswordResult(int result);
        void vRetSetDeviceTimeResult(int result);
        void vRetSetFocusZoom(String deviceId, int result, int value);
        void vRetSetGPIO(int result);
        void vRetSetGPIO(String contactid, int result);
        void vRetSetIRLEDResult(String contactId, int iResult);
        void vRetSetImageReverse(int result);
        void vRetSetInfraredSwitch(int result);
        void vRetSetInitPasswordResult(int result);
        void vRetSetLEDResult(String contactId, int iResult);
        void vRetSetMotionSensResult(int iResult);
        void vRetSetObjectTracking(String deviceId, int result);
        void vRetSetPreRecord(int result);
        void vRetSetRTSPPWD(String deviceId, int result);
        void vRetSetRTSPResult(String deviceId, int result);
        void vRetSetRecordPlanTimeResult(int result);
        void vRetSetRecordTimeResult(int result);
        void vRetSetRecordTypeResult(int result);
        void vRetSetRedBlueAlarmLight(String deviceId, int iResult);
        void vRetSetRemoteDefenceResult(String contactId, int result);
        void vRetSetScheduleDefence(String deviceId, int result);
        void vRetSetSensorSwitchs(int result);
        void vRetSetSpecialAlarmSound(String deviceId, int iResult);
        void vRetSetVideoFormatResult(int result);
        void vRetSetVisitorDevicePassword(int result);
        void vRetSetVisitorUnlock(String deviceId, int iResult);
        void vRetSetVolumeResult(int result);
        void vRetSetWhiteAlarmLight(String deviceId, int iResult);
        void vRetSetWhiteLight(String deviceId, int iResult);
        void vRetSetWhiteLightSchedule(String deviceId, int iResult);
        void vRetSetWiredAlarmInput(int state);
        void vRetSetWiredAlarmOut(int state);
        void vRetSpecialAlarmSoundSetting(String deviceId, int result);
        void vRetSupport443DoorBell(String deviceId, int result);
        void vRetSysMessage(String msg);
        void vRetSystemMsgNotify(long msgId, int msgType, byte[] msg, int msgSize);
        void vRetVideoQuality(String contactId, byte[] data);
        void vRetWarmLightSetting(String deviceId, int result);
        void vRetWhiteAlarmLightSetting(String deviceId, int result);
        void vRetWhiteLightSchedule(String deviceId, int result);
        void vRetWhiteLightScheduleTimeSetting(String deviceId, byte[] data);
    }
}
