/*
 * Subclass of ComplaintSetting so complaint type entries keep their own type.
 */
package com.norrinix.netrunclient.model;

public class Type extends ComplaintSetting {
}
