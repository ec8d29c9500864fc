/*
 * Holds three integer counters, unread, send and give-up, each defaulting to zero.
 */
package com.calnelia.dcpro.bean.circle;

public class FriendHeader {

    public int unreadCount;
    public int sendCount;
    public int giveUpCount;
}
