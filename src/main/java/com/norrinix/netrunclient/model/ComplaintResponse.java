/*
 * Reply whose single ComplaintUser holds the complaint type, subtype and priority lists.
 */
package com.norrinix.netrunclient.model;

public class ComplaintResponse extends CommonResponse<CommonReturndata<ComplaintUser>> {
}
