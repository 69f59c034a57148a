/*
 * Subclass of ComplaintSetting so subtype entries keep a type of their own.
 */
package com.norrinix.netrunclient.model;

public class Subtype extends ComplaintSetting {
}
