/*
 * Holds only a bookingTitle String, which is null until assigned.
 */
package com.dalvovel.dto;

public class BookingNotificationData {
    public String bookingTitle;
}
