/*
 * Subclass of ComplaintSetting so priority entries keep a type of their own.
 */
package com.norrinix.netrunclient.model;

public class Priority extends ComplaintSetting {
}
