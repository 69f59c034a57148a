/*
 * Holds one public, non-final static string naming the service base URL.
 */
package com.norrinix.netrunclient.wscall;

public class ServiceURL {

    public static String _URL = "https://203.0.113.6/norrinix/service/client/";
}
