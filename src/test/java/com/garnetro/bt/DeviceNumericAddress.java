package com.garnetro.bt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's rule for a numeric address: an IPv4 or IPv6 literal. Under Robolectric the check
 * resolves the name, so "localhost" counted as numeric and the OSS SDK took it for an IP endpoint,
 * which needs a Host header the app never sets. Registered for every test and the start in
 * robolectric.properties.
 */
@Implements(android.net.InetAddresses.class)
public class DeviceNumericAddress {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.matches("\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.%]*\\]?");
    }
}
