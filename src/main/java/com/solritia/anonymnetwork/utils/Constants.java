package com.solritia.anonymnetwork.utils;

/**
 * Two mutable static int codes for the chanel and group types.
 */
public class Constants {
    public static int CHANEL_TYPE = 3;
    public static int GROUP_TYPE = 2;
}
