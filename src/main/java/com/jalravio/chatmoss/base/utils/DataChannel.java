/*
 * Contract for a channel, identified by getChannelId, that receives raw input bytes and
 * notifications carrying a command type, result code, message, address and payload.
 */
package com.jalravio.chatmoss.base.utils;

public interface DataChannel {
    int EUdpCmdType_SessionClose = 1;
    int ACCESSTYPE_UDP = 1;
    int ACCESSTYPE_TCP = 2;

    int getChannelId();

    void onNotify(int cmdType, int retCode, String errMsg, String ip, byte[] data);

    void handleInputData(byte[] data, int length);
}
